/*
 * A holder for a list row's label, an optional description, and an icon. The icon comes either as
 * a resource id resolved through the given Resources or as a ready Drawable. toString returns the
 * label, so any code that shows rows through toString displays the text.
 */
package studio.norvavel.library.item;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class IconItem {

	public String text;
	public String desc;
	public int    icon;
	public Drawable iconDrawable;

	public IconItem(String text, Integer icon, Resources resorce) {
		this.text = text;
		this.desc = null;
		this.icon = icon;
		// With null Resources only the id is kept, and iconDrawable stays null.
		if (resorce != null)
			this.iconDrawable = resorce.getDrawable(icon);
	}

	public IconItem(String text, Drawable iconDrawable) {
		this.text = text;
		this.desc = null;
		this.iconDrawable = iconDrawable;
	}

	public IconItem(String text, String desc, Integer icon, Resources resorce) {
		this.text = text;
		this.desc = desc;
		this.icon = icon;
		if (resorce != null)
			this.iconDrawable = resorce.getDrawable(icon);
	}

	public IconItem(String text, String desc, Drawable iconDrawable) {
		this.text = text;
		this.desc = desc;
		this.iconDrawable = iconDrawable;
	}

	@Override
	public String toString() {
		return text;
	}
}

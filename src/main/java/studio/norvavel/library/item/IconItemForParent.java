/*
 * Holds a parent row's label and icon together with the IconItem children listed under it;
 * toString returns the label.
 */
package studio.norvavel.library.item;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.List;

public class IconItemForParent {

	public String text;
	public int    icon;
	public Drawable iconDrawable;
	public List<IconItem> childList;

	public IconItemForParent(String text, Integer icon, Resources resorce, List<IconItem> childList) {
		this.text = text;
		this.icon = icon;
		// With null Resources iconDrawable stays null. The Drawable constructor leaves icon at 0.
		if (resorce != null)
			this.iconDrawable = resorce.getDrawable(icon);
		this.childList = childList;
	}

	public IconItemForParent(String text, Drawable iconDrawable, List<IconItem> childList) {
		this.text = text;
		this.iconDrawable = iconDrawable;
		this.childList = childList;
	}

	@Override
	public String toString() {
		return text;
	}
}

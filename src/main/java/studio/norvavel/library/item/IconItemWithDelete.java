/*
 * A row with a label and an icon, given as a resource id or a Drawable, plus a click listener for
 * deleting the row; toString returns the label.
 */
package studio.norvavel.library.item;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

public class IconItemWithDelete {

	public String text;
	public int    icon;
	/**
	 * The item only stores this listener; whatever shows the row decides when to invoke it.
	 */
	public View.OnClickListener itemDeleteListener;
	public Drawable iconDrawable;

	public IconItemWithDelete(String text, Integer icon, Resources resorce, View.OnClickListener itemDeleteListener) {
		this.text = text;
		this.icon = icon;
		if (resorce != null)
			this.iconDrawable = resorce.getDrawable(icon);
		this.itemDeleteListener = itemDeleteListener;
	}

	public IconItemWithDelete(String text, Drawable iconDrawable, View.OnClickListener itemDeleteListener) {
		this.text = text;
		this.iconDrawable = iconDrawable;
		this.itemDeleteListener = itemDeleteListener;
	}

	@Override
	public String toString() {
		return text;
	}
}

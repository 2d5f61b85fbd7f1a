/*
 * A row holding a label, an icon given as a resource id or a Drawable, and two ints, type and
 * status, that the item stores without reading; toString returns the label.
 */
package studio.norvavel.library.item;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class PrizeIconItem {

  public String text;
  public int    icon;
  public int    status;
  public int    type;
  public Drawable iconDrawable;

  public PrizeIconItem(String text, Integer icon, Resources resorce, int type, int status) {
    this.text = text;
    this.icon = icon;
    this.type = type;
    this.status = status;
    // With null Resources iconDrawable stays null and only the id is kept.
    if (resorce != null)
      this.iconDrawable = resorce.getDrawable(icon);
  }

  public PrizeIconItem(String text, Drawable iconDrawable, int type, int status) {
    this.text = text;
    this.type = type;
    this.status = status;
    this.iconDrawable = iconDrawable;
  }

  @Override
  public String toString() {
    return text;
  }
}

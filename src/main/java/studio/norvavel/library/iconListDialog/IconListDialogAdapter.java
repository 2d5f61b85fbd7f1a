/*
 * Adapts IconItem lists to the stock single-text row. ArrayAdapter builds the row and sets its
 * text. getView then appends an optional grey description and puts the item's icon left of the
 * text, scaled to iconHeight when that is positive. Finally it adds a 5 dp gap between icon and
 * text.
 */
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.item.IconItem;

public class IconListDialogAdapter extends ArrayAdapter<IconItem>{
	Context context; 
    int iconHeight;
    List<IconItem> items;
    
    public IconListDialogAdapter(Context context, int resource, 
    		List<IconItem> items, int iconHeight) {
        super(context, resource, android.R.id.text1, items);
        this.context = context;
        this.items = items;
        this.iconHeight = iconHeight;
    }
    
    @Override
     public View getView(int position, View convertView, ViewGroup parent) {
    	// The base adapter resets the text on every call, so the description appended below is
    	// never doubled on a recycled row.
    	View v = super.getView(position, convertView, parent);
    	TextView tv = (TextView)v.findViewById(android.R.id.text1);
    	
        /** Put desc */
        if (items.get(position).desc != null) {
        	// The description is inserted as HTML, so any markup inside desc is interpreted.
        	tv.setText(Html.fromHtml(tv.getText()+"<br><font color='#888888'><small><small>"+items.get(position).desc+"</small></small></font>"));
        }
        
        /** Put icon custom width height */
        if (iconHeight>0 && items.get(position).iconDrawable != null) {
        	// Requires a BitmapDrawable icon whenever iconHeight is positive.
        	Bitmap b = ((BitmapDrawable)items.get(position).iconDrawable).getBitmap();
			if (b != null) {
				int vWidth = iconHeight;
				if (b.getHeight()>0)	{
					// Keeps the aspect ratio with width = w / (h / iconHeight); a 200x100 bitmap
					// with iconHeight 48 becomes 96x48.
					vWidth = (int) ((float)b.getWidth()/((float)b.getHeight()/(float)iconHeight));
				}
				b = Bitmap.createScaledBitmap(b, vWidth, iconHeight, true);
	        	tv.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(b), null, null, null);
			}
        }
        else {
        	// Without scaling, the drawable shows at its own size, and a null icon clears any icon
        	// left on a recycled row.
        	tv.setCompoundDrawablesWithIntrinsicBounds(items.get(position).iconDrawable, null, null, null);
        }
        /** Put icon padding*/
        int dp5 = (int) (5*context.getResources().getDisplayMetrics().density + 0.5f);
        tv.setCompoundDrawablePadding(dp5);
        
        return v;
     }
}

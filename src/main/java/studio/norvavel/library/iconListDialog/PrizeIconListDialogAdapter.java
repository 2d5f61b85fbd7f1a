/*
 * Adapts PrizeIconItem lists to the stock single-text row. ArrayAdapter builds the row and its
 * text. getView picks a status drawable from the item's status and type and shows it right of the
 * text. It shows the item's icon on the left, scaled to iconHeight when positive, with a 5 dp gap.
 * Statuses other than -1, 0 and 1 show no status drawable.
 */
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;
import studio.norvavel.library.item.PrizeIconItem;

public class PrizeIconListDialogAdapter extends ArrayAdapter<PrizeIconItem>{
	Context context; 
    int iconHeight;
    List<PrizeIconItem> items;
    
    public PrizeIconListDialogAdapter(Context context, int resource, 
    		List<PrizeIconItem> items, int iconHeight) {
        super(context, resource, android.R.id.text1, items);
        this.context = context;
        this.items = items;
        this.iconHeight = iconHeight;
    }
    
    @Override
     public View getView(int position, View convertView, ViewGroup parent) {
    	View v = super.getView(position, convertView, parent);
    	TextView tv = (TextView)v.findViewById(android.R.id.text1);
    	
        /** Put status icon: -1 locked, 0 unlocked, 1 selected; type 1 is radio */
        Drawable statusIcon = null;
    	if (items.get(position).status == -1) {
    		statusIcon = context.getResources().getDrawable(R.drawable.lock);
    	}
    	else if (items.get(position).status == 0)	{
    		// An unselected radio item shows no status drawable at all.
    		if (items.get(position).type==1) {
    			statusIcon = null;
    		}
    		else {
    			statusIcon = context.getResources().getDrawable(R.drawable.check_box_black_no);
    		}
    	}
    	else if (items.get(position).status == 1)	{
    		if (items.get(position).type==1) {
    			statusIcon = context.getResources().getDrawable(R.drawable.radio_button);
    		}
    		else {
    			statusIcon = context.getResources().getDrawable(R.drawable.check_box_black);
    		}
    	}
        
        /** Put icon custom width height */
        if (iconHeight>0 && items.get(position).iconDrawable != null) {
        	// Requires a BitmapDrawable icon whenever iconHeight is positive.
        	Bitmap b = ((BitmapDrawable)items.get(position).iconDrawable).getBitmap();
			if (b != null) {
				// Integer math with width = w * iconHeight / h: a 200x100 bitmap at iconHeight 48
				// becomes 96 wide, while a 30x100 bitmap at iconHeight 2 gives 60/100 = 0.
				int vWidth = (b.getHeight()>0)?(b.getWidth()*iconHeight)/b.getHeight():iconHeight;
				// A width truncated to zero falls back to iconHeight, since createScaledBitmap
				// rejects a width that is not positive.
				if (vWidth<=0) vWidth = iconHeight;
				b = Bitmap.createScaledBitmap(b, vWidth, iconHeight, true);
	        	tv.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(b), null, statusIcon, null);
			}
        }
        else {
        	// Without scaling, the icon shows at its intrinsic size, and null clears the left icon
        	// of a recycled row.
        	tv.setCompoundDrawablesWithIntrinsicBounds(items.get(position).iconDrawable, null, statusIcon, null);
        }
        /** Put icon padding*/
        int dp5 = (int) (5*context.getResources().getDisplayMetrics().density + 0.5f);
        tv.setCompoundDrawablePadding(dp5);
        
        return v;
     }
}

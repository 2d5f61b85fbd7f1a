/*
 * Adapts IconItemWithDelete lists to rows inflated from a custom layout holding a text view and a
 * delete image. getView reuses rows through a ViewHolder kept in the row tag. It sets the text and
 * a left icon, scaled to iconHeight when positive, and adjusts vertical padding. The delete image
 * is tagged with a map of the row position and item text and gets the item's own click listener.
 * Rows without a listener hide the delete image.
 */
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;
import studio.norvavel.library.item.IconItemWithDelete;

public class IconListDialogWithDeleteAdapter extends ArrayAdapter<IconItemWithDelete>{
	
	private final Context context; 
	private final LayoutInflater gInflater;
    private final int iconHeight;
    private final List<IconItemWithDelete> items;
    /**
     * Display density in pixels per dp, read once at construction.
     */
    private float px;
    
    public IconListDialogWithDeleteAdapter(Context context, int resource, 
    		List<IconItemWithDelete> items, int iconHeight) {
        super(context, resource, android.R.id.text1, items);
        gInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.iconHeight = iconHeight;
        px = context.getResources().getDisplayMetrics().density;
    }
    
    @Override
     public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // Only new rows are inflated and searched for their child views; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            convertView = gInflater.inflate(R.layout.icon_list_item_with_delete, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.iconListTextWithDelete);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iconListButtonWithDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
     
        holder.name.setText(items.get(position).text);
        
        /** Put icon custom width height */
        if (iconHeight>0 && items.get(position).iconDrawable != null) {
        	// Requires a BitmapDrawable icon whenever iconHeight is positive.
        	Bitmap b = ((BitmapDrawable)items.get(position).iconDrawable).getBitmap();
			if (b != null) {
				int vWidth = iconHeight;
				if (b.getHeight()>0)	{
					// Width = w / (h / iconHeight) keeps the aspect ratio: a 200x100 bitmap at
					// iconHeight 48 becomes 96x48.
					vWidth = (int) ((float)b.getWidth()/((float)b.getHeight()/(float)iconHeight));
				}
				b = Bitmap.createScaledBitmap(b, vWidth, iconHeight, true);
				holder.name.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(b), null, null, null);
				// a reused row may still hold the 12 dp padding of a row without a scaled icon
				holder.name.setPaddingRelative(0, 0, 0, 0);
			}
        }
        else {
        	holder.name.setCompoundDrawablesWithIntrinsicBounds(items.get(position).iconDrawable, null, null, null);
        	try {
        		// Rows with an unscaled or missing icon get 12 dp of top and bottom padding, which
        		// is 24 px at density 2.
        		holder.name.setPaddingRelative(0, (int) (12*px + 0.5f), 0, (int) (12*px + 0.5f));
			} catch (Exception e) {
				// Ignore error
			}
        }
        /** Put icon padding*/
        int dp5 = (int) (5*px + 0.5f);
        holder.name.setCompoundDrawablePadding(dp5);
        
        /**
         * Delete Icon
         */
        Map<String, Object> delInfo = new HashMap<String, Object>();
        delInfo.put("position", position);
        try {
        	// The item text serves as the id; "-1" is stored if reading it throws.
        	delInfo.put("id", items.get(position).text);
		} catch (Exception e) {
			delInfo.put("id", "-1");
		}
     	holder.deleteIcon.setTag(delInfo);
     	// Visibility is set on every bind because a recycled row may come from an item in the
     	// other state. INVISIBLE keeps the icon's space in the layout.
     	if (items.get(position).itemDeleteListener != null) {
     		holder.deleteIcon.setVisibility(View.VISIBLE);
     		holder.deleteIcon.setOnClickListener(items.get(position).itemDeleteListener);
     	}
     	else {
     		holder.deleteIcon.setVisibility(View.INVISIBLE);
     	}
        return convertView;
     }
    
    /**
     * Caches a row's two child views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        TextView name;
        ImageView deleteIcon;
    }
}

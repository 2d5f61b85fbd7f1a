/*
 * Supplies the rows of a side menu list, each with a name, an optional description and optional
 * left and right icons, all taken from parallel lists by position. Each row view is built once and
 * cached in an array indexed by position. Later getView and getItem calls return that same view.
 * Which layout a row gets depends on whether its name and description are present. The description
 * list is read for every position, so it must be at least as long as the name list; the two icon
 * lists may be null.
 */
package studio.norvavel.library.sidebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;

/**
 * 頁面側邊資料選單
 */
public class SidebarListAdapter extends BaseAdapter {

    private final LayoutInflater gInflater;       // 將某個 layout 轉換成 View 物件的工具
    private final Context gContext;
    private final List<String> gListName;         // 各選單文字
    private final List<Integer> gListIcon;        // 各選單前圖示
    private final List<Integer> gListIconForRight;// 各選單後圖示
    private final List<String> gListDesc;         // 各選單說明
    private final float px;                       // 密度
    
    // 每個項目產生的 View 都保存在 gConvertView 中
    private final View[] gConvertView;

    public SidebarListAdapter(Context context, List<String> listName, List<String> listDesc, List<Integer> listIcon, List<Integer> listIconForRight) {
        gContext = context;
        gInflater = LayoutInflater.from(gContext); // 取得 LayoutInflater
        gListName = listName;
        gListDesc = listDesc;
        gListIcon = listIcon;
        gListIconForRight = listIconForRight;
        // 1 dip 對應的像素數
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                                       gContext.getResources().getDisplayMetrics());
        gConvertView = new View[gListName.size()];
    }

    @Override
    public int getCount() {
        return gListName.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the cached row view, not the data, and null if that row has not been shown yet.
        return gConvertView[position]; // 回傳 gConvertView[position]
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the child views found for a row; it is attached to the row as its tag.
     */
    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        ImageView iconRight;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 在何時產生 view? 在此，只有在該 gConvertView[position] 為空時才產生。本範例的 gConvertView[position] 會在 getItem(int position) 時用到

        // 本寫法效能待加強，請自行修改
        if(gConvertView[position] == null) {
            // A non-empty name with a description uses sidebar_list, and a non-empty name without
            // one uses sidebar_list_no_desc. A null or empty name uses sidebar_list_no_title
            // whatever the description is.
            View vView = null;
            // 第一次要產生所有相對應的View
            if(gListName.get(position) != null && !"".equals(gListName.get(position))) {
                if(gListDesc.get(position) != null && !"".equals(gListDesc.get(position))) {
                    vView = gInflater.inflate(R.layout.sidebar_list, null);
                } else {
                    vView = gInflater.inflate(R.layout.sidebar_list_no_desc, null);
                }
            } else {
                vView = gInflater.inflate(R.layout.sidebar_list_no_title, null);
            }
            // 利用 view 的 findViewById 尋找元件
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) vView.findViewById(R.id.sidebarlistIcon);
            holder.name = (TextView) vView.findViewById(R.id.sidebarlistText);
            holder.iconRight = (ImageView) vView.findViewById(R.id.sidebarlistIconForRight);
            // The description view is looked up only when there is text for it, so holder.desc
            // stays null otherwise.
            if(gListDesc.get(position) != null && !"".equals(gListDesc.get(position)))
                holder.desc = (TextView) vView.findViewById(R.id.sidebarlistTextDesc);
            if(gListIcon != null) {
                // An icon id of 0 means no left icon, and any drawable is cleared.
                if(gListIcon.get(position) != 0)
                    holder.icon.setImageResource(gListIcon.get(position));
                else
                    holder.icon.setImageDrawable(null);
            }
            holder.name.setText(gListName.get(position));
            // A fixed, fully opaque colour is applied to every name.
            holder.name.setTextColor(0xFF3333FF);
            if(gListDesc != null && gListDesc.get(position) != null && !"".equals(gListDesc.get(position)))
                holder.desc.setText(gListDesc.get(position));
            if(gListIconForRight != null) {
                // An id of 0 hides the right icon with GONE, so it takes no space in the row.
                if(gListIconForRight.get(position) != 0) {
                    holder.iconRight.setVisibility(View.VISIBLE);
                    holder.iconRight.setImageResource(gListIconForRight.get(position));
                } else
                    holder.iconRight.setVisibility(View.GONE);
            }
            vView.setTag(holder);
            gConvertView[position] = vView;
        }
        // The convertView passed in is ignored; the cached view for this position is always
        // returned.
        return gConvertView[position];
    }
}

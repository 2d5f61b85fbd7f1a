/*
 * Builds a cached table of recommended live wallpapers from string resources and turns a chosen
 * row into a store VIEW intent. openLiveWallpaperDialog lists each row's label and description,
 * and a tap passes the row position to openLiveWallpaperUri, which picks a details or
 * publisher-search URI from the row's flag. Both entry points build the table on first use.
 */
package studio.norvavel.library.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;

import studio.norvavel.library.R;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;

public class LiveWallpaper {
	/**
	 * Static cache, one row per wallpaper: label, description, store id or publisher query, and
	 * kind flag. Built once, so later resource or locale changes are not picked up until
	 * getLiveWallpaperInfo runs again.
	 */
	private static String[][] gLiveWallpaper;
	
	public static void getLiveWallpaperInfo(Context context) {
		gLiveWallpaper = new String[][]{{context.getString(R.string.label_live_wallpaper_1), context.getString(R.string.label_live_wallpaper_1_desc), "Wasabi", "D"},
                                        {context.getString(R.string.label_live_wallpaper_2), context.getString(R.string.label_live_wallpaper_2_desc), "Sample+Publisher", "D"},
                        			    {context.getString(R.string.label_live_wallpaper_3), context.getString(R.string.label_live_wallpaper_3_desc), "fishnoodle.koipond_free", "P"},};
	}
	
	public static void openLiveWallpaperUri(Context context, int pLiveWallpaperIndex) {
		if(null == gLiveWallpaper) {
			getLiveWallpaperInfo(context);
		}
		
		Uri uri;
		// The index is not range-checked, and only 0 to 2 exist. "P" rows open a details page by
		// package id; any other flag opens a publisher search.
		if(gLiveWallpaper[pLiveWallpaperIndex][3].equals("P"))
			uri = Uri.parse("market://details?id=" + gLiveWallpaper[pLiveWallpaperIndex][2]);
		else
			uri = Uri.parse("market://search?q=pub:" + gLiveWallpaper[pLiveWallpaperIndex][2]);
		
		// startActivity throws ActivityNotFoundException if no installed app handles the market
		// scheme.
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(i);
	}
	
	public static void openLiveWallpaperDialog(final Context context) {
		if(null == gLiveWallpaper) {
			getLiveWallpaperInfo(context);
		}
		
		// Items are added in row order, so the dialog's click position equals the row index that
		// openLiveWallpaperUri expects.
		ArrayList<IconItem> items = new ArrayList<IconItem>();
		for (int i=0;i<gLiveWallpaper.length;i++)
			items.add(new IconItem(gLiveWallpaper[i][0],gLiveWallpaper[i][1],null));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light)).setTitle(context.getString(R.string.menu_live_wallpaper_recommend))
        .setAdapter(new IconListDialogAdapter(context,android.R.layout.select_dialog_item,items,0),new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int item) {
	            	openLiveWallpaperUri(context, item);
	            }
	        }
        );
        AlertDialog ad = builder.create();
    	ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default; //设置窗口弹出动画
	    ad.show();
	}
}

/*
 * Backs a Gallery cover flow in which every image view is built up front. preLoading creates one
 * view per URI, gives it the full slot size, shows the loading image and starts an async task to
 * load the real image into that view. getView then only hands back the stored view. preLoading
 * must run before the gallery asks for views, because until then each slot in gImages is null.
 */
package studio.norvavel.model.CoverFlow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

import studio.norvavel.model.Async.myAsyncTaskToShowImage;

public class MyGalleryCoverFlowAdapter extends BaseAdapter {
	private final Context gContext;
	private final String[] gImageUris;
	private final int gImageSize;
	private final float gShadowHeight;
	private final int gLoadingImageId;
	/**
	 * Copies the list into an array, so later changes to the list do not affect this adapter.
	 */
	public MyGalleryCoverFlowAdapter(Context context, List<String> pImageUris, int pImageSize, float pShadowHeight, int pLoadingImageId) {
		String[] vImageUris = new String[pImageUris.size()];
		for (int i = 0; i < pImageUris.size(); i++) {
			vImageUris[i] = pImageUris.get(i);
		}
		gContext = context;
		gImageUris = vImageUris;
		gImageSize = pImageSize;
		gShadowHeight = pShadowHeight;
		gLoadingImageId = pLoadingImageId;
		// One view slot per URI, filled by preLoading.
		gImages = new ImageView[gImageUris.length];
	}
    /**
     * Keeps the caller's array reference, unlike the list constructor.
     */
    public MyGalleryCoverFlowAdapter(Context context, String[] pImageUris, int pImageSize, float pShadowHeight, int pLoadingImageId) {
        gContext = context;
        gImageUris = pImageUris;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gLoadingImageId = pLoadingImageId;
        gImages = new ImageView[gImageUris.length];
    }

    private final  ImageView[] gImages;

    public boolean preLoading() {
        for (int position = 0; position < gImageUris.length; position++) {
        	gImages[position] = new ImageView(gContext);
        	// The height adds room for the shadow, for example a size of 200 with a shadow of 0.25
        	// gives 200 by 250.
        	gImages[position].setLayoutParams(new Gallery.LayoutParams(gImageSize, (int)(gImageSize * (1.0f + gShadowHeight))));
        	gImages[position].setImageResource(gLoadingImageId);
        	// The position passed to execute is the view's index, and each view gets its own task.
        	new myAsyncTaskToShowImage(gImages[position], null, gImageUris[position], gImageSize, gShadowHeight, -10).execute(position);
        }
        return true;
    }

    @Override
    public int getCount() {
        return gImageUris.length;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are just the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // returns the ImageView created for this position by preLoading()
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	return gImages[position];
    }

    int mGalleryItemBackground;
    private Resources getResources() {
        return null;
    }
}

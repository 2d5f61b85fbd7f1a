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

public class MyGalleryCoverFlowAdapterForNoPreload extends BaseAdapter {
	private final Context gContext;
	private final String[] gImageUris;
	private final int gImageSize;
	private final float gShadowHeight;
	private final int gLoadingImageId;
	/**
	 * Copies the list into an array, so later changes to the list do not affect this adapter.
	 */
	public MyGalleryCoverFlowAdapterForNoPreload(Context context, List<String> pImageUris, int pImageSize, float pShadowHeight, int pLoadingImageId) {
		String[] vImageUris = new String[pImageUris.size()];
		for (int i = 0; i < pImageUris.size(); i++) {
			vImageUris[i] = pImageUris.get(i);
		}
		gContext = context;
		gImageUris = vImageUris;
		gImageSize = pImageSize;
		gShadowHeight = pShadowHeight;
		gLoadingImageId = pLoadingImageId;
		gImages = new ImageView[gImageUris.length];
	}
    /**
     * Keeps the caller's array reference, unlike the list constructor.
     */
    public MyGalleryCoverFlowAdapterForNoPreload(Context context, String[] pImageUris, int pImageSize, float pShadowHeight, int pLoadingImageId) {
        gContext = context;
        gImageUris = pImageUris;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gLoadingImageId = pLoadingImageId;
        gImages = new ImageView[gImageUris.length];
    }

    private final  ImageView[] gImages;

    @Override
    public int getCount() {
        return gImageUris.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // creates and caches the ImageView for a position on first request
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Only the first request for a position builds the view and starts its load, and later
    	// requests reuse it.
    	if (gImages[position] == null) {
    		gImages[position] = new ImageView(gContext);
    		// The height adds room for the shadow, for example a size of 200 with a shadow of 0.25
    		// gives 200 by 250.
    		gImages[position].setLayoutParams(new Gallery.LayoutParams(gImageSize, (int)(gImageSize * (1.0f + gShadowHeight))));
    		gImages[position].setImageResource(gLoadingImageId);
    		new myAsyncTaskToShowImage(gImages[position], null, gImageUris[position], gImageSize, gShadowHeight, -10).execute(position);
    	}
    	return gImages[position];
    }

    int mGalleryItemBackground;
    private Resources getResources() {
        return null;
    }
}

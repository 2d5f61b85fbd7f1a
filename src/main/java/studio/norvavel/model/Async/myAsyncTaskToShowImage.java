/*
 * Loads one image off the UI thread and hands it to a view, usually a list row. doInBackground
 * takes one of four routes: a cached copy of an http(s) image, a fresh download that is then
 * cached, a local image file, or a thumbnail for a local .mp4 file. It can then add rounded
 * corners with a shadow and a mirrored reflection. onPostExecute runs on the UI thread and sets
 * the bitmap into an ImageView or ImageSwitcher, but only while the row's position is still on
 * screen. The caller passes the position to execute() and may share two position-indexed arrays
 * for tracking load state and caching results.
 */
package studio.norvavel.model.Async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.MirrorImage;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

public class myAsyncTaskToShowImage extends AsyncTask<Integer, Void, Bitmap> {
    View gView;
    AdapterView gAdapterView;
    private final String gImageURI;
    private final int gImageSize;
    private final float gShadowHeight;
    private final int gShadowOffsetY;
    /**
     * Not final because several constructors leave it unset, and the default 0 turns off the
     * rounded-corner and shadow step.
     */
    private int gRoundRadius;
    View gProgressView;
    /**
     * Caller-owned array indexed by position. It is set to 1 when loading starts and to 2 when a
     * bitmap is delivered, so it needs at least position + 1 entries.
     */
    int[] gLoadStatus;
    /**
     * Caller-owned bitmap cache indexed by position. If a slot is already filled when a load
     * finishes, the new result is dropped, so the first bitmap stored wins.
     */
    Bitmap[] gPicIconBitmap;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes background writes
     * visible to the UI-thread callbacks.
     */
    private int gPosition;

    /**
     * Every overload takes the same six required values plus some subset of radius, progress view,
     * load-status array and bitmap array. An option that is left out stays 0 or null, which skips
     * that step.
     */
    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int pRoundRadius) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gRoundRadius = pRoundRadius;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int[] pLoadStatus) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gLoadStatus = pLoadStatus;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int[] pLoadStatus, Bitmap[] pPicIconBitmap) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gLoadStatus = pLoadStatus;
        gPicIconBitmap = pPicIconBitmap;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int pRoundRadius, int[] pLoadStatus) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gRoundRadius = pRoundRadius;
        gLoadStatus = pLoadStatus;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int pRoundRadius, int[] pLoadStatus, Bitmap[] pPicIconBitmap) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gRoundRadius = pRoundRadius;
        gLoadStatus = pLoadStatus;
        gPicIconBitmap = pPicIconBitmap;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, View pProgressView) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gProgressView = pProgressView;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int pRoundRadius, View pProgressView) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gRoundRadius = pRoundRadius;
        gProgressView = pProgressView;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, View pProgressView, int[] pLoadStatus) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gProgressView = pProgressView;
        gLoadStatus = pLoadStatus;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, View pProgressView, int[] pLoadStatus, Bitmap[] pPicIconBitmap) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gProgressView = pProgressView;
        gLoadStatus = pLoadStatus;
        gPicIconBitmap = pPicIconBitmap;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int pRoundRadius, View pProgressView, int[] pLoadStatus) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gRoundRadius = pRoundRadius;
        gProgressView = pProgressView;
        gLoadStatus = pLoadStatus;
    }

    public myAsyncTaskToShowImage(View pView, AdapterView pAdapterView, String pImageURI, int pImageSize, float pShadowHeight, int pShadowOffsetY, int pRoundRadius, View pProgressView, int[] pLoadStatus, Bitmap[] pPicIconBitmap) {
        gView = pView;
        gAdapterView = pAdapterView;
        gImageURI = pImageURI;
        gImageSize = pImageSize;
        gShadowHeight = pShadowHeight;
        gShadowOffsetY = pShadowOffsetY;
        gRoundRadius = pRoundRadius;
        gProgressView = pProgressView;
        gLoadStatus = pLoadStatus;
        gPicIconBitmap = pPicIconBitmap;
    }

    @Override
    protected void onPreExecute() {
        // Shown before the background work begins. It is hidden again only when onPostExecute
        // delivers a bitmap to a visible position, so a failed load leaves it showing.
        if (gProgressView != null) {
            gProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Integer... input)  // The Integer is the position passed in the execute call
    {
        // execute() must be given at least one Integer, the position, which indexes both shared
        // arrays.
        gPosition = input[0];
        if (gLoadStatus != null) {
            gLoadStatus[gPosition] = 1;
        }
        Bitmap vBitmap;
        // The comparison ignores case, so "HTTP" and "https" prefixes also take the network and
        // cache route.
        if (gImageURI.substring(0, 4).compareToIgnoreCase("http") == 0) {
            String vFileName = gImageURI.substring(7).replaceAll("/", "_");
            if (new File(gView.getContext().getCacheDir(), vFileName).exists()) {
                vBitmap = BitmapFactory.decodeFile(gView.getContext().getCacheDir() + "/" + vFileName);
                if (vBitmap != null) {
                    // Scales to width gImageSize and keeps the aspect ratio with integer math. For
                    // example, a 400x300 cached file with gImageSize 200 gives a height of
                    // 300*200/400 = 150.
                    vBitmap = DecodeImage.decodeStream(vBitmap, gImageSize, (vBitmap.getHeight() * gImageSize / vBitmap.getWidth()));
                }
            } else {
                // Passing 0 as the height lets getUrlImage work out the height from the image's
                // aspect ratio, the same as the cached route.
                vBitmap = myUrlImage.getUrlImage(gImageURI, gImageSize, 0);
                if (vBitmap != null) {
                    try {
                        FileOutputStream fos = new FileOutputStream(gView.getContext().getCacheDir() + "/" + vFileName);
                        // PNG ignores the quality value. If the cache write fails, the partial file
                        // is removed and the downloaded bitmap is still returned.
                        vBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        // If writing the cache fails, the partial file is deleted so a later run
                        // cannot decode a truncated copy; the downloaded bitmap is still returned.
                        new File(gView.getContext().getCacheDir(), vFileName).delete();
                    }
                }
            }
        } else {
            if (!gImageURI.toLowerCase().endsWith(".mp4")) {
                // Any non-http URI that does not end in .mp4 is treated as a local image path,
                // with gImageSize passed as both width and height.
                vBitmap = DecodeImage.decodeFile(gImageURI, gImageSize, gImageSize);
            } else {
                // Video thumbnails come back at the platform's micro size and are not rescaled to
                // gImageSize.
                vBitmap = ThumbnailUtils.createVideoThumbnail(gImageURI, MediaStore.Video.Thumbnails.MICRO_KIND);
            }
        }
        if (gRoundRadius > 0 && vBitmap != null) {
            // The shadow radius is fixed at 10 no matter what gRoundRadius is; corner rounding
            // runs first, then the shadow.
            final int kRadius = 10;
            vBitmap = ShadowImage.generateShadow(RoundRadiusImage.generateRoundRadius(vBitmap, gRoundRadius), kRadius);
        }
        if (gShadowHeight > 0 && vBitmap != null) {
            // The reflection is built after rounding, so it mirrors the rounded, shadowed image
            // across its full width.
            vBitmap = MirrorImage.getMirrorBitmap(vBitmap, vBitmap.getWidth(), 0, gShadowHeight, 0, gShadowOffsetY);
        }
        return vBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // A null result, or a slot that is already filled, skips everything below, so the load
        // status stays at 1 and the progress view stays visible.
        if (result != null && (gPicIconBitmap == null || gPicIconBitmap[gPosition] == null)) {
            if (gLoadStatus != null) {
                gLoadStatus[gPosition] = 2;
            }
            if (gPicIconBitmap != null) {
                gPicIconBitmap[gPosition] = result;
            }
            // With no AdapterView the bitmap is always applied. Otherwise it is applied only when
            // the position lies in the visible range, so a recycled row view now showing another
            // item is not overwritten.
            if (gAdapterView == null || gPosition >= gAdapterView.getFirstVisiblePosition() && gPosition <= gAdapterView.getLastVisiblePosition()) {
                if (gView != null) {
                    // Any exception while setting the image is swallowed; the progress view is
                    // still hidden afterwards.
                    try {
                        if (gView instanceof ImageView) {
                            ((ImageView) gView).setImageBitmap(result);
                        } else if (gView instanceof ImageSwitcher) {
                            ((ImageSwitcher) gView).setImageDrawable(new BitmapDrawable(result));
                        }
                    } catch (Exception e) {
                    }
                }
                if (gProgressView != null) {
                    gProgressView.setVisibility(View.GONE);
                }
            }
        }
    }

}

/*
 * Fetches an image with an Apache HttpClient GET, decodes the response body into a Bitmap and can
 * rescale it. Any exception during the request, decode or scaling makes the method return null.
 */
package studio.norvavel.model.Async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.DataInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import studio.norvavel.model.Bitmap.DecodeImage;

public class myUrlImage {

    public static Bitmap getUrlImage(String pUrl, int pImageWidth, int pImageHeight) {
        Bitmap b1;
        try {
            b1 = null;
            HttpClient conn = new DefaultHttpClient();
            HttpGet httpQuery = new HttpGet(pUrl);
            HttpResponse response = conn.execute(httpQuery);
            HttpEntity entity = response.getEntity();

            if (null != entity) {
                BufferedInputStream is = new BufferedInputStream(new DataInputStream(entity.getContent()));
                b1 = BitmapFactory.decodeStream(is);
                // A width of 0 or less keeps the decoded size. A height of 0 or less is derived
                // from the aspect ratio: 640x480 with width 320 gives 480*320/640 = 240. If
                // decodeStream returns null, the size lookup throws and the catch returns null.
                if (pImageWidth > 0) {
                    b1 = DecodeImage.decodeStream(b1, pImageWidth, pImageHeight <= 0 ? b1.getHeight() * pImageWidth / b1.getWidth() : pImageHeight);
                }
                is.close();
            }

        } catch (Exception e) {
            b1 = null;
        }
        return b1;
    }

}

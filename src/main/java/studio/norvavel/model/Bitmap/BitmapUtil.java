/*
 * Converts between encoded image bytes and Android Bitmap objects in both directions, returning
 * null whenever the input is null.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * byte[]  -> Bitmap
     * @param pByteArray byte[] pByteArray
     * @return    Bitmap
     **/
    public static Bitmap bytesToBitmap(byte[] pByteArray) {
        Bitmap vBitmap = null;
        if (pByteArray != null) {
            // decodeByteArray returns null when the bytes are not a decodable image, so a null
            // result can come from non-null input too.
            vBitmap = BitmapFactory.decodeByteArray(pByteArray, 0, pByteArray.length);
        }
        return vBitmap;
    }

    /**
     * Bitmap    -> byte[]
     * @param pBitmap Bitmap pBitmap
     * @return byte[]
     **/
    public static byte[] bitmapToBytes(Bitmap pBitmap) {
        byte vBitmapBytes[] = null;
        if (pBitmap != null) {
            ByteArrayOutputStream vOutStream = new ByteArrayOutputStream();
            // The bitmap is encoded as JPEG at quality 100, so any transparency is lost.
            pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, vOutStream);
            vBitmapBytes = vOutStream.toByteArray();
        }
        return vBitmapBytes;
    }
}

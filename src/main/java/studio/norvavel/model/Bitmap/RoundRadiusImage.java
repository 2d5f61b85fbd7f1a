package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * @ClassName RoundRadiusImage 生成圓角圖片
 * @Description 生成圓角圖片
 **/
public class RoundRadiusImage {
    /**
     * Returns a copy of the bitmap whose corners are rounded with the given radius; the part
     * outside the rounded rectangle is transparent.
     */
    public static Bitmap generateRoundRadius(Bitmap sourceBitmap, int radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle is the mask; SRC_IN keeps the source only where the mask is.
        canvas.drawRoundRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), radius, radius, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, p);

        return outputBitmap;
    }
}

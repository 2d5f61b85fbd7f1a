/*
 * Draws a blurred shadow around the opaque shape of a bitmap. The result is a new bitmap enlarged
 * by shadowSize on every side, or the ImageView's bitmap is replaced with it. The ImageView
 * overloads require the view's drawable to be a BitmapDrawable, otherwise the cast throws.
 * Overloads without a colour use 0xCC000000.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * @ClassName ShadowImage 生成圖片陰影
 * @Description 生成圖片陰影
 **/
public class ShadowImage {
    public static void generateShadow(ImageView iv, int shadowSize) {
        generateShadow(iv, shadowSize, 0xCC000000);
    }

    public static void generateShadow(ImageView iv, int shadowSize, int shadowColor) {
        BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
        Bitmap sourceBitmap = bd.getBitmap();
        Bitmap outputBitmap = generateShadow(sourceBitmap, shadowSize, shadowColor);
        if (outputBitmap != null) {
            iv.setImageBitmap(outputBitmap);
        }
    }

    public static Bitmap generateShadow(Bitmap sourceBitmap, int shadowSize) {
        return generateShadow(sourceBitmap, shadowSize, 0xCC000000);
    }

    public static Bitmap generateShadow(Bitmap sourceBitmap, int shadowSize, int shadowColor) {

        Paint p = new Paint();
        p.setColor(shadowColor);
        // An OUTER blur paints only outside the edge of the mask, spreading out by a radius of
        // shadowSize.
        BlurMaskFilter blurFilter = new BlurMaskFilter(shadowSize, BlurMaskFilter.Blur.OUTER);
        p.setMaskFilter(blurFilter);

        // Example: a 100x50 source with shadowSize 8 gives a 116x66 output, with the source placed
        // at (8,8).
        Bitmap outputBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() + shadowSize * 2, sourceBitmap.getHeight() + shadowSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // extractAlpha yields an alpha-only mask, which the paint fills with shadowColor. The
        // source is drawn over it afterwards so the shadow shows only around the outside.
        canvas.drawBitmap(sourceBitmap.extractAlpha(), shadowSize, shadowSize, p);
        canvas.drawBitmap(sourceBitmap, shadowSize, shadowSize, null);

        return outputBitmap;
    }
}

/*
 * Adds a drop shadow behind a bitmap, shifted by an x/y offset, and returns a new bitmap or sets
 * it on an ImageView. The shadow is the source's alpha mask painted in shadowColor with a fixed
 * 1-pixel outer blur. The ImageView overloads require a BitmapDrawable, and the overloads without
 * a colour use 0xCC000000.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * @ClassName ShadowImageForOffset
 * @Description 生成偏移的圖片陰影
 **/
public class ShadowImageForOffset {
    public static void generateShadow(ImageView iv, int offsetX, int offsetY) {
        generateShadow(iv, offsetX, offsetY, 0xCC000000);
    }

    public static void generateShadow(ImageView iv, int offsetX, int offsetY, int shadowColor) {
        BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
        Bitmap sourceBitmap = bd.getBitmap();
        Bitmap outputBitmap = generateShadow(sourceBitmap, offsetX, offsetY, shadowColor);
        if (outputBitmap != null) {
            iv.setImageBitmap(outputBitmap);
        }
    }

    public static Bitmap generateShadow(Bitmap sourceBitmap, int offsetX, int offsetY) {
        return generateShadow(sourceBitmap, offsetX, offsetY, 0xCC000000);
    }

    public static Bitmap generateShadow(Bitmap sourceBitmap, int offsetX, int offsetY, int shadowColor) {

        Paint p = new Paint();
        p.setColor(shadowColor);
        BlurMaskFilter blurFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.OUTER);
        p.setMaskFilter(blurFilter);

        // The canvas grows by the absolute offset plus 2 in each dimension. Example: a 100x50
        // source with offset (5,-3) gives a 107x55 canvas. The shadow is drawn at (5,0) and the
        // source at (0,3).
        Bitmap outputBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() + Math.abs(offsetX) + 2, sourceBitmap.getHeight() + Math.abs(offsetY) + 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // With non-negative offsets the shadow moves right and down by the offset while the source
        // stays at the origin; a negative offset moves the source by its size instead.
        canvas.drawBitmap(sourceBitmap.extractAlpha(), offsetX>=0?offsetX:0, offsetY>=0?offsetY:0, p);
        canvas.drawBitmap(sourceBitmap, offsetX>=0?0:-offsetX, offsetY<0?-offsetY:0, null);

        return outputBitmap;
    }
}

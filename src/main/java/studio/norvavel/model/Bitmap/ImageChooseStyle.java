/*
 * Resizes a bitmap to a requested width and height in one of three ways: stretching it, fitting it
 * inside with transparent padding, or scaling it to cover the area and letting the canvas clip the
 * overflow. Style 3 calls back into style 1. An unknown style returns null. An Exception or
 * OutOfMemoryError is swallowed, so callers must handle a possibly null result.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * @ClassName ImageChooseStyle
 * @Description 图片根据选择样式进行调整
 **/
public class ImageChooseStyle {
	/**
	 * <p>根据选择及缩放样式调整位图</p>
	 * @param pOriginalBitmap 原始位图
	 * @param pStyle          样式
	 * <li>样式 0：拉伸原图到指定大小 </li>
	 * <li>样式 1：缩放原图到长宽小于指定大小，并填充空余位置为透明色 </li>
	 * <li>样式 2：缩放原图刚好足以填充整个指定大小 </li>
	 * <li>样式 3：同样式 1 </li>
	 * @param pRequestWidth   要求的宽度
	 * @param pRequestHeight  要求的高度
	 * @return Bitmap         处理后的位图
	 **/
	public static Bitmap Adjust(Bitmap pOriginalBitmap, int pStyle, int pRequestWidth, int pRequestHeight) {
		Bitmap b = null;
		try {
			if (pStyle == 0) {
				b = Bitmap.createScaledBitmap(pOriginalBitmap,pRequestWidth,pRequestHeight,true);
			} else if (pStyle == 1) {
				//缩放原图到长宽小于指定大小，并填充空余位置为透明色
				int vPicWidth = pOriginalBitmap.getWidth();
				int vPicHeight = pOriginalBitmap.getHeight();
				float vPicScale = (float)vPicWidth / vPicHeight;
				float vRequestScale = (float)pRequestWidth / pRequestHeight;
				int vActualX;
				int vActualY;
				// Style 1 fits the image inside the box. Example: a 400x200 source in a 100x100
				// request has ratio 2.0 >= 1.0, so it is scaled to 100x50 and drawn at (0,25),
				// with transparent bands above and below.
				if(vPicScale >= vRequestScale){
					vActualX = pRequestWidth;
					vActualY = pRequestWidth * vPicHeight / vPicWidth;
				}else{
					vActualX = pRequestHeight * vPicWidth / vPicHeight;
					vActualY = pRequestHeight;
				}
				Bitmap bTemp = Bitmap.createScaledBitmap(pOriginalBitmap, vActualX,vActualY,true);
				int x = (pRequestWidth - vActualX) / 2;
				int y = (pRequestHeight - vActualY) / 2;
				// A newly created ARGB_8888 bitmap starts fully transparent, so whatever the
				// scaled image does not cover stays transparent.
				b = Bitmap.createBitmap(pRequestWidth,pRequestHeight,Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				c.drawBitmap(bTemp, x, y, null);
			}else if(pStyle == 2){
				//缩放原图刚好足以填充整个指定大小
				int vPicWidth = pOriginalBitmap.getWidth();
				int vPicHeight = pOriginalBitmap.getHeight();
				float vPicScale = (float)vPicWidth / vPicHeight;
				float vRequestScale = (float)pRequestWidth / pRequestHeight;
				int vActualX;
				int vActualY;
				// Style 2 uses the opposite branch to cover the box. The same 400x200 source
				// becomes 200x100 and is drawn at x = -50, so 50 pixels on each side fall outside
				// the canvas and are clipped.
				if(vPicScale >= vRequestScale){
					vActualX = pRequestHeight * vPicWidth / vPicHeight;
					vActualY = pRequestHeight;
				}else{
					vActualX = pRequestWidth;
					vActualY = pRequestWidth * vPicHeight / vPicWidth;
				}
				Bitmap bTemp = Bitmap.createScaledBitmap(pOriginalBitmap, vActualX,vActualY,true);
				int x = (pRequestWidth - vActualX) / 2;
				int y = (pRequestHeight - vActualY) / 2;
				b = Bitmap.createBitmap(pRequestWidth,pRequestHeight,Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				c.drawBitmap(bTemp, x, y, null);
			}else if(pStyle == 3){
				//同样式 1
				b = Adjust(pOriginalBitmap, 1, pRequestWidth, pRequestHeight);
			}
		} catch(Exception e) {
		} catch(OutOfMemoryError e) {
		}
		return b;
	}
}

package studio.norvavel.model.Bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * @ClassName RotateImage 
 * @Description 图片旋转
 **/
public class RotateImage {

	/**
	 * <p>
	 * 获得旋转位图 
	 * </p>
	 * @param pUrl
	 *            位图所在 SD 卡路径
	 * @param pPicWidth
	 *            设定的图片宽度： 0 表示不转换，按原图大小，否则按指定宽度处理
	 * @param pPicHeight
	 *            设定的图片高度： 0 表示不转换，按原图大小，否则按指定高度处理
	 * @param pAngle
	 *            图片旋转角度
	 * @return Bitmap
	 *         旋转后的位图
	 **/
	public static Bitmap getRotateBitmap(String pUrl, int pPicWidth, int pPicHeight, float pAngle) {
		// If the file cannot be decoded, vPicBitmap is null and so is the result.
		Bitmap vPicBitmap = BitmapFactory.decodeFile(pUrl);
		if (vPicBitmap == null) return null;
		return getRotateBitmap(vPicBitmap, pPicWidth, pPicHeight, pAngle);
	}

	/**
	 * <p>
	 * 获得旋转位图
	 * </p>
	 * @param res
	 *            图片所在资源
	 * @param pDrawableResource
	 *            图片资源 ID
	 * @param pAngle
	 *            图片旋转角度
	 * @return Bitmap
	 *         旋转后的位图
	 **/
	public static Bitmap getRotateBitmap(Resources res, int pDrawableResource, float pAngle) {
		Bitmap vPicBitmap = BitmapFactory.decodeResource(res, pDrawableResource);
		// Passing the bitmap's own size makes the scaling step keep its current size.
		return getRotateBitmap(vPicBitmap, vPicBitmap.getWidth(), vPicBitmap.getHeight(), pAngle);
	}

	/**
	 * <p>
	 * 获得旋转位图
	 * </p>
	 * @param pPicBitmap
	 *            原位图
	 * @param pPicWidth
	 *            设定的图片宽度： 0 表示不转换，按原图大小，否则按指定宽度处理
	 * @param pPicHeight
	 *            设定的图片高度： 0 表示不转换，按原图大小，否则按指定高度处理
	 * @param pAngle
	 *            图片旋转角度
	 *
	 * @return Bitmap
	 *         旋转后的位图
	 **/
	public static Bitmap getRotateBitmap(Bitmap pPicBitmap, int pPicWidth, int pPicHeight, float pAngle) {
		/* 定义好变量之后旋转位图 */
		Bitmap vPicBitmap = pPicBitmap;
		// A size of 0 keeps the aspect ratio on that axis: 400x300 with height 150 and width 0
		// gives 200x150. Both 0 keeps the original size.
		if (pPicWidth != 0 && pPicHeight != 0) { // 都要转换
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, pPicWidth, pPicHeight, true);
		} else if (pPicWidth != 0 && pPicHeight == 0) { // 只转换宽度
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, pPicWidth,
					vPicBitmap.getHeight() * pPicWidth/ vPicBitmap.getWidth(), true);
		} else if (pPicWidth == 0 && pPicHeight != 0) { // 只转换高度
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap,
					vPicBitmap.getWidth() * pPicHeight/ vPicBitmap.getHeight(), pPicHeight, true);
		}


		final int vPicWidth = vPicBitmap.getWidth();
		final int vPicHeight = vPicBitmap.getHeight();
		Matrix vMatrix = new Matrix();
		// The angle is in degrees; positive values turn clockwise on screen.
		vMatrix.setRotate(pAngle);
		// The result has the size of the rotated bounding box: 200x100 at 90 degrees gives
		// 100x200, and at 45 degrees about 212x212.
		return Bitmap.createBitmap(vPicBitmap, 0, 0, vPicWidth,vPicHeight, vMatrix, true);
	}
}

package studio.norvavel.model.Bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * @ClassName MirrorImage 图片镜像类
 * @Description 图片镜像类
 **/
public class MirrorImage {

	/**
	 * <p>
	 * 获得镜像位图倒影效果 
	 * </p>
	 * @param pUrl
	 *            位图所在 SD 卡路径
	 * @param pPicWidth
	 *            设定的图片宽度： 0 表示不转换，按原图大小，否则按指定宽度处理
	 * @param pPicHeight
	 *            设定的图片高度： 0 表示不转换，按原图大小，否则按指定高度处理
	 * @param pShadowHeight
	 *            倒影高度： 不大于 1 时为原图高度的比例，否则为像素值
	 * @param pShadowOffsetX
	 *           倒影与原图X间距 ，可为负值
	 * @param pShadowOffsetY
	 *           倒影与原图Y间距 ，可为负值
	 * @return Bitmap
	 *       含倒影的镜像位图
	 **/
	public static Bitmap getMirrorBitmap(String pUrl, int pPicWidth, int pPicHeight, float pShadowHeight, int pShadowOffsetX, int pShadowOffsetY) {
		// If the file cannot be decoded, vPicBitmap is null.
		Bitmap vPicBitmap = BitmapFactory.decodeFile(pUrl);
		return getMirrorBitmap(vPicBitmap, pPicWidth, pPicHeight, pShadowHeight, pShadowOffsetX, pShadowOffsetY);
	}

	/**
	 * <p>
	 * 获得镜像位图倒影效果
	 * </p>
	 * 
	 * @param res
	 *            图片所在资源
	 * @param pDrawableResource
	 *            图片资源 ID
	 * @param pShadowHeight
	 *            倒影高度： 不大于 1 时为原图高度的比例，否则为像素值
	 * @param pShadowOffsetX
	 *           倒影与原图X间距 ，可为负值
	 * @param pShadowOffsetY
	 *           倒影与原图Y间距 ，可为负值
	 * @return Bitmap
	 *         含倒影的镜像位图
	 **/
	public static Bitmap getMirrorBitmap(Resources res, int pDrawableResource, float pShadowHeight, int pShadowOffsetX, int pShadowOffsetY) {
		Bitmap vPicBitmap = BitmapFactory.decodeResource(res, pDrawableResource);
		// Passing the bitmap's own size makes the scaling step keep its current size.
		return getMirrorBitmap(vPicBitmap, vPicBitmap.getWidth(), vPicBitmap.getHeight(), pShadowHeight, pShadowOffsetX, pShadowOffsetY);
	}

	/**
	 * <p>
	 * 获得镜像位图倒影效果
	 * </p>
	 * @param pPicBitmap
	 *            原位图
	 * @param pPicWidth
	 *            设定的图片宽度： 0 表示不转换，按原图大小，否则按指定宽度处理
	 * @param pPicHeight
	 *            设定的图片高度： 0 表示不转换，按原图大小，否则按指定高度处理
	 * @param pShadowHeight
	 *            倒影高度： 不大于 1 时为原图高度的比例，否则为像素值
	 * @param pShadowOffsetX
	 *           倒影与原图X间距 ，可为负值
	 * @param pShadowOffsetY
	 *           倒影与原图Y间距 ，可为负值
	 * @return Bitmap
	 *         含倒影的镜像位图
	 **/
	public static Bitmap getMirrorBitmap(Bitmap pPicBitmap, int pPicWidth, int pPicHeight, float pShadowHeight, int pShadowOffsetX, int pShadowOffsetY) {
		Bitmap vPicBitmap = pPicBitmap;
		// A size of 0 keeps the aspect ratio on that axis: 400x300 with width 200 and height 0
		// gives 200x150. Both 0 keeps the original size.
		if (pPicWidth != 0 && pPicHeight != 0) { // 都要转换
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, pPicWidth, pPicHeight, true);
		} else if (pPicWidth != 0 && pPicHeight == 0) { // 只转换宽度
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, pPicWidth, vPicBitmap.getHeight() * pPicWidth/ vPicBitmap.getWidth(), true);
		} else if (pPicWidth == 0 && pPicHeight != 0) { // 只转换高度
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, vPicBitmap.getWidth() * pPicHeight/ vPicBitmap.getHeight(), pPicHeight, true);
		}

		final int vPicWidth = vPicBitmap.getWidth();
		final int vPicHeight = vPicBitmap.getHeight();
		int vShadowHeight = 0;
		// 先确定高度，然后确定起始颜色，最后确定镜像图位置
		vShadowHeight = (pShadowHeight > 1) ? ((int)pShadowHeight)	: (int)(pShadowHeight * vPicHeight);
		// 根据倒影高度生成矩形位图大小
		Bitmap vBitmap = Bitmap.createBitmap(vPicWidth, vPicHeight + pShadowOffsetY + vShadowHeight, Bitmap.Config.ARGB_8888);
		// 生成画布，方便绘图
		Canvas vCanvas = new Canvas(vBitmap);
		// 确定渐变变换层范围
		LinearGradient lg = new LinearGradient(1.0f, 1.0f, 1.0f, vShadowHeight, 0xa0ffffff,0x00000000, Shader.TileMode.CLAMP);
		Paint vShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		vShadowPaint.setShader(lg);
		// MULTIPLY scales the reflection's pixels by the gradient, so its lower part fades toward
		// transparent.
		vShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		// 倒影位图
		Bitmap vMirrorBitmap = Bitmap.createScaledBitmap(vPicBitmap, vPicWidth,
				vPicHeight * -1, false);
		// 截取部分倒影生成新的位图
		Bitmap vMirrorBitmapNew = Bitmap.createBitmap(vPicWidth, vShadowHeight,
				Bitmap.Config.ARGB_8888);
		// 生成画布，方便绘图
		Canvas vMirrorBitmapCanvas = new Canvas(vMirrorBitmapNew);
		// The target is only vShadowHeight tall, so only the top of the flipped copy is kept,
		// which is the bottom of the picture.
		vMirrorBitmapCanvas.drawBitmap(vMirrorBitmap, 0, 0, null);
		vMirrorBitmapCanvas.drawRect(0, 0, vPicWidth, vShadowHeight,
				vShadowPaint);
		// 画倒影
		vCanvas.drawBitmap(vMirrorBitmapNew, 0, vPicHeight+pShadowOffsetY, null);
		// 画原图
		vCanvas.drawBitmap(vPicBitmap, 0, 0, null);
		return vBitmap;

	}

	/**
	 * <p>
	 * 获得镜像位图
	 * </p>
	 * @param pUrl
	 *            位图所在 SD 卡路径
	 * @param pPicWidth
	 *            设定的图片宽度： 0 表示不转换，按原图大小，否则按指定宽度处理
	 * @param pPicHeight
	 *            设定的图片高度： 0 表示不转换，按原图大小，否则按指定高度处理
	 * @param pMirrorH
	 *            表示是否为水平镜像
	 * @param pMirrorV
	 *            表示是否为垂直镜像
	 * @return Bitmap
	 *         镜像位图
	 **/
	public static Bitmap getMirrorBitmap(String pUrl, int pPicWidth,int pPicHeight, boolean pMirrorH, boolean pMirrorV) {
		Bitmap vPicBitmap = BitmapFactory.decodeFile(pUrl);
		return getMirrorBitmap(vPicBitmap, pPicWidth, pPicHeight, pMirrorH, pMirrorV);
	}

	/**
	 * <p>
	 * 获得镜像位图
	 * </p>
	 * 
	 * @param res
	 *            图片所在资源
	 * @param pDrawableResource
	 *            图片资源 ID
	 * @param pMirrorH
	 *            表示是否为水平镜像
	 * @param pMirrorV
	 *            表示是否为垂直镜像
	 * @return Bitmap
	 *       镜像位图
	 **/
	public static Bitmap getMirrorBitmap(Resources res, int pDrawableResource, boolean pMirrorH, boolean pMirrorV) {
		Bitmap vPicBitmap = BitmapFactory.decodeResource(res, pDrawableResource);
		// Passing the bitmap's own size makes the scaling step keep its current size.
		return getMirrorBitmap(vPicBitmap, vPicBitmap.getWidth(), vPicBitmap.getHeight(), pMirrorH, pMirrorV);
	}

	/**
	 * <p>
	 * 获得镜像位图
	 * </p>
	 * @param pPicBitmap
	 *            原位图
	 * @param pPicWidth
	 *            设定的图片宽度： 0 表示不转换，按原图大小，否则按指定宽度处理
	 * @param pPicHeight
	 *            设定的图片高度： 0 表示不转换，按原图大小，否则按指定高度处理
	 * @param pMirrorH
     *            表示是否为水平镜像
	 * @param pMirrorV
	 *            表示是否为垂直镜像
	 * @return Bitmap
	 *         镜像位图
	 **/
	public static Bitmap getMirrorBitmap(Bitmap pPicBitmap, int pPicWidth, int pPicHeight, boolean pMirrorH, boolean pMirrorV) {
		Bitmap vPicBitmap = pPicBitmap;
		if (pPicWidth != 0 && pPicHeight != 0) { // 都要转换
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, pPicWidth,
					pPicHeight, true);
		} else if (pPicWidth != 0 && pPicHeight == 0) { // 只转换宽度
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap, 
					pPicWidth, vPicBitmap.getHeight() * pPicWidth/ vPicBitmap.getWidth(), true);
		} else if (pPicWidth == 0 && pPicHeight != 0) { // 只转换高度
			vPicBitmap = Bitmap.createScaledBitmap(vPicBitmap,
					vPicBitmap.getWidth() * pPicHeight/ vPicBitmap.getHeight(), pPicHeight, true);
		}
		final int vPicWidth = vPicBitmap.getWidth();
		final int vPicHeight = vPicBitmap.getHeight();
		  
		// A negative target size gives a scale of -1 on that axis, which mirrors the image there
		// while keeping its size.
		return Bitmap.createScaledBitmap(vPicBitmap, (pMirrorH?-1:1)*vPicWidth, (pMirrorV?-1:1)*vPicHeight, false);
	}
}

package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DecodeImage {
	/**
	 * @param pFile     本地圖片路徑
	 * @param pWidth    寬度
	 * @param pHeight   高度
	 * @return   Bitmap
	 **/
	public static Bitmap decodeFile(String pFile, int pWidth, int pHeight) {
		Bitmap vTarget = null;
		// Any exception or OutOfMemoryError while decoding is swallowed, and the method returns
		// null.
		try {
			// Decode image size
			BitmapFactory.Options vOptions = new BitmapFactory.Options();
			// The first pass only fills outWidth and outHeight and allocates no pixels, so the
			// sample size can be chosen before the real decode.
			vOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pFile, vOptions);
			vOptions = getBitmapFactoryOption(vOptions, pWidth, pHeight);
			vTarget = BitmapFactory.decodeFile(pFile, vOptions);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
		return vTarget;
	}

	/**
	 * @param pBitmap  圖片
	 * @param pWidth   寬
	 * @param pHeight  高
	 * @return  bitmap
	 **/
	public static Bitmap decodeStream(Bitmap pBitmap, int pWidth, int pHeight){
		Bitmap vTarget = null;
		if (pBitmap != null){
			BitmapFactory.Options vOptions = new BitmapFactory.Options();
			vOptions.inJustDecodeBounds = true;

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The bitmap is re-encoded so it can be decoded again with inSampleSize; PNG is
			// lossless and ignores the quality value.
			pBitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
			byte[] bb = baos.toByteArray();

			vOptions.inJustDecodeBounds = false;
			vOptions.inPurgeable = true;
			// Scale factor taken from the source bitmap's size
			if (pWidth > 0 && pHeight > 0) {
				// Integer division: an 800x600 source with a 200x200 request gives min(4, 3) = 3.
				// A request larger than the source gives 0, which BitmapFactory treats as 1.
				int scaleFactor = Math.min(pBitmap.getWidth() / pWidth, pBitmap.getHeight() / pHeight);
				vOptions.inSampleSize = scaleFactor;
			}
			Bitmap vTemp = BitmapFactory.decodeByteArray(bb, 0, bb.length, vOptions);
			// The result is always stretched to exactly pWidth x pHeight, whatever the source
			// aspect ratio.
			vTarget = Bitmap.createScaledBitmap(vTemp, pWidth, pHeight, true);
		}
		return vTarget;
	}

	/**
	 * @param pSource   物件
	 * @param pWidth   寬
	 * @param pHeight  高
	 * @return  bitmap
	 **/
	public static Bitmap decodeStream(InputStream pSource, int pWidth, int pHeight){
		// If the stream cannot be decoded, vSource is null and the overload above returns null.
		Bitmap vSource = BitmapFactory.decodeStream(pSource);
		return decodeStream(vSource, pWidth, pHeight);
	}

	/**
	 * Calculate the bitmap byScaleFactor
	 * @param o         option
	 * @param pWidth    寬
	 * @param pHeight   高
	 * @return  option
	 **/
	public static  BitmapFactory.Options  getBitmapFactoryOption(BitmapFactory.Options o, int pWidth, int pHeight){
		// calculate by scale factor
		o.inJustDecodeBounds = false;
		o.inPurgeable = true;
		if (pWidth > 0 && pHeight> 0) {
			// Same rule as decodeStream: 1000x500 requested at 250x250 gives min(4, 2) = 2.
			int scaleFactor = Math.min(o.outWidth / pWidth, o.outHeight / pHeight);
			o.inSampleSize = scaleFactor;
		}
		return o;
	}
}

package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * @ClassName MemoryRecycle
 * @Description 内存回收
 **/
public class MemoryRecycle {
	
	/**
	 * 回收指定位图内存
	 * @param pBitmap  位图
	 **/
	public static void bitmapRecycle(Bitmap pBitmap){
		if(pBitmap!=null){			
			try{
				// Once recycled, the bitmap must not be drawn or read again; any exception from
				// recycle is swallowed.
				pBitmap.recycle();			
			}catch(Exception e){}
		}
	}

	/**
	 * ImageView 所显示的位图隐藏后，回收内存
	 * @param pImageView ImageView
	 **/
	public static void imageViewRecycle(ImageView pImageView){
		if(pImageView!=null){	
			try{
				// A null drawable or one that is not a BitmapDrawable throws here; the exception
				// is swallowed and nothing is recycled.
				Bitmap b =((BitmapDrawable) pImageView.getDrawable()).getBitmap(); // 获得图片资源		
				// The view is detached first so it never draws the bitmap after it has been
				// recycled.
				pImageView.setImageDrawable(null);  					 		   // 解除资源
				b.recycle(); 												   // 回收图片所占的内存    
			}catch(Exception e){}
		}
	}

}

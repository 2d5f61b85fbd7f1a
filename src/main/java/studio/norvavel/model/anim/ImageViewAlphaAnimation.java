/*
 * Fades an ImageView in from transparent. The background step only publishes input[0], so the
 * animation starts on the UI thread with a repeat count of input[0]. onPostExecute, which runs
 * after that update, resets the animation and sets full alpha.
 */
package studio.norvavel.model.anim;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class ImageViewAlphaAnimation extends AsyncTask<Integer, Integer, String > {
	ImageView iv = null;
	AlphaAnimation am = null;	
	public ImageViewAlphaAnimation(ImageView pIv){
		iv = pIv;
	}
    protected void onPreExecute(){
    	
    }
    protected String doInBackground(Integer... input){
		publishProgress(input[0]);  //ここで非同期に実行をしたい処理
        return null;  // 最後にpostExecuteに渡したいデータ
    }
    protected void onProgressUpdate(Integer... progress){	
    	iv.setAlpha(254);
		am = new AlphaAnimation(0, 1f);
		am.setDuration(1000);
		// The repeat count comes from input[0], so 0 plays the fade once.
		am.setRepeatCount(progress[0]);
		iv.setAnimation(am);   	
		am.startNow();     
    }
    protected void onPostExecute(String result){
		if(am != null)am.reset();
		iv.setAlpha(255);
    }
}

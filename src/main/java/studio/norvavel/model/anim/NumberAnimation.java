/*
 * Counts a TextView from input[0] to input[1] inclusive, in either direction. It sleeps gSleepTime
 * ms before each value and publishes it, so the text is set on the UI thread.
 */
package studio.norvavel.model.anim;

import android.os.AsyncTask;
import android.widget.TextView;

public class NumberAnimation extends AsyncTask<Integer, Integer, String > {
	private TextView tv = null;
    private int gSleepTime = 100;
	public NumberAnimation(TextView pTv, int pSleepTime){
		tv = pTv;
		gSleepTime = pSleepTime;
	}   
	
    protected void onPreExecute(){
    	
    }
    protected String doInBackground(Integer... input){
    	
		final int start = input[0].intValue();
		final int end = input[1].intValue();
		// The direction is fixed by start < end. Going from 3 to 1 shows 3, 2, 1, and equal values
		// show the number once.
		for(int titleNum = start;  start < end ? titleNum <= end : titleNum >= end;  titleNum+= (start < end ? 1:-1)){
			try{
			Thread.sleep(gSleepTime);    	
			}catch(Exception e){}
			publishProgress(titleNum);  //ここで非同期に実行をしたい処理
		}
		
        return null;  // 最後にpostExecuteに渡したいデータ
    }
    protected void onProgressUpdate(Integer... progress){
		tv.setText("" + progress[0]);
    }
    protected void onPostExecute(String result){
    	
    }
}

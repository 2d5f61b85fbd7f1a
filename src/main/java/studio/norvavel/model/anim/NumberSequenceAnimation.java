/*
 * Counts several TextViews one after another. View i runs from input[2i] to input[2i+1] inclusive,
 * with a sleep of gSleepTime ms before each value.
 */
package studio.norvavel.model.anim;

import android.os.AsyncTask;
import android.widget.TextView;

import java.util.List;

public class NumberSequenceAnimation extends AsyncTask<Integer, Integer, String > {
	List<TextView> tvArray = null;
    private int gSleepTime = 100;
	public NumberSequenceAnimation(List<TextView> pTvArray, int pSleepTime){
		tvArray = pTvArray;
		gSleepTime = pSleepTime;
	}  
    protected void onPreExecute(){
    	
    }
    protected String doInBackground(Integer... input){
    	// Views are animated in turn, not at once, and input needs two entries per view.
    	for (int i = 0; i < tvArray.size(); i++) {
			final int start = input[i*2].intValue();
			final int end = input[i*2+1].intValue();    	
			for(int titleNum = start;  start < end ? titleNum <= end : titleNum >= end;  titleNum+= (start < end ? 1:-1)){
				try{
				Thread.sleep(gSleepTime);    	
				}catch(Exception e){}
				// The view index travels with the value, so onProgressUpdate knows which TextView
				// to update.
				publishProgress(i, titleNum);  //ここで非同期に実行をしたい処理
			}
    	}
        return null;  // 最後にpostExecuteに渡したいデータ
    }
    protected void onProgressUpdate(Integer... progress){
		tvArray.get(progress[0]).setText("" + progress[1]);
    }
    protected void onPostExecute(String result){
    	
    }
}

/*
 * Launcher activity that calls StartAppProcess.run with homeProgram as the target class, an ad
 * unit id, and the about string resource.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.os.Bundle;

import studio.norvavel.library.data.StartAppProcess;

public class startProgram extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppProcess.run(this, homeProgram.class, false, 
				            "ca-app-pub-0000000000000000/0000000000", -1, 
				            this.getString(R.string.about),
				            false);
	}		
}

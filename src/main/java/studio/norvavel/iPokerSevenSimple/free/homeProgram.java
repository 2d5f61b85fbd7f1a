/*
 * Home screen that loads defaults, attaches a preference database adapter and sets mainProgram as
 * the destination before calling the base onCreate.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.os.Bundle;

import studio.norvavel.library.home.HomeBasic;

public class homeProgram extends HomeBasic {
	@Override
    public void onCreate(Bundle savedInstanceState) {
		this.getDefault();
		this.setupDB(new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion));
        this.setupDestClass(mainProgram.class);
        
        super.onCreate(savedInstanceState);
	}
}

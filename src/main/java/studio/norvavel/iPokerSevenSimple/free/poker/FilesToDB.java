/*
 * Moves custom pictures saved as JPEG files in a default folder into the preference database as
 * bitmaps. Each pic_seq row gets its file decoded. A missing or undecodable file has its row
 * deleted, otherwise the bitmap is written back to that row. Three optional computer-player
 * pictures are then inserted under fixed negative ids. The method opens its own adapter and closes
 * it when done.
 */
package studio.norvavel.iPokerSevenSimple.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import studio.norvavel.iPokerSevenSimple.free.dbPreferenceAdapter;
import studio.norvavel.library.file.FileInfo;

public class FilesToDB {
	private Context gContext;
	private String gDefaultPath;
	private String gPreferenceDB;
	private int gVersion;

	public FilesToDB(Context pContext, String pPreferenceDB, int pVersion)
	{		
		this.gContext = pContext;
		this.gPreferenceDB = pPreferenceDB;
		this.gVersion = pVersion;
		
		this.gDefaultPath = FileInfo.getDefaultPath("iCan");			
	}
	
	public void LoadFilesToBlobAndSave()
	{
		Bitmap vBitmap;
		File vFile;
		    	
		dbPreferenceAdapter gDBPreference = new dbPreferenceAdapter(this.gContext, this.gPreferenceDB, null, this.gVersion);		
		// Rows are visited from the highest sequence down.
		Cursor cu = gDBPreference.select("select pic_seq " + " from preferenceSetupCustomPic" + " order by pic_seq desc");
    	if (cu.getCount() > 0) {
        	cu.moveToFirst();		        	
        	if (cu != null) {        		
        		do {        			
        			int seq = cu.getInt(cu.getColumnIndex("pic_seq"));
        			
        			//load file and put into DB
        			vFile = new File(this.gDefaultPath, (GameRule.photoCutPrefix + seq + ".jpg"));
        			// For seq 5 the expected file is .pokerSimple5.jpg in the default path.
        			if (!vFile.exists()) {
        				gDBPreference.deleteCutomPic("pic_seq = " + seq);
        			} else {
        				vBitmap = null;
        				// Decode errors are swallowed, leaving vBitmap null, so that row is
        				// deleted below.
        				try	{
        					vBitmap = BitmapFactory.decodeFile(this.gDefaultPath + "/" + GameRule.photoCutPrefix + seq + ".jpg");
        		        } catch (Exception e ) {
        		        }
	        		          		      	
	        	      	if (vBitmap == null) {
        				gDBPreference.deleteCutomPic("pic_seq = " + seq);
	        	      	} else {
	        	      		gDBPreference.updateCutomPic("pic_seq = " + seq, -1, vBitmap);
	        	      	}
        			}
        			
        		} while(cu.moveToNext());
        	}
    	}
    	// Closed on both paths, including when no rows were returned.
    	cu.close();
    						    		    			    	
		//Append Computer Player
		vFile = new File(this.gDefaultPath + "/" + GameRule.photoCutPrefix + "Player0.jpg");
		if (vFile.exists()) {
			vBitmap = this.getComputerPlayerCustomImage(1);
			if (vBitmap != null) {
				// Player0 is stored as -11, Player1 as -12 and Player2 as -13, and nothing is
				// inserted when the decode fails.
				gDBPreference.insertCutomPic(-11, vBitmap);
			} 
		}
				     	
    	vFile = new File(this.gDefaultPath + "/" + GameRule.photoCutPrefix + "Player1.jpg");
		if (vFile.exists()) {
			vBitmap = this.getComputerPlayerCustomImage(2);
			if (vBitmap != null) {
				gDBPreference.insertCutomPic(-12, vBitmap);
			}
		}
		
    	vFile = new File(this.gDefaultPath + "/" + GameRule.photoCutPrefix + "Player2.jpg");
		if (vFile.exists()) {
			vBitmap = this.getComputerPlayerCustomImage(3);
			if (vBitmap != null) {
				gDBPreference.insertCutomPic(-13, vBitmap);
			}	
		}
		
		gDBPreference.close();				
	}
	
	/**
	 * Decodes the file for a 1-based player number, so playerId 3 reads .pokerSimple Player2.jpg,
	 * and returns null when decoding fails or throws.
	 */
	private Bitmap getComputerPlayerCustomImage(int playerId)
	{
		Bitmap vBitmap = null;		
					
		try	{
			vBitmap = BitmapFactory.decodeFile(this.gDefaultPath + "/" + GameRule.photoCutPrefix + "Player" + (playerId - 1) + ".jpg");
        } catch (Exception e ) {
        }       
		
		return vBitmap;
	}						
}

/*
 * Plays one looping background track through a single static MediaPlayer, chosen by a type index
 * that matches gMusicTypeStr. Type 0 stops playback, type 1 picks a random track, and types 2 to 5
 * each load one raw resource. Every track change stops and resets the shared player before setting
 * the new source, so only one track plays at a time. Errors while loading are swallowed.
 */
package studio.norvavel.library.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import studio.norvavel.library.R;

public class MyMusic {

  /**
   * This player is shared by all callers and is created on the first call with a type above 0.
   */
  public static MediaPlayer mp = null;
  /**
   * Label resources indexed by music type: 0 none, 1 random, and 2 to 5 the tracks.
   */
  public static final int[] gMusicTypeStr = {
    R.string.label_play_music_none,
    R.string.label_play_music_random,
    R.string.label_play_music_default,
    R.string.label_play_music_default2,
    R.string.label_play_music_default3,
    R.string.label_play_music_default4 };

  public static void playMusic(Context context, int pMusicType) {
    
    int vMusicType = pMusicType;
    
    if (mp == null) {
      // A first call with type 0 creates no player, so the stop branch below finds it null and
      // does nothing. Negative types also create nothing, and types above 5 match no branch and
      // start no track.
      if (pMusicType > 0) {
        mp = new MediaPlayer();
      }
    }

    // MusicタイプがNONEのとき
    if (vMusicType == 0) {
      if (mp != null) {
        mp.stop();
        mp.reset();
      }
    }

    // MusicタイプがRANDOMのとき
    if (vMusicType == 1) {
      // Random maps into 2..5: the array length 6 minus 2 gives 4, so Math.random()*4 truncates to
      // 0-3, and adding 2 gives the type. For example, 0.6*4 = 2.4 truncates to 2, which gives
      // type 4.
      vMusicType = (int)(Math.random() * (MyMusic.gMusicTypeStr.length - 2)) + 2;
    }
    
    // Music type is default
    if (vMusicType == 2) {
      // reset returns the player to the idle state that setDataSource needs. prepare blocks until
      // the resource is ready, and the track then loops until the next call.
      try {
        mp.stop();
        mp.reset();
        // The URI names the raw resource through the app's own package name.
        mp.setDataSource(
            context,
            Uri.parse("android.resource://"+context.getPackageName()+"/raw/get_outside"));
        mp.prepare();
        mp.setLooping(true);
        mp.start();
      }
      catch (Exception e) {
        // do nothing
      }
    }
    
    // MusicタイプがDefault2のとき
    else if (vMusicType == 3) {
      try {
        mp.stop();
        mp.reset();
        mp.setDataSource(
          context,
          Uri.parse("android.resource://"+context.getPackageName()+ "/raw/wedding_invitation"));
        mp.prepare();
        mp.setLooping(true);
        mp.start();
      }
      catch (Exception e) {
        // do nothing
      }
    }
    
    // Music type is default3
    else if (vMusicType == 4) {
      try {
        mp.stop();
        mp.reset();
        mp.setDataSource(
            context,
            Uri.parse("android.resource://"+context.getPackageName()+ "/raw/cataclysmic_molten_core"));
        mp.prepare();
        mp.setLooping(true);
        mp.start();
      }
      catch (Exception e) {
        // do nothing
      }
    }
    
    // MusicタイプがDefault4のとき
    // Christmas
    else if (vMusicType == 5) {
      try {
        mp.stop();
        mp.reset();
        mp.setDataSource(
          context,
          Uri.parse("android.resource://"+context.getPackageName()+"/raw/xmas"));
        mp.prepare();
        mp.setLooping(true);
        mp.start();
      }
      catch (Exception e) {
        // do nothing
      }
    }
  }

}

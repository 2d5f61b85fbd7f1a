package studio.norvavel.iPokerSevenSimple.free;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the device's part (sound files play, the clock moves) and the app's own
 * way to the game screen, home's Start button.
 */
final class TestApp {
    private TestApp() {
    }

    /** Every sound file plays, an hour long so that no looping track restarts in a test: Robolectric decodes none by itself. */
    static void soundsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static homeProgram startHome() {
        soundsPlay();
        homeProgram home = Robolectric.buildActivity(homeProgram.class).setup().get();
        idle(300);
        return home;
    }

    /** The intent that home's Start button sends to the game screen. */
    static Intent startIntent(homeProgram home) {
        home.findViewById(R.id.startButton).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The game screen as a user reaches it: home, then Start. */
    static mainProgram startGame() {
        mainProgram game = Robolectric.buildActivity(mainProgram.class, startIntent(startHome())).setup().get();
        idle(100);
        return game;
    }
}

package studio.norvavel.iPokerSevenSimple.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import java.lang.reflect.Field;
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

    /** The host draws no frames: each running view animation under v is brought to the clock. */
    static void frame(View v) {
        Animation a = v.getAnimation();
        if (a != null && !a.hasEnded()) a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The app's preference database, by the name and version the app opens it with. */
    static dbPreferenceAdapter db(Context c) {
        try {
            return new dbPreferenceAdapter(c, "sampleuser_iPokerSevenSimple", null,
                    c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field of the game screen, where no view tells its value. */
    @SuppressWarnings("unchecked")
    static <T> T field(mainProgram game, String name) throws Exception {
        Field f = mainProgram.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(game);
    }

    /** The game screen as a user reaches it: home, then Start. */
    static mainProgram startGame() {
        mainProgram game = Robolectric.buildActivity(mainProgram.class, startIntent(startHome())).setup().get();
        idle(100);
        return game;
    }
}

/*
 * Robolectric tests that drive the home screen: its Start, Rank, music and setup controls, the
 * snow view, and the settings home passes to the game activity. Most tests build home through
 * TestApp.startHome, or from the splash's started intent. They then click views and read the
 * intent home starts, the window and dialog views, and the static MyMusic.mp player. MyMusic.mp is
 * static and outlives a test, so each test begins with it cleared, and the tests that destroy home
 * clear it again. Several expectations depend on whether the host's current date falls between 1
 * and 25 December, as checked by december().
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import studio.norvavel.library.home.HomeBasic;
import studio.norvavel.library.music.MyMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreenTest {
    @Before
    public void noPlayerYet() {
        // Without this, a player left by an earlier test could make this test's isPlaying or
        // data-source checks pass or fail.
        MyMusic.mp = null;
    }

    /** Start clicks and zooms into mainProgram with the six extras home got and its six settings. */
    @Test
    public void startOpensTheGameWithTheTwelveExtras() throws Exception {
        TestApp.soundsPlay();
        startProgram splash = Robolectric.buildActivity(startProgram.class).setup().get();
        // The splash must have started home by now; if it has not, getNextStartedActivity below
        // returns null.
        TestApp.idle(250);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        // Home is built from the very intent the splash sent, so the extras it received can be
        // compared with the ones it forwards to the game.
        homeProgram home = Robolectric.buildActivity(homeProgram.class, toHome).setup().get();
        TestApp.idle(300);

        Intent game = TestApp.startIntent(home);
        assertEquals(mainProgram.class.getName(), game.getComponent().getClassName());
        // The click sound is read from home's own SoundPool, because no view shows that it played.
        assertTrue(shadowOf(sounds(home)).wasResourcePlayed(R.raw.button_click));
        assertEquals(R.anim.scale_zoom_alpha_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        assertEquals(12, game.getExtras().size());
        // The key is passed as the assertion message, so a failure names the extra that changed on
        // its way to the game.
        for (String key : toHome.getExtras().keySet()) {
            assertEquals(key, toHome.getExtras().get(key), game.getExtras().get(key));
        }
        // For example, on 10 December MMdd gives 1210, which is inside 1201..1225, so the game
        // gets the Christmas music type 5 and snow 1; otherwise it gets 2 and 0.
        assertEquals(december() ? 5 : 2, game.getIntExtra("musicType", -1));
        assertEquals(december() ? 1 : 0, game.getIntExtra("snowEnable", -1));
        for (String key : new String[] {"backgroundType", "backgroundAlphaMarkColor", "soundEnable", "switchAnimator"}) {
            assertEquals(key, 1, game.getIntExtra(key, -1));
        }
    }

    /** The music, sound and switch rows cycle both ways with wrap-around, apply at once and reach Start. */
    @Test
    public void setupRowsCycleAndApplyAtOnce() throws Exception {
        homeProgram home = TestApp.startHome();
        musicButton(home).performClick(); // music off: the music row starts at "none"
        Dialog setup = openSetup(home);
        // Because music was just turned off, the row starts at its first of six choices rather
        // than at the playing track.
        assertRow(setup, R.id.music_setup_text, R.string.label_play_music_none, "1/6");

        // Previous from the first choice wraps to the last, 1/6 to 6/6, and the choice plays at
        // once, before the dialog closes.
        click(setup, R.id.music_setup_previous);
        assertRow(setup, R.id.music_setup_text, R.string.label_play_music_default4, "6/6");
        assertPlaying(home, "xmas");
        // Next from 6/6 wraps back to 1/6, and choosing none stops the player that the previous
        // click created.
        click(setup, R.id.music_setup_next);
        assertRow(setup, R.id.music_setup_text, R.string.label_play_music_none, "1/6");
        assertFalse(MyMusic.mp.isPlaying());

        SoundPool sounds = sounds(home);
        // The sound row shows its state with the yes/no snow labels, and it starts at on, 2/2.
        assertRow(setup, R.id.sound_setup_text, R.string.label_snow_yes, "2/2");
        click(setup, R.id.sound_setup_next);
        assertRow(setup, R.id.sound_setup_text, R.string.label_snow_no, "1/2");
        // Clearing the record here means the check three lines below sees only what the previous
        // click played.
        shadowOf(sounds).clearPlayed();
        click(setup, R.id.sound_setup_previous);
        assertRow(setup, R.id.sound_setup_text, R.string.label_snow_yes, "2/2");
        // Switching sound back on through its own row plays no switch_option sound, while the
        // switch row's click below does.
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.switch_option));

        // The switch row starts at zoom, 2/3; this matches switchAnimator 1 and the zoom enter
        // animation in the first test.
        assertRow(setup, R.id.switch_setup_text, R.string.setup_label_switch_animator_zoom, "2/3");
        click(setup, R.id.switch_setup_previous);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.switch_option));
        assertRow(setup, R.id.switch_setup_text, R.string.setup_label_switch_animator_none, "1/3");
        // Previous from 1/3 wraps to 3/3.
        click(setup, R.id.switch_setup_previous);
        assertRow(setup, R.id.switch_setup_text, R.string.setup_label_switch_animator_move, "3/3");

        Intent game = TestApp.startIntent(home);
        assertEquals(R.anim.slide_left_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        // The extra is the row's position minus one: zoom at 2/3 gives 1, and move at 3/3 gives 2,
        // paired with slide_left_in.
        assertEquals(2, game.getIntExtra("switchAnimator", -1));
    }

    /** Rank opens the store page of this package. */
    @Test
    public void rankOpensTheStorePage() {
        homeProgram home = TestApp.startHome();
        home.findViewById(R.id.rankButton).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from this app's package name.
        assertEquals(Uri.parse("market://details?id=studio.norvavel.iPokerSevenSimple.free"), store.getData());
    }

    /** The music button turns playing music off; off, it opens the chooser, whose pick plays. */
    @Test
    public void musicButtonTurnsOffThenChoosesATrack() throws Exception {
        homeProgram home = TestApp.startHome();
        View button = musicButton(home);
        // Music plays as soon as home has started, and the button's drawable shows the on state.
        assertTrue(MyMusic.mp.isPlaying());
        assertEquals(R.drawable.music_on_button, shadowOf(button.getBackground()).getCreatedFromResId());

        button.performClick();
        assertFalse(MyMusic.mp.isPlaying());
        assertEquals(R.drawable.music_off_button, shadowOf(button.getBackground()).getCreatedFromResId());

        // A second click, now that music is off, opens the chooser instead of turning anything on.
        button.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.title_change_music), shadowOf(chooser).getTitle());
        // The chooser lists six tracks, the same count as the setup dialog's music row.
        assertEquals(6, chooser.getListView().getCount());
        // Position 4, the fifth entry, plays its track, closes the chooser and turns the button
        // back to on.
        shadowOf(chooser).clickOnItem(4);
        assertPlaying(home, "cataclysmic_molten_core");
        assertFalse(chooser.isShowing());
        assertEquals(R.drawable.music_on_button, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** The background row walks all eight choices (wrapping) and paints mainContent at once. */
    @Test
    public void backgroundRowPaintsEachChoice() {
        homeProgram home = TestApp.startHome();
        Dialog setup = openSetup(home);
        View content = home.findViewById(R.id.mainContent);
        // The row starts at alpha white, 3/8.
        assertRow(setup, R.id.background_setup_text, R.string.menu_show_background_alpha_white, "3/8");
        // shown[i] is what mainContent shows after i+1 clicks on next: a colour for plain-colour
        // choices, a drawable resource for pictures. The last entry, 0xb4ffffff, brings the row
        // back to alpha white.
        int[] shown = {0xffffffff, R.drawable.lib_bg_001, R.drawable.lib_bg_002, R.drawable.lib_bg_003,
            R.drawable.lib_bg_004, 0xff000000, 0xb4000000, 0xb4ffffff};
        for (int i = 0; i < 8; i++) {
            click(setup, R.id.background_setup_next);
            Drawable background = content.getBackground();
            // A ColorDrawable is compared by its colour, and any other drawable by the resource it
            // was created from.
            assertEquals(shown[i], background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : shadowOf(background).getCreatedFromResId());
        }
        // After eight clicks the row has wrapped back to where it began.
        assertRow(setup, R.id.background_setup_text, R.string.menu_show_background_alpha_white, "3/8");
        // With the translucent white choice, the window's flags include FLAG_SHOW_WALLPAPER.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
        // Previous steps back from 3/8 to alpha black, 2/8.
        click(setup, R.id.background_setup_previous);
        assertRow(setup, R.id.background_setup_text, R.string.menu_show_background_alpha_black, "2/8");
    }

    /** Snow starts by itself from 1 to 25 December (new Date(): the host's real date), and the row switches it. */
    @Test
    public void snowFollowsDecemberAndTheSetupRow() {
        TestApp.soundsPlay();
        // Home is built without the splash's intent, so it starts with no extras.
        ActivityController<homeProgram> controller = Robolectric.buildActivity(homeProgram.class).setup();
        homeProgram home = controller.get();
        TestApp.idle(300);
        // The snow view is child 1 of the content view.
        SurfaceView snow = (SurfaceView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(1);
        for (SurfaceHolder.Callback callback : shadowOf(snow).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(snow.getHolder()); // the device's part: the shown window makes the surface
        }
        Dialog setup = openSetup(home);
        int on = december() ? 1 : 0; // 1 to 25 December: snow on, and the Christmas track
        int[] music = {R.string.label_play_music_default, R.string.label_play_music_default4};
        int[] snowText = {R.string.label_snow_no, R.string.label_snow_yes};
        // In December the music row starts at the Christmas track, 6/6; otherwise it starts at the
        // default track, 3/6.
        assertRow(setup, R.id.music_setup_text, music[on], on == 1 ? "6/6" : "3/6");
        // The counter is on+1, so snow off shows 1/2 and snow on shows 2/2.
        assertRow(setup, R.id.snow_setup_text, snowText[on], on + 1 + "/2");
        // On a two-choice row, each next or previous click flips the state and wraps. Starting
        // from off, the four clicks give on, off, on, off.
        for (int button : new int[] {R.id.snow_setup_next, R.id.snow_setup_next, R.id.snow_setup_previous, R.id.snow_setup_previous}) {
            click(setup, button); // each wraps once
            on = 1 - on;
            assertRow(setup, R.id.snow_setup_text, snowText[on], on + 1 + "/2");
            // Snow off hides the view with INVISIBLE, not GONE.
            assertEquals(on == 1 ? View.VISIBLE : View.INVISIBLE, snow.getVisibility());
        }
        controller.pause().stop().destroy(); // leaving home stops the snow's drawing thread
        MyMusic.mp = null; // and ends the process (killProcess), its statics with it
    }

    /** Home closed before its window made the snow surface: no snow thread to stop, and the tilt listener goes. */
    @Test
    public void closingHomeBeforeItsSurfaceLetsTheSnowGo() {
        TestApp.soundsPlay();
        // No surfaceCreated is fired here, so the snow surface never exists in this test.
        ActivityController<homeProgram> controller = Robolectric.buildActivity(homeProgram.class).setup();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // Setup registers one sensor listener, and destroying home removes it.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        MyMusic.mp = null;
    }

    /** What was chosen at home and saved by the game comes back at the next launch. */
    @Test
    public void nextLaunchReadsWhatTheGameSaved() {
        homeProgram home = TestApp.startHome();
        // Music is turned off, so the next launch should carry musicType 0.
        musicButton(home).performClick();
        click(openSetup(home), R.id.background_setup_next); // white
        // The game is built from the intent home starts, so it receives the choices made above.
        mainProgram game = Robolectric.buildActivity(mainProgram.class, TestApp.startIntent(home)).setup().get();
        TestApp.idle(100);
        // Leaving the game by back is the step after which the next launch should read the saved
        // choices.
        game.onBackPressed();

        // A fresh home's start intent shows what was saved: music off (0) and the white background
        // (2).
        Intent next = TestApp.startIntent(TestApp.startHome());
        assertEquals(0, next.getIntExtra("musicType", -1));
        assertEquals(2, next.getIntExtra("backgroundType", -1));
    }

    private static boolean december() {
        // MMdd is read as a number: 3 December gives 1203 and 5 January gives 105, so a single
        // range check picks out 1 to 25 December.
        int day = Integer.parseInt(new SimpleDateFormat("MMdd").format(new Date()));
        return day >= 1201 && day <= 1225;
    }

    private static Dialog openSetup(homeProgram home) {
        home.findViewById(R.id.setupButton).performClick();
        // This returns the latest dialog shown, which is the one the setup click just opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void assertRow(Dialog dialog, int textId, int string, String num) {
        TextView text = dialog.findViewById(textId);
        assertEquals(dialog.getContext().getString(string), text.getText().toString());
        // The "i/n" counter is read as the next sibling after the text in the same row.
        ViewGroup row = (ViewGroup) text.getParent(); // the row: previous, text, "i/n", next
        TextView count = (TextView) row.getChildAt(row.indexOfChild(text) + 1);
        assertEquals(num, count.getText().toString());
    }

    private static void assertPlaying(homeProgram home, String track) {
        assertTrue(MyMusic.mp.isPlaying());
        // Compares the player's data source with the raw resource address built from the package
        // name and the track name.
        assertEquals(DataSource.toDataSource(home, Uri.parse("android.resource://" + home.getPackageName() + "/raw/" + track)),
            shadowOf(MyMusic.mp).getDataSource());
    }

    /** The music button: alone in the last layout home adds. */
    private static View musicButton(homeProgram home) {
        ViewGroup root = home.findViewById(android.R.id.content);
        // Takes the first child of content's last child.
        return ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
    }

    /**
     * Reads soundPool through reflection from the HomeBasic declaration, so home must be a
     * HomeBasic for f.get to work.
     */
    private static SoundPool sounds(homeProgram home) throws Exception {
        Field f = HomeBasic.class.getDeclaredField("soundPool"); // no view tells which sound played
        f.setAccessible(true);
        return (SoundPool) f.get(home);
    }
}

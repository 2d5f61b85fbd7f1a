package studio.norvavel.iPokerSevenSimple.free;

import android.app.*;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.google.ads.AdView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import studio.norvavel.iPokerSevenSimple.free.poker.*;
import studio.norvavel.library.effect.FireworkLayout;
import studio.norvavel.library.holiday.*;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.model.baseModel;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GameScreenTest {
    /** The menu icon opens the options menu, long presses show the tips, the music icon. */
    @Test
    public void toolbarMenuTipsAndMusic() {
        mainProgram game = TestApp.startGame();
        shadowOf(icon(game, R.drawable.menu_button)).checkedPerformClick();
        assertEquals(6, shadowOf(game).getOptionsMenu().size());

        Set<String> tips = new HashSet<>();
        for (View v : table(game)) {
            if (!v.isLongClickable()) continue;
            v.performLongClick();
            tips.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Set.of(game.getString(R.string.func_menu), game.getString(R.string.func_refresh),
                game.getString(R.string.func_music_switch)), tips);
        TestApp.idle(1500);
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());

        ImageView music = icon(game, R.drawable.music_on_button);
        shadowOf(music).checkedPerformClick();
        assertEquals(R.drawable.music_off_button, res(music.getDrawable()));
        assertFalse(MyMusic.mp.isPlaying());
        shadowOf(music).checkedPerformClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // the music chooser
        assertEquals(R.drawable.music_on_button, res(music.getDrawable()));
        assertTrue(MyMusic.mp.isPlaying());
    }

    /** The computers vote; Cancel closes the vote, Continue deals again through the waiting dialog. */
    @Test
    public void refreshVoteCancelOrDealAgain() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mainProgram game = TestApp.startGame();
        ImageView refresh = humanTurn(game);
        Set<Integer> hand = hand(game);
        AlertDialog vote = null;
        View cancel = null;
        // each computer votes yes (black) half the time; only a failed vote offers Cancel
        for (int k = 0; cancel == null || cancel.getVisibility() != View.VISIBLE; k++) {
            assertTrue(k < 40);
            if (vote != null) vote.dismiss();
            vote = openVote(refresh);
            int yes = 0;
            for (int say : new int[]{R.id.player1_say, R.id.player2_say, R.id.player3_say}) {
                yes += ((TextView) vote.findViewById(say)).getCurrentTextColor() == Color.BLACK ? 1 : 0;
            }
            cancel = vote.findViewById(R.id.refresh_cancel_button);
            assertEquals(yes >= 2, cancel.getVisibility() == View.GONE);
        }
        cancel.performClick();
        assertFalse(vote.isShowing());
        assertEquals(hand, hand(game));

        vote = openVote(refresh);
        vote.findViewById(R.id.refresh_continue_button).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        assertEquals(game.getString(R.string.label_restart), shadowOf(waiting).getTitle().toString());
        TestApp.idle(100);
        assertFalse(waiting.isShowing() || vote.isShowing());
        assertNotEquals(hand, hand(game));
    }

    /** Back saves the settings and asks; Cancel stays, OK leaves with the exit transition. */
    @Test
    public void backKeySavesAndAsksToReturnHome() throws Exception {
        mainProgram game = TestApp.startGame();
        back(game);
        assertEquals(1, TestApp.db(game).select("select * from preferenceSetup").getCount());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.message_is_app_return_home), shadowOf(ask).getMessage().toString());
        ask.getButton(BUTTON_NEGATIVE).performClick();
        TestApp.idle(10);
        assertFalse(ask.isShowing() || game.isFinishing());

        back(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        TestApp.idle(10);
        assertTrue(game.isFinishing());
        assertEquals(R.anim.scale_zoom_alpha_out, shadowOf(game).getPendingTransitionExitAnimationResourceId());
    }

    /** Unpaid, a 50 dp picture strip; online and not in test mode, the stand-in banner as well. */
    @Test
    public void adStripAndBannerWhenOnlineAndNotInTestMode() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowBuild.setManufacturer("maker");
        baseModel.gAppTestMode = false;
        mainProgram game = fromSplash();
        ImageView strip = (ImageView) stripped(game, ImageView.class);
        assertEquals(50, strip.getHeight()); // density 1
        assertTrue(Set.of(R.drawable.one_family1, R.drawable.one_family2).contains(res(strip.getBackground())));
        assertNotNull(stripped(game, AdView.class));

        ConnectivityManager cm = game.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(stripped(fromSplash(), AdView.class));
        shadowOf(cm).setActiveNetworkInfo(online);
        ShadowBuild.setManufacturer("unknown"); // test mode
        assertNull(stripped(fromSplash(), AdView.class));
        baseModel.gAppTestMode = false;
    }

    /** Settings, score and unlocks written at the back key are read again at the next start. */
    @Test
    public void settingsScoreAndUnlocksComeBackAtNextStart() throws Exception {
        mainProgram game = TestApp.startGame();
        shadowOf(icon(game, R.drawable.music_on_button)).checkedPerformClick();
        back(game);
        // an earlier game's score and prize unlock, as the game stores them
        TestApp.db(game).getWritableDatabase().execSQL(
                "update preferenceSetup set current_score = ?, card_type_sea_unlock = ?", new Object[]{1200, 1});
        PokerCard.gCardTypeSeaFlag[0] = 0;
        GameRule.gGameTypeUnlocked = 0;

        game = TestApp.startGame();
        assertNotNull(icon(game, R.drawable.music_off_button)); // home read it and passed it on
        assertTrue(game.getTitle().toString().contains(game.getString(R.string.label_title_score) + "1200"));
        assertEquals(1, PokerCard.gCardTypeSeaFlag[0]);
        assertEquals(1, GameRule.gGameTypeUnlocked);
    }

    /** New Year banner and fireworks on 1 January, none on another day (dates as initialView makes them). */
    @Test
    public void newYearBannerWithFireworksOnItsDate() {
        mainProgram game = TestApp.startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        int before = content.getChildCount();
        HolidayLayout.showLayout(game, 2014, 102, 360, 640);
        assertEquals(before, content.getChildCount());

        HolidayLayout.showLayout(game, 2027, 101, 360, 640);
        ViewGroup banner = (ViewGroup) content.getChildAt(before);
        assertTrue(content.getChildAt(before + 1) instanceof FireworkLayout);
        assertTrue(content.getChildAt(before + 2) instanceof HappyNewYearLayout);
        assertEquals(R.drawable.happy_new_year_1, res(((ImageView) banner.getChildAt(1)).getDrawable()));
        TestApp.idle(3000);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // HolidayLayout picks Chinese New Year by the JVM's own date, which no test can set: its banner alone.
        int chinese = content.getChildCount();
        new HappyChineseNewYearLayout(game, 360, 640);
        assertTrue(content.getChildAt(chinese + 1) instanceof FireworkLayout);
        assertEquals(R.drawable.happy_new_year_chinese_1,
                res(((ImageView) ((ViewGroup) content.getChildAt(chinese)).getChildAt(1)).getDrawable()));
    }

    /** The game the app's way from its start: splash, home with the six extras, Start. */
    private static mainProgram fromSplash() {
        TestApp.soundsPlay();
        Activity splash = Robolectric.buildActivity(startProgram.class).setup().get();
        TestApp.idle(250);
        homeProgram home = Robolectric.buildActivity(homeProgram.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestApp.idle(300);
        mainProgram game = Robolectric.buildActivity(mainProgram.class, TestApp.startIntent(home)).setup().get();
        TestApp.idle(100);
        return game;
    }

    /** The first view of that kind in a strip laid over the screen, or null. */
    private static View stripped(Activity game, Class<?> kind) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i) instanceof ViewGroup ? ((ViewGroup) content.getChildAt(i)).getChildAt(0) : null;
            if (kind.isInstance(v)) return v;
        }
        return null;
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.idle(10);
    }

    private static AlertDialog openVote(ImageView refresh) {
        shadowOf(refresh).checkedPerformClick();
        TestApp.idle(10);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int res(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static List<View> table(Activity game) {
        ViewGroup table = game.findViewById(R.id.mainContent);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) views.add(table.getChildAt(i));
        return views;
    }

    /** The toolbar icon that shows the given picture, or null. */
    private static ImageView icon(Activity game, int picture) {
        for (View v : table(game)) {
            if (v instanceof ImageView && res(((ImageView) v).getDrawable()) == picture) return (ImageView) v;
        }
        return null;
    }

    /** The human's cards: the card views (ids 0-51) in the bottom row. */
    private static Set<Integer> hand(Activity game) {
        Set<Integer> hand = new HashSet<>();
        int bottom = 0;
        for (int id = 0; id < 52; id++) {
            int y = ((AbsoluteLayout.LayoutParams) game.findViewById(id).getLayoutParams()).y;
            if (y > bottom) hand.clear();
            if (y >= bottom) hand.add(id);
            bottom = Math.max(bottom, y);
        }
        return hand;
    }

    /** The host draws no frames: each step moves the clock and brings the card animations to it. */
    private static ImageView humanTurn(Activity game) {
        for (int k = 0; k < 100 && icon(game, R.drawable.refresh_button) == null; k++) {
            TestApp.idle(100);
            TestApp.frame(game.findViewById(R.id.mainContent));
        }
        return icon(game, R.drawable.refresh_button);
    }
}

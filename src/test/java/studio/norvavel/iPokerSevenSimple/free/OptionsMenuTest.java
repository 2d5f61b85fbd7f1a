/*
 * Robolectric tests of the game screen's options menu: auto prompt, throw method, orientation,
 * game rules and store links. setUp resets the static GameRule settings, because they outlive a
 * test, and runs AsyncTasks inline so that computer turns happen in order on the main thread.
 * Helpers read game fields by name through TestApp.field, pick a menu item by its id, and advance
 * the clock while drawing frames. Other helpers wait for the human's turn, read the human's hand,
 * and test whether a card is legal or raised. Each test mixes menu picks with played time and
 * asserts on card positions, GameRule values, dialogs and started intents.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OptionsMenuTest {
    private mainProgram game;

    @Before
    public void setUp() {
        // The computers' waits run at once, on the main thread, in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Auto prompt off, throw method 0 (tap, as the tests below show), and start page type 3.
        // Every test starts from these same rules.
        GameRule.gAutoPrompt = 0;
        GameRule.gThrowMethod = 0;
        GameRule.gGameType = 6;
        GameRule.gStartPageType = 3;
        // The chained assignment sets all three score options to 0.
        GameRule.gScoreType = GameRule.gWinnerNoCoverScore2 = GameRule.gLastIsStartScore4 = 0;
        game = TestApp.startGame();
    }

    /**
     * The caller fixes T, as in this.<Integer>get; a wrong type fails with a ClassCastException
     * where the value is used.
     */
    private <T> T get(String name) throws Exception {
        return TestApp.field(game, name);
    }

    private AlertDialog pick(int id) {
        // The menu is opened first so that the shadow holds the menu that performIdentifierAction
        // runs.
        game.openOptionsMenu();
        shadowOf(game).getOptionsMenu().performIdentifierAction(id, 0);
        // This returns the dialog the item opened; for the store items the result is ignored,
        // because they start an activity instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The display's part: the clock moves and each running view animation draws its frame. */
    private void play(long millis) {
        // Runs in 50 ms steps, idling and then drawing a frame: play(1000) is 20 steps, play(100)
        // is 2.
        for (long t = 0; t < millis; t += 50) {
            TestApp.idle(50);
            TestApp.frame(game.getWindow().getDecorView());
        }
    }

    private int player() throws Exception {
        return this.<Integer>get("gPlayer");
    }

    /** Plays on until the human is to play and no card is in flight. */
    private void humanTurn() throws Exception {
        int i = 0;
        // Up to 100 rounds of play(100), about 10 s of clock. The loop ends once gPlayer is 0 and
        // no card animation runs, and the assert fails if the human's turn never came.
        do play(100); while (++i < 100 && (player() != 0 || this.<Boolean>get("gAnimationRunningFlag")));
        assertEquals(0, player());
    }

    /** The human's hand, card numbers, in order. */
    private int[] hand() throws Exception {
        // gPageOrder[0] is the index of the human's last card, so adding 1 gives the count. For
        // example, 12 copies 13 card numbers from gPageNum[0].
        return Arrays.copyOf(this.<int[][]>get("gPageNum")[0], this.<int[]>get("gPageOrder")[0] + 1);
    }

    private ImageView card(int num) throws Exception {
        return this.<ImageView[]>get("gPage")[num];
    }

    private boolean legal(int num) throws Exception {
        // A card is legal when it equals either end of any row in gLevelNum.
        for (int[] ends : this.<int[][]>get("gLevelNum")) if (ends[0] == num || ends[1] == num) return true;
        return false;
    }

    private boolean raised(int num) throws Exception {
        // A card is raised when its top is above gPersonOriginalY.
        return card(num).getTop() < this.<Integer>get("gPersonOriginalY");
    }

    /** Auto prompt on raises exactly the legal cards at the human's turn; the computers' hands stay in place. */
    @Test
    public void autoPromptRaisesTheLegalCards() throws Exception {
        // Waits up to 50 frames while gPlayer is 0, so that auto prompt is switched on during a
        // computer's turn.
        for (int i = 0; i < 50 && player() == 0; i++) play(50);
        pick(10).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(50);
        assertEquals(1, GameRule.gAutoPrompt);
        int[][] hands = get("gPageNum");
        // top is the human row's original top edge. Every card of players 1 to 3 must lie above
        // it, so none is lifted down into the human's row.
        int top = this.<Integer>get("gPersonOriginalY") - this.<Integer>get("gPersonCardHeight");
        for (int p = 1; p < 4; p++) {
            for (int i = 0; i <= this.<int[]>get("gPageOrder")[p]; i++) assertTrue(card(hands[p][i]).getTop() < top);
        }

        humanTurn();
        TestApp.idle(50);
        // At the human's turn, each card is raised exactly when it is legal.
        for (int num : hand()) assertEquals(legal(num), raised(num));

        // Cancel on the same item turns auto prompt off and lowers every card.
        pick(10).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(50);
        assertEquals(0, GameRule.gAutoPrompt);
        for (int num : hand()) assertFalse(raised(num));
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are the same, and the metaState is 0. The event goes through
        // the activity's dispatchTouchEvent, as a finger's would.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        game.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Finger slide shows its hint, raises the card under the finger and plays it when the finger lifts. */
    @Test
    public void fingerSlidePlaysTheCardOnLift() throws Exception {
        AlertDialog d = pick(20);
        // Position 1 chooses finger slide, which sets gThrowMethod to 1 and closes the list.
        d.getListView().performItemClick(null, 1, 1);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The hint is the last view added to the content.
        ViewGroup hint = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.slide_finger, shadowOf(((ImageView) hint.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertFalse(d.isShowing());
        assertEquals(1, GameRule.gThrowMethod);
        // After 2.5 s the hint has been removed again.
        TestApp.idle(2500);
        assertTrue(content.indexOfChild(hint) < 0);

        humanTurn();
        int num = hand()[0];
        // Takes the last legal card in hand order, falling back to the first card.
        for (int n : hand()) if (legal(n)) num = n;
        // In slide mode cards are not clickable, so playing goes through touches alone.
        assertFalse(card(num).isClickable());
        int[] at = new int[2];
        card(num).getLocationInWindow(at);
        // The point is 10 px in from the card's left and 5 px above its bottom, inside the card.
        float x = at[0] + 10, y = at[1] + card(num).getHeight() - 5;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        TestApp.idle(50);
        // Moving the finger raises only the card under it.
        for (int n : hand()) assertEquals(n == num, raised(n));
        touch(MotionEvent.ACTION_UP, x, y);
        play(1000);
        // Once the finger lifts and a second has been played, that card has left the hand.
        for (int n : hand()) assertTrue(n != num);
    }

    /** The first tap of a launch, and the first after picking tap in the menu, shows the throw-method hint. */
    @Test
    public void tapModeHintsOnTheFirstTapOnly() throws Exception {
        humanTurn();
        int[] h = hand();
        // The first tap raises the card and shows the throw-method toast.
        card(h[0]).performClick();
        TestApp.idle(50);
        assertEquals(game.getString(R.string.message_throw_method_desc), ShadowToast.getTextOfLatestToast());
        assertTrue(raised(h[0]));
        card(h[1]).performClick();
        TestApp.idle(50);
        assertTrue(raised(h[1]));
        // The second tap raises another card, but the toast count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());

        // Choosing tap again, position 0, re-arms the hint, so the next tap brings the count to 2.
        pick(20).getListView().performItemClick(null, 0, 0);
        assertEquals(0, GameRule.gThrowMethod);
        card(h[0]).performClick();
        TestApp.idle(50);
        assertTrue(raised(h[0]));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** OK turns the screen and lays out and deals the table anew; Cancel keeps it. */
    @Test
    public void orientationLaysOutAndDealsAnew() throws Exception {
        // The old table is kept to show below that OK replaces it rather than reusing it.
        View table = game.findViewById(R.id.mainContent);
        int[] dealt = hand();
        // Cancel leaves the orientation at portrait.
        pick(30).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(50);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());

        pick(30).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(50);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        View newTable = game.findViewById(R.id.mainContent);
        // OK builds a new mainContent, detaches the old one, moves the cards into the new one, and
        // deals a new hand.
        assertNotSame(table, newTable);
        assertFalse(table.isAttachedToWindow());
        assertEquals(newTable, card(hand()[0]).getParent());
        assertFalse(Arrays.equals(dealt, hand()));
        humanTurn();

        // A second OK turns back to portrait, so each OK toggles the orientation.
        pick(30).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(50);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
    }

    /** Once the display has turned to landscape, the table is laid out again for its size. */
    @Test
    public void tableFollowsTheTurnedDisplay() throws Exception {
        // The activity gets its own controller so the test can call configurationChange; this
        // replaces the game from setUp.
        ActivityController<mainProgram> host = Robolectric.buildActivity(mainProgram.class, TestApp.startIntent(TestApp.startHome())).setup();
        game = host.get();
        pick(30).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(50);
        // "+land" turns the 360x640 dp screen into 640x360.
        RuntimeEnvironment.setQualifiers("+land");
        host.configurationChange();
        TestApp.idle(50);
        View window = game.getWindow().getDecorView();
        // Comparing one string reports both sizes in a single message.
        assertEquals(640 + "x" + 360, window.getWidth() + "x" + window.getHeight());
        int[] at = new int[2];
        for (int num : hand()) {
            card(num).getLocationInWindow(at);
            // After the relayout, each card lies wholly inside the 640x360 window.
            assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + card(num).getWidth() <= 640 && at[1] + card(num).getHeight() <= 360);
        }
        int[] dealt = hand();
        // A second change with no new size must not relayout, so the hand stays as dealt.
        host.configurationChange();   // the same size: the deal stays
        TestApp.idle(50);
        assertArrayEquals(dealt, hand());
    }

    /** OK deals again through the waiting dialog with the chosen rules; Cancel keeps them. */
    @Test
    public void gameRulesApplyAfterOkOnly() throws Exception {
        AlertDialog d = pick(40);
        Spinner suit = d.findViewById(R.id.list_start_page);
        // There are four start choices; position 3 comes from the start page type 3 set in setUp.
        assertEquals(4, suit.getCount());
        assertEquals(3, suit.getSelectedItemPosition());
        suit.setSelection(1);
        // Each switch is flipped from its 0 set in setUp, so after OK each rule reads 1.
        for (int id : new int[] {R.id.switch_score_type, R.id.switch_winner_no_cover, R.id.switch_last_page_is_start}) {
            d.findViewById(id).performClick();
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(50);
        // OK restarts through a ProgressDialog titled with the restart label, which is already
        // closed 50 ms later.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog);
        assertEquals(game.getString(R.string.label_restart), shadowOf(waiting).getTitle());
        assertFalse(waiting.isShowing());
        assertEquals(1, GameRule.gStartPageType);
        assertEquals(1, GameRule.gScoreType);
        assertEquals(1, GameRule.gWinnerNoCoverScore2);
        assertEquals(1, GameRule.gLastIsStartScore4);
        // The new deal opened with the hearts' start card (19): its two ends are 18 and 20.
        assertEquals("[18, 20]", Arrays.toString(this.<int[][]>get("gLevelNum")[1]));

        // The second round changes the spinner and a switch, but cancels.
        d = pick(40);
        ((Spinner) d.findViewById(R.id.list_start_page)).setSelection(2);
        d.findViewById(R.id.switch_score_type).performClick();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(50);
        // Cancel opens no further dialog, and both rules keep their values from the first round.
        assertEquals(d, ShadowDialog.getLatestDialog());
        assertEquals(1, GameRule.gStartPageType);
        assertEquals(1, GameRule.gScoreType);
    }

    /** The knowledge-app and all-apps items open their store pages. */
    @Test
    public void storeLinks() {
        // Item 50 starts a store page for another app's package.
        pick(50);
        Intent knowledge = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, knowledge.getAction());
        assertEquals("market://details?id=studio.norvavel.iKnowlegeMan.free", knowledge.getDataString());
        // Item 990 starts a store search for the publisher's apps.
        pick(990);
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(game).getNextStartedActivity().getDataString());
    }
}

package studio.norvavel.iPokerSevenSimple.free;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.util.*;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GamePlayTest {
    private static final List<Runnable> TASKS = new ArrayList<>();
    private static final Set<String> SEEN = new HashSet<>();   // the branches a round met

    @Before
    public void rules() {
        GameRule.gGameType = 6;   // the 7 of the last suit starts
        GameRule.gStartPageType = 3;
        GameRule.gThrowMethod = GameRule.gAutoPrompt = GameRule.gScoreType = 0;
        GameRule.gWinnerNoCoverScore2 = GameRule.gLastIsStartScore4 = 0;
        SEEN.clear();
        TASKS.clear();   // the host's background threads: run when the test lets time pass
        ShadowPausedAsyncTask.overrideExecutor(TASKS::add);
    }

    /** Rounds by the user's taps, each to the overlay, the saved score and Play Again. */
    @Test
    public void playsRoundsAndDealsAgain() throws Exception {
        mainProgram g = TestApp.startGame();
        shows(g, R.drawable.music_on_button).performClick();   // else the host's looping player floods its queue
        assertEquals("Penalty: 0 Score: 100 Best: 100 AI Level: 1", g.getTitle().toString());
        assertEquals(13, hand(g, 0).size());
        assertTrue(hand(g, 1).contains(45));   // the start card, thrown for its holder
        for (int round = 0, score = 100, best = 100; SEEN.size() < 4; round++) {
            assertTrue(round < 8);   // till each branch was met
            int next = playRound(g, score);
            best = Math.max(best, next);
            try (dbPreferenceAdapter db = TestApp.db(g);
                 Cursor c = db.select("select current_score, max_score from preferenceSetup")) {
                assertTrue(c.moveToFirst() && c.getInt(0) == next && c.getInt(1) == best);
            }
            reset(g).performClick();
            AlertDialog waiting = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(g.getString(R.string.label_restart), shadowOf(waiting).getTitle());
            idle(10);
            assertFalse(waiting.isShowing());
            assertNull(reset(g));
            assertEquals(13, hand(g, 0).size());
            score = Math.max(0, next);
            assertEquals("Penalty: 0 Score: " + score + " Best: " + best + " AI Level: " + (score / 1000 + 1),
                    g.getTitle().toString());
        }
    }

    /** The fire frames by default, the explosion once chosen (side menu row 15). */
    @Test
    public void clickAnimationsPlayOnTheHumansPlay() throws Exception {
        mainProgram g = TestApp.startGame();
        humanPlays(g);
        ImageView ani = g.aniImageView;
        assertEquals(R.drawable.gifa_001, shadowOf(ani.getDrawable()).getCreatedFromResId());
        idle(200);
        assertEquals(R.drawable.gifa_008, shadowOf(ani.getDrawable()).getCreatedFromResId());

        ListView menu = g.findViewById(R.id.slideMenuList);
        menu.performItemClick(menu, 15, 15);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        int card = humanPlays(g);
        assertSame(card(g, card).getDrawable(), ani.getDrawable());   // the card's picture, exploded
        assertEquals(View.INVISIBLE, ani.getVisibility());
    }

    /** After an orientation change the click animation plays on the table now shown. */
    @Test
    public void clickAnimationFollowsTheNewLayout() throws Exception {
        mainProgram g = TestApp.startGame();
        humanPlays(g);
        do run(g); while ((int) TestApp.field(g, "gPlayer") != 0);
        shadowOf(g).clickMenuItem(30);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        humanPlays(g);
        assertSame(g.findViewById(R.id.mainContent), g.aniImageView.getParent());
        assertEquals(View.VISIBLE, g.aniImageView.getVisibility());
    }

    /** Game Rules' OK while a computer's cover is pending deals a clean table. */
    @Test
    public void newDealDropsTheOldDealsPendingCover() throws Exception {
        mainProgram g = TestApp.startGame();
        shows(g, R.drawable.music_on_button).performClick();
        run(g);
        for (int step = 0; ; step++) {   // to a computer with no legal card
            assertTrue(step < 600);
            int s = TestApp.field(g, "gPlayer");
            if (reset(g) != null) reset(g).performClick();   // a round without one: the next
            else if (s == 0) humanTurn(g);
            else if (Collections.disjoint(hand(g, s), ends(g))) break;
            run(g);
        }
        idle(100);
        View cover = TestApp.field(g, "gComputerCoverImage");
        assertTrue(cover.isShown());
        shadowOf(g).clickMenuItem(40);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);      // the waiting dialog hands its task on,
        idle(1300);   // which deals; then the old cover's steps are due
        assertFalse(cover.isShown());
        int holder = TestApp.field(g, "gPlayer");
        run(g);
        for (int s = 0; s < 4; s++) assertEquals(s == holder ? 12 : 13, hand(g, s).size());
        assertEquals((holder + 1) % 4, (int) TestApp.field(g, "gPlayer"));
    }

    /** Legal ends: the start card's neighbours; from A, A and K of each suit. */
    @Test
    public void startCardOpensTheEnds() throws Exception {
        assertEquals(List.of(6, 6, 19, 19, 32, 32, 44, 46), ends(TestApp.startGame()));
        GameRule.gGameType = 0;
        assertEquals(List.of(0, 12, 13, 25, 26, 38, 40, 51), ends(TestApp.startGame()));
    }

    /** Cover penalty 5 a card, and a winner without covers doubles the score change. */
    @Test
    public void perCardScoringAndWinnerWithoutCovers() throws Exception {
        GameRule.gScoreType = GameRule.gWinnerNoCoverScore2 = 1;
        mainProgram g = TestApp.startGame();
        shows(g, R.drawable.music_on_button).performClick();
        playRound(g, 100);
    }

    /** AI level: one a 1000 points, shown as it is, played up to the last table. */
    @Test
    public void aiLevelFollowsTheSavedScore() throws Exception {
        mainProgram g = TestApp.startGame();
        g.onBackPressed();   // saves the settings
        try (dbPreferenceAdapter db = TestApp.db(g)) {
            db.getWritableDatabase().execSQL("update preferenceSetup set current_score = 5500, max_score = 5500");
        }
        g = TestApp.startGame();
        assertEquals("Penalty: 0 Score: 5500 Best: 5500 AI Level: 6", g.getTitle().toString());
        assertEquals(4, (int) TestApp.field(g, "gAILevel"));
    }

    /** Plays to the overlay: each seat's penalty, the winner, the score change. */
    private static int playRound(mainProgram g, int score) throws Exception {
        run(g);   // the start card's throw
        for (int step = 0; reset(g) == null; step++) {
            assertTrue(step < 300);
            int s = TestApp.field(g, "gPlayer");
            for (int i = 0; i < 8; i++) assertEquals(i / 2, ends(g).get(i) / 13);   // an end stays in its suit
            if (s == 0) {
                humanTurn(g);
            } else if (Collections.disjoint(hand(g, s), ends(g))) {   // no legal card: a cover
                int n = hand(g, s).size();
                idle(100);
                View cover = shows(g, new int[]{0, R.drawable.cover_1, R.drawable.cover_2, R.drawable.cover_3}[s]);
                idle(1200);
                assertEquals(View.INVISIBLE, cover.getVisibility());   // exploded,
                assertEquals(n - 1, hand(g, s).size());                // a card discarded
                SEEN.add("computer cover");
                continue;
            }
            run(g);
        }
        int[][] thrown = TestApp.field(g, "gThrowPage");
        int[] tol = new int[4];
        for (int s = 0; s < 4; s++) for (int c : thrown[s]) if (c > -1) tol[s] += cost(c);
        assertTrue(g.getTitle().toString().startsWith("Penalty: " + tol[0] + " "));
        ViewGroup content = g.findViewById(android.R.id.content);
        List<String> t = new ArrayList<>();
        find(content.getChildAt(content.indexOfChild(reset(g)) - 1),
                v -> v instanceof TextView && !t.add(((TextView) v).getText().toString()));
        assertEquals(List.of("" + tol[1], "" + tol[2], "" + tol[3], "" + tol[0]), t.subList(1, 5));
        int w = 0;
        for (int s = 1; s < 4; s++) if (tol[s] < tol[w]) w = s;   // ties go to the first seat
        assertEquals("Winner: " + (w == 0 ? "You" : "Player " + w), t.get(5));
        int change = w == 0 ? tol[1] + tol[2] + tol[3] - 3 * tol[0] : tol[w] - tol[0];
        if (GameRule.gWinnerNoCoverScore2 == 1 && tol[w] == 0) change *= 2;
        assertEquals(List.of("" + score, change < 0 ? "-" : "+", "" + Math.abs(change), "=", "" + (score + change)),
                t.subList(t.size() - 5, t.size()));
        return score + change;
    }

    /** Taps the first card twice: played, covered, or the info dialog, then a legal card. */
    private static int humanTurn(mainProgram g) throws Exception {
        List<Integer> hand = hand(g, 0), legal = new ArrayList<>(hand);
        legal.retainAll(ends(g));
        int pick = hand.get(0), penalty = Integer.parseInt(g.getTitle().toString().split(" ")[1]);
        ImageView v = card(g, pick);
        int y = at(v).y;
        v.performClick();
        int raised = at(v).y;
        assertTrue(raised < y);
        v.performClick();
        if (legal.isEmpty()) {
            SEEN.add("cover");
            assertTrue(at(v).x > g.getWindow().getDecorView().getWidth());
            assertTrue(g.getTitle().toString().startsWith("Penalty: " + (penalty + cost(pick)) + " "));
            return pick;
        }
        if (!legal.contains(pick)) {
            SEEN.add("dialog");
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(g.getString(R.string.info_can_not_throw), shadowOf(d).getMessage());
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(1);
            idle(1);   // the legal cards blink before the next tap
            assertEquals(y, at(v).y);
            for (int c : legal) assertEquals(raised, at(card(g, c)).y);
            v = card(g, pick = legal.get(0));
            v.performClick();
        }
        SEEN.add("play");
        assertTrue(at(v).y != y && at(v).y != raised);   // moved to the table
        return pick;
    }

    /** Lets the throws before end, to the human's turn; the human plays (or covers). */
    private static int humanPlays(mainProgram g) throws Exception {
        do run(g); while ((int) TestApp.field(g, "gPlayer") != 0);
        int card = humanTurn(g);
        idle(1);
        return card;
    }

    /** The host's part: its background threads and clock. */
    private static void idle(long ms) {
        while (!TASKS.isEmpty()) TASKS.remove(0).run();
        TestApp.idle(ms);
    }

    /** ... and the frames of the card throws. */
    private static void run(mainProgram g) {
        idle(600);
        TestApp.frame(g.findViewById(R.id.mainContent));
    }

    private static View shows(mainProgram g, int picture) {
        return find(g.findViewById(R.id.mainContent), v -> v instanceof ImageView && v.isShown()
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == picture);
    }

    private static ImageView card(mainProgram g, int n) {
        return (ImageView) find(g.findViewById(R.id.mainContent), v -> v.getId() == n && v.hasOnClickListeners());
    }

    private static View reset(mainProgram g) {
        return find(g.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Play Again"));
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    private static AbsoluteLayout.LayoutParams at(View v) {
        return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
    }

    private static int cost(int card) {
        return GameRule.gScoreType == 0 ? card % 13 + 1 : 5;
    }

    private static List<Integer> hand(mainProgram g, int seat) throws Exception {
        List<Integer> hand = new ArrayList<>();
        for (int i = 0; i <= ((int[]) TestApp.field(g, "gPageOrder"))[seat]; i++) hand.add(((int[][]) TestApp.field(g, "gPageNum"))[seat][i]);
        return hand;
    }

    /** The two open ends of each suit (faint cards at the deal). */
    private static List<Integer> ends(mainProgram g) throws Exception {
        List<Integer> ends = new ArrayList<>();
        for (int[] suit : (int[][]) TestApp.field(g, "gLevelNum")) for (int e : suit) ends.add(e);
        return ends;
    }
}

/*
 * Plays the board through taps, flings and drawn frames on an 800 by 480 landscape display and
 * checks its rules: pairs joining by a straight line, one turn, two turns or around an edge; the
 * path showing for ten frames before a pair goes; hints; pause; the menu and its sound switch; the
 * save-score dialogs with the Top 10 kept in preferences; the high-score and info dialogs; flings
 * shifting tiles; and the drawn score and level digits. Each test starts a new game and settles it
 * before playing.
 */
package game.board;

import static game.board.GameHarness.frames;
import static game.board.GameHarness.layout;
import static game.board.GameHarness.settle;
import static game.board.GameHarness.start;
import static game.board.GameHarness.tap;
import static game.board.GameHarness.tapCell;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import game.fruitconnect.fruit.fruitlink.match.noihoaqua.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class BoardViewTest {
    private BoardView view;
    private SharedPreferences prefs;

    @Before
    public void startGame() {
        view = start().get().gameView;
        prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // Without settling, taps during the opening slide would not select tiles.
        settle(view);
    }

    @Test
    public void tappingTwoJoinedEqualTilesScoresAndRemovesThem() {
        // Tiles are given as {column, row, kind}: two 4s at columns 1 and 6 of row 2 with a 2
        // between them, a 5 at column 3 and a 6 at column 9.
        layout(view, new int[] {1, 2, 4}, new int[] {6, 2, 4}, new int[] {3, 2, 5}, new int[] {9, 2, 6});
        tapCell(view, 3, 2);
        tapCell(view, 6, 2);
        assertEquals("different tiles stay", 0, view.getScore());

        // The last tapped tile starts the next pair; row 1 joins the two 4s around the 5.
        tapCell(view, 1, 2);
        assertEquals(10, view.getScore());
        // A tap while the path shows leaves the matched pair and the tapped tile as they are.
        tapCell(view, 3, 2);
        frames(view, 10);
        assertEquals("the path shows for ten frames", 4, view.board[1][2]);
        // On the eleventh frame the pair is removed and the selection is cleared.
        frames(view, 1);
        assertEquals(0, view.board[1][2]);
        assertEquals(0, view.board[6][2]);
        assertEquals(5, view.board[3][2]);
        assertEquals(-1, view.getFirstX());
    }

    @Test
    public void equalTilesThatNoPathJoinsStay() {
        for (int[] column : view.board)
            java.util.Arrays.fill(column, 2);
        // With every other cell holding 2, the two 1s are walled in, so these equal tiles have no
        // path and neither goes.
        view.board[3][2] = 1;
        view.board[9][2] = 1;
        tapCell(view, 3, 2);
        tapCell(view, 9, 2);
        frames(view, 12);
        assertEquals(0, view.getScore());
        assertEquals(1, view.board[3][2]);
        assertEquals(1, view.board[9][2]);
    }

    @Test
    public void pathRulesJoinStraightOneTurnTwoTurnsAndAroundTheEdge() {
        // These checks call the path tests directly on a separate 15 by 8 array in which 0 counts
        // as empty.
        int[][] b = new int[15][8];
        b[2][3] = b[6][3] = 1;
        assertTrue("straight", view.isStraightPathClear(b, 2, 3, 6, 3));
        b[4][3] = 9;
        assertFalse("straight, blocked", view.isStraightPathClear(b, 2, 3, 6, 3));

        b = new int[15][8];
        b[2][3] = b[6][6] = 1;
        b[2][6] = 9;
        assertTrue("one turn", view.canConnectOneTurn(b, 2, 3, 6, 6));
        // The turn lands at (6, 3), the corner in the second tile's column and the first tile's
        // row, since the other corner (2, 6) is filled.
        assertArrayEquals(new int[] {6, 3}, new int[] {view.pathX[0], view.pathY[0]});

        b[6][3] = 9;
        assertFalse("one turn, both corners taken", view.canConnectOneTurn(b, 2, 3, 6, 6));
        assertTrue("two turns", view.canConnectTwoTurns(b, 2, 3, 6, 6));
        assertEquals(2, view.pathLength);
        // With both corners filled, the path runs down column 3 from (3, 3) to (3, 6): two
        // corners, stored in pathX and pathY with pathLength 2.
        assertArrayEquals(new int[] {3, 3, 3, 6}, new int[] {view.pathX[0], view.pathY[0], view.pathX[1], view.pathY[1]});

        for (int[] column : b)
            java.util.Arrays.fill(column, 9);
        b[3][0] = b[9][0] = 1;
        assertFalse(view.canConnectTwoTurns(b, 3, 0, 9, 0));
        // On a full board the two top-row tiles join only by leaving the board above; matchType
        // records which edge was used, 0 top, 1 bottom, 2 left and 3 right.
        assertTrue("around the top edge", view.canConnectAroundEdge(b, 3, 0, 9, 0));
        assertEquals(0, view.matchType);
        b[3][7] = b[9][7] = 1;
        assertTrue("around the bottom edge", view.canConnectAroundEdge(b, 3, 7, 9, 7));
        assertEquals(1, view.matchType);
        b[0][2] = b[0][5] = 1;
        assertTrue("around the left edge", view.canConnectAroundEdge(b, 0, 2, 0, 5));
        assertEquals(2, view.matchType);
        b[14][2] = b[14][5] = 1;
        assertTrue("around the right edge", view.canConnectAroundEdge(b, 14, 2, 14, 5));
        assertEquals(3, view.matchType);
        // Two inner cells of the full board touch no edge, so no route around an edge exists.
        assertFalse("enclosed", view.canConnectAroundEdge(b, 3, 2, 9, 2));
    }

    @Test
    public void hintRemovesAJoinablePairFiveTimesOnly() {
        // Six pairs, each two tiles alone in a stretch of one row, so every pair joins in a
        // straight line and a hint always has one to find.
        layout(view, new int[] {0, 0, 1}, new int[] {5, 0, 1}, new int[] {0, 3, 2}, new int[] {5, 3, 2},
                new int[] {0, 5, 3}, new int[] {5, 5, 3}, new int[] {0, 7, 4}, new int[] {5, 7, 4},
                new int[] {9, 0, 5}, new int[] {12, 0, 5}, new int[] {9, 5, 6}, new int[] {12, 5, 6});
        for (int used = 1; used <= 5; used++) {
            // Each pass presses the hint at (490, 30), which spends one of the five hints and
            // removes a pair for 10 points once the path frames have passed.
            tap(view, 490, 30);
            // A second press while the found pair is still shown does nothing.
            tap(view, 490, 30);
            frames(view, 11);
            assertEquals(5 - used, view.hintCount);
            assertEquals(10 * used, view.getScore());
            assertEquals(12 - 2 * used, view.countRemainingTiles());
        }
        // A sixth press, with no hints left, removes nothing and scores nothing, so the last pair
        // stays.
        tap(view, 490, 30);
        frames(view, 11);
        assertEquals(0, view.hintCount);
        assertEquals(50, view.getScore());
        assertEquals(2, view.countRemainingTiles());
    }

    @Test
    public void pauseFreezesTimerAndInputUntilResumed() {
        // (775, 25) toggles pause; while paused the clock stands still and a tap on a cell selects
        // nothing.
        tap(view, 775, 25);
        int time = view.getTimeCurrent();
        frames(view, 5);
        assertEquals(time, view.getTimeCurrent());
        tapCell(view, 4, 4);
        assertEquals(-1, view.getFirstX());

        tap(view, 775, 25);
        frames(view, 5);
        // After resuming, each frame adds one unit to the time, five in all.
        assertEquals(time + 5, view.getTimeCurrent());
        tapCell(view, 4, 4);
        assertEquals(4, view.getFirstX());
    }

    @Test
    public void menuOpensClosesAndTurnsSoundOnAndOff() {
        tap(view, 25, 25);
        assertEquals(1, view.getMenuOpened());
        assertEquals(0, view.touchState);
        // (730, 130) in the open menu toggles sound, starting and stopping the background music
        // with it.
        tap(view, 730, 130);
        assertTrue(view.getAudio());
        assertTrue(view.bgMusic.isPlaying());
        tap(view, 730, 130);
        assertFalse(view.getAudio());
        assertFalse(view.bgMusic.isPlaying());
        tap(view, 25, 25);
        assertEquals(0, view.getMenuOpened());
        assertEquals(1, view.touchState);
    }

    private void openSaveScore() {
        tap(view, 25, 25);
        // (270, 230) in the open menu is Save score.
        tap(view, 270, 230);
    }

    @Test
    public void saveScoreAsksForANameThenOkStoresItAndCancelDoesNot() {
        openSaveScore();
        // With score 0 only the info dialog opens, and its ok turns touch back on.
        assertTrue("score 0: only the info dialog", view.infoDialog.isShowing());
        view.infoDialog.findViewById(R.id.ok).performClick();
        assertFalse(view.infoDialog.isShowing());
        assertEquals(1, view.touchState);

        view.score = 30;
        view.currentLevel = 2;
        openSaveScore();
        assertTrue(view.saveDialog.isShowing());
        view.nameInput.setText("Lan");
        view.saveDialog.findViewById(R.id.ok).performClick();
        assertFalse(view.saveDialog.isShowing());
        assertEquals(1, view.touchState);
        assertEquals("Lan", prefs.getString("data_name1", "No data"));
        assertEquals(2, prefs.getInt("data_score1", 0));
        // number_has is read with a default of 1 and raised by one, so the first stored entry
        // leaves it at 2.
        assertEquals(2, prefs.getInt("number_has", 1));

        openSaveScore();
        view.nameInput.setText("Minh");
        view.saveDialog.findViewById(R.id.cancel).performClick();
        assertFalse(view.saveDialog.isShowing());
        assertEquals(1, view.touchState);
        assertEquals("No data", prefs.getString("data_name2", "No data"));
    }

    @Test
    public void saveScoreWithAFullTopTenNeedsALevelAboveTheTenth() {
        SharedPreferences.Editor editor = prefs.edit().putInt("number_has", 10);
        // A full Top 10 with levels 19 down to 10, so data_score10 is 10.
        for (int i = 1; i <= 10; i++)
            editor.putString("data_name" + i, "P" + i).putInt("data_score" + i, 20 - i);
        editor.commit();
        view.score = 10;
        view.currentLevel = 10;
        openSaveScore();
        // Level 10 does not beat the tenth entry's 10, so only the info dialog shows.
        assertTrue(view.infoDialog.isShowing());
        assertFalse(view.saveDialog.isShowing());
        view.infoDialog.dismiss();

        view.currentLevel = 11;
        openSaveScore();
        assertTrue(view.saveDialog.isShowing());
    }

    @Test
    public void topTenKeepsLevelsInOrderAndDropsTheLowest() {
        SharedPreferences.Editor editor = prefs.edit().putInt("number_has", 9);
        // Nine entries at levels 18, 16 and so on down to 2; slot 10 stays empty.
        for (int i = 1; i <= 9; i++)
            editor.putString("data_name" + i, "P" + i).putInt("data_score" + i, 20 - 2 * i);
        editor.commit();
        view.score = 10;
        view.currentLevel = 13;
        openSaveScore();
        view.nameInput.setText("Between");
        view.saveDialog.findViewById(R.id.ok).performClick();
        // 18 16 14 [13] 12 10 ...: the new entry lands third and the rest move down one.
        assertEquals("Between", prefs.getString("data_name4", ""));
        assertEquals(13, prefs.getInt("data_score4", 0));
        assertEquals("P3", prefs.getString("data_name3", ""));
        assertEquals("P4", prefs.getString("data_name5", ""));
        assertEquals("P9", prefs.getString("data_name10", ""));
        assertEquals(2, prefs.getInt("data_score10", 0));

        view.currentLevel = 12;
        openSaveScore();
        view.nameInput.setText("Eleventh");
        view.saveDialog.findViewById(R.id.ok).performClick();
        // An equal level goes below the one already there; the lowest (P9, level 2) drops out.
        assertEquals("Eleventh", prefs.getString("data_name6", ""));
        // Ranks 1 to 5 now hold 18, 16, 14, 13 and 12, each at least 12, so the loop stops at rank
        // 6 and P8 shifts into slot 10.
        assertEquals("P8", prefs.getString("data_name10", ""));
        assertEquals(4, prefs.getInt("data_score10", 0));
        // number_has counts stores, not entries: 9, then 10, then 11, though only ten entries are
        // kept.
        assertEquals(11, prefs.getInt("number_has", 1));
    }

    @Test
    public void highScoresListsTheStoredEntriesAndInfoShowsTheGameInfo() {
        prefs.edit().putString("data_name1", "Lan").putInt("data_score1", 7).commit();
        tap(view, 25, 25);
        tap(view, 560, 230);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(list.isShowing());
        ListView lines = list.findViewById(R.id.listView1);
        // Only the stored entry is listed; the empty slots give no line.
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("1. Lan archive level 7", lines.getAdapter().getItem(0));
        list.dismiss();
        // Touch comes back only after the main looper runs what dismissing the list queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.touchState);

        tap(view, 25, 25);
        // (400, 330) in the open menu opens the info dialog; its negative button closes it.
        tap(view, 400, 330);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("@2020 Nối hoa quả", shadowOf(info).getTitle().toString());
        info.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.touchState);
    }

    private void fling(float x1, float y1, float x2, float y2) {
        // A down event, four evenly spaced moves 10 ms apart and an up event at 40 ms, so the view
        // sees a quick, straight swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int step = 1; step <= 4; step++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void flingsShiftTilesOneCellIntoEmptyCells() {
        layout(view, new int[] {5, 3, 1}, new int[] {6, 3, 2});
        // A leftward fling from the 1 shifts both tiles of the row one cell left: 1 to column 4, 2
        // to column 5.
        fling(325, 245, 175, 245);
        assertEquals(1, view.board[4][3]);
        assertEquals(2, view.board[5][3]);
        assertEquals(0, view.board[6][3]);
        assertEquals("the selection is cleared", -1, view.getFirstX());

        fling(175, 245, 375, 245);
        assertEquals(1, view.board[5][3]);
        assertEquals(2, view.board[6][3]);

        // Flinging up moves the pair to row 2, and flinging down moves it back to row 3, leaving
        // row 2 empty.
        fling(275, 245, 275, 95);
        assertEquals(1, view.board[5][2]);
        assertEquals(2, view.board[6][2]);

        fling(275, 95, 275, 245);
        assertEquals(1, view.board[5][3]);
        assertEquals(0, view.board[5][2]);

        // A fling while a matched pair's path shows moves nothing, and the pair then goes.
        layout(view, new int[] {1, 2, 4}, new int[] {6, 2, 4}, new int[] {9, 5, 6});
        tapCell(view, 1, 2);
        tapCell(view, 6, 2);
        // The fling over the 6 leaves it at (9, 5) because the path is still showing.
        fling(525, 345, 375, 345);
        frames(view, 11);
        assertEquals(6, view.board[9][5]);
        assertEquals(0, view.board[1][2]);
        assertEquals(0, view.board[6][2]);
    }

    private static boolean shows(Bitmap frame, int x, int y, Bitmap digit) {
        // Only the inner 16 by 29 pixels of the 24 by 37 digit are compared, leaving a 4-pixel
        // margin on every side.
        for (int dx = 4; dx < 20; dx++)
            for (int dy = 4; dy < 33; dy++)
                if (frame.getPixel(x + dx, y + dy) != digit.getPixel(dx, dy))
                    return false;
        return true;
    }

    /**
     * Native graphics makes the canvas actually paint pixels, which the pixel comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scoreAndLevelDigitsShowTheirNumbers() {
        Bitmap[] digits = new Bitmap[10];
        // Only the digits of 120 and 87 are loaded, each scaled to 24 by 37 pixels for comparison.
        int[] ids = {R.drawable.c0, R.drawable.c1, R.drawable.c2, R.drawable.c7, R.drawable.c8};
        int[] values = {0, 1, 2, 7, 8};
        for (int i = 0; i < ids.length; i++)
            digits[values[i]] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(view.getResources(), ids[i]), 24, 37, false);
        view.score = 120;
        view.currentLevel = 87;
        Bitmap frame = frames(view, 1);
        // Score 120 draws its digits at x 660, 685 and 711, and level 87 at x 145 and 171, all
        // starting at y 9.
        assertTrue(shows(frame, 660, 9, digits[1]));
        assertTrue(shows(frame, 685, 9, digits[2]));
        assertTrue(shows(frame, 711, 9, digits[0]));
        assertTrue(shows(frame, 145, 9, digits[8]));
        assertTrue(shows(frame, 171, 9, digits[7]));
    }
}

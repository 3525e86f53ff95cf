/*
 * Drives MainActivity through Robolectric on an 800 by 480 landscape display, using GameHarness to
 * start it, draw frames and tap design coordinates, and reads the BoardView's fields directly. The
 * tests cover a fresh deal after time runs out, after a cleared level and from the menu, saving
 * the game on leaving and restoring it from preferences, including the stored row strings, and the
 * back key. Preferences written during one start() carry over to the next start() in the same
 * test.
 */
package com.tordarel.fruitlink.match.noihoaqua;

import static game.board.GameHarness.frames;
import static game.board.GameHarness.layout;
import static game.board.GameHarness.start;
import static game.board.GameHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import game.board.BoardView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainActivityTest {
    private static int[] typeCounts(BoardView view) {
        // Index 0 counts empty cells; slots 1 to 30 cover every tile kind assertFreshBoard checks.
        int[] counts = new int[31];
        for (int[] column : view.board)
            for (int tile : column)
                counts[tile]++;
        return counts;
    }

    private static void assertFreshBoard(BoardView view, int types) {
        int[] counts = typeCounts(view);
        // A fresh deal fills all 120 cells of the 15 by 8 board evenly: with 12 kinds each appears
        // 10 times, with 15 kinds 8 times, with 30 kinds 4 times, and unused kinds not at all.
        for (int type = 1; type <= 30; type++)
            assertEquals("type " + type, type <= types ? 120 / types : 0, counts[type]);
        assertEquals(types, view.getTileTypeCount());
        assertEquals(0, view.getScore());
        assertEquals(0, view.getTimeCurrent());
        assertEquals(5, view.hintCount);
        assertEquals(1, view.touchState);
    }

    @Test
    public void replayAfterTheTimeRunsOutDealsTheSameLevelAgain() {
        BoardView view = start().get().gameView;
        view.currentLevel = 2;
        view.score = 40;
        // One unit short of maxTime, so two frames are enough to run the clock out and turn touch
        // off.
        view.elapsedTime = view.maxTime - 1;
        frames(view, 2);
        assertEquals(0, view.touchState);

        // The tap on the time-up screen replays: level 2 is kept while score and time return to 0.
        tap(view, 400, 275);
        assertEquals(2, view.getLevel());
        assertFreshBoard(view, 12);
    }

    @Test
    public void clearingTheBoardThenNextRaisesTheLevel() {
        MainActivity main = start().get();
        BoardView view = main.gameView;
        // From level 2 the next level has 15 kinds of tile; from level 5, 30.
        for (int[] levelAndTypes : new int[][] {{2, 15}, {5, 30}}) {
            view.currentLevel = levelAndTypes[0];
            layout(view);
            // layout with no tiles leaves the board empty, and drawing frames lets the view notice
            // that it has been cleared.
            frames(view, 60);
            assertTrue(view.levelComplete);

            // A new interstitial is on its way, as after an ad was closed; its failure, once
            // the level has advanced, does not advance it again.
            MainActivity.requestInterstitial(main);
            tap(view, 417, 307);
            // Idling the main looper lets the pending interstitial request finish before the level
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(levelAndTypes[0] + 1, view.getLevel());
            assertFalse(view.levelComplete);
            assertFreshBoard(view, levelAndTypes[1]);
        }
    }

    @Test
    public void menuStartDealsTheSameLevelAgain() {
        BoardView view = start().get().gameView;
        view.currentLevel = 1;
        view.score = 70;
        // Emptying one cell makes the board differ from a fresh deal, so the checks after Start
        // show that a new deal happened.
        view.board[0][0] = 0;
        tap(view, 25, 25);
        assertEquals(1, view.getMenuOpened());

        // Start in the open menu closes it and deals the current level again.
        tap(view, 420, 130);
        assertEquals(0, view.getMenuOpened());
        assertEquals(1, view.getLevel());
        assertFreshBoard(view, 12);
    }

    @Test
    public void leavingSavesTheGameAndTheNextStartRestoresIt() {
        ActivityController<MainActivity> first = start();
        BoardView played = first.get().gameView;
        played.board[3][4] = 0;
        played.board[7][1] = 0;
        played.score = 20;
        played.currentLevel = 4;
        played.elapsedTime = 6000;
        played.firstX = 2;
        played.firstY = 5;
        played.backgroundIndex = 3;
        played.audioEnabled = true;
        int[][] board = new int[15][];
        for (int x = 0; x < 15; x++)
            board[x] = played.board[x].clone();
        // Pausing is what saves the game; the next start() reads it back.
        first.pause();

        BoardView restored = start().get().gameView;
        assertArrayEquals(board, restored.board);
        assertEquals(20, restored.getScore());
        assertEquals(4, restored.getLevel());
        assertEquals(6000, restored.getTimeCurrent());
        assertEquals(2, restored.getFirstX());
        assertEquals(5, restored.getFirstY());
        // Only the first selection is kept; the second reads back as -1, no selection.
        assertEquals(-1, restored.getSecondX());
        assertEquals(3, restored.getIndexBG());
        assertEquals(12, restored.getTileTypeCount());
        assertTrue(restored.getAudio());
        assertTrue(restored.bgMusic.isPlaying());
        // 6000 of 24000 gone leaves three quarters of the 200-unit bar.
        assertEquals(150, restored.timeBarRect.right);
        assertEquals(390f, restored.timeBarArea.right, 0.01f);
    }

    @Test
    public void rowEncodingRoundTripsEveryTileValue() {
        ActivityController<MainActivity> first = start();
        BoardView played = first.get().gameView;
        // Values (x*8+y) mod 31 over the 120 cells give every value from 0 to 30, so each kind and
        // the empty cell are written and read back.
        played.tileTypeCount = 30;
        for (int x = 0; x < 15; x++)
            for (int y = 0; y < 8; y++)
                played.board[x][y] = (x * 8 + y) % 31;
        int[][] board = new int[15][];
        for (int x = 0; x < 15; x++)
            board[x] = played.board[x].clone();
        // With an ad on screen onPause keeps the game, and onDestroy saves it.
        first.get().adShowing = true;
        first.pause().stop().destroy();

        assertArrayEquals(board, start().get().gameView.board);
    }

    @Test
    public void restoresAPartlyPlayedBoardFromItsRows() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        prefs.putBoolean("SavedGame", true).putInt("NUMBER", 15).putInt("SavedLevel", 3).putInt("SavedScore", 90);
        prefs.putString("row0", "10f00e20").putString("row1", "0-1000000").putString("row14", "00000000");
        prefs.putInt("indexofBG", 7).commit();

        BoardView view = start().get().gameView;
        // Each character of row0 gives one cell as a hexadecimal digit, so f reads as 15 and e as
        // 14.
        assertArrayEquals(new int[] {1, 0, 15, 0, 0, 14, 2, 0}, view.board[0]);
        // In row1 the two characters -1 make up a single cell, so the row still yields eight
        // cells.
        assertArrayEquals(new int[] {0, -1, 0, 0, 0, 0, 0, 0}, view.board[1]);
        // A missing row restores as empty cells.
        assertArrayEquals(new int[8], view.board[7]);
        // The kind count comes from NUMBER, and the level and score come from their own keys.
        assertEquals(15, view.getTileTypeCount());
        assertEquals(3, view.getLevel());
        assertEquals(90, view.getScore());
        assertEquals(0, view.getIndexBG());
    }

    @Test
    public void backClosesAnOpenMenuElseFinishes() {
        MainActivity main = start().get();
        BoardView view = main.gameView;
        tap(view, 25, 25);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only closes the open menu and turns touch back on.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, view.getMenuOpened());
        assertEquals(1, view.touchState);
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        // After leaving the app briefly and coming back, back still finishes.
        ActivityController<MainActivity> again = start();
        again.pause().resume();
        again.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(again.get().isFinishing());
    }
}

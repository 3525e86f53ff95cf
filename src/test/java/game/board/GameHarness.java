package game.board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tordarel.fruitlink.match.noihoaqua.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android does and plays it as a user would: frames drawn, taps in the
 * 800 x 480 design units of the test display.
 */
public final class GameHarness {
    public static ActivityController<MainActivity> start() {
        // Stands for the device's decoder, so MediaPlayer.create finds the sounds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Draws n frames and returns the last one. */
    public static Bitmap frames(BoardView view, int n) {
        Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < n; i++)
            view.draw(canvas);
        return frame;
    }

    /** Lets the opening slide finish, so that board taps count. */
    public static void settle(BoardView view) {
        frames(view, 16);
    }

    public static void tap(BoardView view, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void tapCell(BoardView view, int column, int row) {
        tap(view, 50 + 50 * column, 95 + 50 * row);
    }

    /** Empties the board, then places each {column, row, tile} given. */
    public static void layout(BoardView view, int[]... tiles) {
        for (int[] column : view.board)
            java.util.Arrays.fill(column, 0);
        for (int[] t : tiles)
            view.board[t[0]][t[1]] = t[2];
    }
}

/*
 * Starts SplashActivity under Robolectric and checks that the splash hands over to exactly one
 * MainActivity, whether the ad load's failure or the back key comes first. The second half of the
 * first test starts MainActivity from the splash's own intent and checks the newly dealt level 0
 * board.
 */
package com.tordarel.fruitlink.match.noihoaqua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import game.board.BoardView;
import game.fruitconnect.fruit.fruitlink.match.noihoaqua.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SplashActivityTest {
    @Before
    public void decoder() {
        // Gives every media source an empty info record, so MediaPlayer creation for the splash
        // and game sounds succeeds under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void startShowsSplashThenTheNewBoard() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The container's background must be a TransitionDrawable, the kind SplashAnimator fades.
        assertTrue(splash.get().findViewById(R.id.splash_container).getBackground() instanceof TransitionDrawable);

        // The ad load fails (no ad server), and its listener opens the game.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Back from the game leaves the app: the splash is not kept beneath it.
        assertTrue(splash.get().isFinishing());

        // Starting from the intent the splash sent builds the game as the app would after the
        // splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BoardView view = main.gameView;
        assertTrue(shadowOf(main).getContentView() == view);
        int[] counts = new int[13];
        for (int[] column : view.board)
            for (int tile : column)
                counts[tile]++;
        // A new deal leaves no empty cell and each of the 12 kinds an even number of times, so
        // every tile has a partner.
        assertEquals(0, counts[0]);
        for (int type = 1; type <= 12; type++)
            assertEquals(0, counts[type] % 2);
        assertEquals(0, view.getLevel());
        assertEquals(0, view.getScore());
        assertEquals(5, view.hintCount);
    }

    @Test
    public void backOnTheSplashOpensTheGame() {
        // Resumed, with the ad load's answer still to come.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        splash.onBackPressed();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The ad load that fails afterwards opens no second game.
        shadowOf(Looper.getMainLooper()).idle();
        // This second null shows that the later failure started nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

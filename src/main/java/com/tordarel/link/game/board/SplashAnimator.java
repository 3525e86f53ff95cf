/*
 * Runs twice through the same handler, with transitionStarted as the only state carried between
 * runs: the first run starts the background cross-fade and reposts this object after
 * TRANSITION_MILLIS, so the second run comes as the fade ends and is the only one that consults
 * interstitialAd.
 */
package com.tordarel.link.game.board;

import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;

import com.tordarel.fruitlink.match.noihoaqua.SplashActivity;

/**
 * Plays the splash background's transition; once it has run, shows the splash interstitial if
 * one has loaded.
 */
public class SplashAnimator implements Runnable {
    public static final int TRANSITION_MILLIS = 2000;

    private final SplashActivity activity;
    private final Handler handler;
    private final TransitionDrawable transition;
    private boolean transitionStarted = false;

    public SplashAnimator(SplashActivity activity, Handler handler, TransitionDrawable transition) {
        this.activity = activity;
        this.handler = handler;
        this.transition = transition;
    }

    @Override
    public void run() {
        if (!transitionStarted) {
            transitionStarted = true;
            transition.startTransition(TRANSITION_MILLIS);
            // Reposting this same instance keeps transitionStarted true, so the delayed run takes
            // the else branch.
            handler.postDelayed(this, TRANSITION_MILLIS);
        } else if (activity.interstitialAd.a()) {
            activity.interstitialAd.f();
        }
    }
}

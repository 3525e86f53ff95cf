package com.tordarel.fruitlink.match.noihoaqua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import c.c.b.a.a.c_2;
import c.c.b.a.a.e;
import c.c.b.a.a.l;
import c.c.b.a.e.a.io2;

import com.tordarel.link.game.board.SplashAnimator;
import game.fruitconnect.fruit.fruitlink.match.noihoaqua.R;

public class SplashActivity extends Activity
{
	public l interstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        String appId = getString(R.string.pub_id);
        io2.f().c(this, appId, null);

        interstitialAd = new l(this);
        interstitialAd.d(getString(R.string.splash_inter));
        interstitialAd.b(new e(new e.a_2()));
    
		final Handler mainHandler = new Handler();
		ImageView img = findViewById(R.id.splash_container);
		// The splash_container background must be a TransitionDrawable, or this cast throws
		// ClassCastException.
		final TransitionDrawable tr = (TransitionDrawable) img.getBackground();
		// post() runs the animator on the UI thread once the view is attached.
		img.post(new SplashAnimator(this, mainHandler, tr));
    
		// Either callback opens MainActivity and finishes this one, so back from the game leaves
		// the app.
		interstitialAd.c(new c_2() {
			@Override
			public void l()
			{
				Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
				SplashActivity.this.startActivity(myIntent);
				finish();
			}
			
			@Override
			public void q(int i)
			{
				Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
				SplashActivity.this.startActivity(myIntent);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Back still opens MainActivity after the default handling; the ad listener is dropped, so
		// a later ad callback opens no second one.
		interstitialAd.c(null);
		startActivity(new Intent(this, MainActivity.class));
	}
}

/*
 * Runs the game screen: onCreate reads a saved game from default shared preferences, decodes the
 * board rows into a BoardView and makes that view the content. Level events from the view come
 * through scoreListener. A negative code may be handed to the interstitial first, and is then kept
 * in pendingAction until an ad listener callback runs it. onPause and onDestroy write the state
 * back with saveGame, using the same keys and row encoding that onCreate reads. onPause drops
 * gameView, and onResume takes it back from the content view.
 */
package com.tordarel.fruitlink.match.noihoaqua;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import game.board.BoardView;
import c.c.b.a.a.e;
import c.c.b.a.a.l;
import c.c.b.a.a.x.b_2;
import c.c.b.a.a.x.c_2;
import c.c.b.a.e.a.io2;

import game.fruitconnect.fruit.fruitlink.match.noihoaqua.R;

public class MainActivity extends Activity
{
	/**
	 * What BoardView reports: -1 to replay the level, -2 for the next level.
	 */
	public interface GameEventListener extends BoardView.ScoreListener
	{
		void onGameEvent(int actionCode);
	}

	public BoardView gameView;
	/**
	 * Staging grid of 15 rows by 8 columns. onCreate decodes the saved rows into it and then
	 * copies it cell by cell into gameView.board.
	 */
	public int[][] board = new int[15][8];
	public int savedScore;
	public int savedLevel;
	public int savedTime;
	/**
	 * saveGame always writes true under "SavedGame", so after the first save every later start
	 * restores a game.
	 */
	public boolean savedGame = false;
	public int tileTypeCount;
	public l interstitialAd;
	/**
	 * Set just before interstitialAd.f() is called and cleared in the listener's l(). While it is
	 * true, onPause neither saves nor drops gameView.
	 */
	public boolean adShowing = false;
	/**
	 * Action code from the last onGameEvent, held for the ad listener callbacks; 0 means nothing
	 * is pending.
	 */
	public int pendingAction = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		io2.f().c(this, null, new c_2() {
			@Override
			public void a(b_2 status) {}
		});
		
		interstitialAd = new l(this);
		interstitialAd.d(getString(R.string.home_inter));
		requestInterstitial(this);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		savedGame = prefs.getBoolean("SavedGame", false);
		boolean audio = prefs.getBoolean("Audio", false);
		// 12 is used when no tile type count was ever saved.
		tileTypeCount = prefs.getInt("NUMBER", 12);
		gameView = new BoardView(this, tileTypeCount, audio);
		// Selection coordinates default to -1 when no key was saved, and they are only applied to
		// the view when a game is restored.
		int firstX = prefs.getInt("PX", -1);
		int firstY = prefs.getInt("PY", -1);
		int secondX = prefs.getInt("NX", -1);
		int secondY = prefs.getInt("NY", -1);
		int indexofBG = prefs.getInt("indexofBG", 0);
		// Only background indexes below 4 are kept; for example, a saved 5 falls back to 0.
		if (indexofBG >= 4)
			indexofBG = 0;

		gameView.setTouch(1);

		if (savedGame)
		{
			savedScore = prefs.getInt("SavedScore", 0);
			savedLevel = prefs.getInt("SavedLevel", 0);
			savedTime = prefs.getInt("timeBefore", 0);

			// Each row is stored as a string: "-" plus a digit for negative values,
			// letters a..v (without j) for 10..30, plain digits otherwise
			for (int i = 0; i < 15; i++)
			{
				// A missing row reads as "", so the inner loop does nothing and that row keeps the
				// array's default zeros.
				String row = prefs.getString("row"+i, "");
				// index counts cells apart from j, because a negative value takes two characters;
				// "-13a" decodes to -1, 3, 10.
				int index = 0;
				for(int j = 0; j < row.length(); j++)
				{
					if (row.charAt(j) == '-')
					{
						// Only the single character after the minus is read, and j++ skips it so
						// it is not decoded again as a cell.
						board[i][index] = Integer.valueOf("-" + row.charAt(j+1));
						j++;
					}
					else
						if (row.charAt(j) == 'a')
							board[i][index] = 10;
						else
							if (row.charAt(j) == 'b')
								board[i][index] = 11;
							else
								if (row.charAt(j) == 'c')
									board[i][index] = 12;
								else
									if (row.charAt(j) == 'd')
										board[i][index] = 13;
									else
										if (row.charAt(j) == 'e')
											board[i][index] = 14;
										else
											if (row.charAt(j) == 'f')
												board[i][index] = 15;
											else
												if (row.charAt(j) == 'g')
													board[i][index] = 16;
												else
													if (row.charAt(j) == 'h')
														board[i][index] = 17;
													else
														if (row.charAt(j) == 'i')
															board[i][index] = 18;
														else
															if (row.charAt(j) == 'k')
																board[i][index] = 19;
															else
																if (row.charAt(j) == 'l')
																	board[i][index] = 20;
																else
																	if (row.charAt(j) == 'm')
																		board[i][index] = 21;
																	else
																		if (row.charAt(j) == 'n')
																			board[i][index] = 22;
																		else
																			if (row.charAt(j) == 'o')
																				board[i][index] = 23;
																			else
																				if (row.charAt(j) == 'p')
																					board[i][index] = 24;
																				else
																					if (row.charAt(j) == 'q')
																						board[i][index] = 25;
																					else
																						if (row.charAt(j) == 'r')
																							board[i][index] = 26;
																						else
																							if (row.charAt(j) == 's')
																								board[i][index] = 27;
																							else
																								if (row.charAt(j) == 't')
																									board[i][index] = 28;
																								else
																									if (row.charAt(j) == 'u')
																										board[i][index] = 29;
																									else
																										if (row.charAt(j) == 'v')
																											board[i][index] = 30;
																										else 
																											board[i][index] = Integer.valueOf(Character.toString(row.charAt(j)));
					// Advanced once per decoded cell, whichever branch produced it.
					index++;
				}
			}
			// Restored values go straight into the view's fields, before the board copy and the
			// time bar resize below.
			gameView.score = savedScore;
			gameView.backgroundIndex = indexofBG;
			gameView.currentLevel = savedLevel;
			gameView.elapsedTime = savedTime;
			gameView.tileTypeCount = tileTypeCount;
			gameView.firstX = firstX;
			gameView.firstY = firstY;
			gameView.secondX = secondX;
			gameView.secondY = secondY;
			for (int i = 0; i < 15; i++)
			{
				for (int j = 0; j < 8; j++)
				{
					gameView.board[i][j] = board[i][j];
				}
			}
			// Shrink the time bar to the time left
			// The fraction of time left is scaled to 200 units; elapsedTime 60 of maxTime 240
			// gives 150.
			double remaining = 200.0 - gameView.elapsedTime * 200.0 / gameView.maxTime;
			double width = remaining * gameView.scaleX;
			gameView.timeBarRect.right = (int) width;
			// The frame ends 240 scaled units past the bar width; scaleX 1.5 with 150 left gives a
			// width of 225 and a right edge of 585.
			gameView.timeBarArea.right = (float) (gameView.scaleX * 240.0 + width);
			// Requests a redraw so the restored board and time bar are drawn.
			gameView.invalidate();
		}
		gameView.setTouch(1);
		gameView.setOnScore(scoreListener);
		// onResume relies on this view being child 0 of the content frame.
		setContentView(gameView);
		// l() and q() both run a deferred restart or next level and clear pendingAction, so it
		// does not repeat on a later callback. Only l() also requests a new interstitial and clears
		// adShowing, so onPause saves again.
		interstitialAd.c(new c.c.b.a.a.c_2() {
			@Override
			public void l()
			{
				MainActivity.requestInterstitial(MainActivity.this);
				adShowing = false;
				if (gameView != null)
					gameView.setTouch(1);
				if (pendingAction == -1)
					gameView.restartLevel();
				if (pendingAction == -2)
					gameView.nextLevel();
				pendingAction = 0;
			}

			@Override
			public void m()
			{
			}

			@Override
			public void q(int i)
			{
				if (gameView != null)
					gameView.setTouch(1);
				if (pendingAction == -1)
					gameView.restartLevel();
				if (pendingAction == -2)
					gameView.nextLevel();
				pendingAction = 0;
			}

			@Override
			public void C()
			{
				Application.resumeAds();
			}
		});
	}

	/**
	 * Builds a fresh request from a new e.a_2 and passes it to interstitialAd.b. The method is
	 * static and takes the activity, so the ad listener in onCreate can call it through
	 * MainActivity.this.
	 */
	public static void requestInterstitial(MainActivity activity)
	{
		e adRequest = new e(new e.a_2());
		activity.interstitialAd.b(adRequest);
	}
	
	/**
	 * Typed as BoardView.ScoreListener but built as a GameEventListener, so the view can deliver
	 * the action codes to onGameEvent.
	 */
	public BoardView.ScoreListener scoreListener = new GameEventListener() {
		@Override
		public void onGameEvent(int actionCode)
		{
			// Stored before the branch, so the ad listener callbacks can later see which action to
			// run.
			pendingAction = actionCode;
			// Only negative codes go to the ad path. A non-negative code takes the else path,
			// matches neither -1 nor -2 and only re-enables touch.
			if (interstitialAd.a() && actionCode < 0)
			{
				adShowing = true;
				interstitialAd.f();
				Application.resumeAds();
			}
			else
			{
				if (actionCode == -1)
					gameView.restartLevel();
				if (actionCode == -2)
					gameView.nextLevel();
				gameView.setTouch(1);
				// Done at once, so nothing is left pending for a later ad callback.
				pendingAction = 0;
			}
		}
	};

	/**
	 * Used by onResume, onActivityResult and onBackPressed to hide the system bars again after
	 * they may have reappeared.
	 */
	public final void hideSystemUi()
	{
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// When adShowing is true, nothing is saved and gameView is kept, so the ad callbacks can
		// still act on it.
		if (gameView != null && !adShowing)
		{
			saveGame();
			// Dropping the view here means onDestroy skips a second save unless onResume has
			// fetched the view again.
			gameView = null;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// onPause dropped gameView, but the board on screen is still this activity's content.
		gameView = (BoardView) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		Application.resumeAds();
		hideSystemUi();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		hideSystemUi();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		hideSystemUi();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back with the menu open only closes the menu and restores touch; otherwise the
			// activity finishes. In both cases super.onKeyDown is not called.
			if (gameView.getMenuOpened() == 1)
			{
				gameView.setMenuOpened(0);
				gameView.setTouch(1);
			}
			else
				finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Encodes each value 10 to 30 as a letter a to v without j, and any other value by string
	 * concatenation, which is the inverse of the decoding in onCreate. For example, the cells 3,
	 * 10, -1 give "3a-1".
	 */
	public final void saveGame()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("SavedScore", gameView.getScore());
		editor.putInt("SavedLevel", gameView.getLevel());
		editor.putInt("NUMBER", gameView.getTileTypeCount());
		editor.putInt("PX", gameView.getFirstX());
		editor.putInt("PY", gameView.getFirstY());
		editor.putInt("NX", gameView.getSecondX());
		editor.putInt("NY", gameView.getSecondY());
		editor.putBoolean("Audio", gameView.getAudio());
		editor.putBoolean("SavedGame", true);
		editor.putInt("timeBefore", gameView.getTimeCurrent());
		editor.putInt("indexofBG", gameView.getIndexBG());

		for (int x = 0; x < 15; x++)
		{
			String row = "";
			for (int y = 0; y < 8; y++)
			{
				// tileAt(x, y) is called again for each comparison until one branch matches.
				if (gameView.tileAt(x, y) == 10)
					row += "a";
				else
					if (gameView.tileAt(x, y) == 11)
						row += "b";
					else
						if (gameView.tileAt(x, y) == 12)
							row += "c";
						else
							if (gameView.tileAt(x, y) == 13)
								row += "d";
							else
								if (gameView.tileAt(x, y) == 14)
									row += "e";
								else
									if (gameView.tileAt(x, y) == 15)
										row += "f";
									else
										if (gameView.tileAt(x, y) == 16)
											row += "g";
										else
											if (gameView.tileAt(x, y) == 17)
												row += "h";
											else
												if (gameView.tileAt(x, y) == 18)
													row += "i";
												else
													if (gameView.tileAt(x, y) == 19)
														row += "k";
													else
														if (gameView.tileAt(x, y) == 20)
															row += "l";
														else
															if (gameView.tileAt(x, y) == 21)
																row += "m";
															else
																if (gameView.tileAt(x, y) == 22)
																	row += "n";
                                                                else
                                                                    if (gameView.tileAt(x, y) == 23)
                                                            			row += "o";
                                                            		else
                                                            			if (gameView.tileAt(x, y) == 24)
                                                            				row += "p";
                                                            			else
                                                            				if (gameView.tileAt(x, y) == 25)
                                                            					row += "q";
                                                            				else
                                                            					if (gameView.tileAt(x, y) == 26)
                                                            						row += "r";
                                                                                else
                                                                                    if (gameView.tileAt(x, y) == 27)
                                                                                        row += "s";
                                                                                    else
                                                                                        if (gameView.tileAt(x, y) == 28)
                                                                                            row += "t";
                                                                                        else
                                                                                            if (gameView.tileAt(x, y) == 29)
                                                                                                row += "u";
                                                                                            else
                                                                                                if (gameView.tileAt(x, y) == 30)
                                                                                                    row += "v";
                                                                                                else
                																					row += gameView.tileAt(x, y);
			}
			// The key "row" plus the row index matches the key that onCreate reads.
			editor.putString("row" + x, row);
		}
		// commit() writes synchronously, so the save is finished before onPause or onDestroy
		// returns.
		editor.commit();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Application.shutdownAds();
		// The save runs only when gameView is still set, which is when onPause skipped it because
		// adShowing was true or onResume fetched the view again.
		if (gameView != null)
		{
			saveGame();
			gameView = null;
		}
	}
}

/*
 * Runs one fruit-matching board as a custom Android view: a 15 by 8 grid of fruit types, tap and
 * swipe handling, route finding between equal tiles, and all drawing. onTouchEvent picks two cells
 * and tries four checks in turn: isStraightPathClear, canConnectOneTurn, canConnectTwoTurns, then
 * canConnectAroundEdge. The check that succeeds leaves its route in pathX, pathY and pathLength,
 * or in matchType. onDraw invalidates itself, so it runs every frame: it draws that route for ten
 * frames, removes the pair, plays the explosion, and advances the timer, the opening slide and the
 * menu. All sizes are design units in an 800 by 480 space, multiplied by scaleX and scaleY.
 */
package game.board;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tordarel.fruitlink.match.noihoaqua.MainActivity;
import game.fruitconnect.fruit.fruitlink.match.noihoaqua.R;
import game.util.GridGeometry;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds both the game state and its rendering. onDraw reads the fields below every frame, and the
 * touch and fling handlers write them, all on the view's UI thread.
 */
public class BoardView extends View {

    // kích thước bảng: 15 cột, 8 hàng
    private static final int WIDTH = 15, HEIGHT = 8;

    /**
     * Number of distinct fruit types dealt onto the board. initBoard loads that many images from
     * tileResIds, so it must not exceed that array's 36 entries. restartLevel and nextLevel
     * overwrite it from the level number.
     */
    public int tileTypeCount = 12;

    /**
     * Three drawable tables: fruit images (board value n uses tileResIds[n - 1]), the seven
     * explosion frames, and the digit images 0 to 9 used for the level and the score.
     */
    public int tileResIds[] = {R.drawable.r1, R.drawable.r2, R.drawable.r3, R.drawable.r4, R.drawable.r5, R.drawable.r6, R.drawable.r7,
            R.drawable.r8, R.drawable.r9, R.drawable.r10, R.drawable.r11, R.drawable.r12, R.drawable.r13,
            R.drawable.r14, R.drawable.r15, R.drawable.r16, R.drawable.r17, R.drawable.r18, R.drawable.r19,
            R.drawable.r20, R.drawable.r21, R.drawable.r22, R.drawable.r23, R.drawable.r24,
            R.drawable.r25, R.drawable.r26, R.drawable.r27, R.drawable.r28, R.drawable.r29, R.drawable.r30,
            R.drawable.r31, R.drawable.r32, R.drawable.r33, R.drawable.r34, R.drawable.r35, R.drawable.r36},
            effectResIds[] = {R.drawable.effect, R.drawable.effect1, R.drawable.effect2, R.drawable.effect3, R.drawable.effect4, R.drawable.effect5,
                    R.drawable.effect6},

            digitResIds[] = {R.drawable.c0, R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6,
                    R.drawable.c7, R.drawable.c8, R.drawable.c9};

    /**
     * Themed context used to build the two prebuilt dialogs; the high score and info dialogs in
     * onTouchEvent use the plain view context instead.
     */
    public ContextThemeWrapper dialogContext;

    /**
     * rawTiles holds decoded images by type index from 0, while scaledTiles is indexed by the
     * board value, so slot 0 stays empty because 0 marks an empty cell. digitBitmaps holds the ten
     * digit images.
     */
    public Bitmap rawTiles[], scaledTiles[], digitBitmaps[] = new Bitmap[10];
    /**
     * Indexed as board[column][row]: 0 is empty and 1 to tileTypeCount is a fruit type. The first
     * and second coordinates are -1 when nothing is picked. elapsedTime counts frames drawn during
     * play, up to maxTime. pathX and pathY hold up to two corner cells, pathLength of them in use.
     * matchType stays -1 unless the pair was joined outside the board. explodeFrame is 0 when no
     * explosion is running.
     */
    public int board[][] = new int[WIDTH][HEIGHT], // mảng lưu trạng thái của bảng
            firstX = -1, firstY = -1, // tọa độ ô được chọn đầu tiên
            secondX = -1, secondY = -1, // tọa độ của ô được chọn thứ 2
            score, elapsedTime, maxTime = 24000, currentLevel,
            pathX[] = new int[2], pathY[] = new int[2], pathLength = 0, removedX1, removedY1, removedX2, removedY2, // Lưu lại tọa độ 2 ô được xóa để vẽ hiệu ứng
            overlayAlpha, matchType = -1, // Loại đường nối vòng qua mép bảng
            explodeFrame, hintCount = 5, pendingResult, menuState, menuItem1Y, menuItem2X, menuItem3X, menuItem4Y, backgroundIndex;// 0-3


    /**
     * cellSize is one cell's edge in design units; multiplying it by scaleX or scaleY gives
     * pixels. scaleX and scaleY are the screen size divided by 800 and by 480.
     */
    public float cellSize = 50.0F, scaleX, scaleY;

    /**
     * The constructor recomputes boardLeft and boardTop as 25 and 70 design units. The 750 by 400
     * unit board then ends at 775 and 470, inside the 800 by 480 frame.
     */
    public int boardLeft = 20, boardTop = 0, screenWidth, screenHeight;
    /**
     * onDraw sets levelComplete once the board is empty, and initBoard clears it. audioEnabled
     * gates every sound start.
     */
    public boolean isSpecialEffect, levelComplete, audioEnabled;

    /**
     * Horizontal pixel offset of the opening slide. initBoard sets it to half the board width,
     * onDraw lowers it by 25 each frame, and board taps wait until it is 0.
     */
    public float slideOffset = 0.0F;
    public Bitmap fruitsAddBitmap;
    public Bitmap resumeButton;
    public Bitmap pauseButton;
    public Bitmap menuButton;
    public Bitmap soundOnBitmap;
    public Bitmap soundOffBitmap;
    public Bitmap boomBitmap, boomDisabledBitmap;
    public Bitmap coolBitmap, greatBitmap, wonderfulBitmap;
    public Bitmap scorePopup;
    public Bitmap levelLabel;
    public Bitmap scoreLabel;

    /**
     * Built once in the constructor and reused: saveDialog asks for a name, and infoDialog shows a
     * message with an OK button.
     */
    public AlertDialog saveDialog = null, infoDialog = null;

    public MediaPlayer bgMusic, winSound, loseSound, eatSound;

    /**
     * Also works as the pause flag: onDraw advances elapsedTime only while it is 1.
     */
    public int touchState = 1;//1 cho phép click, 0 không cho phép.

    public EditText nameInput = null;
    public ScoreListener scoreListener;
    /**
     * Frames left to show the route of a matched pair. It is 10 after a match and onDraw counts it
     * down. At 0 the pair is removed and it returns to -1, the idle value that taps, flings and
     * hints wait for.
     */
    public int animFrames = -1;

    public Paint paint;
    /**
     * Four full-screen backgrounds; backgroundIndex picks the one drawn.
     */
    public Bitmap[] backgrounds;
    public Random random;
    /**
     * Cell frame images, normal and picked, scaled to one cell; the unscaled sources are kept as
     * well.
     */
    public Bitmap tileNormal, tileSelected;
    public Bitmap tileSourceNormal, tileSourceSelected;
    /**
     * timeBarRect is the source part of timeBitmap1 and timeBarArea is its place on screen; onDraw
     * shrinks both right edges as time runs out.
     */
    public RectF timeBarArea;
    public Bitmap timeBitmap0, timeBitmap1;
    public Bitmap timeSource0, timeSource1;
    public Rect timeBarRect;

    public Bitmap replayButton;

    public Bitmap winBitmap, replaySource;
    public Bitmap loseBitmap, loseSource;
    /**
     * Seven explosion frames from effectResIds; onDraw shows boomBitmaps[explodeFrame / 5].
     */
    public Bitmap[] boomBitmaps = new Bitmap[7];

    /**
     * Menu entry images. Their animated positions are menuItem1Y, menuItem2X, menuItem3X and
     * menuItem4Y.
     */
    public Bitmap menuItem1;
    public Bitmap menuItem2;
    public Bitmap menuItem3;
    public Bitmap menuItem4;

    public Integer[] backgroundResIds = {R.drawable.bg, R.drawable.bg1, R.drawable.bg2, R.drawable.b8};
    public Bitmap[] hintBitmaps = new Bitmap[5]; // hình số lần hint còn lại

    /**
     * Receives every touch event from onTouchEvent so that flings can be recognised.
     */
    public GestureDetector gestureDetector;

    /**
     * sự kiện hành động vuốt bên trong bảng chơi
     */
    {
        // Built in an instance initializer, which runs after super(c) in the constructor, so
        // getContext() already returns the context here. Each accepted fling moves tiles one cell
        // toward the swipe, and only while touchState is 1.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A matched pair's path is still shown; its tiles must stay where they are.
                if (animFrames != -1) return false;
                // A swipe counts when it travels more than 100 design units along one axis and
                // less than 100 across it. Downward swipes are the exception and accept up to 200
                // units across. With scaleX at 2, a leftward fling needs more than 200 pixels of
                // travel.
                float x1 = e1.getX(), y1 = e1.getY(), x2 = e2.getX(), y2 = e2.getY(), diffX = Math.abs(x1 - x2), diffY = Math.abs(y1 - y2);

                if (touchState == 1 && x1 > x2 && diffX > scaleX * 100 && diffY < scaleY * 100) {
                    // swipe to left
                    ShiftLeft();
                    return true;

                } else if (touchState == 1 && x1 < x2 && diffX > scaleX * 100 && diffY < scaleY * 100) {
                    //swipe to right
                    ShiftRight();
                    return true;

                } else if (touchState == 1 && y1 > y2 && diffY > scaleY * 100 && diffX < scaleX * 100) {
                    //swipe to top
                    ShiftUp();
                    return true;

                } else if (touchState == 1 && y1 < y2 && diffY > scaleY * 100 && diffX < scaleX * 200) {
                    //swipe to bottom
                    ShiftDown();
                    return true;
                }

                // Returning false leaves the gesture unconsumed; onTouchEvent ignores this result
                // and still handles the raw down event.
                return false;
            }
        });
    }


    /**
     * tileCount sets the starting number of fruit types, and hasAudio decides whether background
     * music starts at once. Everything else is derived from the display size.
     */
    public BoardView(Context c, int tileCount, boolean hasAudio) {
        super(c);

        dialogContext = new ContextThemeWrapper(c, R.style.AlertDialog);
        tileTypeCount = tileCount;
        audioEnabled = hasAudio;

        ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (activeInfo != null) {
            activeInfo.isConnectedOrConnecting();
        }

        // The info dialog is inflated once. Its OK button gets a LevelCompleteClickListener
        // holding this view.
        infoDialog = new AlertDialog.Builder(dialogContext).create();
        View layout = LayoutInflater.from(c).inflate(R.layout.save1, null);
        infoDialog.setView(layout, 0, 0, 0, 0);
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow1;
        Button okButton = layout.findViewById(R.id.ok);
        okButton.setOnClickListener(new LevelCompleteClickListener(this));

        //Nhap ten
        saveDialog = new AlertDialog.Builder(dialogContext).create();
        // nameInput is kept as a public field and is reachable from the cancel and OK listeners,
        // which both receive this view.
        LayoutInflater inflater = LayoutInflater.from(c);
        View saveLayout = inflater.inflate(R.layout.save, null);
        nameInput = saveLayout.findViewById(R.id.editText);
        Button cancelButton = saveLayout.findViewById(R.id.cancel);
        Button saveOkButton = saveLayout.findViewById(R.id.ok);
        saveDialog.setView(saveLayout, 0, 0, 0, 0);
        cancelButton.setOnClickListener(new CancelSaveClickListener(this));
        saveOkButton.setOnClickListener(new ConfirmSaveClickListener(this));

        // random also drives initBoard's deal and background choice, so it must exist before
        // initBoard runs below.
        random = new Random();
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // The design space is 800 by 480. On a 1600 by 960 screen both factors are 2.0, so a 50
        // unit cell becomes 100 by 100 pixels. On other aspect ratios the two factors differ and
        // cells are stretched.
        scaleX = (float) (display.getWidth()) / 800;
        scaleY = (float) (display.getHeight()) / 480;
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        timeSource0 = BitmapFactory.decodeResource(getResources(), R.drawable.time_0);
        timeBitmap0 = Bitmap.createScaledBitmap(timeSource0, (int) (scaleX * 200), (int) (scaleY * 60), false);

        timeSource1 = BitmapFactory.decodeResource(getResources(), R.drawable.time_1);
        timeBitmap1 = Bitmap.createScaledBitmap(timeSource1, (int) (scaleX * 200), (int) (scaleY * 60), false);

        // The source rectangle starts as the whole scaled bar, 200 by 60 units. The destination
        // runs from x 240 to 440 and y 2 to 62 units at the top of the screen.
        timeBarRect = new Rect(0, 0, (int) (scaleX * 200), (int) (scaleY * 60));
        timeBarArea = new RectF((int) (240 * scaleX), (int) (2 * scaleY), (int) (440 * scaleX), (int) (62 * scaleY));

        // Left margin of the board, 25 design units.
        boardLeft = (int) (25 * scaleX);

        // Menu
        menuButton = BitmapFactory.decodeResource(getResources(), R.drawable.menu);
        // The menu, pause and resume images are 50 by 50 units. They match the tap regions at x 0
        // to 50 and 750 to 800 in onTouchEvent.
        menuButton = Bitmap.createScaledBitmap(menuButton, (int) (50 * scaleX), (int) (50 * scaleY), false);

        pauseButton = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
        pauseButton = Bitmap.createScaledBitmap(pauseButton, (int) (50 * scaleX), (int) (50 * scaleY), false);

        resumeButton = BitmapFactory.decodeResource(getResources(), R.drawable.resumes);
        resumeButton = Bitmap.createScaledBitmap(resumeButton, (int) (50 * scaleX), (int) (50 * scaleY), false);

        // background
        backgrounds = new Bitmap[4];
        // Each background is stretched to the full 800 by 480 design frame.
        for (int i = 0; i < 4; i++) {
            backgrounds[i] = BitmapFactory.decodeResource(getResources(), backgroundResIds[i]);
            backgrounds[i] = Bitmap.createScaledBitmap(backgrounds[i], (int) (800 * scaleX), (int) (480 * scaleY), false);
        }

        scoreLabel = BitmapFactory.decodeResource(getResources(), R.drawable.stage_score);
        scoreLabel = Bitmap.createScaledBitmap(scoreLabel, (int) (80 * scaleX), (int) (50 * scaleY), false);


        levelLabel = BitmapFactory.decodeResource(getResources(), R.drawable.lever);
        levelLabel = Bitmap.createScaledBitmap(levelLabel, (int) (80 * scaleX), (int) (50 * scaleY), false);

        // Explosion frames are 68 units, wider than the 50 unit cell, so they spill over
        // neighbouring cells.
        boomBitmaps = new Bitmap[7];
        for (int i = 0; i < 7; i++) {
            boomBitmaps[i] = BitmapFactory.decodeResource(getResources(), effectResIds[i]);
            boomBitmaps[i] = Bitmap.createScaledBitmap(boomBitmaps[i], (int) (68 * scaleX), (int) (68 * scaleY), false);
        }

        // Digit images are 24 by 37 units; onDraw places them about 25 units apart.
        for (int i = 0; i < 10; i++) {
            digitBitmaps[i] = BitmapFactory.decodeResource(getResources(), digitResIds[i]);
            digitBitmaps[i] = Bitmap.createScaledBitmap(digitBitmaps[i], (int) (24 * scaleX), (int) (37 * scaleY), false);
        }

        scorePopup = BitmapFactory.decodeResource(getResources(), R.drawable.addscrore5);
        scorePopup = Bitmap.createScaledBitmap(scorePopup, (int) (50 * scaleX), (int) (50 * scaleY), false);
        
        fruitsAddBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fruits_add);
        fruitsAddBitmap = Bitmap.createScaledBitmap(fruitsAddBitmap, (int) (82 * scaleX), (int) (60 * scaleY), false);

        // Top margin of the board, 70 design units, which leaves room for the level, timer, hint
        // and score strip.
        boardTop = (int) (70 * scaleY);

        tileSourceNormal = BitmapFactory.decodeResource(getResources(), R.drawable.squarec_5);
        tileSourceSelected = BitmapFactory.decodeResource(getResources(), R.drawable.squarec_3);
        // Frames are a full cell, while initBoard scales fruit images to 48 units and onDraw draws
        // them 1 unit in, so a 1 unit frame border shows on each side.
        tileNormal = Bitmap.createScaledBitmap(tileSourceNormal, (int) (scaleX * cellSize), (int) (cellSize * scaleY), false);
        tileSelected = Bitmap.createScaledBitmap(tileSourceSelected, (int) (scaleX * cellSize), (int) (cellSize * scaleY), false);


        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(screenWidth * 26 / 800);//khong dung den
        // initBoard needs random, scaleX and scaleY, which are all set above; it does not use the
        // images loaded after it.
        initBoard();

        // Game over images are scaled from the integer screen size rather than the scale factors.
        // On an 854 pixel wide screen, 854 * 313 / 800 truncates to 334 pixels.
        winBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_win);
        winBitmap = Bitmap.createScaledBitmap(winBitmap, screenWidth * 313 / 800, screenHeight * 232 / 480, false);

        replaySource = BitmapFactory.decodeResource(getResources(), R.drawable.replay);
        replayButton = Bitmap.createScaledBitmap(replaySource, screenWidth * 129 / 800, screenHeight * 50 / 480, false);
        loseSource = BitmapFactory.decodeResource(getResources(), R.drawable.go_lose);
        loseBitmap = Bitmap.createScaledBitmap(loseSource, screenWidth * 353 / 800, screenHeight * 197 / 480, false);

        // Menu entries are 160, 200, 220 and 130 units wide and 60 high. onTouchEvent's menu tap
        // regions use the same widths at the entries' final positions.
        menuItem1 = BitmapFactory.decodeResource(getResources(), R.drawable.id11);
        menuItem1 = Bitmap.createScaledBitmap(menuItem1, (int) (160 * scaleX), (int) (60 * scaleY), false);
        menuItem2 = BitmapFactory.decodeResource(getResources(), R.drawable.id13);
        menuItem2 = Bitmap.createScaledBitmap(menuItem2, (int) (200 * scaleX), (int) (60 * scaleY), false);
        menuItem3 = BitmapFactory.decodeResource(getResources(), R.drawable.id14);
        menuItem3 = Bitmap.createScaledBitmap(menuItem3, (int) (220 * scaleX), (int) (60 * scaleY), false);
        menuItem4 = BitmapFactory.decodeResource(getResources(), R.drawable.id15);
        menuItem4 = Bitmap.createScaledBitmap(menuItem4, (int) (130 * scaleX), (int) (60 * scaleY), false);



        // Sound icons are 65 by 64 units and are drawn at (700, 100), the same rectangle as the
        // audio tap region.
        soundOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.soundoff);
        soundOffBitmap = Bitmap.createScaledBitmap(soundOffBitmap, (int) (65 * scaleX), (int) (64 * scaleY), false);
        soundOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.soundon);
        soundOnBitmap = Bitmap.createScaledBitmap(soundOnBitmap, (int) (65 * scaleX), (int) (64 * scaleY), false);

        // Background music loops, while the win, lose and eat sounds play once. The code shown
        // only starts and pauses these players.
        bgMusic = MediaPlayer.create(this.getContext(), R.raw.music_bg);
        bgMusic.setLooping(true);
        winSound = MediaPlayer.create(this.getContext(), R.raw.win);
        winSound.setLooping(false);
        loseSound = MediaPlayer.create(this.getContext(), R.raw.lose);
        loseSound.setLooping(false);
        eatSound = MediaPlayer.create(this.getContext(), R.raw.yellow_eat);
        eatSound.setLooping(false);

        boomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.boom);
        boomBitmap = Bitmap.createScaledBitmap(boomBitmap, (int) (60 * scaleX), (int) (60 * scaleY), false);
        boomDisabledBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.boom_dis);
        boomDisabledBitmap = Bitmap.createScaledBitmap(boomDisabledBitmap, (int) (60 * scaleX), (int) (60 * scaleY), false);

        coolBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cool_game);
        coolBitmap = Bitmap.createScaledBitmap(coolBitmap, (int) (300 * scaleX), (int) (100 * scaleY), false);
        greatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.great_game);
        greatBitmap = Bitmap.createScaledBitmap(greatBitmap, (int) (300 * scaleX), (int) (100 * scaleY), false);
        wonderfulBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wonderful_game);
        wonderfulBitmap = Bitmap.createScaledBitmap(wonderfulBitmap, (int) (300 * scaleX), (int) (100 * scaleY), false);

        // hintBitmaps[k] shows k + 1 hints left, because onDraw picks hintBitmaps[hintCount - 1].
        // With hintCount at most 5, the five entries cover every value.
        hintBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.m_1);
        hintBitmaps[0] = Bitmap.createScaledBitmap(hintBitmaps[0], (int) (20 * scaleX), (int) (30 * scaleY), false);
        hintBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.m_2);
        hintBitmaps[1] = Bitmap.createScaledBitmap(hintBitmaps[1], (int) (20 * scaleX), (int) (30 * scaleY), false);
        hintBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.m_3);
        hintBitmaps[2] = Bitmap.createScaledBitmap(hintBitmaps[2], (int) (20 * scaleX), (int) (30 * scaleY), false);
        hintBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.m_4);
        hintBitmaps[3] = Bitmap.createScaledBitmap(hintBitmaps[3], (int) (20 * scaleX), (int) (30 * scaleY), false);
        hintBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.m_5);
        hintBitmaps[4] = Bitmap.createScaledBitmap(hintBitmaps[4], (int) (20 * scaleX), (int) (30 * scaleY), false);

        // Music starts only when hasAudio was true; otherwise it waits for the menu audio toggle
        // or a restart with audio on.
        if (audioEnabled)
            bgMusic.start();
    }

    /**
     * Draws the outside route for a pair joined by canConnectAroundEdge, chosen by matchType: 0
     * over the top, 1 under the bottom, 2 past the left edge, 3 past the right edge. Each route is
     * three bars: one from each tile out to the margin, and one along the margin joining them.
     * Legs sit 22 to 28 units into a 50 unit cell, so they pass through the cell centres.
     */
    public void drawPathByType(Canvas c) {
        if (matchType == 0) {
            // Đường đơn từ trên
            float firstLeft = firstX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + firstLeft,
                    boardTop - scaleY * 11,
                    scaleX * 28 + firstLeft,
                    scaleY * 22 + GridGeometry.mulAdd(firstY, cellSize, scaleY, boardTop),
                    paint
            );
            float secondLeft = secondX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + secondLeft,
                    boardTop - scaleY * 11,
                    scaleX * 28 + secondLeft,
                    scaleY * 22 + GridGeometry.mulAdd(secondY, cellSize, scaleY, boardTop),
                    paint
            );
            // The joining bar runs between the two legs, ordered by column so the order of taps
            // does not matter. It lies 11 to 6 units above the board.
            float startX, endX;
            if (firstX > secondX) {
                startX = secondX * cellSize * scaleX + boardLeft + 22 * scaleX;
                endX = firstX * cellSize * scaleX + boardLeft + 22 * scaleX;
            } else {
                startX = firstX * cellSize * scaleX + boardLeft + 22 * scaleX;
                endX = secondX * cellSize * scaleX + boardLeft + 22 * scaleX;
            }
            c.drawRect(startX, boardTop - 11 * scaleY, endX, boardTop - scaleY * 6, paint);
        } else if (matchType == 1) {
            // Đường đơn từ dưới
            float firstLeft = firstX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + firstLeft,
                    scaleY * 22 + (firstY * cellSize * scaleY + boardTop),
                    firstLeft + scaleX * 28,
                    scaleY * 53 + GridGeometry.mulAdd(cellSize, 7, scaleY, boardTop),
                    paint
            );
            float secondLeft = secondX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + secondLeft,
                    scaleY * 22 + (secondY * cellSize * scaleY + boardTop),
                    secondLeft + scaleX * 28,
                    scaleY * 53 + GridGeometry.mulAdd(cellSize, 7, scaleY, boardTop),
                    paint
            );
            // Top of the joining bar: 53 units into row 7, the last row, which is 3 units below
            // the board's bottom edge because cells are 50 units tall.
            float lineTop = 53 * scaleY + (cellSize * 7 * scaleY + boardTop);
            float startX;
            int endColumn;
            if (firstX > secondX) {
                endColumn = firstX;
                startX = 22 * scaleX + (secondX * cellSize * scaleX + boardLeft);
            } else {
                endColumn = secondX;
                startX = 22 * scaleX + (firstX * cellSize * scaleX + boardLeft);
            }
            c.drawRect(
                    startX,
                    lineTop,
                    scaleX * 28 + GridGeometry.mulAdd(endColumn, cellSize, scaleX, boardLeft),
                    scaleY * 56 + GridGeometry.mulAdd(cellSize, 7, scaleY, boardTop),
                    paint
            );
        } else if (matchType == 2) {
            // Đường đơn từ trái-sang fải
            float firstRowTop = scaleY * 22 + firstY * cellSize * scaleY;
            c.drawRect(
                    boardLeft - scaleX * 8,
                    firstRowTop + boardTop,
                    GridGeometry.mulAdd(firstX, cellSize, scaleX, scaleX * 22 + boardLeft),
                    scaleY * 10 + firstRowTop + boardTop,
                    paint
            );
            float secondRowTop = scaleY * 22 + secondY * cellSize * scaleY;
            c.drawRect(
                    boardLeft - scaleX * 8,
                    secondRowTop + boardTop,
                    GridGeometry.mulAdd(secondX, cellSize, scaleX, scaleX * 22 + boardLeft),
                    scaleY * 10 + secondRowTop + boardTop,
                    paint
            );
            // top and bottom come from the smaller and the larger row, so the bar is the same
            // whichever tile was picked first; it sits 8 to 3 units left of the board.
            float offset = 22 * scaleY;
            float top, bottom;
            if (firstY > secondY) {
                top = secondY * cellSize * scaleY + offset + boardTop;
                bottom = GridGeometry.mulAdd(firstY, cellSize, scaleY, offset) + boardTop;
            } else {
                top = firstY * cellSize * scaleY + offset + boardTop;
                bottom = GridGeometry.mulAdd(secondY, cellSize, scaleY, offset) + boardTop;
            }
            c.drawRect(boardLeft - 8 * scaleX, top, boardLeft - scaleX * 3, bottom, paint);
        } else if (matchType == 3) {
            // đường dài: từ phải-sang trái
            float firstRowTop = scaleY * 22 + firstY * cellSize * scaleY;
            c.drawRect(
                    scaleX * 22 + (firstX * cellSize * scaleX + boardLeft),
                    firstRowTop + boardTop,
                    scaleX * 55 + GridGeometry.mulAdd(cellSize, 14, scaleX, boardLeft),
                    scaleY * 10 + firstRowTop + boardTop,
                    paint
            );
            float secondRowTop = scaleY * 22 + secondY * cellSize * scaleY;
            c.drawRect(
                    scaleX * 22 + (secondX * cellSize * scaleX + boardLeft),
                    secondRowTop + boardTop,
                    scaleX * 55 + GridGeometry.mulAdd(cellSize, 14, scaleX, boardLeft),
                    scaleY * 10 + secondRowTop + boardTop,
                    paint
            );
            float rightEdge = 14 * cellSize * scaleX + boardLeft;
            float top, bottom;
            if (firstY > secondY) {
                top = 22 * scaleY + secondY * cellSize * scaleY + boardTop;
                bottom = scaleY * 32 + firstY * cellSize * scaleY + boardTop;
            } else {
                top = 22 * scaleY + firstY * cellSize * scaleY + boardTop;
                bottom = scaleY * 32 + secondY * cellSize * scaleY + boardTop;
            }
            // The joining bar lies 55 to 60 units past column 14's left side, just outside the
            // board.
            c.drawRect(55 * scaleX + rightEdge, top, scaleX * 60 + rightEdge, bottom, paint);
        }
    }

    /**
     * Tests whether two tiles can be joined by a route that leaves the board: on one side, every
     * cell between each tile and that board edge must be empty. Sides are tried in the order top,
     * bottom, left, right, and the first that works is stored in matchType for drawPathByType.
     * Example: tiles at (2,1) and (5,3), with (2,0), (5,0), (5,1) and (5,2) empty, pass the top
     * test and set matchType 0. Tile values are not compared here.
     */
    public boolean canConnectAroundEdge(int board[][], int x1, int y1, int x2, int y2) {
        // blockCount adds up the tiles found on both tiles' outward lines. It is reset before each
        // side, so blockers on one side never count against another.
        int i, blockCount = 0;
        // tinh toan phia tren

        for (i = y2 - 1; i >= 0; --i)
            if (board[x2][i] != 0)
                ++blockCount;
        for (i = y1 - 1; i >= 0; --i)
            if (board[x1][i] != 0)
                ++blockCount;
        if (blockCount == 0) {
            matchType = 0;
            return true;
        }


        blockCount = 0;
        // tinh toan phia duoi
        for (i = y2 + 1; i < HEIGHT; ++i)
            if (board[x2][i] != 0)
                ++blockCount;
        for (i = y1 + 1; i < HEIGHT; ++i)
            if (board[x1][i] != 0)
                ++blockCount;
        if (blockCount == 0) {
            matchType = 1;
            return true;
        }

        blockCount = 0;
        // tinh toan ben trai
        for (i = x1 - 1; i >= 0; --i)
            if (board[i][y1] != 0)
                ++blockCount;
        for (i = x2 - 1; i >= 0; --i)
            if (board[i][y2] != 0)
                ++blockCount;
        if (blockCount == 0) {
            matchType = 2;
            return true;
        }

        blockCount = 0;
        // tinh toan ben phai
        for (i = x1 + 1; i < WIDTH; ++i)
            if (board[i][y1] != 0)
                ++blockCount;
        for (i = x2 + 1; i < WIDTH; ++i)
            if (board[i][y2] != 0)
                ++blockCount;
        if (blockCount == 0) {
            matchType = 3;
            return true;
        }

        return false;
    }

    /**
     * đếm xem có bao nhiêu fruits còn lại trên bảng
     *
     * @return số fruits
     */
    public int countRemainingTiles() {
        // Scans all 120 cells. onDraw calls this every frame, and a result of 0 brings up the win
        // screen.
        int count = 0;
        for (int i = 0; i < WIDTH; ++i)
            for (int j = 0; j < HEIGHT; ++j) {
                if (board[i][j] != 0)
                    ++count;
            }
        return count;
    }

    /**
     * No bounds check: x must be 0 to 14 and y 0 to 7, or the array access throws.
     */
    public int tileAt(int x, int y) {
        return board[x][y];
    }

    /**
     * Loads images for the current tileTypeCount, deals a new random board and resets the
     * per-level state. restartLevel and nextLevel call it after setting tileTypeCount, and the
     * constructor calls it once.
     */
    public void initBoard() {

        // One slot larger than the type count, so board values 1 to tileTypeCount can index
        // scaledTiles directly.
        rawTiles = new Bitmap[tileTypeCount + 1];
        scaledTiles = new Bitmap[tileTypeCount + 1];


        for (int i = 0; i < tileTypeCount; i++) {
            rawTiles[i] = BitmapFactory.decodeResource(getResources(), tileResIds[i]);
            // Fruit images are 48 units, 2 less than a cell, so the frame drawn under them shows
            // around the edges.
            scaledTiles[i + 1] = Bitmap.createScaledBitmap(rawTiles[i], (int) (scaleX * 48), (int) (scaleY * 48), false);
        }
        // Picks one of the four backgrounds for this board.
        backgroundIndex = random.nextInt(4);
        // count tracks how many of each type have been dealt, and a draw is rejected once its type
        // has 120 / tileTypeCount copies. With 12 types the cap is 10, so all 120 cells hold
        // exactly 10 of each; with 15 types it is 8 and with 30 types it is 4. Each of these caps
        // is even, so every type can be cleared in pairs. The retry loop ends only while the caps
        // add up to at least 120.
        int count[] = new int[tileTypeCount];
        for (int i = 0; i < tileTypeCount; ++i)
            count[i] = 0;
        for (int i = 0; i < WIDTH; ++i) {
            for (int j = 0; j < HEIGHT; ++j) {
                int index;
                do {
                    index = random.nextInt(tileTypeCount);
                } while (count[index] == 120 / tileTypeCount);
                board[i][j] = index + 1;
                ++count[index];
            }
        }
        // Starting a board also clears the timer, the score, pendingResult and the win flag.
        elapsedTime = 0;
        score = 0;
        pendingResult = 0;
        levelComplete = false;
        // The opening slide starts at half the board width in pixels. With scaleX at 1 that is 50
        // * 15 / 2 = 375, and onDraw's 25 per frame brings it to 0 after 15 frames.
        slideOffset = cellSize * WIDTH * scaleX / 2;

    }

    /**
     * Replays the current level: it pauses the lose sound if playing, resumes background music
     * when audio is on, and reapplies the type count for the unchanged currentLevel. It then deals
     * a fresh board with full hints and re-enables play.
     */
    public void restartLevel() {
        if (loseSound.isPlaying())
            loseSound.pause();
        if (audioEnabled) {
            if (!bgMusic.isPlaying())
                bgMusic.start();
        }
        // Levels 0 to 2 use 12 fruit types, levels 3 to 5 use 15, and levels 6 to 9 use 30. From
        // level 10 on no branch matches and the previous value stays.
        if (currentLevel < 3) {
            tileTypeCount = 12;
        } else if (currentLevel >= 3 && currentLevel < 6) {
            tileTypeCount = 15;

        } else if (currentLevel >= 6 && currentLevel < 10) {
            tileTypeCount = 30;
        }
        initBoard();
        touchState = 1;
        // Resetting overlayAlpha makes the next end screen slide in again from the top.
        overlayAlpha = 0;
        hintCount = 5;
    }

    /**
     * Pauses the win sound, advances currentLevel and deals a fresh board. Because initBoard
     * clears score, each level's score starts again from 0.
     */
    public void nextLevel() {
        if (winSound.isPlaying())
            winSound.pause();
        if (audioEnabled) {
            if (!bgMusic.isPlaying())
                bgMusic.start();
        }
        ++currentLevel;
        if (currentLevel < 3) {
            tileTypeCount = 12;
        } else if (currentLevel >= 3 && currentLevel < 6) {
            tileTypeCount = 15;

        } else if (currentLevel >= 6 && currentLevel < 10) {
            tileTypeCount = 30;
        }

        initBoard();

        touchState = 1;
        overlayAlpha = 0;
        hintCount = 5;
    }

    /**
     * Draws one straight bar between two cells in the same column or row, and draws nothing for
     * any other pair. onDraw chains up to three of these through pathX and pathY. Bars are 6 units
     * thick, 22 to 28 units into the 50 unit cells, and reach into both end cells, so bars that
     * meet at a corner cell overlap there.
     */
    public void drawSegment(Canvas c, int x1, int y1, int x2, int y2) {
        if (x1 == x2) {
            // nếu điểm bắt đầu có toạ độ x trùng với toạ độ x
            // điểm kết thúc.
            float left = x1 * cellSize * scaleX + boardLeft;
            float top;
            int endRow;
            // Ordering by row means the rectangle always runs from top to bottom, whatever order
            // the ends are given in.
            if (y1 > y2) {
                // điểm bắt đầu ở dưới điểm kết thúc
                top = 22 * scaleY + (y2 * cellSize * scaleY + boardTop);
                endRow = y1;
            } else {
                // trường hợp thể hiện đường từ trên xuống dưới
                top = 22 * scaleY + (y1 * cellSize * scaleY + boardTop);
                endRow = y2;
            }
            c.drawRect(
                    scaleX * 22 + left,
                    top,
                    scaleX * 28 + left,
                    scaleY * 28 + GridGeometry.mulAdd(endRow, cellSize, scaleY, boardTop),
                    paint
            );
        } else if (y1 == y2) {
            // nếu điểm bắt đầu có toạ độ y trùng với toạ độ y
            // của điểm kết thúc
            float left, right;
            // Ordering by column means the rectangle always runs from left to right.
            if (x1 > x2) {
                // điểm bắt đầu ở bên phải điểm kết thúc
                left = scaleX * 22 + (x2 * cellSize * scaleX + boardLeft);
                right = scaleX * 28 + GridGeometry.mulAdd(x1, cellSize, scaleX, boardLeft);
            } else {
                // Bắt đầu từ trái qua phải
                left = scaleX * 22 + (x1 * cellSize * scaleX + boardLeft);
                right = scaleX * 28 + GridGeometry.mulAdd(x2, cellSize, scaleX, boardLeft);
            }
            c.drawRect(
                    left,
                    22 * scaleY + (y1 * cellSize * scaleY + boardTop),
                    right,
                    scaleY * 28 + GridGeometry.mulAdd(y1, cellSize, scaleY, boardTop),
                    paint
            );
        }
    }

    /**
     * Returns true when two cells share a row or column and every cell strictly between them is
     * empty; the end cells are not checked. Neighbouring cells, and a cell paired with itself,
     * pass because there is nothing to check. Success also sets pathLength to 0, which tells
     * onDraw to draw a single segment for a direct match. That is why the turning checks fill
     * pathX and pathY only after calling this method.
     */
    public boolean isStraightPathClear(int[][] b, int x1, int y1, int x2, int y2) {
        // nếu hai điểm ko thẳng hang return false
        if (x1 != x2 && y1 != y2)
            return false;


        if (x1 == x2) {
            // nếu điểm xuất phát trùng cột với điểm cần đến
            if (y1 < y2) {
                // duyệt các ô ở giữa, nếu có viên
                // fruits thì return false
                for (int i = y1 + 1; i < y2; ++i)
                    if (b[x1][i] != 0)
                        return false;
            } else {
                // duyệt các ô giữa
                for (int i = y2 + 1; i < y1; ++i)
                    if (b[x1][i] != 0)
                        return false;
            }

        }

        if (y1 == y2) {
            // hai điểm trùng dòng
            if (x1 < x2) {
                // điểm đi ở bên trái điểm đến
                for (int i = x1 + 1; i < x2; ++i)
                    if (b[i][y1] != 0)
                        return false;
            } else {
                for (int i = x2 + 1; i < x1; ++i)
                    if (b[i][y1] != 0)
                        return false;
            }

        }
        pathLength = 0;
        return true;
    }

    // kiểm tra xem điểm bắt đầu và điểm đến có thể nối với nhau ko
    // nếu chỉ có 1 lần rẽ (một góc)
    public boolean canConnectOneTurn(int board[][], int x1, int y1, int x2, int y2) {
        // Tries the corner (x1, y2) first, then (x2, y1). The corner must be empty, and the
        // straight legs from it to each tile must be clear. Example: tiles at (1,1) and (4,3),
        // with (1,2), (1,3), (2,3) and (3,3) empty, pass the first test and store the corner (1,3)
        // as pathX[0], pathY[0].
        pathLength = 0;
        if (board[x1][y2] == 0 &&
                isStraightPathClear(board, x1, y1, x1, y2) &&
                isStraightPathClear(board, x1, y2, x2, y2)) {
            //Có thể nối 2 điểm xuất phát và đích qua góc (x1, y2)
            pathX[pathLength] = x1;
            pathY[pathLength] = y2;
            ++pathLength;
            return true;
        } else if (board[x2][y1] == 0 &&
                isStraightPathClear(board, x1, y1, x2, y1) &&
                isStraightPathClear(board, x2, y1, x2, y2)) {
            //Có thể nối 2 điểm xuất phát và đích qua góc (x2, y1)
            pathX[pathLength] = x2;
            pathY[pathLength] = y1;
            ++pathLength;
            return true;
        }
        return false;
    }

    // kiểm tra xem 2 điểm có thể nối qua 2 lần rẽ ko
    public boolean canConnectTwoTurns(int board[][], int x1, int y1, int x2, int y2) {
        // Looks for a route with two turns through two empty corners. It tries columns between the
        // tiles, then rows between them, then columns left and right of the pair, then rows above
        // and below. The first route found wins. Corners are stored so that pathX[0], pathY[0]
        // lies in the first tile's row or column, which lets onDraw draw first tile, corner,
        // corner, second tile in sequence.
        pathLength = 0;
        int x, y;
        // Middle column between the tiles: corners at (x, y1) and (x, y2), with a leg along each
        // tile's row and a vertical leg at column x.
        if (x1 < x2) {
            // duyệt các cột ở giữa
            for (x = x1 + 1; x <= x2; ++x) {
                // nếu đỉnh là ô trống
                if (board[x][y1] == 0 && board[x][y2] == 0) {
                    // xem xét đường dẫn có trống hay không
                    if (isStraightPathClear(board, x1, y1, x, y1) &&
                            isStraightPathClear(board, x, y1, x, y2) &&
                            isStraightPathClear(board, x, y2, x2, y2)) {
                        pathX[pathLength] = x;
                        pathY[pathLength] = y1;
                        ++pathLength;

                        pathX[pathLength] = x;
                        pathY[pathLength] = y2;
                        ++pathLength;

                        return true;
                    }


                }
            }
        } else if (x1 > x2) {
            // The same search with the tiles in reverse column order. Legs are checked starting
            // from the second tile, but the stored corners still put the first tile's row first.
            for (x = x2 + 1; x <= x1; ++x) {
                if (board[x][y1] == 0 && board[x][y2] == 0) {
                    if (isStraightPathClear(board, x2, y2, x, y2) &&
                            isStraightPathClear(board, x, y2, x, y1) &&
                            isStraightPathClear(board, x, y1, x1, y1)) {
                        pathX[pathLength] = x;
                        pathY[pathLength] = y1;
                        ++pathLength;

                        pathX[pathLength] = x;
                        pathY[pathLength] = y2;
                        ++pathLength;

                        return true;
                    }
                }
            }
        }


        // Middle row between the tiles: corners at (x1, y) and (x2, y).
        if (y1 < y2) {
            for (y = y1 + 1; y <= y2; ++y) {
                if (board[x1][y] == 0 && board[x2][y] == 0) {
                    if (isStraightPathClear(board, x1, y1, x1, y) &&
                            isStraightPathClear(board, x1, y, x2, y) &&
                            isStraightPathClear(board, x2, y, x2, y2)) {
                        pathX[pathLength] = x1;
                        pathY[pathLength] = y;
                        ++pathLength;

                        pathX[pathLength] = x2;
                        pathY[pathLength] = y;
                        ++pathLength;

                        return true;
                    }
                }
            }
        } else if (y2 < y1) {
            for (y = y2 + 1; y <= y1; ++y) {
                if (board[x1][y] == 0 && board[x2][y] == 0) {
                    if (isStraightPathClear(board, x2, y2, x2, y) &&
                            isStraightPathClear(board, x2, y, x1, y) &&
                            isStraightPathClear(board, x1, y, x1, y1)) {
                        pathX[pathLength] = x1;
                        pathY[pathLength] = y;
                        ++pathLength;

                        pathX[pathLength] = x2;
                        pathY[pathLength] = y;
                        ++pathLength;

                        return true;
                    }
                }
            }
        }

        // Columns outside the pair: first outward from the left tile toward column 0, then from
        // the right tile toward column 14, so a U route closer to the tiles is found first. Routes
        // through columns beyond the board are left to canConnectAroundEdge.
        if (x1 <= x2) {
            for (x = x1 - 1; x >= 0; --x) {
                if (board[x][y1] == 0 && board[x][y2] == 0) {
                    if (isStraightPathClear(board, x1, y1, x, y1) &&
                            isStraightPathClear(board, x, y1, x, y2) &&
                            isStraightPathClear(board, x, y2, x2, y2)) {
                        pathX[pathLength] = x;
                        pathY[pathLength] = y1;
                        ++pathLength;

                        pathX[pathLength] = x;
                        pathY[pathLength] = y2;
                        ++pathLength;

                        return true;
                    }

                }
            }

            for (x = x2 + 1; x < WIDTH; ++x) {
                if (board[x][y1] == 0 && board[x][y2] == 0) {
                    if (isStraightPathClear(board, x1, y1, x, y1) &&
                            isStraightPathClear(board, x, y1, x, y2) &&
                            isStraightPathClear(board, x, y2, x2, y2)) {
                        pathX[pathLength] = x;
                        pathY[pathLength] = y1;
                        ++pathLength;

                        pathX[pathLength] = x;
                        pathY[pathLength] = y2;
                        ++pathLength;

                        return true;
                    }
                }
            }


        } else {
            for (x = x2 - 1; x >= 0; --x) {
                if (board[x][y1] == 0 && board[x][y2] == 0) {
                    if (isStraightPathClear(board, x1, y1, x, y1) &&
                            isStraightPathClear(board, x, y1, x, y2) &&
                            isStraightPathClear(board, x, y2, x2, y2)) {
                        pathX[pathLength] = x;
                        pathY[pathLength] = y1;
                        ++pathLength;

                        pathX[pathLength] = x;
                        pathY[pathLength] = y2;
                        ++pathLength;

                        return true;
                    }
                }
            }

            for (x = x1 + 1; x < WIDTH; ++x) {
                if (board[x][y1] == 0 && board[x][y2] == 0) {
                    if (isStraightPathClear(board, x1, y1, x, y1) &&
                            isStraightPathClear(board, x, y1, x, y2) &&
                            isStraightPathClear(board, x, y2, x2, y2)) {
                        pathX[pathLength] = x;
                        pathY[pathLength] = y1;
                        ++pathLength;

                        pathX[pathLength] = x;
                        pathY[pathLength] = y2;
                        ++pathLength;

                        return true;
                    }
                }
            }

        }

        // Rows outside the pair: first above the upper tile toward row 0, then below the lower
        // tile toward row 7.
        if (y1 <= y2) {
            for (y = y1 - 1; y >= 0; --y) {
                if (board[x1][y] == 0 && board[x2][y] == 0) {
                    if (isStraightPathClear(board, x1, y1, x1, y) &&
                            isStraightPathClear(board, x1, y, x2, y) &&
                            isStraightPathClear(board, x2, y, x2, y2)) {
                        pathX[pathLength] = x1;
                        pathY[pathLength] = y;
                        ++pathLength;

                        pathX[pathLength] = x2;
                        pathY[pathLength] = y;
                        ++pathLength;

                        return true;
                    }
                }
            }

            for (y = y2 + 1; y < HEIGHT; ++y) {
                if (board[x1][y] == 0 && board[x2][y] == 0) {
                    if (isStraightPathClear(board, x1, y1, x1, y) &&
                            isStraightPathClear(board, x1, y, x2, y) &&
                            isStraightPathClear(board, x2, y, x2, y2)) {
                        pathX[pathLength] = x1;
                        pathY[pathLength] = y;
                        ++pathLength;

                        pathX[pathLength] = x2;
                        pathY[pathLength] = y;
                        ++pathLength;

                        return true;
                    }
                }
            }
        } else {
            for (y = y2 - 1; y >= 0; --y) {
                if (board[x1][y] == 0 && board[x2][y] == 0) {
                    if (isStraightPathClear(board, x1, y1, x1, y) &&
                            isStraightPathClear(board, x1, y, x2, y) &&
                            isStraightPathClear(board, x2, y, x2, y2)) {
                        pathX[pathLength] = x1;
                        pathY[pathLength] = y;
                        ++pathLength;

                        pathX[pathLength] = x2;
                        pathY[pathLength] = y;
                        ++pathLength;

                        return true;
                    }
                }
            }

            for (y = y1 + 1; y < HEIGHT; ++y) {
                if (board[x1][y] == 0 && board[x2][y] == 0) {
                    if (isStraightPathClear(board, x1, y1, x1, y) &&
                            isStraightPathClear(board, x1, y, x2, y) &&
                            isStraightPathClear(board, x2, y, x2, y2)) {
                        pathX[pathLength] = x1;
                        pathY[pathLength] = y;
                        ++pathLength;

                        pathX[pathLength] = x2;
                        pathY[pathLength] = y;
                        ++pathLength;

                        return true;
                    }
                }
            }
        }

        // No route found; pathLength is 0 here, reset either at the top or by a successful
        // straight check.
        return false;
    }

    public boolean getAudio() {
        return audioEnabled;
    }

    public int getIndexBG() {
        return backgroundIndex;
    }

    public int getLevel() {
        return currentLevel;
    }

    public int getSecondX() {
        return secondX;
    }

    public int getSecondY() {
        return secondY;
    }

    public int getTileTypeCount() {
        return tileTypeCount;
    }

    public int getFirstX() {
        return firstX;
    }

    public int getFirstY() {
        return firstY;
    }

    public int getScore() {
        return score;
    }

    public int getTimeCurrent() {
        return elapsedTime;
    }

    /**
     * 1 while the menu is open and 0 otherwise, as set by the menu button in onTouchEvent;
     * setMenuOpened can store any value.
     */
    public int getMenuOpened() {
        return menuState;
    }

    /**
     * Moves tiles one step right into empty cells, row by row. The pass runs from column 14 down
     * to 1 and pulls the left neighbour into each empty cell, so a tile moves at most one cell per
     * swipe: a row A,0,0 becomes 0,A,0, not 0,0,A. Both picks are cleared because the picked
     * coordinates may no longer hold the same tiles.
     */
    private void ShiftRight() {
        for (int y = 0; y < HEIGHT; ++y) {
            for (int x = 14; x > 0; --x) {
                if (board[x][y] == 0) {
                    board[x][y] = board[x - 1][y];
                    board[x - 1][y] = 0;
                }
            }
        }
        firstX = firstY = secondX = secondY = -1;
    }

    /**
     * Mirror of ShiftRight, scanning from column 0 upward. A row 0,A,B becomes A,B,0, because each
     * pull empties the next cell just before the scan reaches it, yet every tile still moves at
     * most one cell.
     */
    private void ShiftLeft() {
        for (int y = 0; y < HEIGHT; ++y) {
            for (int x = 0; x < 14; ++x) {
                if (board[x][y] == 0) {
                    board[x][y] = board[x + 1][y];
                    board[x + 1][y] = 0;
                }
            }
        }
        firstX = firstY = secondX = secondY = -1;
    }

    /**
     * Column by column from row 7 upward, with the same one-cell move as the horizontal shifts.
     */
    private void ShiftDown() {
        for (int x = 0; x < WIDTH; ++x) {
            for (int y = HEIGHT - 1; y > 0; --y) {
                if (board[x][y] == 0) {
                    board[x][y] = board[x][y - 1];
                    board[x][y - 1] = 0;
                }
            }
        }
        firstX = firstY = secondX = secondY = -1;
    }

    /**
     * Column by column from row 0 downward, pulling the tile below into each empty cell.
     */
    private void ShiftUp() {
        for (int x = 0; x < WIDTH; ++x) {
            for (int y = 0; y < HEIGHT - 1; ++y) {
                if (board[x][y] == 0) {
                    board[x][y] = board[x][y + 1];
                    board[x][y + 1] = 0;
                }
            }
        }
        firstX = firstY = secondX = secondY = -1;
    }

    /**
     * Vẽ bảng, đường nối khi 2 fruits chọn đc liên kết được với nhau,
     * hiệu ứng nổ, thanh thời gian và menu.
     */
    @Override
    public void onDraw(Canvas c) {
        // Each call advances the opening slide by 25 pixels and clamps it at 0 instead of letting
        // it go negative.
        if (slideOffset >= 25) {
            slideOffset -= 25;
        } else {
            slideOffset = 0;
        }
        paint.setColor(Color.parseColor("#FFFF99"));
        c.drawBitmap(backgrounds[backgroundIndex], 0, 0, paint); //ve hinh nen chinh


        paint.setColor(Color.parseColor("#E600E6")); // set color paint cho hinh chu nhat.

        // mảng của bảng chứa tối đa 120 ô (15 x 8)
        for (int i = 0; i < WIDTH; ++i) {
            for (int j = 0; j < HEIGHT; ++j) {
                // Columns 0 to 8 are drawn shifted right by slideOffset, and columns 9 to 14
                // shifted left. With an offset of 375 and scaleX at 1, column 8 is drawn 775 units
                // past boardLeft and column 9 at 75, so the two halves start crossed over and move
                // apart until the offset is 0.
                if (board[i][j] > 0) {
                    Bitmap tileBitmap;
                    float drawX;
                    // Picked cells use the highlighted frame; the position is computed the same
                    // way in both branches.
                    if ((firstX == i && firstY == j) || (secondX == i && secondY == j)) {
                        tileBitmap = tileSelected;
                        if (i > 8) {
                            drawX = boardLeft + (cellSize * i * scaleX) - slideOffset;
                        } else {
                            drawX = boardLeft + (cellSize * i * scaleX) + slideOffset;
                        }

                    } else {
                        tileBitmap = tileNormal;
                        if (i > 8) {
                            drawX = boardLeft + (cellSize * i * scaleX) - slideOffset;
                        } else {
                            drawX = boardLeft + (cellSize * i * scaleX) + slideOffset;
                        }
                    }
                    c.drawBitmap(tileBitmap, drawX, boardTop + (cellSize * j * scaleY), paint);
                    // The fruit image is looked up by board value and drawn 1 unit inside its
                    // frame, with the same slide offset.
                    if (board[i][j] > 0) {
                        Bitmap tile;
                        float fruitsX;
                        if (i > 8) {
                            tile = scaledTiles[board[i][j]];
                            fruitsX = boardLeft + (cellSize * i * scaleX) + 1 * scaleX - slideOffset;
                        }else {
                            tile = scaledTiles[board[i][j]];
                            fruitsX = boardLeft + (cellSize * i * scaleX) + 1 * scaleX + slideOffset;
                        }

                        c.drawBitmap(tile, fruitsX, boardTop + 1 * scaleY + (cellSize * j * scaleY), paint);
                    }


                }
            }
        }

        // ve chu Level

        c.drawBitmap(levelLabel, 52 * scaleX, 0 * scaleY, paint);

        // Level and score use up to three digit images. The hundreds digit is ((n - n % 100) /
        // 100) % 10: for 250 that is (250 - 50) / 100 = 2, then 250 / 10 % 10 = 5, and 250 % 10 =
        // 0. Values of 1000 or more match no branch, so no digits are drawn.
        if (currentLevel < 10) {
            c.drawBitmap(digitBitmaps[currentLevel % 10], 145 * scaleX, 9 * scaleY, paint);
        } else if (currentLevel >= 10 && currentLevel < 100) {
            c.drawBitmap(digitBitmaps[((currentLevel - currentLevel % 10) / 10) % 10], 145 * scaleX, 9 * scaleY, paint);
            c.drawBitmap(digitBitmaps[currentLevel % 10], 171 * scaleX, 9 * scaleY, paint);
        } else if (currentLevel >= 100 && currentLevel < 1000) {
            c.drawBitmap(digitBitmaps[((currentLevel - currentLevel % 100) / 100) % 10], 145 * scaleX, 9 * scaleY, paint);
            c.drawBitmap(digitBitmaps[((currentLevel - currentLevel % 10) / 10) % 10], 171 * scaleX, 9 * scaleY, paint);
            c.drawBitmap(digitBitmaps[currentLevel % 10], 196 * scaleX, 9 * scaleY, paint);
        }
        // ve chu Score
        c.drawBitmap(scoreLabel, 570 * scaleX, 0 * scaleY, paint);
        // The score uses the same digit logic at x 660, 685 and 711 units.
        if (score < 10) {
            c.drawBitmap(digitBitmaps[score % 10], 660 * scaleX, 9 * scaleY, paint);
        } else if (score >= 10 && score < 100) {
            c.drawBitmap(digitBitmaps[((score - score % 10) / 10) % 10], 660 * scaleX, 9 * scaleY, paint);
            c.drawBitmap(digitBitmaps[score % 10], 685 * scaleX, 9 * scaleY, paint);
        } else if (score >= 100 && score < 1000) {
            c.drawBitmap(digitBitmaps[((score - score % 100) / 100) % 10], 660 * scaleX, 9 * scaleY, paint);
            c.drawBitmap(digitBitmaps[((score - score % 10) / 10) % 10], 685 * scaleX, 9 * scaleY, paint);
            c.drawBitmap(digitBitmaps[score % 10], 711 * scaleX, 9 * scaleY, paint);
        }
        // Match animation: while animFrames is positive, the route found when the pair was picked
        // is drawn. isSpecialEffect selects drawEdgePath and any matchType selects drawPathByType;
        // otherwise pathLength chooses one, two or three straight segments through the stored
        // corners.
        if (animFrames > 0) {

            if (isSpecialEffect) {
                drawEdgePath(c);
            } else if (matchType != -1) {
                drawPathByType(c);
            } else if (pathLength == 0) {
                drawSegment(c, firstX, firstY, secondX, secondY);

            } else if (pathLength == 1) {
                drawSegment(c, firstX, firstY, pathX[0], pathY[0]);
                drawSegment(c, secondX, secondY, pathX[0], pathY[0]);
            } else if (pathLength == 2) {
                drawSegment(c, firstX, firstY, pathX[0], pathY[0]);
                drawSegment(c, pathX[0], pathY[0], pathX[1], pathY[1]);
                drawSegment(c, pathX[1], pathY[1], secondX, secondY);
            }
            --animFrames;

        } else if (animFrames == 0) {
            removedX1 = firstX;
            removedY1 = firstY;
            removedX2 = secondX;
            removedY2 = secondY;

            board[firstX][firstY] = board[secondX][secondY] = 0;

            firstX = -1;
            firstY = -1;
            secondX = -1;
            secondY = -1;
            animFrames = -1;

            isSpecialEffect = false;

            // pathLength becomes -1, which no drawing branch handles. Those branches run only
            // while animFrames is positive, after a new route check has reset it.
            pathLength = -1;
            matchType = -1;
        }
//----------------Các frame của hiệu ứng nổ
        if (animFrames == -1 && explodeFrame != 0) {
            ++explodeFrame;
            // The banner is chosen from the score after the match, testing 150 first. So 300 shows
            // the wonderful image, 200 shows cool (200 % 150 is 50) and 250 shows great. Scores
            // not divisible by 50 get no banner.
            if (score % 150 == 0) {
                c.drawBitmap(wonderfulBitmap, screenWidth / 2 - scaleX * 150, screenHeight / 2 - scaleY * 50, paint);
            } else if (score % 100 == 0) {
                c.drawBitmap(coolBitmap, screenWidth / 2 - scaleX * 150, screenHeight / 2 - scaleY * 50, paint);
            } else if (score % 50 == 0) {
                c.drawBitmap(greatBitmap, screenWidth / 2 - scaleX * 150, screenHeight / 2 - scaleY * 50, paint);
            }
            if (explodeFrame < 5) {
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[0],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[0],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                // fruitsAddBitmap and the same explosion frame are also drawn over the score
                // digits at x 660 units.
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[0], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else if (explodeFrame >= 5 && explodeFrame < 10) {
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[1],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[1],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[1], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else if (explodeFrame >= 10 && explodeFrame < 15) {
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[2],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[2],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[2], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else if (explodeFrame >= 15 && explodeFrame < 20) {
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[3],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[3],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[3], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else if (explodeFrame >= 20 && explodeFrame < 25) {
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[4],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[4],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[4], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else if (explodeFrame >= 25 && explodeFrame < 30) { // 25 -> 30
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[5],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[5],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[5], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else if (explodeFrame >= 30 && explodeFrame < 35) {
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        scorePopup,
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint);
                c.drawBitmap(
                        boomBitmaps[6],
                        boardLeft + (removedX1 * cellSize * scaleX),
                        boardTop + (removedY1 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        boomBitmaps[6],
                        boardLeft + (removedX2 * cellSize * scaleX),
                        boardTop + (removedY2 * cellSize * scaleY) - explodeFrame,
                        paint
                );
                c.drawBitmap(
                        fruitsAddBitmap, 660 * scaleX, 9 * scaleY - explodeFrame, paint);
                c.drawBitmap(boomBitmaps[6], 660 * scaleX, 9 * scaleY - explodeFrame, paint);
            } else {
                // Reached once explodeFrame passes 34; resetting it to 0 ends the explosion.
                if (explodeFrame >= 35) {
                    explodeFrame = 0;
                }
            }
        }
        // Empty time bar frame, drawn under the remaining-time image.
        c.drawBitmap(timeBitmap0, (int) (240 * scaleX), (int) (2 * scaleY), paint);

        // With hints left, the active bomb icon and the count image are drawn;
        // hintBitmaps[hintCount - 1] needs hintCount between 1 and 5.
        if (hintCount > 0) {
            c.drawBitmap(boomBitmap, (int) (460 * scaleX), (int) (2 * scaleY), paint);

            c.drawBitmap(
                    hintBitmaps[hintCount - 1],
                    (int) (520 * scaleX),
                    (int) (2 * scaleY),
                    paint);
        } else { //het luot hint thi ve boom_dis
            c.drawBitmap(boomDisabledBitmap, (int) (460 * scaleX), (int) (2 * scaleY), paint);
        }
        // Drawing only the timeBarRect part of timeBitmap1 into timeBarArea crops the bar from the
        // right instead of squashing it, because both rectangles shrink together below.
        c.drawBitmap(timeBitmap1, timeBarRect, timeBarArea, paint);
        // The win check runs only while elapsedTime is not exactly maxTime, and only on an empty
        // board. It repeats every frame after the win, sliding the win image down 2 design units
        // per frame until overlayAlpha stops at 100.
        if (elapsedTime != maxTime) {
            if (countRemainingTiles() == 0) {


                c.drawColor(Color.parseColor("#A6000000"));
                if (overlayAlpha < 100)
                    overlayAlpha += 2;
                c.drawBitmap(
                        winBitmap, screenWidth * 250 / 800,
                        overlayAlpha * screenHeight / 480,
                        paint);
                // touchState 0 stops the timer and board taps, and levelComplete turns on the
                // level-complete tap region in onTouchEvent.
                touchState = 0;
                levelComplete = true;
                if (audioEnabled) {
                    if (bgMusic.isPlaying())
                        bgMusic.pause();
                    if (!winSound.isPlaying()) {
                        winSound.start();
                    }
                }
            }
        }
        // ve hinh nut pause hoac run
        if (touchState == 1) {
            // pause
            c.drawBitmap(pauseButton, 750 * scaleX, 0, paint);

        } else {
            // run
            if (elapsedTime != maxTime && !levelComplete)
                c.drawColor(Color.parseColor("#A6000000"));
            // When paused and no end screen is up, the view is dimmed and the resume image
            // replaces the pause image at the same spot.
            c.drawBitmap(resumeButton, 750 * scaleX, 0, paint);
        }
        // The remaining bar width is 200 units scaled by the time left: at elapsedTime 12000 of
        // 24000 it is (200 - 100) * scaleX, half the bar. The timer advances one step per frame
        // only while touchState is 1, so menus, dialogs and pauses stop it.
        if (elapsedTime < maxTime) {
            timeBarRect.right = (int) ((200.0 - elapsedTime * 200.0 / maxTime) * scaleX);
            timeBarArea.right = (float) ((200.0 - elapsedTime * 200.0 / maxTime) * scaleX + scaleX * 240.0);
            if (touchState == 1) {
                ++elapsedTime;

            }
        } else {
            // Time is up. The listener receives the score only when pendingResult is 2, and
            // resetting it to 0 makes that a one-time call; initBoard also sets it to 0.
            if (pendingResult == 2) {
                touchState = 0;
                ((MainActivity.GameEventListener) scoreListener).onGameEvent(score);

                pendingResult = 0;
            }
            if (audioEnabled) {
                if (bgMusic.isPlaying()) {
                    bgMusic.pause();
                }
                if (!loseSound.isPlaying()) {
                    loseSound.start();
                }
            }
            // The lose image slides down 2 design units per frame until overlayAlpha reaches 100.
            // That leaves the replay button at y 250, the top of the replay tap region in
            // onTouchEvent.
            if (overlayAlpha < 100)
                overlayAlpha += 2;
            c.drawColor(Color.parseColor("#A6000000"));
            c.drawBitmap(loseBitmap, 250 * scaleX, overlayAlpha * scaleY,
                    paint);

            c.drawBitmap(replayButton, 350 * scaleX,
                    (overlayAlpha + 150) * scaleY, paint);


            // Forced to 0 on every frame, so pressing resume cannot restart the timer once time
            // has run out.
            touchState = 0;
        }
        // Menu entries slide from the positions set when the menu opened (0, 0, 800, 480) toward
        // 100, 170, 450 and 300 design units, moving 5 or 10 units per frame. The tap regions in
        // onTouchEvent use these end positions: for example, menuItem2 rests at x 170 with width
        // 200, matching the save region from 170 to 370.
        if (menuState == 1) {
            c.drawColor(Color.parseColor("#A6000000"));
            if (menuItem1Y < 100) menuItem1Y += 5;
            if (menuItem2X < 170) menuItem2X += 10;
            if (menuItem3X > 450) menuItem3X -= 10;
            if (menuItem4Y > 300) menuItem4Y -= 5;

            c.drawBitmap(menuItem1, 340 * scaleX,
                    menuItem1Y * scaleY, paint);

            c.drawBitmap(menuItem2, menuItem2X * scaleX,
                    200 * scaleY, paint);

            c.drawBitmap(menuItem3, menuItem3X * scaleX,
                    200 * scaleY, paint);

            c.drawBitmap(menuItem4, 340 * scaleX,
                    menuItem4Y * scaleY, paint);

            c.drawBitmap(audioEnabled ? soundOnBitmap : soundOffBitmap,
                    700 * scaleX,
                    100 * scaleY, paint);

        }
        // The menu button is drawn last, so it stays visible above every overlay.
        c.drawBitmap(menuButton, 0.0F, 0.0F, paint);


        // invalidate schedules the next onDraw, which makes this method the game loop: the timer,
        // slide, menu and explosion all advance once per call.
        invalidate(); // Vẽ lại toàn bộ bảng .
        super.onDraw(c);
    }

    /**
     * Draws an outside route for a pair where both tiles lie on the same border: column 0, column
     * 14, row 0 or row 7, checked in that order. It picks the side from the tiles' positions
     * rather than from matchType. The joining bars sit where drawPathByType puts them, and each
     * leg spans from the border cell out to the margin.
     */
    public void drawEdgePath(Canvas c) {
        // Phat hien neu nut nam tren cot dau tien
        if (firstX == 0 && secondX == 0) {
            float firstRowTop = scaleY * 22 + firstY * cellSize * scaleY;
            c.drawRect(
                    boardLeft - scaleX * 8,
                    firstRowTop + boardTop,
                    boardLeft + scaleX * 25,
                    scaleY * 10 + firstRowTop + boardTop,
                    paint
            );
            float secondRowTop = scaleY * 22 + secondY * cellSize * scaleY;
            c.drawRect(
                    boardLeft - scaleX * 8,
                    secondRowTop + boardTop,
                    boardLeft + scaleX * 25,
                    scaleY * 10 + secondRowTop + boardTop,
                    paint
            );
            // Joining bar 8 to 3 units left of the board, ordered by row so the order of picks
            // does not matter.
            float offset = 22 * scaleY;
            float top, bottom;
            if (firstY > secondY) {
                top = secondY * cellSize * scaleY + offset + boardTop;
                bottom = GridGeometry.mulAdd(firstY, cellSize, scaleY, offset) + boardTop;
            } else {
                top = firstY * cellSize * scaleY + offset + boardTop;
                bottom = GridGeometry.mulAdd(secondY, cellSize, scaleY, offset) + boardTop;
            }
            c.drawRect(boardLeft - 8 * scaleX, top, boardLeft - scaleX * 3, bottom, paint);
        } else if (firstX == 14 && secondX == 14) {
            // cot cuoi cung
            float rightEdge = cellSize * 14 * scaleX + boardLeft;
            float firstRowTop = scaleY * 22 + firstY * cellSize * scaleY;
            c.drawRect(
                    scaleX * 22 + rightEdge,
                    firstRowTop + boardTop,
                    scaleX * 55 + rightEdge,
                    scaleY * 10 + firstRowTop + boardTop,
                    paint
            );
            float secondRowTop = scaleY * 22 + secondY * cellSize * scaleY;
            c.drawRect(
                    scaleX * 22 + rightEdge,
                    secondRowTop + boardTop,
                    scaleX * 55 + rightEdge,
                    scaleY * 10 + secondRowTop + boardTop,
                    paint
            );
            float top, bottom;
            if (firstY > secondY) {
                top = 22 * scaleY + secondY * cellSize * scaleY + boardTop;
                bottom = scaleY * 32 + firstY * cellSize * scaleY + boardTop;
            } else {
                top = 22 * scaleY + firstY * cellSize * scaleY + boardTop;
                bottom = scaleY * 32 + secondY * cellSize * scaleY + boardTop;
            }
            c.drawRect(55 * scaleX + rightEdge, top, scaleX * 60 + rightEdge, bottom, paint);
        }
        // hang tren cung
        else if (firstY == 0 && secondY == 0) {
            // Top row: legs go from 11 units above the board down to the middle of row 0, and the
            // joining bar lies 11 to 6 units above the board.
            float firstLeft = firstX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + firstLeft,
                    boardTop - scaleY * 11,
                    scaleX * 28 + firstLeft,
                    scaleY * 22 + boardTop,
                    paint
            );
            float secondLeft = secondX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + secondLeft,
                    boardTop - scaleY * 11,
                    scaleX * 28 + secondLeft,
                    scaleY * 22 + boardTop,
                    paint
            );
            float startX, endX;
            if (firstX > secondX) {
                startX = secondX * cellSize * scaleX + boardLeft + 22 * scaleX;
                endX = firstX * cellSize * scaleX + boardLeft + 22 * scaleX;
            } else {
                startX = firstX * cellSize * scaleX + boardLeft + 22 * scaleX;
                endX = secondX * cellSize * scaleX + boardLeft + 22 * scaleX;
            }
            c.drawRect(startX, boardTop - 11 * scaleY, endX, boardTop - scaleY * 6, paint);

        }
        // hang duoi cung
        else if (firstY == 7 && secondY == 7) {
            // Bottom row 7: legs run from the cell's middle to 53 units into the row, 3 units past
            // the board's bottom edge, where the 3 unit joining bar lies.
            float firstLeft = firstX * cellSize * scaleX + boardLeft;
            float bottomRowTop = cellSize * 7 * scaleY + boardTop;
            c.drawRect(
                    scaleX * 22 + firstLeft,
                    scaleY * 22 + bottomRowTop,
                    scaleX * 28 + firstLeft,
                    scaleY * 53 + bottomRowTop,
                    paint
            );
            float secondLeft = secondX * cellSize * scaleX + boardLeft;
            c.drawRect(
                    scaleX * 22 + secondLeft,
                    scaleY * 22 + bottomRowTop,
                    scaleX * 28 + secondLeft,
                    scaleY * 53 + bottomRowTop,
                    paint
            );
            float lineTop = 53 * scaleY + (cellSize * 7 * scaleY + boardTop);
            float startX;
            int endColumn;
            if (firstX > secondX) {
                endColumn = firstX;
                startX = 22 * scaleX + (secondX * cellSize * scaleX + boardLeft);
            } else {
                startX = 22 * scaleX + (firstX * cellSize * scaleX + boardLeft);
                endColumn = secondX;
            }
            c.drawRect(
                    startX,
                    lineTop,
                    scaleX * 28 + GridGeometry.mulAdd(endColumn, cellSize, scaleX, boardLeft),
                    scaleY * 56 + GridGeometry.mulAdd(cellSize, 7, scaleY, boardTop),
                    paint
            );
        }
    }

    /**
     * Stores the value directly, without changing touchState or the menu entry positions as the
     * menu button does.
     */
    public void setMenuOpened(int menuOpened) {
        this.menuState = menuOpened;
    }

    /**
     * Stores the listener that onDraw and onTouchEvent notify: the score when time is up, -1 from
     * the replay and start regions, and -2 from the level-complete region.
     */
    public void setOnScore(ScoreListener listener) {
        this.scoreListener = listener;
    }

    /**
     * 1 resumes play and the timer; 0 stops both.
     */
    public void setTouch(int touch) {
        this.touchState = touch;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event goes to the fling detector first, and the rest reacts only to ACTION_DOWN.
        // Each button region is tested in turn in design units, scaled with integer math, so one
        // tap can trigger more than one region. The method always returns true so that later
        // events of the gesture still arrive, which the detector needs in order to see a fling.
        gestureDetector.onTouchEvent(e);

        if (e.getAction() == MotionEvent.ACTION_DOWN) {

            // Replay region: 350 to 479 by 250 to 300 units, the final place of the 129 by 50
            // replayButton; on a 1600 wide screen that is 700 to 958 pixels across. The listener
            // receives -1.
            if (elapsedTime >= maxTime) {

                if ((e.getX()) >= (screenWidth * 350 / 800) && (e.getX()) <= (screenWidth * 479 / 800) && (e.getY()) >= (screenHeight * 250 / 480) && (e.getY()) <= (screenHeight * 300 / 480)) {
                    ((MainActivity.GameEventListener) scoreListener).onGameEvent(-1);
                }

            }


            // Level-complete region, 365 to 470 by 290 to 325 units, inside the win image; the
            // listener receives -2.
            if (levelComplete) {
                if (e.getX() >= (screenWidth * 365 / 800) && e.getX() <= (screenWidth * 470 / 800) &&
                        e.getY() >= (screenHeight * 290 / 480) && e.getY() <= (screenHeight * 325 / 480)) {
                    ((MainActivity.GameEventListener) scoreListener).onGameEvent(-2);
                }
            }
            // While the menu is open, its regions match the entries' final positions in onDraw,
            // and taps during the slide-in already use them.
            if (menuState == 1) {

                // Turning sound off pauses all three longer sounds. Turning it on restarts only
                // the sound that fits the state: background music during play, the win sound after
                // a win, or the lose sound once time ran out.
                if (e.getX() >= (screenWidth * 700 / 800) && e.getX() <= (screenWidth * 765 / 800) &&
                        e.getY() >= (screenHeight * 100 / 480) && e.getY() < (screenHeight * 164 / 480) //Nut audio
                ) {
                    if (audioEnabled) {
                        bgMusic.pause();
                        winSound.pause();
                        loseSound.pause();
                        audioEnabled = false;

                    } else {
                        if (!levelComplete && elapsedTime != maxTime) {
                            if (!bgMusic.isPlaying()) {
                                bgMusic.start();
                            }
                        }
                        if (levelComplete) {
                            if (!winSound.isPlaying())
                                winSound.start();
                        }
                        if (elapsedTime == maxTime) {
                            if (!loseSound.isPlaying()) {
                                loseSound.start();
                            }
                        }

                        audioEnabled = true;
                    }
                }
                // Start region over menuItem1: it closes the menu, resumes play and sends -1 to
                // the listener, the same code the replay button sends.
                if (e.getX() >= (screenWidth * 340 / 800) && e.getX() <= (screenWidth * 500 / 800) &&
                        e.getY() >= (screenHeight * 100 / 480) && e.getY() < (screenHeight * 160 / 480)) { //Nut START
                    touchState = 1;

                    menuState = 0;
                    ((MainActivity.GameEventListener) scoreListener).onGameEvent(-1);
                }
                // Save region over menuItem2. With a zero score, only the info dialog appears.
                // Otherwise the name dialog opens while number_has, which defaults to 1, is below
                // 10. At 10 or more, it opens only if the stored tenth entry data_score10 is below
                // the current level, and the info dialog appears instead. Each dialog is sized to
                // 400 by 300 design units after show().
                if (e.getX() >= (screenWidth * 170 / 800) && e.getX() <= (screenWidth * 370 / 800) &&
                        e.getY() >= (screenHeight * 200 / 480) && e.getY() < (screenHeight * 260 / 480)) { //Nut luu diem
                    menuState = 0;
                    if (getScore() != 0) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                        int savedCount = sharedPreferences.getInt("number_has", 1);
                        if (savedCount < 10) {
                            saveDialog.show();
                            saveDialog.getWindow().setLayout((int) (400 * scaleX), (int) (300 * scaleY));
                        } else {
                            int tenthLevel = sharedPreferences.getInt("data_score10", 0);
                            if (tenthLevel >= getLevel()) {
                                infoDialog.show();
                                infoDialog.getWindow().setLayout((int) (400 * scaleX), (int) (300 * scaleY));
                            } else {
                                saveDialog.show();
                                saveDialog.getWindow().setLayout((int) (400 * scaleX), (int) (300 * scaleY));
                            }
                        }
                    } else {
                        infoDialog.show();
                        infoDialog.getWindow().setLayout((int) (400 * scaleX), (int) (300 * scaleY));
                    }

                } else if (e.getX() >= (screenWidth * 450 / 800) && e.getX() <= (screenWidth * 670 / 800) &&
                        e.getY() >= (screenHeight * 200 / 480) && e.getY() < (screenHeight * 260 / 480)) { // Nut diem cao
                    // Reads the ten entries data_name1 to data_name10 and data_score1 to
                    // data_score10, skips any entry whose name is still the default "No data", and
                    // shows each stored value as a level. The menu already set touchState to 0, so
                    // play stays stopped until this dialog is dismissed.
                    ArrayList<String> infoScore = new ArrayList<String>();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
                    for (int i = 1; i <= 10; i++) {
                        String name = sharedPreferences.getString("data_name" + i, "No data");
                        int score = sharedPreferences.getInt("data_score" + i, 0);
                        if (!name.equals("No data")) {
                            infoScore.add(i + ". " + name + " archive level " + score);
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());
                    View listLayout = inflater.inflate(R.layout.custom, null);
                    builder.setIcon(R.drawable.highscore);
                    builder.setView(listLayout);
                    builder.setTitle("Top 10 Best ");
                    ListView listView = listLayout.findViewById(R.id.listView1);

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                            this.getContext(),
                            android.R.layout.simple_list_item_1, infoScore
                    ) {
                        // Overrides each row built from simple_list_item_1 to use white text.
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView tv = (TextView) super.getView(position, convertView, parent);
                            tv.setTextColor(Color.WHITE);
                            return tv;
                        }
                    };
                    listView.setDivider(null);
                    listView.setAdapter(arrayAdapter);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            touchState = 1;
                        }
                    });
                    builder.show();
                    menuState = 0;
                } else if (e.getX() >= (screenWidth * 340 / 800) && e.getX() <= (screenWidth * 470 / 800) && //Nut Game INfo
                        e.getY() >= (screenHeight * 300 / 480) && e.getY() < (screenHeight * 360 / 480)) {
                    // Info region over menuItem4: a dialog with one button that sets touchState
                    // back to 1; closing the dialog another way leaves touchState as it was.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
                    builder.setTitle("@2020 Nối hoa quả");
                    builder.setNegativeButton("Xong", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            touchState = 1;
                        }
                    });
                    builder.show();
                    menuState = 0;
                }
            }

            // Menu button region, 0 to 50 units. Opening the menu resets the entry start positions
            // so onDraw slides them in again, and stops play; closing it resumes play.
            if (e.getX() >= (screenWidth * 0 / 800) && e.getX() <= (screenWidth * 50 / 800) &&
                    e.getY() >= (screenHeight * 0 / 480) && e.getY() < (screenHeight * 50 / 480)
            ) {
                if (menuState == 0) { //Nut menu man hinh chinh
                    menuState = 1;
                    menuItem1Y = 0;
                    menuItem2X = 0;
                    menuItem3X = 800;
                    menuItem4Y = 480;
                    touchState = 0;
                } else {
                    menuState = 0;
                    touchState = 1;
                }


            }

            // The hint button works only with the menu closed, and not while a matched pair's path
            // is shown. It does not check touchState or the slide.
            if (menuState == 0 && e.getX() >= (screenWidth * 460 / 800) && e.getX() <= (screenWidth * 520 / 800)
                    && e.getY() >= (0) && e.getY() <= (screenHeight * 62 / 480)) {
                // hintCount drops before the search, so a hint is spent even when no connectable
                // pair exists. The search scans cells column by column and takes the first equal
                // pair that one of the four route checks accepts. It then starts the match
                // animation just as two taps would, adding 10 points and replacing any current
                // picks.
                if (hintCount > 0 && animFrames == -1) {
                    --hintCount;
                    int count = 0;
                    // count becomes 1 when a pair is found; the break leaves the innermost loop,
                    // and the count <= 0 conditions end the three outer loops.
                    for (int i = 0; i < WIDTH && count <= 0; ++i) {
                        for (int j = 0; j < HEIGHT && count <= 0; ++j) {
                            for (int ii = 0; ii < WIDTH && count <= 0; ++ii) {
                                for (int jj = 0; jj < HEIGHT; ++jj) {
                                    if (i == ii && j == jj)
                                        continue;
                                    if (board[i][j] != board[ii][jj] ||
                                            board[i][j] <= 0)
                                        continue;
                                    // The check that succeeds leaves the route in pathX, pathY,
                                    // pathLength or matchType for onDraw to draw.
                                    if (isStraightPathClear(board, i, j, ii, jj) ||
                                            canConnectOneTurn(board, i, j, ii, jj) ||
                                            canConnectTwoTurns(board, i, j, ii, jj) ||
                                            canConnectAroundEdge(board, i, j, ii, jj)
                                            ) {
                                        firstX = i;
                                        firstY = j;
                                        secondX = ii;
                                        secondY = jj;
                                        if (audioEnabled) eatSound.start();
                                        score += 10;
                                        animFrames = 10;
                                        explodeFrame = 1;
                                        ++count;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // Nut pause
            if (menuState == 0 && e.getX() >= (screenWidth * 750 / 800) && e.getX() <= (screenWidth * 800 / 800) &&
                    e.getY() >= 0 && e.getY() <= (screenHeight * 50 / 480)) {

                // Resuming restarts the sound that fits the state; pausing stops background music
                // and any end-screen sound. After time has run out, onDraw sets touchState back to
                // 0 on the next frame.
                if (touchState == 0) {
                    touchState = 1;
                    if (audioEnabled) {
                        if (!levelComplete && elapsedTime != maxTime) {
                            bgMusic.start();
                        }
                        if (levelComplete)
                            winSound.start();
                        else if (elapsedTime == maxTime) loseSound.start();

                    }
                } else {
                    touchState = 0;
                    if (audioEnabled) {
                        bgMusic.pause();
                        if (levelComplete)
                            winSound.pause();
                        else if (elapsedTime == maxTime) loseSound.pause();

                    }

                }
            }

            // Cell under the tap. The cast to int truncates toward zero, so a tap 10 pixels left
            // of the board with 100 pixel cells gives -0.1 and column 0; the x and y checks below
            // reject such taps.
            final int
                    i = (int) ((e.getX() - boardLeft) / (cellSize * scaleX)),
                    j = (int) ((e.getY() - boardTop) / (cellSize * scaleY));

            // Board taps are ignored while the opening slide is still running, so a tap cannot hit
            // a tile that is drawn away from its cell, and while a matched pair's path is shown,
            // so the selection still points at that pair when it is removed.
            if (slideOffset == 0) {
                // Taps outside the grid, on empty cells, while paused or after the game ended, or
                // during a match animation are ignored; returning true still consumes the event.
                if (e.getX() < boardLeft || e.getY() < boardTop ||
                        i < 0 || i >= WIDTH || j < 0 || j >= HEIGHT ||
                        board[i][j] <= 0 || touchState != 1 || animFrames != -1) return true;


                // With nothing picked yet, this tile becomes the first pick.
                if (firstX == -1) {
                    firstX = i;
                    firstY = j;

                } else {
                    // Second pick: the pair must hold the same type and pass one of the four route
                    // checks, tried from the simplest route to the one outside the board. On
                    // failure the second pick stays set, so the next tap takes the last branch
                    // below.
                    if (secondX == -1 && (firstX != i || firstY != j)) {
                        secondX = i;
                        secondY = j;

                        boolean canConnect = false;
                        if (board[firstX][firstY] == board[secondX][secondY]) {
                            if (isStraightPathClear(board, firstX, firstY, secondX, secondY) ||
                                    canConnectOneTurn(board, firstX, firstY, secondX, secondY) ||
                                    canConnectTwoTurns(board, firstX, firstY, secondX, secondY) ||
                                    canConnectAroundEdge(board, firstX, firstY, secondX, secondY)
                                    )
                                canConnect = true;

                        }
                        if (!canConnect) {
                            return true;
                        }
                        if (audioEnabled)
                            eatSound.start();

                    } else if (firstX == i && firstY == j) {


                        // Tapping either picked tile again changes nothing.
                        return true;
                    } else if (secondX == i && secondY == j) {


                        return true;

                    } else {

                        // A pair was picked but did not connect, so the old second pick becomes
                        // the first and this tap becomes the second, then the same checks run.
                        // After a failed pick of (1,1) and (3,4), tapping (6,4) tests (3,4)
                        // against (6,4).
                        firstX = secondX;
                        firstY = secondY;
                        secondX = i;
                        secondY = j;


                        boolean canConnect = false;
                        if (board[firstX][firstY] == board[secondX][secondY]) {
                            if (isStraightPathClear(board, firstX, firstY, secondX, secondY) ||
                                    canConnectOneTurn(board, firstX, firstY, secondX, secondY) ||
                                    canConnectTwoTurns(board, firstX, firstY, secondX, secondY) ||
                                    canConnectAroundEdge(board, firstX, firstY, secondX, secondY)

                                    )
                                canConnect = true;
                        }

                        if (!canConnect) {
                            return true;
                        }
                        if (audioEnabled)
                            eatSound.start();
                    }


                    // Reached only for a pair that connects: it adds 10 points, shows the route
                    // for 10 frames, and sets explodeFrame to 1 to queue the explosion, which
                    // starts once onDraw removes the pair.
                    score += 10;
                    animFrames = 10;
                    explodeFrame = 1;
                }
            }
        }

        return true;

    }
/**
 * Declares no methods. Every use casts the instance passed to setOnScore to
 * MainActivity.GameEventListener, so that instance must implement that type as well.
 */
public interface ScoreListener {
}

}

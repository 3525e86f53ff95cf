package game.board;

import android.view.View;

/**
 * The info dialog's ok button: closes the dialog and turns touch back on.
 */
public class LevelCompleteClickListener implements View.OnClickListener {
    private final BoardView boardView;

    public LevelCompleteClickListener(BoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public void onClick(View v) {
        boardView.infoDialog.dismiss();
        boardView.setTouch(1);
    }
}

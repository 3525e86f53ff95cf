package game.board;

import android.view.View;

/**
 * The save dialog's cancel button: closes the dialog without storing anything and turns touch
 * back on.
 */
public class CancelSaveClickListener implements View.OnClickListener {
    private final BoardView boardView;

    public CancelSaveClickListener(BoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public void onClick(View v) {
        boardView.saveDialog.dismiss();
        boardView.setTouch(1);
    }
}

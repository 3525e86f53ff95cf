package game.board;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * The save dialog's ok button: stores the typed name with the current level in the Top 10, kept
 * under data_name1..10 and data_score1..10 ranked by level, highest first, so data_score10 is the
 * lowest. An entry goes below those of the same level, and the 10th entry drops out when it is
 * pushed down.
 */
public class ConfirmSaveClickListener implements View.OnClickListener {
    private final BoardView boardView;

    public ConfirmSaveClickListener(BoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(boardView.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        int level = boardView.getLevel();
        int rank = 1;
        while (rank <= 10 && !prefs.getString("data_name" + rank, "No data").equals("No data")
                && prefs.getInt("data_score" + rank, 0) >= level)
            rank++;
        if (rank <= 10) {
            for (int i = 10; i > rank; i--) {
                editor.putString("data_name" + i, prefs.getString("data_name" + (i - 1), "No data"));
                editor.putInt("data_score" + i, prefs.getInt("data_score" + (i - 1), 0));
            }
            editor.putString("data_name" + rank, boardView.nameInput.getText().toString());
            editor.putInt("data_score" + rank, level);
            editor.putInt("number_has", prefs.getInt("number_has", 1) + 1);
        }
        editor.commit();
        boardView.saveDialog.dismiss();
        boardView.setTouch(1);
    }
}

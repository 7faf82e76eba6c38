/*
 * On click, flips one ball's entry in AppState.ballCounts between -65536 and -10308865 and redraws
 * that ball's numbers at the given row and column.
 */
package app.adapters;

import android.view.View;

import rov.main.main.GeneratorActivity;

public final class ToggleColorClickListener implements View.OnClickListener {
    public final GeneratorActivity activity;
    public final int index;
    public final int row;
    public final int column;

    public ToggleColorClickListener(GeneratorActivity generatorActivity, int ballIndex, int row2, int column2) {
        this.activity = generatorActivity;
        this.index = ballIndex;
        this.row = row2;
        this.column = column2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
		Integer toggoleColor;
        // Only a stored -65536 becomes -10308865; any other value, whatever it is, becomes -65536.
        if (AppState.ballCounts[index] == -65536) {
        	toggoleColor = -10308865;
        } else {
        	toggoleColor = -65536;
        }
        AppState.ballCounts[index] = toggoleColor;
        activity.showBallNumbers(index, row, column);
    }
}

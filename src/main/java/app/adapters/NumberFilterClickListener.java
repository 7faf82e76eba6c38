/*
 * Narrows the per-ball candidate lists in AppState.resultCache by comparing each main ball with
 * its neighbours, after both filter checkboxes are cleared and the ball texts are read. Mode 0
 * drops from a ball any number its neighbour lacks; any other mode drops any number its neighbour
 * also holds. A forward pass compares ball i with ball i+1, and a backward pass then compares ball
 * i with ball i-1. refreshBallTexts shows the narrowed lists. resultCache must hold a list for
 * every key from Ball#0 up to the last main ball.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import rov.main.main.GeneratorActivity;

public final class NumberFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final GeneratorActivity activity;
    public final CheckBox firstBox;
    public final CheckBox secondBox;

    public NumberFilterClickListener(GeneratorActivity activity, CheckBox firstBox, CheckBox secondBox, int mode2) {
        this.mode = mode2;
        this.activity = activity;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int ball_count = 0;
        switch (this.mode) {
            case 0:
                this.firstBox.setChecked(false);
                this.secondBox.setChecked(false);
                GeneratorActivity.showAllBallNumbers(this.activity);
                this.activity.readBallTexts();
                // The forward pass covers main balls only; with 5 columns and no bonus, i runs
                // from 0 to 3, comparing Ball#0 with Ball#1 up to Ball#3 with Ball#4.
                for (int i = 0; i < (AppState.currentGame.columns - AppState.currentGame.bonus) - 1; i++) {
                    ArrayList<Integer> list_a = AppState.resultCache.get("Ball#" + i);
                    ArrayList<Integer> list_b = AppState.resultCache.get("Ball#" + (i + 1));
                    // Only the numbers 1 to maxNumber are tested, so a list value outside that
                    // range is never removed.
                    for (int number = 1; number < AppState.currentGame.maxNumber + 1; number++) {
                        if (list_a.contains(number) && !list_b.contains(number)) {
                            list_a.remove(new Integer(number));
                        }
                    }
                }
                // ball_count stays 0, so the backward pass stops at Ball#1 and never changes
                // Ball#0; it compares against lists the forward pass has already narrowed.
                for (int i2 = (AppState.currentGame.columns - AppState.currentGame.bonus) - 1; i2 > ball_count; i2--) {
                    ArrayList<Integer> list_a2 = AppState.resultCache.get("Ball#" + i2);
                    ArrayList<Integer> list_b2 = AppState.resultCache.get("Ball#" + (i2 - 1));
                    for (int number2 = 1; number2 < AppState.currentGame.maxNumber + 1; number2++) {
                        if (list_a2.contains(number2) && !list_b2.contains(number2)) {
                            list_a2.remove(new Integer(number2));
                        }
                    }
                }
                GeneratorActivity.refreshBallTexts();
                return;
            default:
                this.firstBox.setChecked(false);
                this.secondBox.setChecked(false);
                GeneratorActivity.showAllBallNumbers(this.activity);
                this.activity.readBallTexts();
                for (int i3 = 0; i3 < (AppState.currentGame.columns - AppState.currentGame.bonus) - 1; i3++) {
                    ArrayList<Integer> list_a3 = AppState.resultCache.get("Ball#" + i3);
                    ArrayList<Integer> list_b3 = AppState.resultCache.get("Ball#" + (i3 + 1));
                    for (int number3 = 1; number3 < AppState.currentGame.maxNumber + 1; number3++) {
                        // The reverse test drops a number when the neighbour also holds it; for
                        // example, Ball#0 {3,8} and Ball#1 {8,12} leave Ball#0 as {3}.
                        if (list_a3.contains(number3) && list_b3.contains(number3)) {
                            list_a3.remove(new Integer(number3));
                        }
                    }
                }
                for (int i4 = (AppState.currentGame.columns - AppState.currentGame.bonus) - 1; i4 > ball_count; i4--) {
                    ArrayList<Integer> list_a4 = AppState.resultCache.get("Ball#" + i4);
                    ArrayList<Integer> list_b4 = AppState.resultCache.get("Ball#" + (i4 - 1));
                    for (int number4 = 1; number4 < AppState.currentGame.maxNumber + 1; number4++) {
                        if (list_a4.contains(number4) && list_b4.contains(number4)) {
                            list_a4.remove(new Integer(number4));
                        }
                    }
                }
                GeneratorActivity.refreshBallTexts();
                return;
        }
    }
}

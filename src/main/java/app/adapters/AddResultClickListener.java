/*
 * Handles the buttons of the add-result screen. Mode 0 reads the picked date and the ball spinners
 * into one comma-separated line, checks that the main balls are unique, stores a new draw record
 * in the current game and rewrites the game file. Any other mode just closes the screen. The line
 * is split back into numbers after it is built, so each spinner's selected item must print as a
 * plain integer. On success the stats cache is cleared and the activity finishes with RESULT_OK;
 * on any failure a long toast shows the built line and the screen stays open.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import model.DrawRecord;
import sorting.DrawDateComparator;

import rov.main.main.AddResultActivity;

public final class AddResultClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 saves the entered draw, and any other value closes the
     * activity without setting a result.
     */
    public final int mode;
    public final AddResultActivity activity;

    public AddResultClickListener(AddResultActivity aar, int mode2) {
        this.mode = mode2;
        this.activity = aar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // DatePicker months are zero-based, so one is added before building the
                // month/day/year text that AddResultActivity.DATE_FORMAT parses later.
                String h = (this.activity.datePicker.getMonth() + 1) + "/" + this.activity.datePicker.getDayOfMonth() + "/" + this.activity.datePicker.getYear();
                String line = new StringBuilder(String.valueOf(h)).append(",").append(this.activity.ballSpinner1.getSelectedItem()).append(",").append(this.activity.ballSpinner2.getSelectedItem()).append(",").append(this.activity.ballSpinner3.getSelectedItem()).append(",").append(this.activity.ballSpinner4.getSelectedItem()).append(",").append(this.activity.ballSpinner5.getSelectedItem()).toString();
                // Spinners 6 to 9 are appended only as far as the game's column count reaches; a
                // 7-column game appends spinners 6 and 7, giving the date plus seven numbers.
                if (AppState.currentGame.columns > 5) {
                    line = new StringBuilder(String.valueOf(line)).append(",").append(this.activity.ballSpinner6.getSelectedItem()).toString();
                }
                if (AppState.currentGame.columns > 6) {
                    line = new StringBuilder(String.valueOf(line)).append(",").append(this.activity.ballSpinner7.getSelectedItem()).toString();
                }
                if (AppState.currentGame.columns > 7) {
                    line = new StringBuilder(String.valueOf(line)).append(",").append(this.activity.ballSpinner8.getSelectedItem()).toString();
                }
                if (AppState.currentGame.columns > 8) {
                    line = new StringBuilder(String.valueOf(line)).append(",").append(this.activity.ballSpinner9.getSelectedItem()).toString();
                }
                Date date = new Date();
                try {
                    String[] numbers = line.split(",");
                    int[] ar = new int[AppState.currentGame.columns];
                    // Field 0 of the split line is the date, so every number shifts down one slot
                    // into ar, which is sized to exactly the number of columns.
                    for (int i = 1; i < numbers.length; i++) {
                        ar[i - 1] = Integer.parseInt(numbers[i]);
                    }
                    // Only the main balls are sorted and checked for duplicates, and the trailing
                    // bonus columns are left as entered; for example, 7 columns with bonus 2 gives
                    // 5 main balls.
                    int balls2 = AppState.currentGame.columns - AppState.currentGame.bonus;
                    int[] dup = new int[balls2];
                    for (int i2 = 0; i2 < balls2; i2++) {
                        dup[i2] = ar[i2];
                    }
                    // Sorting puts equal values next to each other, so one pass over neighbour
                    // pairs finds any duplicate; for example, 4,9,4 sorts to 4,4,9 and the loop
                    // stops at index 1.
                    Arrays.sort(dup);
                    int i3 = 1;
                    while (true) {
                        if (i3 >= balls2) {
                            break;
                        } else if (dup[i3] == dup[i3 - 1]) {
                            // Returning here saves nothing and leaves the screen open so the user
                            // can change the spinners.
                            Toast.makeText(this.activity.getApplicationContext(), "Duplicated: " + dup[i3], Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            i3++;
                        }
                    }
                    // The main balls are stored in ascending order, while the bonus values stay in
                    // the positions they were entered in.
                    for (int i4 = 0; i4 < balls2; i4++) {
                        ar[i4] = dup[i4];
                    }
                    int index = AppState.currentGame.getRecordArray()[0].bonusBall;
                    DrawRecord dr = new DrawRecord(AppState.currentGame, AddResultActivity.DATE_FORMAT.parse(numbers[0]), ar);
                    // The record is inserted at the front and the list is then re-sorted with
                    // DrawDateComparator(3), so its final place follows that comparator, not the
                    // insertion point.
                    AppState.currentGame.records.add(0, dr);
                    Collections.sort(AppState.currentGame.records, new DrawDateComparator(3));
                    // The whole record list is rewritten to AppState.filePath; if this throws, the
                    // record is already in the in-memory list when the catch runs.
                    DrawStorage.writeFile(AppState.currentGame.toRecords(), AppState.filePath);
                    // The stats are cleared; result -1 reaches the main screen (forwarded by the
                    // history dialog), whose handleResult(4) rebuilds them with the new record.
                    AppState.statsByName = null;
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                    return;
                } catch (Exception e) {
                    // Any parse, date or write failure lands here, and the toast shows the full
                    // built line so the user can see the values that were rejected.
                    Toast.makeText(this.activity.getApplicationContext(), "Error: [" + line + "]\nCheck entered data", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                this.activity.finish();
                return;
        }
    }
}

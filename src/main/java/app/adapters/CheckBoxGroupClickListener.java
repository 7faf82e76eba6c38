/*
 * Click handler for one checkbox in the generator screen that belongs to a group with five other
 * boxes. Mode 0 works on AppState.historyList and any other mode on AppState.historyBackup. When
 * the chosen list has entries, the ball-number display is first reset. If the clicked box is now
 * checked, the other five are unchecked, radio1 is selected and the ball numbers are filtered by
 * that list. When the list is empty, a chart screen opens instead (TemperatureChart for mode 0,
 * SpeedChart otherwise) and the clicked box is unchecked again.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.chart.ChartData;
import app.chart.SpeedChart;
import app.chart.TemperatureChart;

import rov.main.main.GeneratorActivity;

public final class CheckBoxGroupClickListener implements View.OnClickListener {
    /**
     * 0 pairs the box with historyList and TemperatureChart; any other value pairs it with
     * historyBackup and SpeedChart.
     */
    public final int mode;
    /**
     * The box this listener is attached to; its checked state is read after the click has already
     * toggled it.
     */
    public final CheckBox primaryBox;
    public final GeneratorActivity activity;
    /**
     * The other five boxes of the group, cleared whenever primaryBox becomes checked.
     */
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;
    public final CheckBox fifthBox;
    public final CheckBox sixthBox;

    public CheckBoxGroupClickListener(GeneratorActivity activity, CheckBox primaryBox, CheckBox secondBox, CheckBox thirdBox, CheckBox fourthBox, CheckBox fifthBox, CheckBox sixthBox, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.primaryBox = primaryBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
        this.fourthBox = fourthBox;
        this.fifthBox = fifthBox;
        this.sixthBox = sixthBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompoundButton compoundButton = this.primaryBox;
        CompoundButton compoundButton2 = this.secondBox;
        CompoundButton compoundButton3 = this.thirdBox;
        CompoundButton compoundButton4 = this.fourthBox;
        CompoundButton compoundButton5 = this.fifthBox;
        CompoundButton compoundButton6 = this.sixthBox;
        GeneratorActivity generatorActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (AppState.historyList.size() > 0) {
                    // The full display is restored before any filter is applied, so unchecking the
                    // box leaves all ball numbers shown with no filter.
                    GeneratorActivity.showAllBallNumbers(generatorActivity);
                    if (compoundButton.isChecked()) {
                        compoundButton2.setChecked(false);
                        compoundButton3.setChecked(false);
                        compoundButton4.setChecked(false);
                        compoundButton5.setChecked(false);
                        compoundButton6.setChecked(false);
                        // The radio selection is set together with the filter so the screen's
                        // controls match the filtered view.
                        this.activity.radio1.setChecked(true);
                        GeneratorActivity.filterBallNumbers(this.activity, AppState.historyList);
                        return;
                    }
                    return;
                }
                // With no history entries there is nothing to filter, so the chart screen opens
                // and the box is unchecked to undo the toggle this click just made.
                TemperatureChart chart = new TemperatureChart();
                chart.setChartData(new ChartData());
                this.activity.startActivity(chart.createIntent(this.activity));
                compoundButton.setChecked(false);
                return;
            default:
                // Same flow as mode 0, but driven by the backup history and falling back to
                // SpeedChart.
                if (AppState.historyBackup.size() > 0) {
                    GeneratorActivity.showAllBallNumbers(generatorActivity);
                    if (compoundButton.isChecked()) {
                        compoundButton2.setChecked(false);
                        compoundButton3.setChecked(false);
                        compoundButton4.setChecked(false);
                        compoundButton5.setChecked(false);
                        compoundButton6.setChecked(false);
                        this.activity.radio1.setChecked(true);
                        GeneratorActivity.filterBallNumbers(this.activity, AppState.historyBackup);
                        return;
                    }
                    return;
                }
                SpeedChart chart2 = new SpeedChart();
                chart2.setChartData(new ChartData());
                this.activity.startActivity(chart2.createIntent(this.activity));
                compoundButton.setChecked(false);
                return;
        }
    }
}

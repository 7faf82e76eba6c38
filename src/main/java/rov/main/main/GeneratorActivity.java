package rov.main.main;

import app.purchase.Strings;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.BallClickListener;
import app.adapters.BillingCallback;
import app.adapters.CheckBoxGroupClickListener;
import app.adapters.ColorResetWatcher;
import app.adapters.GeneratorClickListener;
import app.adapters.AppState;
import app.adapters.NumberFilterClickListener;
import app.adapters.PopupClickListener;
import app.adapters.SettingsClickListener;
import app.adapters.ToggleColorClickListener;

import app.chart.ChartData;

import model.Config;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Generator screen: per-ball candidate lists built from the statistics, with colour toggles,
 * filters and a number-picking popup.
 */
public class GeneratorActivity extends Activity {
    public RadioButton radio1;
    public RadioButton radio2;
    public RadioButton radio3;
    public PopupWindow popup = null;
    public ArrayList numberViews = new ArrayList<>();
    public ArrayList<Integer> selectedNumbers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_generator);
        try {
            setupBall(0, R.id.ball_1, R.id.ball_change_1, R.id.ball_1_row, R.id.ball_display_1, R.id.number_selector_1);
            setupBall(1, R.id.ball_2, R.id.ball_change_2, R.id.ball_2_row, R.id.ball_display_2, R.id.number_selector_2);
            setupBall(2, R.id.ball_3, R.id.ball_change_3, R.id.ball_3_row, R.id.ball_display_3, R.id.number_selector_3);
            setupBall(3, R.id.ball_4, R.id.ball_change_4, R.id.ball_4_row, R.id.ball_display_4, R.id.number_selector_4);
            setupBall(4, R.id.ball_5, R.id.ball_change_5, R.id.ball_5_row, R.id.ball_display_5, R.id.number_selector_5);
            setupBall(5, R.id.ball_6, R.id.ball_change_6, R.id.ball_6_row, R.id.ball_display_6, R.id.number_selector_6);
            setupBall(6, R.id.ball_7, R.id.ball_change_7, R.id.ball_7_row, R.id.ball_display_7, R.id.number_selector_7);
            setupBall(7, R.id.ball_8, R.id.ball_change_8, R.id.ball_8_row, R.id.ball_display_8, R.id.number_selector_8);
            setupBall(8, R.id.ball_9, R.id.ball_change_9, R.id.ball_9_row, R.id.ball_display_9, R.id.number_selector_9);
            CheckBox checkBoxSixth = (CheckBox) findViewById(R.id.primes_checkbox);
            CheckBox checkBoxFifth = (CheckBox) findViewById(R.id.prime_number_checkbox);
            CheckBox checkBoxFourth = (CheckBox) findViewById(R.id.number_range_checkbox);
            CheckBox checkBoxThird = (CheckBox) findViewById(R.id.sum_range_checkbox);
            CheckBox checkBoxFirst = (CheckBox) findViewById(R.id.number_gaps_checkbox);
            CheckBox checkBoxSecond = (CheckBox) findViewById(R.id.distance_range_checkbox);
            radio1 = (RadioButton) findViewById(R.id.filter_duplicates_radio);
            radio2 = (RadioButton) findViewById(R.id.hot_numbers_only_radio);
            radio3 = (RadioButton) findViewById(R.id.cold_numbers_only_radio);
            checkBoxFirst.setOnClickListener(new CheckBoxGroupClickListener(this, checkBoxFirst, checkBoxSecond, checkBoxSixth, checkBoxFifth, checkBoxFourth, checkBoxThird, 0));
            checkBoxSecond.setOnClickListener(new CheckBoxGroupClickListener(this, checkBoxSecond, checkBoxFirst, checkBoxSixth, checkBoxFifth, checkBoxFourth, checkBoxThird, 1));
            ((ImageButton) findViewById(R.id.minus_primes_button)).setOnClickListener(new GeneratorClickListener(this, 4));
            ((ImageButton) findViewById(R.id.plus_primes_button)).setOnClickListener(new GeneratorClickListener(this, 5));
            checkBoxSixth.setChecked(AppState.primesEnabled);
            checkBoxFifth.setChecked(AppState.sumPrimesEnabled);
            checkBoxFourth.setChecked(AppState.distanceEnabled);
            checkBoxThird.setChecked(AppState.sumNumbersEnabled);
            // The filter boxes switch the filters GeneratorDialog applies.
            checkBoxSixth.setOnCheckedChangeListener((box, checked) -> AppState.primesEnabled = checked);
            checkBoxFifth.setOnCheckedChangeListener((box, checked) -> AppState.sumPrimesEnabled = checked);
            checkBoxFourth.setOnCheckedChangeListener((box, checked) -> AppState.distanceEnabled = checked);
            checkBoxThird.setOnCheckedChangeListener((box, checked) -> AppState.sumNumbersEnabled = checked);
            ((RadioButton) findViewById(R.id.filter_duplicates_radio)).setOnClickListener(new GeneratorClickListener(this, 6));
            ((RadioButton) findViewById(R.id.hot_numbers_only_radio)).setOnClickListener(new NumberFilterClickListener(this, checkBoxFirst, checkBoxSecond, 0));
            ((RadioButton) findViewById(R.id.cold_numbers_only_radio)).setOnClickListener(new NumberFilterClickListener(this, checkBoxFirst, checkBoxSecond, 1));
            RangeSeekBar RangeSeekBar = new RangeSeekBar<>(this);
            RangeSeekBar.setOnRangeSeekBarChangeListener(new BillingCallback(21, this));
            ((LinearLayout) findViewById(R.id.repeats_seekbar_container)).addView(RangeSeekBar);
            ((Button) findViewById(R.id.popup_add_button)).setOnClickListener(new GeneratorClickListener(this, 7));
            ((Button) findViewById(R.id.number_selector_13)).setOnClickListener(new GeneratorClickListener(this, DEFAULT_INDEX));
        } catch (Exception e) {
            Log.e("GM.Main.Generator", "Generate Popup: ", e);
        }
    }

    public final void showNumberPopup(TextView textView, ArrayList arrayList) {
        if (this.popup != null) {
            this.popup.dismiss();
        }
        LayoutInflater from = LayoutInflater.from(this);
        View inflate = from.inflate(R.layout.number_selector_popups, null);
        // -2 is WRAP_CONTENT, and true makes the popup focusable.
        this.popup = new PopupWindow(inflate, -2, -2, true);
        TableLayout tableLayout = (TableLayout) inflate.findViewById(R.id.main_table);
        Config config = AppState.currentGame;
        // The grid is about sqrt(maxNumber) wide. With 49 there are 7 columns, and the sqrt + 2
        // rows cover the rounding-down left by non-square maximums.
        int sqrt = (int) Math.sqrt(config.maxNumber);
        this.numberViews = new ArrayList();
        this.selectedNumbers = new ArrayList();
        int i = 1;
        for (int i2 = 0; i2 < sqrt + 2; i2++) {
            TableRow tableRow = new TableRow(this);
            for (int i3 = 0; i3 < sqrt && i < config.maxNumber + 1; i3++) {
                TextView textView2 = new TextView(this);
                textView2.setTextSize(2, 18.0F);
                textView2.setOnClickListener(new GeneratorClickListener(this, 1));
                textView2.setClickable(true);
                textView2.setTypeface(textView2.getTypeface(), 1);
                textView2.setText(" " + i + " ");
                if (arrayList.contains(i)) {
                    // -256 is yellow and marks numbers already selected; -3355444 is light gray.
                    textView2.setTextColor(-256);
                    this.selectedNumbers.add(i);
                } else {
                    textView2.setTextColor(-3355444);
                }
                tableRow.addView(textView2);
                this.numberViews.add(textView2);
                i++;
            }
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(-2, -2));
        }
        ((Button) inflate.findViewById(R.id.popup_reset_button)).setOnClickListener(new SettingsClickListener(this, textView, 2));
        ((Button) inflate.findViewById(R.id.popup_close_button)).setOnClickListener(new GeneratorClickListener(this, 2));
        ((Button) inflate.findViewById(R.id.popup_add_button)).setOnClickListener(new GeneratorClickListener(this, 3));
        // Gravity 17 is CENTER, offset 100 px down.
        this.popup.showAtLocation(inflate, 17, 0, 100);
    }

    public final void setupBall(int i, int i2, int i3, int i4, int i5, int i6) {
        // Rows beyond the game's ball count are hidden with GONE (8) and get no listeners.
        if (AppState.currentGame.columns < i + 1) {
            ((LinearLayout) findViewById(i4)).setVisibility(8);
            return;
        }
        String ballKey = Strings.appendInt("Ball#", i);
        // A missing or "Red Numbers" colour mode gives red (-65536). Other non-blue modes pick
        // blue only when the ball's threshold is negative.
        if (AppState.currentGame.generate == null || AppState.currentGame.generate.equals("Red Numbers")) {
            AppState.ballCounts[i] = -65536;
        } else if (AppState.currentGame.generate.equals("Blue Numbers")) {
            AppState.ballCounts[i] = -10308865;
        } else if (((ChartData) AppState.statsByName.get(ballKey)).threshold < 0.0d) {
            AppState.ballCounts[i] = -10308865;
        } else {
            AppState.ballCounts[i] = -65536;
        }
        showBallNumbers(i, i2, i6);
        AppState.ballLabels[i].addTextChangedListener(new ColorResetWatcher(i));
        ((Button) findViewById(i3)).setOnClickListener(new ToggleColorClickListener(this, i, i2, i6));
        ((ImageButton) findViewById(i5)).setOnClickListener(new BallClickListener(this, i, 1));
    }

    public final void readBallTexts() {
        AppState.resultCache = new Hashtable();
        // Bonus balls are read too: GeneratorDialog draws them from their own lists.
        for (int i = 0; i < AppState.currentGame.columns; i++) {
            ArrayList arrayList = new ArrayList();
            // Labels separate numbers with two spaces, so splitting on one space yields empty
            // strings, which are skipped.
            for (String num : AppState.ballLabels[i].getText().toString().split(" ")) {
                if (!num.equals("")) {
                    try {
                        int parseInt = Integer.parseInt(num);
                        // Out-of-range values are dropped silently; only text that is not a number
                        // gives a toast.
                        if (parseInt > 0 && parseInt <= AppState.currentGame.maxNumber) {
                            arrayList.add(parseInt);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Incorrect Value in [" + (i + 1) + "]", Toast.LENGTH_LONG).show();
                    }
                }
            }
            AppState.resultCache.put("Ball#" + i, arrayList);
        }
    }

    /**
     * Arguments i3 and i4 are percentages setting the lower and upper bounds of the kept band.
     */
    public final void showFilteredNumbers(int i, int i2, int i3, int i4) {
        if (AppState.currentGame.columns >= i + 1) {
            String ballKey = Strings.appendInt("Ball#", i);
            double[][] d = ((ChartData) AppState.statsByName.get(ballKey)).data;
            int i6 = ((ChartData) AppState.statsByName.get(ballKey)).count;
            int i7 = ((ChartData) AppState.statsByName.get(ballKey)).rows;
            ArrayList arrayList = new ArrayList();
            double d2 = 0.0d;
            int i9 = d[0].length;
            int i10 = 0;
            // Finds the maximum across both row 1 and row 2 of the chart data, starting from 0, so
            // it is never below 0.
            while (true) {
                double d3 = d2;
                if (i10 >= i9) {
                    break;
                }
                double d4 = d[1][i10];
                if (d4 > d2) {
                    d3 = d4;
                }
                i10++;
                d2 = d3;
            }
            int i11 = 0;
            while (true) {
                double d5 = d2;
                if (i11 >= i9) {
                    break;
                }
                double d6 = d[2][i11];
                if (d6 > d2) {
                    d5 = d6;
                }
                i11++;
                d2 = d5;
            }
            int i12 = 0;
            double d7 = d2;
            // Keep numbers whose value lies within the selected percentage range
            while (i12 < i9) {
                // Column index plus the chart's count offset gives the number itself, kept only
                // while it stays within rows.
                int i13 = i12 + i6;
                if (i13 <= i7) {
                    double d8 = d[1][i12];
                    double d9 = d[2][i12];
                    // Upper bound: row-1 value plus i4% of the gap to the maximum. Lower bound:
                    // row-1 value raised by i3% of itself. With d8 = 10, max 30, i3 = 0 and i4 =
                    // 50, d9 must lie between 10 and 20.
                    if (d9 <= (d7 - d8) * i4 / 100.0d + d8 && d9 >= i3 * d8 / 100.0d + d8) {
                        arrayList.add(i13);
                    }
                }
                i12++;
            }
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                stringBuffer.append(((Integer) it.next()).intValue() + "  ");
            }
            String stringBuffer2 = stringBuffer.toString();
            AppState.ballLabels[i] = (TextView) findViewById(i2);
            AppState.ballLabels[i].setText(stringBuffer2);
            AppState.ballLabels[i].setTextColor(-1);
        }
    }

    public final void showBallNumbers(int i, int i2, int i3) {
        if (AppState.currentGame.columns >= i + 1) {
            String ballKey = Strings.appendInt("Ball#", i);
            // Red balls list the chart's ranges and any other colour lists its values; the
            // listeners get that same list.
            ArrayList arrayList = AppState.ballCounts[i] == -65536 ? ((ChartData) AppState.statsByName.get(ballKey)).ranges : ((ChartData) AppState.statsByName.get(ballKey)).values;
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                stringBuffer.append(((Integer) it.next()).intValue() + "  ");
            }
            AppState.ballLabels[i] = (TextView) findViewById(i2);
            AppState.ballLabels[i].setText(stringBuffer.toString());
            AppState.ballLabels[i].setTextColor(AppState.ballCounts[i]);
            AppState.ballLabels[i].setOnClickListener(new PopupClickListener(this, i, arrayList, 0));
            ((Button) findViewById(i3)).setOnClickListener(new PopupClickListener(this, i, arrayList, 1));
        }
    }

    public static void showAllBallNumbers(GeneratorActivity gA) {
        gA.showBallNumbers(0, R.id.ball_1, R.id.number_selector_1);
        gA.showBallNumbers(1, R.id.ball_2, R.id.number_selector_2);
        gA.showBallNumbers(2, R.id.ball_3, R.id.number_selector_3);
        gA.showBallNumbers(3, R.id.ball_4, R.id.number_selector_4);
        gA.showBallNumbers(4, R.id.ball_5, R.id.number_selector_5);
        gA.showBallNumbers(5, R.id.ball_6, R.id.number_selector_6);
        gA.showBallNumbers(6, R.id.ball_7, R.id.number_selector_7);
        gA.showBallNumbers(7, R.id.ball_8, R.id.number_selector_8);
        gA.showBallNumbers(8, R.id.ball_9, R.id.number_selector_9);
    }

    public static void filterBallNumbers(GeneratorActivity gA, ArrayList arrayList) {
        gA.readBallTexts();
        // Drop every number that is not in the given selection
        for (int i = 0; i < AppState.currentGame.columns - AppState.currentGame.bonus; i++) {
            ArrayList arrayList2 = (ArrayList) AppState.resultCache.get("Ball#" + i);
            for (int i2 = 1; i2 < AppState.currentGame.maxNumber + 1; i2++) {
                if (arrayList2.contains(i2) && !arrayList.contains(i2)) {
                    // The number is boxed so remove(Object) is called; remove(int) would delete by
                    // position instead.
                    arrayList2.remove(new Integer(i2));
                }
            }
        }
        refreshBallTexts();
    }

    public static void refreshBallTexts() {
        for (int i3 = 0; i3 < AppState.currentGame.columns - AppState.currentGame.bonus; i3++) {
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = ((ArrayList) AppState.resultCache.get("Ball#" + i3)).iterator();
            while (it.hasNext()) {
                stringBuffer.append(((Integer) it.next()).intValue() + " ");
            }
            AppState.ballLabels[i3].setText(stringBuffer.toString());
        }
    }
    public static final int DEFAULT_INDEX = 0;
}

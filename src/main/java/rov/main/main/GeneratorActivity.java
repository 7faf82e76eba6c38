/*
 * Builds the number generator screen: up to nine ball rows, filter checkboxes, radio buttons, a
 * repeats range bar and a popup grid for picking numbers. Each ball row lists candidate numbers
 * taken from that ball's statistics in AppState.statsByName. Per-ball state lives in AppState:
 * ballCounts holds each row's colour, which also decides whether the row lists the statistics'
 * ranges or values, and ballLabels holds the label views. readBallTexts parses those labels into
 * AppState.resultCache, and filterBallNumbers narrows that cache to a selection and writes it
 * back. Labels must be stored by showBallNumbers or showFilteredNumbers before anything reads
 * them.
 */
package rov.main.main;

import app.purchase.Strings;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import model.Config;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class GeneratorActivity extends Activity {
    public RadioButton radio1;
    public RadioButton radio2;
    public RadioButton radio3;
    /**
     * At most one popup is kept; showNumberPopup dismisses the previous one before creating a new
     * one.
     */
    public PopupWindow popup = null;
    /**
     * Both lists are replaced on each showNumberPopup call; numberViews holds every number cell in
     * order, and selectedNumbers starts with the numbers already in the passed list.
     */
    public ArrayList numberViews = new ArrayList<>();
    public ArrayList<Integer> selectedNumbers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_generator);
        try {
            // Rows past the game's ball count are hidden inside setupBall, so all nine calls can
            // be made for any game size.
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
            // The gaps and distance boxes each get a group listener holding all six boxes; the
            // last argument is 0 for the gaps box and 1 for the distance box.
            checkBoxFirst.setOnClickListener(new CheckBoxGroupClickListener(this, checkBoxFirst, checkBoxSecond, checkBoxSixth, checkBoxFifth, checkBoxFourth, checkBoxThird, 0));
            checkBoxSecond.setOnClickListener(new CheckBoxGroupClickListener(this, checkBoxSecond, checkBoxFirst, checkBoxSixth, checkBoxFifth, checkBoxFourth, checkBoxThird, 1));
            ((ImageButton) findViewById(R.id.minus_primes_button)).setOnClickListener(new GeneratorClickListener(this, 4));
            ((ImageButton) findViewById(R.id.plus_primes_button)).setOnClickListener(new GeneratorClickListener(this, 5));
            // Boxes are loaded from AppState before their listeners are attached, so these
            // setChecked calls do not fire the listeners.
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
            // The repeats range bar is created in code and appended to its container at runtime.
            RangeSeekBar rangeSeekBar = new RangeSeekBar<>(this);
            rangeSeekBar.setOnRangeSeekBarChangeListener(new BillingCallback(21, this));
            ((LinearLayout) findViewById(R.id.repeats_seekbar_container)).addView(rangeSeekBar);
            ((Button) findViewById(R.id.popup_add_button)).setOnClickListener(new GeneratorClickListener(this, 7));
            ((Button) findViewById(R.id.number_selector_13)).setOnClickListener(new GeneratorClickListener(this, DEFAULT_INDEX));
        } catch (Exception e) {
            Log.e("GM.Main.Generator", "Generate Popup: ", e);
        }
    }

    /**
     * Lays out 1 to maxNumber with s = floor(sqrt(maxNumber)) cells per row and s + 2 rows, s² +
     * 2s = (s + 1)² − 1 cells in all, so every number fits. For 49 the grid is 7 wide, numbers
     * fill 7 rows and two empty rows follow; for 59 the ninth row holds 57 to 59. arrayList is
     * checked with Integer values, so only Integer elements mark a cell as selected.
     */
    public final void showNumberPopup(TextView textView, ArrayList arrayList) {
        if (this.popup != null) {
            this.popup.dismiss();
        }
        LayoutInflater from = LayoutInflater.from(this);
        View inflate = from.inflate(R.layout.number_selector_popups, null);
        // true makes the popup focusable.
        this.popup = new PopupWindow(inflate, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        TableLayout tableLayout = (TableLayout) inflate.findViewById(R.id.main_table);
        Config config = AppState.currentGame;
        int sqrt = (int) Math.sqrt(config.maxNumber);
        this.numberViews = new ArrayList();
        this.selectedNumbers = new ArrayList();
        int number = 1;
        for (int row = 0; row < sqrt + 2; row++) {
            TableRow tableRow = new TableRow(this);
            for (int column = 0; column < sqrt && number < config.maxNumber + 1; column++) {
                TextView numberView = new TextView(this);
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                // Each cell gets its own listener with code 1; the close and add buttons below use
                // codes 2 and 3.
                numberView.setOnClickListener(new GeneratorClickListener(this, 1));
                numberView.setClickable(true);
                numberView.setTypeface(numberView.getTypeface(), Typeface.BOLD);
                numberView.setText(" " + number + " ");
                if (arrayList.contains(number)) {
                    // Yellow marks numbers already selected.
                    numberView.setTextColor(Color.YELLOW);
                    this.selectedNumbers.add(number);
                } else {
                    numberView.setTextColor(Color.LTGRAY);
                }
                tableRow.addView(numberView);
                this.numberViews.add(numberView);
                number++;
            }
            // Rows are added even after the numbers run out, so a grid can end with empty rows.
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        ((Button) inflate.findViewById(R.id.popup_reset_button)).setOnClickListener(new SettingsClickListener(this, textView, 2));
        ((Button) inflate.findViewById(R.id.popup_close_button)).setOnClickListener(new GeneratorClickListener(this, 2));
        ((Button) inflate.findViewById(R.id.popup_add_button)).setOnClickListener(new GeneratorClickListener(this, 3));
        // Offset 100 px down.
        this.popup.showAtLocation(inflate, Gravity.CENTER, 0, 100);
    }

    /**
     * Otherwise records the row colour in AppState.ballCounts, which showBallNumbers reads to
     * choose between the ranges and values lists. The text watcher is attached only after
     * showBallNumbers because that call stores the label in ballLabels.
     */
    public final void setupBall(int ball, int labelId, int changeButtonId, int rowId, int displayButtonId, int selectorId) {
        // Rows beyond the game's ball count are hidden and get no listeners.
        if (AppState.currentGame.columns < ball + 1) {
            ((LinearLayout) findViewById(rowId)).setVisibility(View.GONE);
            return;
        }
        String ballKey = Strings.appendInt("Ball#", ball);
        // A missing or "Red Numbers" colour mode gives red. Other non-blue modes pick
        // blue only when the ball's threshold is negative.
        if (AppState.currentGame.generate == null || AppState.currentGame.generate.equals("Red Numbers")) {
            AppState.ballCounts[ball] = Color.RED;
        } else if (AppState.currentGame.generate.equals("Blue Numbers")) {
            AppState.ballCounts[ball] = -10308865;
        } else if (AppState.statsByName.get(ballKey).threshold < 0.0d) {
            AppState.ballCounts[ball] = -10308865;
        } else {
            AppState.ballCounts[ball] = Color.RED;
        }
        showBallNumbers(ball, labelId, selectorId);
        AppState.ballLabels[ball].addTextChangedListener(new ColorResetWatcher(ball));
        ((Button) findViewById(changeButtonId)).setOnClickListener(new ToggleColorClickListener(this, ball, labelId, selectorId));
        ((ImageButton) findViewById(displayButtonId)).setOnClickListener(new BallClickListener(this, ball, 1));
    }

    /**
     * Replaces AppState.resultCache with a fresh table and stores, under "Ball#" plus the
     * zero-based index, each label token that parses to a number from 1 to maxNumber. Labels are
     * joined with one or two spaces, so splitting on one space yields empty tokens, which are
     * skipped. Out-of-range numbers are dropped silently and duplicates kept; a token like "x" in
     * the first label shows "Incorrect Value in [1]" and parsing goes on. Example: "3  17  x  70"
     * with maxNumber 49 gives [3, 17].
     */
    public final void readBallTexts() {
        AppState.resultCache = new Hashtable();
        // Bonus balls are read too: GeneratorDialog draws them from their own lists.
        for (int i = 0; i < AppState.currentGame.columns; i++) {
            ArrayList arrayList = new ArrayList();
            for (String num : AppState.ballLabels[i].getText().toString().split(" ")) {
                if (!num.equals("")) {
                    try {
                        int parseInt = Integer.parseInt(num);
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
     * Arguments lowerPercent and upperPercent set the lower and upper bounds of the kept band.
     */
    public final void showFilteredNumbers(int ball, int labelId, int lowerPercent, int upperPercent) {
        // Column k of the statistics table stands for number k + count, and numbers above the
        // stats' rows value are skipped. The result replaces the label text in white and reassigns
        // ballLabels; the click listeners from showBallNumbers are not reattached.
        if (AppState.currentGame.columns >= ball + 1) {
            String ballKey = Strings.appendInt("Ball#", ball);
            double[][] d = AppState.statsByName.get(ballKey).data;
            int offset = AppState.statsByName.get(ballKey).count;
            int rows = AppState.statsByName.get(ballKey).rows;
            ArrayList arrayList = new ArrayList();
            // max starts at 0 and takes the largest entry of rows 1 and 2, so at upperPercent 100
            // the upper bound equals that maximum.
            double max = 0.0d;
            int columns = d[0].length;
            for (int column = 0; column < columns; column++) {
                if (d[1][column] > max) {
                    max = d[1][column];
                }
            }
            for (int column = 0; column < columns; column++) {
                if (d[2][column] > max) {
                    max = d[2][column];
                }
            }
            // Keep numbers whose value lies within the selected percentage range
            for (int column = 0; column < columns; column++) {
                int number = column + offset;
                if (number <= rows) {
                    double base = d[1][column];
                    double value = d[2][column];
                    // Upper bound: row-1 value plus upperPercent% of the gap to the maximum. Lower
                    // bound: row-1 value raised by lowerPercent% of itself. With base = 10, max 30,
                    // lowerPercent = 0 and upperPercent = 50, value must lie between 10 and 20.
                    if (value <= (max - base) * upperPercent / 100.0d + base && value >= lowerPercent * base / 100.0d + base) {
                        arrayList.add(number);
                    }
                }
            }
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                stringBuffer.append(((Integer) it.next()).intValue() + "  ");
            }
            AppState.ballLabels[ball] = (TextView) findViewById(labelId);
            AppState.ballLabels[ball].setText(stringBuffer.toString());
            AppState.ballLabels[ball].setTextColor(Color.WHITE);
        }
    }

    public final void showBallNumbers(int ball, int labelId, int selectorId) {
        if (AppState.currentGame.columns >= ball + 1) {
            String ballKey = Strings.appendInt("Ball#", ball);
            // A red row lists the stats' ranges, any other colour its values; the same list goes
            // to both popup listeners, code 0 for the label and 1 for the selector button.
            ArrayList arrayList = AppState.ballCounts[ball] == Color.RED ? AppState.statsByName.get(ballKey).ranges : AppState.statsByName.get(ballKey).values;
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Numbers are joined with two spaces; readBallTexts skips the resulting empty
                // tokens.
                stringBuffer.append(((Integer) it.next()).intValue() + "  ");
            }
            AppState.ballLabels[ball] = (TextView) findViewById(labelId);
            AppState.ballLabels[ball].setText(stringBuffer.toString());
            AppState.ballLabels[ball].setTextColor(AppState.ballCounts[ball]);
            AppState.ballLabels[ball].setOnClickListener(new PopupClickListener(this, ball, arrayList, 0));
            ((Button) findViewById(selectorId)).setOnClickListener(new PopupClickListener(this, ball, arrayList, 1));
        }
    }

    /**
     * showBallNumbers skips balls past the game's ball count, so calling it for all nine rows fits
     * any game.
     */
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

    /**
     * Rereads all labels into resultCache first, so the cache matches the screen, then keeps in
     * each main ball's list only numbers also present in arrayList; bonus lists stay as read.
     * Example: label "4 9 15" and selection [9, 15, 30] leave [9, 15].
     */
    public static void filterBallNumbers(GeneratorActivity gA, ArrayList arrayList) {
        gA.readBallTexts();
        // Drop every number that is not in the given selection
        for (int i = 0; i < AppState.currentGame.columns - AppState.currentGame.bonus; i++) {
            ArrayList<Integer> arrayList2 = AppState.resultCache.get("Ball#" + i);
            for (int number = 1; number < AppState.currentGame.maxNumber + 1; number++) {
                if (arrayList2.contains(number) && !arrayList.contains(number)) {
                    // Integer.valueOf makes remove take an object, so the number itself is removed
                    // rather than the entry at that index. Only the first occurrence goes, so a
                    // number listed twice keeps one copy.
                    arrayList2.remove(Integer.valueOf(number));
                }
            }
        }
        refreshBallTexts();
    }

    /**
     * Writes each main ball's cached list back to its label with single spaces; it needs
     * resultCache filled for every main ball key and ballLabels set, so readBallTexts must run
     * first. Bonus labels are not touched.
     */
    public static void refreshBallTexts() {
        for (int i = 0; i < AppState.currentGame.columns - AppState.currentGame.bonus; i++) {
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = AppState.resultCache.get("Ball#" + i).iterator();
            while (it.hasNext()) {
                stringBuffer.append(((Integer) it.next()).intValue() + " ");
            }
            AppState.ballLabels[i].setText(stringBuffer.toString());
        }
    }
    public static final int DEFAULT_INDEX = 0;
}

/*
 * Shows a form for entering a draw result: a date picker and up to nine number spinners, each
 * listing 1 to the current game's maxNumber. Spinners past the game's ball count are hidden and
 * the visible ones are shifted right so the row stays centred. Save and Cancel go to
 * AddResultClickListener with codes 0 and 1. Setup errors are only logged and can leave the form
 * partly built.
 */
package rov.main.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;

import app.adapters.AddResultClickListener;
import app.adapters.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AddResultActivity extends Activity {
    /**
     * Numeric month/day/year pattern with a fixed US locale, so formatting does not follow the
     * device locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * Spinners 1 to 5 always receive the number adapter; 6 to 9 receive it only when the game has
     * that many balls.
     */
    public Spinner ballSpinner1;
    public Spinner ballSpinner2;
    public Spinner ballSpinner3;
    public Spinner ballSpinner4;
    public Spinner ballSpinner5;
    public Spinner ballSpinner6;
    public Spinner ballSpinner7;
    public Spinner ballSpinner8;
    public Spinner ballSpinner9;
    public DatePicker datePicker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_draw_result);
        try {
            // Entry k holds the text of k + 1, so a spinner's selected position is one less than
            // the chosen number.
            ArrayList<String> arrayList = new ArrayList<>();
            int maxNumber = AppState.currentGame.maxNumber;
            for (int i = 1; i <= maxNumber; i++) {
                arrayList.add("" + i);
            }
            int ballCount = AppState.currentGame.columns;
            // One adapter instance is shared by every spinner that gets one.
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arrayList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            datePicker = (DatePicker) findViewById(R.id.datePicker);
            ballSpinner1 = (Spinner) findViewById(R.id.ball_spinner_1);
            ballSpinner2 = (Spinner) findViewById(R.id.ball_spinner_2);
            ballSpinner3 = (Spinner) findViewById(R.id.ball_spinner_3);
            ballSpinner4 = (Spinner) findViewById(R.id.ball_spinner_4);
            ballSpinner5 = (Spinner) findViewById(R.id.ball_spinner_5);
            ballSpinner6 = (Spinner) findViewById(R.id.ball_spinner_6);
            ballSpinner7 = (Spinner) findViewById(R.id.ball_spinner_7);
            ballSpinner8 = (Spinner) findViewById(R.id.ball_spinner_8);
            ballSpinner9 = (Spinner) findViewById(R.id.ball_spinner_9);
            ballSpinner1.setAdapter(arrayAdapter);
            ballSpinner2.setAdapter(arrayAdapter);
            ballSpinner3.setAdapter(arrayAdapter);
            ballSpinner4.setAdapter(arrayAdapter);
            ballSpinner5.setAdapter(arrayAdapter);
            // Shift unit: 10 px on displays narrower than 1000 px, otherwise 25 px.
            float f = getWindowManager().getDefaultDisplay().getWidth() < 1000 ? 10.0f : 25.0f;
            // Hide unused spinners and shift the remaining ones to keep them centered
            if (ballCount < 9) {
                // Hidden spinners use INVISIBLE, which keeps their layout space, so the rest are
                // translated instead: 8 balls get no shift, 7 balls one unit, 6 balls 1.5 units, 5
                // or fewer 2 units. On a 1080 px display a 6-ball game moves spinners 1 to 6 by
                // 37.5 px. With fewer than five balls, spinners 1 to 5 stay visible.
                ballSpinner9.setVisibility(View.INVISIBLE);
                if (ballCount < 8) {
                    ballSpinner8.setVisibility(View.INVISIBLE);
                    ballSpinner1.setTranslationX(f);
                    ballSpinner2.setTranslationX(f);
                    ballSpinner3.setTranslationX(f);
                    ballSpinner4.setTranslationX(f);
                    ballSpinner5.setTranslationX(f);
                    ballSpinner6.setTranslationX(f);
                    ballSpinner7.setTranslationX(f);
                    if (ballCount < 7) {
                        ballSpinner7.setVisibility(View.INVISIBLE);
                        float f2 = f + (f / 2.0f);
                        ballSpinner1.setTranslationX(f2);
                        ballSpinner2.setTranslationX(f2);
                        ballSpinner3.setTranslationX(f2);
                        ballSpinner4.setTranslationX(f2);
                        ballSpinner5.setTranslationX(f2);
                        ballSpinner6.setTranslationX(f2);
                        if (ballCount < 6) {
                            ballSpinner6.setVisibility(View.INVISIBLE);
                            float f3 = f * 2.0f;
                            ballSpinner1.setTranslationX(f3);
                            ballSpinner2.setTranslationX(f3);
                            ballSpinner3.setTranslationX(f3);
                            ballSpinner4.setTranslationX(f3);
                            ballSpinner5.setTranslationX(f3);
                        } else {
                            ballSpinner6.setAdapter(arrayAdapter);
                        }
                    } else {
                        ballSpinner7.setAdapter(arrayAdapter);
                        ballSpinner6.setAdapter(arrayAdapter);
                    }
                } else {
                    ballSpinner8.setAdapter(arrayAdapter);
                    ballSpinner7.setAdapter(arrayAdapter);
                    ballSpinner6.setAdapter(arrayAdapter);
                }
            } else {
                ballSpinner9.setAdapter(arrayAdapter);
                ballSpinner8.setAdapter(arrayAdapter);
                ballSpinner7.setAdapter(arrayAdapter);
                ballSpinner6.setAdapter(arrayAdapter);
            }
            ((Button) findViewById(R.id.add_save_button)).setOnClickListener(new AddResultClickListener(this, 0));
            ((Button) findViewById(R.id.add_cancel_button)).setOnClickListener(new AddResultClickListener(this, 1));
        } catch (Exception e) {
            Log.e("GM.Add.Result", "Pairs Activity", e);
        }
    }
}

/*
 * Handles three popups by mode, with owner cast to match. SAVE_SETTINGS reads the settings popup
 * into AppState: the popup checkbox, a history length in 7 to 90, the generate option and a sigma
 * of 1 or 2. It then closes the popup, saves preferences and refreshes statistics. TOGGLE_HELP
 * shows or hides the help image. Any other mode writes the numbers chosen in GeneratorActivity
 * into a TextView and closes that popup.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import rov.main.main.GeneratorActivity;
import rov.main.main.MainActivity;
import rov.main.main.R;

/**
 * Click handler for the settings popup, the help toggle and the number
 * selection popup, selected by the mode.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final View view;

    public static final int SAVE_SETTINGS = 0;
    public static final int TOGGLE_HELP = 1;
    public static final int BUILD_NUMBER_REPORT = 2;

    public SettingsClickListener(Object owner, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case SAVE_SETTINGS: {
                AppState lotteryController = (AppState) owner;
                View view = this.view;
                try {
                    CheckBox chkPopup = (CheckBox) view.findViewById(R.id.checkBox);
                    // popupDisabled is set before the period is checked, so it changes in memory
                    // even when the period is rejected and nothing is saved.
                    if (chkPopup.isChecked()) {
                        AppState.popupDisabled = true;
                    } else {
                        AppState.popupDisabled = false;
                    }

                    // Non-numeric text throws NumberFormatException, which the catch below logs;
                    // the popup stays open.
                    int period = Integer.parseInt(((EditText) view.findViewById(R.id.textBox)).getText().toString());
                    // Bounds are inclusive: 7 and 90 pass, while 6 and 91 show the range message
                    // and stop.
                    if (period < 7 || period > 90) {
                        lotteryController.activity.showMessage("Accepted Range: 7 - 90");
                        return;
                    }
                    AppState.currentGame.history = period;
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.radio_group1);
                    // Get the selected RadioButton
                    RadioButton selRadioButton = (RadioButton) view.findViewById(rg.getCheckedRadioButtonId());
                    // Get the text as variable
                    AppState.currentGame.generate = selRadioButton.getText().toString();
                    rg = (RadioGroup) view.findViewById(R.id.radio_group2);
                    selRadioButton = (RadioButton) view.findViewById(rg.getCheckedRadioButtonId());
                    String x = selRadioButton.getText().toString();
                    // Any label containing the character 1 gives sigma 1; every other label gives
                    // 2.
                    AppState.currentGame.sigma = x.contains("1") ? 1 : 2;

                    // Save the changes, close the popup menu
                    lotteryController.popup.dismiss();
                    AppState.savePreferences(lotteryController);

                    lotteryController.refreshStatistics();
                } catch (Exception e) {
                    MainActivity.logError("Save settings and updateLoInfo", e);
                }
                break;
            }
            case TOGGLE_HELP: {
                final Button help = (Button) view;
                AppState lotteryController = (AppState) owner;
                // The button label is the only record of the state: "Help" means the image is
                // hidden.
                if (help.getText().toString().equals("Help")) {
                    lotteryController.helpImage.setVisibility(View.VISIBLE);
                    help.setText("Hide");
                } else {
                    lotteryController.helpImage.setVisibility(View.GONE);
                    help.setText("Help");
                }
                break;
            }
            default: {
                GeneratorActivity generatorActivity = (GeneratorActivity) owner;
                // An empty selection only warns; the text is still set, to an empty string.
                if (generatorActivity.selectedNumbers.size() == 0) {
                    Toast.makeText(generatorActivity, "All numbers will be used.", Toast.LENGTH_LONG).show();
                }
                StringBuffer st = new StringBuffer();
                for (Integer element : generatorActivity.selectedNumbers) {
                    // Each number gets a leading space, so 3, 7 and 12 give " 3 7 12".
                    st.append(" " + element);
                }

                ((TextView) view).setText(st.toString());
                generatorActivity.popup.dismiss();
                generatorActivity.popup = null;
            }
        }
    }
}

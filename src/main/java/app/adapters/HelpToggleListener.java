/*
 * Flips the popup between its settings panel and a help view, using owner.predictionReady to
 * record which one is showing. When it is true the panel is visible, so a tap shows the help. When
 * it is false the help is visible, so a tap restores the panel. The flag, the title text and the
 * toggle label change together on each tap.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switches the popup between its panel and the help text.
 */
public final class HelpToggleListener implements View.OnClickListener {

    public final AppState owner;
    public final TextView title;
    public final String expandedText;
    public final LinearLayout panel;
    public final Button toggle;
    public final String collapsedText;

    public HelpToggleListener(AppState owner, TextView title,
                              String expandedText, LinearLayout panel,
                              Button toggle, String collapsedText) {
        this.owner = owner;
        this.title = title;
        this.expandedText = expandedText;
        this.panel = panel;
        this.toggle = toggle;
        this.collapsedText = collapsedText;
    }

    public final void onClick(View v) {
        // predictionReady must start true while the panel is shown, or the first tap shows what is
        // already on screen.
        if (owner.predictionReady) {

            title.setText(expandedText);
            owner.predictionReady = false;
            panel.setVisibility(View.GONE);
            owner.hintView.setVisibility(View.VISIBLE);
            owner.statView.setVisibility(View.VISIBLE);
            owner.hintView.setText("Red Numbers - below bell curve");
            owner.statView.setText("Blue Numbers - above bell curve" );
            owner.helpImage.setVisibility(View.VISIBLE);

            toggle.setText("Back");
        } else {
            title.setText(collapsedText);
            owner.predictionReady = true;
            panel.setVisibility(View.VISIBLE);
            owner.hintView.setVisibility(View.GONE);
            owner.statView.setVisibility(View.GONE);
            owner.helpImage.setVisibility(View.GONE);

            toggle.setText("Help");
        }
    }
}

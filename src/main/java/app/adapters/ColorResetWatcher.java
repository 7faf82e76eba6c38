/*
 * After any edit to the watched field, sets the text colour of one ball label to -1; the other two
 * callbacks do nothing.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public final class ColorResetWatcher implements TextWatcher {
    /**
     * Position in AppState.ballLabels; it must be in bounds whenever the text changes.
     */
    public final int index;

    public ColorResetWatcher(int i) {
        this.index = i;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int startIndex, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int startIndex, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        AppState.ballLabels[this.index].setTextColor(-1);
    }
}

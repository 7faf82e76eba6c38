// Stand-in for AndroidX ToolbarWidgetWrapper: display options go to the framework action bar
// (bit 4 = home as up).
package widget;

import android.app.ActionBar;

public final class ToolbarWidgetWrapper {
    private final ActionBar actionBar;
    public int mDisplayOpts;

    public ToolbarWidgetWrapper(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.mDisplayOpts = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        mDisplayOpts = options;
        actionBar.setDisplayOptions(options);
    }
}

/*
 * Caches one results row's views so recycled rows rebind without rebuilding them.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowHolder {
	
	public Button buttons[];
	public TextView header;
	public View row;
	public LinearLayout.LayoutParams params;
	
}

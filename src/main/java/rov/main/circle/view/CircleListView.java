/*
 * ListView that, after each scroll, passes each attached child row to a CircleHelper, which
 * positions the row relative to this list. The constructor creates the helper with location -1,
 * turns off over-scroll, and only logs any failure; setCircleLocation changes the location later.
 */
package rov.main.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import circle.CircleHelper;

public class CircleListView extends ListView
{
	public static final int DEFAULT_LOCATION = 0;
	public CircleHelper circleHelper;

	public CircleListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		try {
			CircleHelper circleHelper = new CircleHelper();
			this.circleHelper = circleHelper;
			// Starts at -1, not at DEFAULT_LOCATION.
			circleHelper.location = -1;
			this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} catch (Exception e) {
			// On failure circleHelper may stay null, and onScrollChanged checks for that.
			Log.e("GM.CircleListView", "constructor CircleListView", e);
		}
	}

	@Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        CircleHelper circleHelper = this.circleHelper;
        if (circleHelper != null) {
            try {
                // getChildCount counts only the rows currently laid out, not every adapter item.
                int viewCount = this.getChildCount();
                View view = null;
                for (int i = 0; i < viewCount; i++) {
                    view = this.getChildAt(i);
                    if (view != null) circleHelper.positionChild(view, this);
                }
            } catch(Exception e) {
                Log.e("GM.CircleListView", "onScrollChanged", e);
            }
        }
    }

    /** Sets the circle location.
	 * @param circleLocation the new location
	 */
	public void setCircleLocation(int circleLocation)
	{
		this.circleHelper.location = circleLocation;
	}
}

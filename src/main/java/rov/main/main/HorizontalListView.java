package rov.main.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.adapters.DataChangeObserver;
import app.adapters.GestureListener;
import app.adapters.TouchListener;

/**
 * A list that lays its adapter's views out side by side and scrolls them horizontally. Touches go
 * through TouchListener mode 0 to a GestureDetector with GestureListener (drag, fling, tap, long
 * press); adapter changes come back through DataChangeObserver mode 0.
 * Positions are kept in list pixels: scrollOffset is where the list should be, currentX where it
 * was last laid out, and displayOffset the left edge of the first child on screen.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public static final int DEFAULT_INDEX = 0;

    public ListAdapter adapter;
    public GestureDetector gestureDetector;
    public View.OnClickListener clickListener;
    /** true while a drag runs, or when the touch began by stopping a fling: such a touch picks nothing */
    public boolean scrolling;
    /**
     * Set on a data change; the next layout rebuilds the children and keeps the scroll position.
     */
    public boolean dataChanged;
    /** adapter positions of the first and last child shown */
    public int firstPosition;
    public int lastPosition;
    public int scrollOffset;
    public int currentX;
    public int displayOffset;
    /** the largest scrollOffset; unknown (unbounded) until the last item has been laid out */
    public int maxX;
    public final Scroller scroller;
    /**
     * One observer per view, so setAdapter unregisters the very object it registered.
     */
    public final DataChangeObserver dataObserver = new DataChangeObserver(0, this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        setOnTouchListener(new TouchListener(0, this));
        resetState();
    }

    /**
     * Back to the start of the list, with no children counted.
     */
    public void resetState() {
        firstPosition = 0;
        // -1 so the first fill adds adapter position 0 first.
        lastPosition = -1;
        scrollOffset = 0;
        currentX = 0;
        displayOffset = 0;
        // MAX_VALUE lets scrolling run on until fillList adds the last item and sets the real end.
        maxX = Integer.MAX_VALUE;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregister from the old adapter so its changes stop re-laying this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetState();
        // Old children come from the old adapter and are dropped before the next layout.
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Public so DataChangeObserver can drop the children when the data is invalidated. */
    @Override
    public void removeAllViewsInLayout() {
        super.removeAllViewsInLayout();
    }

    /**
     * A down stops a running fling; that touch is then not taken as a tap on an item.
     */
    public void rememberDown(MotionEvent event) {
        // Read before forceFinished, which would make isFinished true.
        scrolling = !scroller.isFinished();
        scroller.forceFinished(true);
    }

    public void fling(float velocityX) {
        // Negated velocity: a swipe to the left moves toward larger offsets; the fling stays
        // within 0..maxX.
        scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        requestLayout();
    }

    public void stopFling() {
        scroller.forceFinished(true);
    }

    /**
     * Marks a drag and keeps a scrolling parent from taking the touch while it runs.
     */
    public void setScrolling(Boolean scrolling) {
        this.scrolling = scrolling;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(scrolling);
        }
    }

    /**
     * A drag that interrupts a fling starts from where the fling has got to.
     */
    public static void resetScroll(HorizontalListView view) {
        if (!view.scroller.isFinished()) {
            // Advances the scroller to now, so getCurrX is the fling's current position, not the
            // one of the last layout.
            view.scroller.computeScrollOffset();
            view.scrollOffset = view.scroller.getCurrX();
        }
    }

    /**
     * Shifts the children on screen by dx at once; the layout that follows adds and drops
     * children at the edges and stops at the ends of the list.
     */
    public static void scrollBy(HorizontalListView view, int dx) {
        // currentX moves with the children, so the next layout measures its shift from here.
        view.currentX += dx;
        view.displayOffset -= dx;
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).offsetLeftAndRight(-dx);
        }
    }

    /**
     * Index among the children (not the adapter position) of the child under the point, or -1.
     */
    public int pointToPosition(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Right and bottom edges are exclusive, so a point on a shared edge hits only the
            // child to its right.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Without an exact height the list is as tall as its first item.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is kept; otherwise item 0 sets it, capped by an AT_MOST limit; an empty
        // adapter keeps super's size.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // A null convertView builds a throwaway view just for measuring.
            View child = adapter.getView(0, null, this);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // New data: the children are rebuilt from the start, then moved back to where the list was.
        if (dataChanged) {
            // currentX is kept rather than scrollOffset: it is the position last actually laid
            // out.
            int oldX = currentX;
            resetState();
            removeAllViewsInLayout();
            scrollOffset = oldX;
            dataChanged = false;
        }
        // While a fling runs, each layout takes its current position as the target.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        // Clamp to 0..maxX and stop a fling that reaches either end.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        // dx > 0 moves the content right, toward the start: currentX 300 and scrollOffset 250 give
        // dx 50.
        int dx = currentX - scrollOffset;
        // Both take dx as a pending shift; displayOffset is moved only after them.
        fillList(dx);
        removeNonVisibleItems(dx);
        // lay the children out side by side from displayOffset
        displayOffset += dx;
        int childLeft = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            // Each child sits at top 0 with its own measured size.
            child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
            childLeft += width;
        }
        // The list is now laid out at scrollOffset; the next dx is measured from here.
        currentX = scrollOffset;
        if (!scroller.isFinished()) {
            // Posted so the next step runs after this layout pass; this repeats until the fling
            // stops.
            post(this::requestLayout);
        }
    }

    /** Adds children on both sides until the screen, shifted by dx, is covered. */
    private void fillList(int dx) {
        int edge = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            edge += getChildAt(i).getMeasuredWidth();
        }
        // Append on the right while the shifted right edge falls short of the width and items
        // remain.
        while (edge + dx < getWidth() && lastPosition + 1 < adapter.getCount()) {
            lastPosition++;
            View child = addAndMeasureChild(adapter.getView(lastPosition, null, this), -1);
            edge += child.getMeasuredWidth();
            if (lastPosition == adapter.getCount() - 1) {
                // The end is known once the last item is added: currentX 0, edge 1500 and width
                // 1080 give maxX 420; 0 when everything fits.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
        }
        // Prepend on the left while the shift opens a gap at the left edge.
        while (displayOffset + dx > 0 && firstPosition > 0) {
            firstPosition--;
            View child = addAndMeasureChild(adapter.getView(firstPosition, null, this), 0);
            // displayOffset moves left by each added width so the existing children keep their
            // place.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    /** Drops the children that the shift by dx moves wholly off the screen. */
    private void removeNonVisibleItems(int dx) {
        // A child is dropped only when its right edge ends at or left of 0 after the shift.
        while (getChildCount() > 0 && displayOffset + dx + getChildAt(0).getMeasuredWidth() <= 0) {
            displayOffset += getChildAt(0).getMeasuredWidth();
            removeViewInLayout(getChildAt(0));
            firstPosition++;
        }
        int edge = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            edge += getChildAt(i).getMeasuredWidth();
        }
        while (getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            // Stop once the last child's left edge, after the shift, is still inside the width.
            if (edge - last.getMeasuredWidth() + dx < getWidth()) {
                break;
            }
            edge -= last.getMeasuredWidth();
            removeViewInLayout(last);
            lastPosition--;
        }
    }

    private View addAndMeasureChild(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Default: as wide as the item wants, as tall as the list.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // true keeps adding a child from requesting another layout while this one runs.
        addViewInLayout(child, index, params, true);
        // Width unbounded, height capped at the list's current height.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        return child;
    }
}

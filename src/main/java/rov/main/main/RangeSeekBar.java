package rov.main.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar with two thumbs selecting a lower and an upper percentage (0..100). The listener is
 * told the bar and both values when a thumb is released.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int minValue = 0;
    private int maxValue = 100;
    // 0: no thumb pressed, 1: lower thumb, 2: upper thumb.
    private int pressedThumb = 0;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        super(context);
        // Twelve density-independent pixels converted to pixels; at density 2 the radius is 24 px.
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Always returns an Integer whatever T is, so a caller typed with another Number subclass gets
     * a ClassCastException when it uses the value.
     */
    @SuppressWarnings("unchecked")
    public T getSelectedMinValue() {
        return (T) Integer.valueOf(minValue);
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMaxValue() {
        return (T) Integer.valueOf(maxValue);
    }

    private float valueToX(int value) {
        // The track is inset by one radius at each end so both end thumbs stay inside the view.
        // With width 248 and radius 24, value 50 sits at 24 + 50 * 200 / 100 = 124.
        return thumbRadius + value * (getWidth() - 2 * thumbRadius) / 100f;
    }

    private int xToValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout, or when the view is narrower than one thumb, the width is zero or
        // negative; returning 0 avoids a division by zero.
        if (width <= 0) {
            return 0;
        }
        int value = Math.round((x - thumbRadius) * 100f / width);
        // Touches past either end of the track clamp to 0 or 100.
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the bar asks for 20 radii.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (thumbRadius * 20) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawLine(valueToX(minValue), y, valueToX(maxValue), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(valueToX(minValue), y, thumbRadius, paint);
        canvas.drawCircle(valueToX(maxValue), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that can still move that way.
                int toMin = Math.abs(value - minValue);
                int toMax = Math.abs(value - maxValue);
                pressedThumb = toMin < toMax || (toMin == toMax && value < minValue) ? 1 : 2;
                setPressed(true);
                // Stops a scrolling parent from taking over the drag once a thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied before the listener runs, so it receives the
                // final values. Moves alone never notify it.
                moveThumb(value);
                pressedThumb = 0;
                setPressed(false);
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int value) {
        if (pressedThumb == 1) {
            // Each thumb is clamped by the other, so minValue <= maxValue always holds and the
            // thumbs can meet but never cross.
            minValue = Math.min(value, maxValue);
        } else if (pressedThumb == 2) {
            maxValue = Math.max(value, minValue);
        }
        invalidate();
    }
}

package circle;

import android.view.View;
import android.widget.ListView;

/**
 * Places the rows of a list along an arc: the circle's centre lies beyond the list edge that
 * `location` names (negative: left, positive: right, 0: no arc), so the middle row stands farthest
 * from that edge and rows towards the top and bottom come back to it.
 */
public final class CircleHelper {
    public int location;

    public final void positionChild(View child, ListView list) {
        float height = list.getHeight();
        // The shift is cleared here, so a recycled row never keeps an arc offset from before
        // layout or from an earlier location.
        if (height <= 0 || this.location == 0) {
            child.setTranslationX(0.0F);
            return;
        }
        // The arc's radius is the list height; rows at the top and bottom edge sit on the edge.
        float radius = height;
        float half = height * 0.5F;
        // Clamping dy to half keeps the shift at zero or above. For a height of 1000, the middle
        // row shifts 1000 - 866 = 134, and an edge row shifts 0.
        float dy = Math.min(Math.abs(child.getTop() + child.getHeight() * 0.5F - half), half);
        float shift = (float) (Math.sqrt(radius * radius - dy * dy) - Math.sqrt(radius * radius - half * half));
        child.setTranslationX(this.location < 0 ? shift : -shift);
    }
}

package items;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one triples row, kept in the row's tag so a recycled row is rebound without lookups.
 */
public class TripleHolder {
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    /**
     * Fields start null; whoever inflates the row must fill them before reuse.
     */
    public TextView times;
}

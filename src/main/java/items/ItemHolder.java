package items;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one list row, kept in the row's tag so a recycled row is rebound without lookups.
 */
public class ItemHolder {
    /**
     * Fields start null; whoever inflates the row must fill each one read later.
     */
    public ImageView icon;
    public TextView title;
    public TextView summary;
    public TextView detail;
    public TextView info;
    public TextView text;
    public TextView subtext;
}

package items;

import android.graphics.drawable.Drawable;

/**
 * One row of the menu and number lists: the circle menu fills title, summary, detail, info and
 * the action `type`; the number lists fill text, subtitle and selected.
 */
public class ListItem {
    public long id;
    /** menu action run when the row is clicked (AppState.onMenuAction) */
    public int type;
    public Drawable icon;
    public String title;
    public String summary;
    public String detail;
    public String info;
    public String text;
    public String subtitle;
    /**
     * In PairsActivity a click selects exactly one row of its line; highlighting may select
     * several.
     */
    public boolean selected;
}

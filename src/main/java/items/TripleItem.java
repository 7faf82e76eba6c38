package items;

import android.graphics.drawable.Drawable;

/**
 * One row of the triples list: three numbers with their icons and how often they were drawn
 * together.
 */
public class TripleItem {
    public long id;
    public Drawable icon1;
    public Drawable icon2;
    public Drawable icon3;
    public String text1;
    public String text2;
    public String text3;
    /**
     * The count is kept as text ready to show, not as a number.
     */
    public String times;
}

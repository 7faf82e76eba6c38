/*
 * Builds the main menu rows and shows them in an endlessly repeating list. populateItems rebuilds
 * the item list from fixed menu entries, a first-run preference, the current game's state and the
 * app mode, then notifies the list. getCount reports a huge size, and getItem wraps each position
 * onto the real list, so the rows repeat as the user scrolls. getView fills a recycled row view
 * from the wrapped item and gives the row at selectedPosition bold, italic and underlined styling.
 * The activity must be set and populateItems called before the list asks for any row, because
 * items starts out null.
 */
package app.adapters;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import items.ItemHolder;
import items.ListItem;
import rov.main.main.MainActivity;
import app.purchase.Strings;
import util.ResourceIcons;
import rov.main.main.R;

public final class MenuAdapter extends BaseAdapter
{
    /**
     * Supplies every string, drawable, preference lookup and inflater used here, so it must be
     * assigned before populateItems or getView runs.
     */
    public MainActivity activity;
    /**
     * Holds ListItem objects in display order; populateItems replaces it with a new list on each
     * call rather than editing it in place.
     */
    public ArrayList items;
    /**
     * Compared with the raw, unwrapped list position in getView, so only that exact position gets
     * highlighted, not the later positions that wrap onto the same item.
     */
    public int selectedPosition;
    /**
     * Rows are added in a fixed order: four fixed rows with ids 0 to 3, an optional load row, then
     * game rows and filter/ball rows that appear only when their conditions hold. Ids are handed
     * out in sequence through the running counter base. For example, with no first run, a game
     * loaded, mode 2 and nine columns, the load row gets id 4, the game rows get 5 to 15, the
     * filter and Ball#1 to #5 rows get 16 to 24, and Ball#6 to #9 get 25 to 28. That makes 29
     * rows.
     */
    public void populateItems()
    {
        items = new ArrayList();
        ListItem item = new ListItem();
        item.summary = AppState.videoTitles[AppState.videoIndex];
        item.detail = activity.getString(R.string.video_detail);
        item.info = activity.getString(R.string.video_info);
        item.id = 0L;
        item.title = activity.getString(R.string.video_title);
        item.type = 16;
        item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_video);
        // addAndCreate receives the filled item and returns the object that the following lines
        // configure as the next row. The last row of each run is added with items.add directly,
        // since no further row follows it.
        item = Strings.addAndCreate(items, item);
        item.summary = activity.getString(R.string.other_app_summary);
        item.detail = "Radio stations from different Countries";
        item.info = activity.getString(R.string.other_app_info);
        item.id = 1L;
        item.title = activity.getString(R.string.other_app_title);
        item.type = 19;
        item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_other_app);
        item = Strings.addAndCreate(items, item);
        item.summary = activity.getString(R.string.subscription_summary);
        item.detail = activity.getString(R.string.subscription_detail);
        item.info = activity.getString(R.string.subscription_info);
        item.id = 2L;
        item.title = activity.getString(R.string.subscription_title);
        item.type = 17;
        item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_subscription);
        item = Strings.addAndCreate(items, item);
        item.summary = activity.getString(R.string.import_summary);
        item.detail = "";
        item.info = "";
        item.id = 3L;
        item.title = activity.getString(R.string.import_title);
        item.type = 2;
        item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_import);
        items.add(item);
        long base;
        // The key defaults to true when it has never been written, so on a fresh install the load
        // row is skipped and ids continue from 4.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        if(pref.getBoolean("isFirstRun", true))
        {
            base = 4L;
        }
        else
        {
            item = new ListItem();
            // Rows 0, 1 and 2 of summaryTable feed summary, detail and info. The column index
            // matches the row's type, which here is column 1 for the load row. Without a game,
            // only the summary and title switch to the empty-state strings; detail and info still
            // come from the table.
            item.summary = AppState.currentGame == null? activity.getString(R.string.load_summary_empty): AppState.summaryTable[0][1];
            item.detail = AppState.summaryTable[1][1];
            item.info = AppState.summaryTable[2][1];
            item.id = 4L;
            item.title = activity.getString(AppState.currentGame == null? R.string.load_title_empty: R.string.load_title);
            item.type = 1;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_load);
            items.add(item);
            // Ids after the load row start at 5 so they stay consecutive after the load row's id
            // 4.
            base = 5L;
        }
        // All rows in this block read game-specific summaryTable columns, so they are only built
        // when a game is loaded.
        if(AppState.currentGame != null)
        {
            item = new ListItem();
            item.summary = activity.getString(R.string.history_summary);
            item.detail = AppState.summaryTable[1][4];
            item.info = AppState.summaryTable[2][4];
            item.id = base;
            item.title = activity.getString(R.string.history_title);
            item.type = 4;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_history);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][5];
            item.detail = AppState.summaryTable[1][5];
            item.info = AppState.summaryTable[2][5];
            item.id = 1L + base;
            item.title = activity.getString(R.string.update_title);
            item.type = 5;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_update);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][3];
            item.detail = AppState.summaryTable[1][3];
            item.info = AppState.summaryTable[2][3];
            item.id = 2L + base;
            item.title = activity.getString(R.string.generator_title);
            item.type = 3;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_generator);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][7];
            item.detail = AppState.summaryTable[1][7];
            item.info = AppState.summaryTable[2][7];
            item.id = 3L + base;
            item.title = activity.getString(R.string.settings_title);
            item.type = 7;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_settings);
            item = Strings.addAndCreate(items, item);
            item.summary = activity.getString(R.string.delete_summary);
            item.detail = "";
            item.info = "";
            item.id = 4L + base;
            item.title = activity.getString(R.string.delete_title);
            item.type = 18;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_delete);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][6];
            item.detail = AppState.summaryTable[1][6];
            item.info = AppState.summaryTable[2][6];
            item.id = 5L + base;
            item.title = activity.getString(R.string.analysis_title);
            item.type = 6;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_analysis);
            item = Strings.addAndCreate(items, item);
            item.summary = "Never occurred or most frequent";
            item.detail = "";
            item.info = "";
            item.id = 6L + base;
            item.title = "Triples";
            item.type = 33;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_triples);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][14];
            item.detail = AppState.summaryTable[1][14];
            item.info = AppState.summaryTable[2][14];
            item.id = 7L + base;
            item.title = "Numbers Temperature";
            item.type = 14;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_temperature);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][15];
            item.detail = AppState.summaryTable[1][15];
            item.info = AppState.summaryTable[2][15];
            item.id = 8L + base;
            item.title = "Numbers Speed";
            item.type = 15;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_speed);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][8];
            item.detail = AppState.summaryTable[1][8];
            item.info = AppState.summaryTable[2][8];
            item.id = 9L + base;
            item.title = "Stat By Number";
            item.type = 8;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_stat_by_number);
            item = Strings.addAndCreate(items, item);
            item.summary = AppState.summaryTable[0][9];
            item.detail = AppState.summaryTable[1][9];
            item.info = AppState.summaryTable[2][9];
            item.id = 10L + base;
            item.title = "Pairs of Numbers";
            item.type = 9;
            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_pairs);
            items.add(item);
            // Eleven game rows were just given ids base to base+10, so the counter moves past
            // them.
            base += 11;
            // The filter and per-ball rows appear only in mode 2. Because they are nested here,
            // they also require a loaded game.
            if(MainActivity.mode == 2)
            {
                item = new ListItem();
                item.summary = AppState.summaryTable[0][10];
                item.detail = AppState.summaryTable[1][10];
                item.info = AppState.summaryTable[2][10];
                item.id = base;
                item.title = "FLT1: Primes Counter Filter";
                item.type = 10;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_filter);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][11];
                item.detail = AppState.summaryTable[1][11];
                item.info = AppState.summaryTable[2][11];
                item.id = 1L + base;
                item.title = "FLT2: Sum of Primes Kft. Filter";
                item.type = 11;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_filter);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][12];
                item.detail = AppState.summaryTable[1][12];
                item.info = AppState.summaryTable[2][12];
                item.id = 2L + base;
                item.title = "FLT3: Numbers Distance Filter";
                item.type = 12;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_filter);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][13];
                item.detail = AppState.summaryTable[1][13];
                item.info = AppState.summaryTable[2][13];
                item.id = 3L + base;
                item.title = "FLT4: Sum of Numbers Filter";
                item.type = 13;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_filter);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][20];
                item.detail = AppState.summaryTable[1][20];
                item.info = AppState.summaryTable[2][20];
                item.id = 4L + base;
                item.title = "Ball#1";
                item.type = 20;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][21];
                item.detail = AppState.summaryTable[1][21];
                item.info = AppState.summaryTable[2][21];
                item.id = 5L + base;
                item.title = "Ball#2";
                item.type = 21;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][22];
                item.detail = AppState.summaryTable[1][22];
                item.info = AppState.summaryTable[2][22];
                item.id = 6L + base;
                item.title = "Ball#3";
                item.type = 22;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][23];
                item.detail = AppState.summaryTable[1][23];
                item.info = AppState.summaryTable[2][23];
                item.id = 7L + base;
                item.title = "Ball#4";
                item.type = 23;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                item = Strings.addAndCreate(items, item);
                item.summary = AppState.summaryTable[0][24];
                item.detail = AppState.summaryTable[1][24];
                item.info = AppState.summaryTable[2][24];
                // The next free id is computed ahead of time: the nine rows in this block use base
                // to base+8, so base+9 becomes the new counter.
                long temp = base + 9L;
                item.id = 8L + base;
                item.title = "Ball#5";
                item.type = 24;
                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                items.add(item);
                base = temp;
                // Rows for balls 6 to 9 are nested so each one appears only when the game has more
                // columns than the ball before it. For example, columns == 7 adds Ball#6 and
                // Ball#7 only.
                if(AppState.currentGame.columns > 5)
                {
                    item = new ListItem();
                    item.summary = AppState.summaryTable[0][25];
                    item.detail = AppState.summaryTable[1][25];
                    item.info = AppState.summaryTable[2][25];
                    // Precomputed id for Ball#7, one past this row's id.
                    long temp1 = base + 1L;
                    item.id = base;
                    item.title = "Ball#6";
                    item.type = 25;
                    item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                    items.add(item);
                    if(AppState.currentGame.columns > 6)
                    {
                        item = new ListItem();
                        item.summary = AppState.summaryTable[0][26];
                        item.detail = AppState.summaryTable[1][26];
                        item.info = AppState.summaryTable[2][26];
                        long temp2 = base + 2L;
                        // Ball#7 takes base+1, and base+2 is kept ready for Ball#8.
                        item.id = temp1;
                        item.title = "Ball#7";
                        item.type = 26;
                        item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                        items.add(item);
                        if(AppState.currentGame.columns > 7)
                        {
                            item = new ListItem();
                            item.summary = AppState.summaryTable[0][27];
                            item.detail = AppState.summaryTable[1][27];
                            item.info = AppState.summaryTable[2][27];
                            long temp3 = base + 3L;
                            item.id = temp2;
                            item.title = "Ball#8";
                            item.type = 27;
                            item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                            items.add(item);
                            if(AppState.currentGame.columns > 8)
                            {
                                item = new ListItem();
                                item.summary = AppState.summaryTable[0][28];
                                item.detail = AppState.summaryTable[1][28];
                                item.info = AppState.summaryTable[2][28];
                                // Ball#9 takes base+3, the last id this method hands out.
                                item.id = temp3;
                                item.title = "Ball#9";
                                item.type = 28;
                                item.icon = ResourceIcons.getDrawable(activity, R.drawable.menu_ball);
                                items.add(item);
                            }
                        }
                    }
                }
            }
        }
        // Because the whole list object was replaced, attached list views must be told to query
        // count, items and views again.
        notifyDataSetChanged();
    }
    // Effectively endless list; getItem wraps positions around the real item count.
    public int getCount()
    {
        return 0x7fffffff;
    }
    /**
     * Returns 0 when the list is empty, since getItem then yields null. Otherwise it returns the
     * id that populateItems gave the wrapped item.
     */
    public long getItemId(int position)
    {
        ListItem item = getItem(position);
        if(item == null)
            return 0L;
        else
            return item.id;
    }
    /**
     * Uses the standard holder pattern. A fresh row is inflated once and its child views are
     * cached in an ItemHolder on the tag, and recycled rows reuse that holder without repeated
     * findViewById calls.
     */
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        ItemHolder holder;
        if(view == null)
        {
            view = (View)LayoutInflater.from(activity).inflate(R.layout.menu_row, null);
            holder = new ItemHolder();
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            holder.title = (TextView)view.findViewById(R.id.title);
            holder.summary = (TextView)view.findViewById(R.id.summary);
            holder.detail = (TextView)view.findViewById(R.id.detail);
            holder.info = (TextView)view.findViewById(R.id.info);
            view.setTag(holder);
        } else
        {
            holder = (ItemHolder)view.getTag();
        }
        // The position can be far beyond the real list size because getCount is huge, and getItem
        // maps it back with a modulo.
        ListItem item = getItem(position);
        holder.icon.setImageDrawable(item.icon);
        holder.title.setText(item.title);
        holder.summary.setText(item.summary);
        holder.detail.setText(item.detail);
        holder.info.setText(item.info);
        // Styling must be set in both branches. A recycled view may arrive still carrying bold
        // typefaces from an earlier selected row, and the else branch resets them.
        if(selectedPosition == position)
        {
            holder.info.setTypeface(Typeface.DEFAULT_BOLD);
            holder.detail.setTypeface(Typeface.DEFAULT_BOLD);
            // The title text was just set from item.title, so the span is built over plain text
            // and covers its full length.
            SpannableString spStr = new SpannableString(holder.title.getText());
            spStr.setSpan(new UnderlineSpan(), 0, spStr.length(), 0);
            // Style constant 1 is bold and 2 is italic, so the title ends up bold, italic and
            // underlined at once.
            spStr.setSpan(new StyleSpan(1), 0, spStr.length(), 0);
            spStr.setSpan(new StyleSpan(2), 0, spStr.length(), 0);
            holder.title.setText(spStr);
            holder.summary.setTypeface(Typeface.DEFAULT_BOLD);
        } else
        {
            holder.detail.setTypeface(Typeface.DEFAULT);
            holder.info.setTypeface(Typeface.DEFAULT);
            holder.title.setTypeface(Typeface.DEFAULT);
            holder.summary.setTypeface(Typeface.DEFAULT);
        }
        return view;
    }
    /**
     * A non-negative position maps into 0 to size-1. For example, with 29 items, position 30
     * returns item 1. An empty list returns null. The list must already exist, so populateItems
     * has to run first.
     */
    public ListItem getItem(int position)
    {
        if(items.size() > 0)
            return (ListItem)items.get(position % items.size());
        else
            return null;
    }
}

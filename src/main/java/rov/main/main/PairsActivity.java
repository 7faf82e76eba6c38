package rov.main.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.adapters.AppState;
import app.adapters.PairsAdapter;
import items.ListItem;
import model.DrawRecord;

/**
 * Pairs of Numbers: one horizontal line per ball, each listing that ball's numbers (PairsAdapter).
 * Picking a number selects it and highlights, in the next line, the numbers drawn most often
 * together with it in the game's history.
 */
public class PairsActivity extends Activity implements AdapterView.OnItemClickListener {

    public HorizontalListView[] lines;
    public PairsAdapter[] adapters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Needs a loaded game; with currentGame null this throws.
        int balls = AppState.currentGame.columns;
        lines = new HorizontalListView[balls];
        adapters = new PairsAdapter[balls];
        for (int ball = 0; ball < balls; ball++) {
            adapters[ball] = new PairsAdapter(this, ball);
            lines[ball] = new HorizontalListView(this, null);
            lines[ball].setAdapter(adapters[ball]);
            lines[ball].setOnItemClickListener(this);
            layout.addView(lines[ball], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int ball = 0;
        // Finds the line by identity; parent is one of lines, since only they get this listener.
        while (lines[ball] != parent) {
            ball++;
        }
        PairsAdapter adapter = adapters[ball];
        for (int i = 0; i < adapter.getCount(); i++) {
            // Afterwards exactly one row of the clicked line is selected.
            adapter.getItem(i).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        // The last line has no next ball to highlight.
        if (ball + 1 < adapters.length) {
            highlightPairs(ball, Integer.parseInt(adapter.getItem(position).text));
        }
    }

    /**
     * Counts, over the draws where this ball came out as number, what the next ball was, and
     * selects the next line's numbers with the highest count.
     */
    public final void highlightPairs(int ball, int number) {
        // 100 slots, so drawn numbers must lie in 0..99 or the index throws.
        int[] counts = new int[100];
        for (DrawRecord record : (ArrayList<DrawRecord>) AppState.currentGame.records) {
            int[] numbers = record.getNumbers();
            if (numbers[ball] == number) {
                // Pairs go by position in the same draw: 5 at ball 0 and 17 at ball 1 count once
                // for 17.
                counts[numbers[ball + 1]]++;
            }
        }
        PairsAdapter next = adapters[ball + 1];
        // best stays 0 when no draw had the number, and then nothing is selected.
        int best = 0;
        for (int i = 0; i < next.getCount(); i++) {
            best = Math.max(best, counts[Integer.parseInt(next.getItem(i).text)]);
        }
        for (int i = 0; i < next.getCount(); i++) {
            ListItem item = next.getItem(i);
            // On a tie every number with the top count is selected.
            item.selected = best > 0 && counts[Integer.parseInt(item.text)] == best;
        }
        next.notifyDataSetChanged();
    }
}

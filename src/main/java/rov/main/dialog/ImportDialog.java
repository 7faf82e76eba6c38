/*
 * Shows a non-cancelable AlertDialog listing the title of each lottery returned by
 * DrawStorage.getLottoGames(), each row with a check image. Row clicks go to an ItemClickListener
 * created with code 1 and this activity. The window background is transparent so only the dialog
 * is visible, and the result stays RESULT_CANCELED unless something replaces it.
 */
package rov.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import app.adapters.DrawStorage;

import listeners.ItemClickListener;

import model.Config;

import rov.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportDialog extends Activity {

    public Config lottery = null;
    public ListView listView;
    public AlertDialog dialog;
    public int position;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setResult(RESULT_CANCELED, getIntent());

        LayoutInflater layoutInflater = getLayoutInflater();
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.dialog_import, null);
        listView = layout.findViewById(android.R.id.list);
        // The click handler receives the row position, which matches the order of
        // DrawStorage.getLottoGames().
        listView.setOnItemClickListener(new ItemClickListener(1, this));

        dialog = new AlertDialog.Builder(this).setTitle("Select Lottery to import")
                .setCancelable(false)
                .setView(layout).create();
        List<Map<String, Object>> listsPictures = new ArrayList<Map<String, Object>>();

        for (Config lottery : (ArrayList<Config>) DrawStorage.getLottoGames()) {
            String description = lottery.title;
            Map<String, Object> hashMap = new HashMap<String, Object>();

            hashMap.put("key", description);
            hashMap.put("image", R.drawable.check_black);

            listsPictures.add(hashMap);
        }

        // Each map supplies its key text to selectLapTextView and its image resource to
        // selectLapImg in the select_lap_time row layout.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listsPictures, R.layout.select_lap_time, new String[]{"key", "image"}, new int[]{R.id.selectLapTextView, R.id.selectLapImg});
        simpleAdapter.notifyDataSetChanged();
        listView.setAdapter(simpleAdapter);
        listView.setSelection(1);
        dialog.show();
    }

}

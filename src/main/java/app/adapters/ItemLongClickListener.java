/*
 * On a long press in the main results grid, shows the prediction the controller would make for the
 * pressed draw, using only the records stored after it. The game's record list is swapped for that
 * sublist while showPrediction runs and is put back afterwards, even when the prediction throws.
 */
package app.adapters;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import model.DrawRecord;

import rov.main.main.MainActivity;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MainActivity activity;

    public ItemLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        if (this.activity.controller.popup != null) {
            this.activity.controller.popup.dismiss();
        }
        // Each record spans columns + 1 adapter positions, so with 6 columns, position 15 maps to
        // record 15 / 7 = 2.
        int index = position / (AppState.currentGame.columns + 1);
        ArrayList ar = AppState.currentGame.records;
        DrawRecord rec = (DrawRecord) ar.get(index);
        int[] draw = rec.getNumbers();
        ArrayList<DrawRecord> temp = new ArrayList<>();
        for (int i = index + 1; i < ar.size(); i++) {
            temp.add((DrawRecord) ar.get(i));
        }
        AppState.currentGame.setRecords(temp);
        try {
            this.activity.controller.showPrediction(AppState.currentGame, rec.date, draw);
        } catch (Exception e) {
            MainActivity.logError("Get Last Prediction: ", e);
        }
        // The original list object is restored; because prediction errors are logged above, this
        // line always runs.
        AppState.currentGame.setRecords(ar);
        return true;
    }
}

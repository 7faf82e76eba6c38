package listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.IOException;

import app.adapters.AppState;
import app.adapters.DrawStorage;
import model.Config;
import rov.main.dialog.ImportDialog;

/**
 * Row click of ImportDialog (mode 1): writes the chosen lottery's bundled history into the db
 * folder, remembers its path in AppState.importPath and finishes, so request 31 loads it.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final ImportDialog owner;

    public ItemClickListener(int mode, ImportDialog owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImportDialog dialog = owner;
        // Rows are in the order of DrawStorage.getLottoGames().
        Config lottery = (Config) DrawStorage.getLottoGames().get(position);
        // Stored before the import, so they are set even when it fails.
        dialog.lottery = lottery;
        dialog.position = position;
        try {
            String text = DrawStorage.readRawResource(dialog, lottery.resourceId);
            // importPath changes only on success; a failure leaves the previous path in place.
            AppState.importPath = DrawStorage.writeDbFile(dialog, text, lottery.fileName);
            // RESULT_OK is set only after the file is written; on IOException the result is left
            // unset.
            dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
        } catch (IOException e) {
            Log.e("ImportDialog", "Import: " + lottery.fileName, e);
            Toast.makeText(dialog, "Can not import: " + lottery.name, Toast.LENGTH_LONG).show();
        }
        // Both outcomes close the dialog and finish the activity.
        dialog.dialog.dismiss();
        dialog.finish();
    }
}

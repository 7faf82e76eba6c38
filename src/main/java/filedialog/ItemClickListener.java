package filedialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import rov.main.dialog.FileDialog;

/**
 * Row click of FileDialog (mode 0): a folder is opened, a file is returned as RESULT_FILE.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final FileDialog owner;

    public ItemClickListener(int mode, FileDialog owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fileNames, so that list must keep the same order as the rows.
        File file = new File(owner.fileNames.get(position));
        if (file.isDirectory()) {
            // The scroll position is stored under the folder being left, keyed by its path.
            owner.scrollPositions.put(owner.currentPath, position);
            owner.navigateTo(file.getPath());
            return;
        }
        owner.currentFile = file;
        // The starting intent is reused, so its extras also go back with the result.
        Intent intent = owner.getIntent();
        intent.putExtra("RESULT_FILE", file.getPath());
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }
}

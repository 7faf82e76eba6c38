package app.adapters;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import model.Config;
import model.DrawRecord;
import sorting.DrawDateComparator;

/**
 * Background job started as {@code new OnlineUpdateTask(mode, owner)}; mode 5 is the online update
 * of the current lottery: it downloads the newest draws from the game's address, merges the draws
 * that are not yet in the file, saves the file and hands back to the UI thread.
 */
public final class OnlineUpdateTask implements Runnable {

    /** preference holding the scheme and host that replace the address's own, e.g. "http://127.0.0.1:8080" */
    public static final String UPDATE_HOST = "update_host";

    public final int mode;
    public final Object owner;

    public OnlineUpdateTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    public void run() {
        // Any other mode does nothing, and taskReset is not posted.
        if (mode == 5) {
            AppState state = (AppState) owner;
            try {
                Config game = AppState.currentGame;
                // resultsUrl is preferred, and resultsUrl2 is used only when it is null. If both
                // are null, the replace call throws and the catch below logs it.
                String address = game.resultsUrl != null ? game.resultsUrl : game.resultsUrl2;
                // Every "YYYY" in the address becomes the current four-digit year.
                address = address.replace("YYYY", "" + Calendar.getInstance().get(Calendar.YEAR));
                // The override comes from this activity's own private preferences, not the default
                // shared ones.
                String host = state.activity.getPreferences(Context.MODE_PRIVATE).getString(UPDATE_HOST, null);
                if (host != null) {
                    URL url = new URL(address);
                    address = host + url.getFile();
                }

                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                String text = DrawStorage.readText(connection.getInputStream());
                // The connection is closed only after the whole body has been read.
                connection.disconnect();

                // The file is read again, so draws repeated in memory to lengthen a short history
                // are not written back.
                Config file = game.clone();
                file.setRecords(AppState.parseRecords(DrawStorage.readText(new FileInputStream(AppState.filePath)), game));
                ArrayList<DrawRecord> added = new ArrayList<DrawRecord>();
                for (DrawRecord record : AppState.parseRecords(text, game)) {
                    // Records are compared with equals. The second check also drops draws repeated
                    // within the download itself.
                    if (!file.records.contains(record) && !added.contains(record)) {
                        added.add(record);
                    }
                }
                // The file is written only when at least one new draw arrived.
                if (!added.isEmpty()) {
                    file.records.addAll(added);
                    Collections.sort(file.records, new DrawDateComparator(3));
                    DrawStorage.writeFile(file.toRecords(), AppState.filePath);
                    // Memory is updated after the write, so a failed write leaves the in-memory
                    // draws unchanged.
                    game.records.addAll(added);
                    Collections.sort(game.records, new DrawDateComparator(3));
                }
                Log.i("Update", game.name + ": " + added.size() + " new draws");
            } catch (Exception e) {
                Log.e("Update", "Online update failed", e);
            }
            // This sits after the catch, so the UI is reset on success and failure alike.
            state.updateHandler.post(state.taskReset);
        }
    }
}

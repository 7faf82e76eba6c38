/*
 * Browses the file system inside an AlertDialog. onCreate reads intent extras into
 * FileDialogOptions, builds the dialog, and calls navigateTo with a retained path, the start path,
 * or ROOT. navigateTo calls listDirectory, which puts folders and then files into a SimpleAdapter
 * and fills fileNames with the matching paths; navigateTo may then restore a saved scroll
 * position. currentPath is the shared state: listDirectory sets it, navigateTo compares against
 * it, and onRetainNonConfigurationInstance carries it across recreation.
 */
package rov.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import filedialog.ButtonClickListener;
import filedialog.DialogKeyListener;
import filedialog.FileDialogOptions;
import filedialog.ItemClickListener;
import filedialog.SavedState;

import rov.main.main.R;
import sorting.DrawDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FileDialog extends Activity
{
	/**
	 * Row map keys. listDirectory writes the literals "key" and "image", which must stay equal to
	 * these constants for the adapter to bind.
	 */
	private final static String ITEM_KEY = "key";
	private final static String ITEM_IMAGE = "image";
	/**
	 * Fallback directory when a path cannot be listed or the start path is not a directory.
	 */
	private final static String ROOT = "/";

	public FileDialogOptions options;
	public AlertDialog dialog;
	public String currentPath = ROOT;
	public ListView listView;
	public File currentFile;
	/**
	 * Paths in the same order as the adapter rows, so row position i maps to fileNames.get(i);
	 * rebuilt on every listing.
	 */
	public ArrayList<String> fileNames;
	/**
	 * Map from path to saved list scroll position, restored when moving back up to that path.
	 */
	public final HashMap<String, Integer> scrollPositions;

	static {
		Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public FileDialog()
	{
		this.scrollPositions = new HashMap<>();
	}

	public final void navigateTo(String path)
	{
		try {
			// Computed before listDirectory overwrites currentPath. A shorter target means moving
			// up: going from "/sdcard/Music" (13 chars) to "/sdcard" (7) gives true, so the
			// remembered row is restored, while opening a subfolder gives false and the list
			// starts at the top.
			boolean fwd = path.length() < this.currentPath.length();
			Integer lastPosition = this.scrollPositions.get(path);
			listDirectory(path);
			if (lastPosition != null && fwd) {
				this.listView.setSelection(lastPosition);
			}
		} catch (Exception unused) {

		}
	}

	/**
	 * Needs options and listView already set, as onCreate sets them before the first navigateTo.
	 */
	public final void listDirectory(String path)
	{
		this.currentPath = path;
		// A new list on every call, so paths from the previous directory never mix in.
		this.fileNames = new ArrayList<>();
		ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
		// listFiles returns null for unreadable or missing directories. The listing then falls
		// back to ROOT, and shows no rows when ROOT cannot be listed either.
		File[] listFiles = new File(this.currentPath).listFiles();
		if (listFiles == null) {
			this.currentPath = ROOT;
			listFiles = new File(this.currentPath).listFiles();
		}
		if (listFiles == null) {
			listFiles = new File[0];
		}
		// Sorted before splitting, so folders and files each keep the comparator's order within
		// their group.
		Arrays.sort(listFiles, new DrawDateComparator(1));
		ArrayList<File> arrayList2 = new ArrayList<>();
		ArrayList<File> arrayList3 = new ArrayList<>();
		for (File file : listFiles) {
			if (file.isDirectory()) {
				arrayList2.add(file);
			} else {
				arrayList3.add(file);
			}
		}
		// Folders go in before files, so every folder row sits above every file row.
		for (File file : arrayList2) {
			this.fileNames.add(file.getPath());
			String key = file.getName();
			int folder = this.options.folderIcon;
			HashMap<String, Object> hashMap = new HashMap<>();
			hashMap.put("key", key);
			// The icon is stored as an Integer resource ID, and SimpleAdapter applies an int value
			// to an ImageView as an image resource.
			hashMap.put("image", folder);
			arrayList.add(hashMap);
		}
		for (File file : arrayList3) {
			this.fileNames.add(file.getPath());
			String key = file.getName();
			int file2 = this.options.fileIcon;
			HashMap<String, Object> hashMap = new HashMap<>();
			hashMap.put("key", key);
			hashMap.put("image", file2);
			arrayList.add(hashMap);
		}
		// Binds ITEM_KEY to the row text view and ITEM_IMAGE to the row image view of
		// file_dialog_row.
		SimpleAdapter simpleAdapter = new SimpleAdapter(
				this,
				arrayList,
				R.layout.file_dialog_row,
				new String[]{ITEM_KEY, ITEM_IMAGE},
				new int[]{R.id.fdrowtext, R.id.fdrowimage});
		simpleAdapter.notifyDataSetChanged();
		this.listView.setAdapter(simpleAdapter);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Closing without a selection reports a cancel.
		setResult(RESULT_CANCELED, getIntent());
		// Inflated with no parent because the layout becomes the dialog's content view.
		RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.file_dialog_main, null);
		this.listView = relativeLayout.findViewById(android.R.id.list);
		this.listView.setOnItemClickListener(new ItemClickListener(0, this));
		Intent intent = getIntent();
		// Defaults, each replaced below when the matching extra is present.
		FileDialogOptions fileDialogOptions = new FileDialogOptions();
		fileDialogOptions.title = "";
		fileDialogOptions.startPath = ROOT;
		fileDialogOptions.selection = null;
		fileDialogOptions.fileIcon = R.drawable.file_icon;
		fileDialogOptions.folderIcon = R.drawable.folder_icon;
		if (intent.hasExtra("START_PATH")) {
			fileDialogOptions.startPath = intent.getStringExtra("START_PATH");
		}
		if (intent.hasExtra("TITLE")) {
			fileDialogOptions.title = intent.getStringExtra("TITLE");
		}
		if (intent.hasExtra("SELECTION_MODE")) {
			Log.w("FileDialogOptions", "SELECTION_MODE intent value is deprecated. Use FileDialogOptions.allowCreate");
			intent.getIntExtra("SELECTION_MODE", 0);
		} else {
			intent.getBooleanExtra("OPTION_ALLOW_CREATE", true);
		}
		// When the extra is absent, the value FileDialogOptions already holds is kept.
		fileDialogOptions.currentPathInTitlebar = intent.getBooleanExtra("OPTION_CURRENT_PATH_IN_TITLEBAR", fileDialogOptions.currentPathInTitlebar);
		fileDialogOptions.oneClickSelect = intent.getBooleanExtra("OPTION_ONE_CLICK_SELECT", fileDialogOptions.oneClickSelect);
		fileDialogOptions.fileIcon = intent.getIntExtra("OPTION_ICON_FILE", R.drawable.file_icon);
		fileDialogOptions.folderIcon = intent.getIntExtra("OPTION_ICON_FOLDER", R.drawable.folder_icon);
		intent.getIntExtra("OPTION_ICON_UP", R.drawable.folder_up);
		this.options = fileDialogOptions;
		// Not cancelable, so back and outside taps don't dismiss it; keys go to DialogKeyListener
		// and the Close button goes to ButtonClickListener, both given this activity.
		this.dialog = new AlertDialog.Builder(this)
				.setTitle(options.title)
				.setView(relativeLayout)
				.setCancelable(false)
				.setOnKeyListener(new DialogKeyListener(this))
				.setNegativeButton("Close", new ButtonClickListener(0, this))
				.create();
		// Non-null only when the activity is recreated after a configuration change such as
		// rotation, and the previous instance's path then takes priority over the start path.
		SavedState savedState = (SavedState) getLastNonConfigurationInstance();
		if (savedState != null) {
			navigateTo(savedState.path);
		} else {
			String path = options.startPath;
			File file = new File(path);
			// The start path is used only when it is an existing directory; a file path or a
			// missing path opens ROOT instead.
			if (file.isDirectory() && file.exists()) {
				navigateTo(options.startPath);
			} else {
				navigateTo(ROOT);
			}
		}
		// Shown after the first listing, so the list is already filled when the dialog appears.
		this.dialog.show();
	}

	@Override
	public final Object onRetainNonConfigurationInstance()
	{
		// Only the path survives recreation, and scrollPositions starts empty in the new instance.
		String path = this.currentPath;
		SavedState savedState = new SavedState();
		savedState.path = path;
		return savedState;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Dismissing here keeps the dialog's window from outliving the activity; clearing the
		// field leaves no reference to a dismissed dialog.
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}
}

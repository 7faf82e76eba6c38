/*
 * Gathers static helpers for an Android app: argument and index checks, text and file I/O, parcel
 * field writing, chart setup, histogram analysis of draw records, a fixed catalogue of lottery
 * games, and key-event and popup handling for older API levels. The compatibility helpers make the
 * direct platform call on newer levels and otherwise look up a hidden member by reflection once,
 * caching the result in static fields shared by every caller. buildAnalysis fills a ChartData from
 * a histogram and, for titles other than four named filters, runs estimateDeviation, which
 * shortens the config's records pass by pass and restores them before returning. Each framed
 * parcel writer pairs writeHeaderStart with writeHeaderEnd, which goes back and fills in the
 * field's length once the body is written.
 */
package app.adapters;

import keyevent.KeyDispatchTag;
import keyevent.KeyEventUtils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.WeakHashMap;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import androidx.activity.q_2;
import androidx.emoji2.text.v_2;
import app.purchase.Strings;
import sorting.DrawDateComparator;
import stats.histogram.FixedHistogram;
import stats.histogram.HistogramBase;
import app.chart.ChartData;
import model.Config;
import model.DrawRecord;
import compat.LoadCallback;
import popup.PopupHost;
import keyevent.KeyEventComponent;
import rov.giga.R;

/**
 * Every helper is static and needs no instance; subclasses provide the three abstract callbacks
 * declared below.
 */
public abstract class DrawStorage implements LoadCallback {

    /**
     * Each of these flags turns true after the first reflective lookup of its member, whether or
     * not the lookup found anything, so a failed lookup is never retried.
     */
    public static boolean overlapAnchorChecked;
    public static boolean dialogKeyListenerChecked;
    public static boolean menuKeyEventChecked;
    public static boolean setWindowLayoutTypeChecked;
    /**
     * Cached reflective handles; null means the lookup failed or hasn't run yet, and callers then
     * skip the reflective step.
     */
    public static Field overlapAnchorField;
    public static Field dialogKeyListenerField;
    public static Method onMenuKeyEventMethod;
    public static Method setWindowLayoutTypeMethod;
    /**
     * traceTagApp and isTagEnabledMethod are filled by isTraceEnabled when it first falls back to
     * reflection; a non-null method also makes later calls skip Trace.isEnabled.
     */
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    /**
     * None of the static helpers in this class calls these callbacks.
     */
    public abstract void onInitialized(v_2 state);
    public abstract void onFailure(Throwable cause);
    public abstract android.content.Intent createIntent(Context context);

    /**
     * Rejects null and zero-length strings with the caller's message; a string made only of spaces
     * passes.
     */
    public static void requireNotEmpty(String string, String message) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Reports a fixed message, where requireNonNullWithMessage lets the caller choose one.
     */
    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void requireNonNullWithMessage(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A missing id throws Resources.NotFoundException from openRawResource before any reading
     * starts; otherwise readText reads and closes the stream.
     */
    public static String readRawResource(Activity activity, int id) throws IOException {
        return readText(activity.getResources().openRawResource(id));
    }

    /** Reads the whole stream as readRawResource does, then closes it. */
    public static String readText(InputStream inputStream) throws IOException {
        // Each line gets a newline appended, so CR LF endings become \n, a last line without a
        // terminator gains one, and an empty stream gives an empty string.
        StringBuilder builder = new StringBuilder();
        // InputStreamReader without a charset decodes with the platform default; closing the
        // reader also closes inputStream, even when readLine throws.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line + "\n");
            }
        }
        return builder.toString();
    }

    /**
     * Static synchronized, so calls run one at a time under the class lock shared with the other
     * static synchronized methods here.
     */
    public static synchronized String writeDbFile(Context context, String data, String fileName) throws IOException {
        // getExternalFilesDir returns null when shared storage isn't available, and getPath then
        // throws NullPointerException before anything is written.
        String path = context.getExternalFilesDir("db").getPath();
        File dir = new File(path);
        // mkdirs returns false when the directory already exists and its result is not checked, so
        // a real failure only shows up as the FileOutputStream's exception.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // getBytes encodes with the platform default charset; an existing file of the same
            // name is truncated first.
            outputStream.write(data.getBytes());
        }
        // The returned path joins the directory string and fileName with a slash, naming the same
        // file just written.
        String filePath = path + "/" + fileName;
        return filePath;
    }

    public static synchronized void writeFile(String text, String path) throws IOException {
        // FileWriter creates or truncates the target; if the parent directory does not exist the
        // constructor throws FileNotFoundException, an IOException.
        try (FileWriter fileWriter = new FileWriter(new File(path))) {
            fileWriter.write(text);
            fileWriter.flush();
        }
    }

    public static final void tagOnBackPressedCallback(View view, q_2 callback) {
        // Keyed view tags hold one value per id, so a second call replaces the first callback and
        // passing null clears it.
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, callback);
    }

    /**
     * The label color is fixed at light gray and does not follow
     * fontColor, which colors only the axes.
     */
    public static void configureChart(XYMultipleSeriesRenderer mRenderer, String title, String xAxis, String yAxis, double xMin, double xMax,
                               double yMin, double yMax, int fontColor) {
        mRenderer.setChartTitle(title);
        mRenderer.setXTitle(xAxis);
        mRenderer.setYTitle(yAxis);
        mRenderer.setXAxisMin(xMin);
        mRenderer.setXAxisMax(xMax);
        mRenderer.setYAxisMin(yMin);
        mRenderer.setYAxisMax(yMax);
        mRenderer.setAxesColor(fontColor);
        mRenderer.setLabelsColor(Color.LTGRAY);
    }

    /**
     * On API 23 and above the host's own setter is used; below that the hidden overlap flag of
     * PopupWindow is set through reflection.
     */
    public static void setOverlapAnchor(PopupHost popup, boolean overlapAnchor) {
        if (Build.VERSION.SDK_INT >= 23) {
            popup.setOverlapAnchor(overlapAnchor);
            return;
        }
        // The field lookup runs once per process; the flag is set even when the field is missing,
        // so later calls go straight to the null check.
        if (!overlapAnchorChecked) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                overlapAnchorField = field;
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
            }
            overlapAnchorChecked = true;
        }
        Field field2 = overlapAnchorField;
        // With no field found the request is dropped; only the lookup failure was logged.
        if (field2 != null) {
            try {
                // Field.set requires popup to be a PopupWindow at runtime, since the field belongs
                // to that class; any other object raises IllegalArgumentException, which this
                // catch does not cover.
                field2.set(popup, Boolean.valueOf(overlapAnchor));
            } catch (IllegalAccessException e2) {
                Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e2);
            }
        }
    }

    /**
     * Same once-only lookup as setOverlapAnchor, but for the hidden setter; any failure in the
     * lookup or the call is ignored and leaves the layout type unchanged.
     */
    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            popupWindow.setWindowLayoutType(layoutType);
            return;
        }
        if (!setWindowLayoutTypeChecked) {
            try {
                // Integer.TYPE selects the overload taking a primitive int.
                Method declaredMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
                setWindowLayoutTypeMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (Exception e) {
            }
            setWindowLayoutTypeChecked = true;
        }
        Method method = setWindowLayoutTypeMethod;
        if (method != null) {
            try {
                method.invoke(popupWindow, Integer.valueOf(layoutType));
            } catch (Exception e2) {
            }
        }
    }

    /**
     * A null parcelable writes nothing, not even a header, so a reader finds the field absent
     * rather than empty.
     */
    public static void writeParcelable(Parcel out, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        // The body is framed by a header whose length is filled in by writeHeaderEnd once
        // writeToParcel has moved the position.
        int position = writeHeaderStart(out, id);
        parcelable.writeToParcel(out, flags);
        writeHeaderEnd(out, position);
    }

    /**
     * Same framing as writeParcelable; a null string likewise leaves the field out entirely.
     */
    public static void writeString(Parcel out, int id, String str) {
        if (str == null) {
            return;
        }
        int position = writeHeaderStart(out, id);
        out.writeString(str);
        writeHeaderEnd(out, position);
    }

    /**
     * Lays out an element count, then one slot per element; a null element takes a single zero int
     * and no body.
     */
    public static void writeParcelableArray(Parcel out, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int position = writeHeaderStart(out, id);
        int length = parcelables.length;
        out.writeInt(length);
        for (Parcelable parcelable : parcelables) {
            if (parcelable == null) {
                out.writeInt(0);
            } else {
                // A present element gets a length slot, then its body; the slot's position is
                // remembered so it can be rewritten once the body's size is known.
                int sizePosition = out.dataPosition();
                // This 1 only holds the slot open and is overwritten below, so a reader sees the
                // body length, not this value.
                out.writeInt(1);
                int start = out.dataPosition();
                parcelable.writeToParcel(out, flags);
                int end = out.dataPosition();
                // Example: a 12-byte body leaves 12 in the slot; moving back to end afterwards
                // keeps the next element from being written over this one.
                out.setDataPosition(sizePosition);
                out.writeInt(end - start);
                out.setDataPosition(end);
            }
        }
        writeHeaderEnd(out, position);
    }

    /**
     * Writes the field id with all upper 16 bits set, marking a header whose length sits in the
     * next int, then a zero placeholder for it. Example: id 2 becomes 0xFFFF0002. The returned
     * position, where the body begins, is what writeHeaderEnd needs.
     */
    public static int writeHeaderStart(Parcel out, int fieldId) {
        out.writeInt(fieldId | (-65536));
        out.writeInt(0);
        return out.dataPosition();
    }

    /**
     * An int takes 4 bytes, so start - 4 is the placeholder written by writeHeaderStart. Example:
     * start 8 and end 20 write 12 at offset 4, then the cursor goes back to 20.
     */
    public static void writeHeaderEnd(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /**
     * Packs the value into the upper 16 bits of the header word itself, so no length or body
     * follows. Example: id 3 and val 1 give 0x00010003; bits of val above 16 are shifted out.
     */
    public static void writeIntField(Parcel out, int id, int val) {
        out.writeInt(id | (val << 16));
    }

    /**
     * Picks wording by sign alone: a negative position gets the negative text and any other
     * position the greater-than-size text, so callers pass only positions already found outside
     * 0..size. A negative size throws instead of returning.
     */
    public static String formatPositionMessage(String description,
                                                int position,
                                                int size) {
        if (position < 0) {
            return String.format("%s (%s) must not be negative", description, position);
        }
        if (size < 0) {
            throw new IllegalArgumentException(Strings.appendInt("negative size: ", size));
        }
        return String.format("%s (%s) must not be greater than size (%s)", description, position, size);
    }

    /**
     * Text sizes are fixed; one SimpleSeriesRenderer is added per color in array order, so the
     * renderer at index n styles the dataset's series n, and an empty array adds none.
     */
    public static XYMultipleSeriesRenderer createRenderer(int[] colors) {
        XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
        multipleRenderer.setAxisTitleTextSize(16);
        multipleRenderer.setChartTitleTextSize(20);
        multipleRenderer.setLabelsTextSize(15);
        multipleRenderer.setLegendTextSize(15);
        for (int color : colors) {
            SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
            renderer.setColor(color);
            multipleRenderer.addSeriesRenderer(renderer);
        }
        return multipleRenderer;
    }

    /**
     * Builds one series per label, pairing vValues[x] as x values with hValues[x] as y values
     * point by point. Both lists need at least labels.length double[] entries, and each hValues
     * array must be at least as long as its vValues partner. Example: label A with [1, 2] and [5,
     * 7] gives points (1, 5) and (2, 7).
     */
    public static XYMultipleSeriesDataset createDataset(String[] labels, ArrayList vValues, ArrayList hValues) {
        XYMultipleSeriesDataset multipleDataset = new XYMultipleSeriesDataset();
        for (int x = 0; x < labels.length; x++) {
            // Scale number 0 puts every series on the first y axis.
            XYSeries series = new XYSeries(labels[x], 0);
            double[] vDataset = (double[]) vValues.get(x);
            double[] hDataset = (double[]) hValues.get(x);
            for (int y = 0; y < vDataset.length; y++) {
                series.add(vDataset[y], hDataset[y]);
            }
            multipleDataset.addSeries(series);
        }
        return multipleDataset;
    }

    /**
     * styles is read by the same index as colors, so it needs at least colors.length entries.
     */
    public static XYMultipleSeriesRenderer createScatterRenderer(int[] colors, PointStyle[] styles) {
        XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
        multipleRenderer.setAxisTitleTextSize(16);
        multipleRenderer.setChartTitleTextSize(20);
        multipleRenderer.setLabelsTextSize(15);
        multipleRenderer.setLegendTextSize(15);
        multipleRenderer.setPointSize(5f);
        // achartengine reads these margins in pixels as top, left, bottom, right.
        multipleRenderer.setMargins(new int[]{20, 30, 15, 20});
        int length = colors.length;
        for (int index = 0; index < length; index++) {
            XYSeriesRenderer renderer = new XYSeriesRenderer();
            renderer.setColor(colors[index]);
            renderer.setPointStyle(styles[index]);
            multipleRenderer.addSeriesRenderer(renderer);
        }
        return multipleRenderer;
    }

    /**
     * Shortens the record set pass by pass, recomputes the histogram on what remains, and sums
     * table[1] minus table[2] at the column that sample falls in; the sum becomes
     * analysis.threshold. At most analysis.columns passes run, and the loop stops early once fewer
     * than twice that many records remain.
     */
    public static synchronized void estimateDeviation(HistogramBase base, ChartData analysis) {
        int axis = analysis.columns;
        Config data = base.data;
        // This copy is what setRecords puts back at the end.
        DrawRecord[] records = data.getRecordArray();
        double sum = 0.0d;
        for (int i = 0; i < axis; i++) {
            // Read at the start of each pass, after the previous pass recomputed base, so it can
            // differ from pass to pass.
            int sample = base.cell(0, axis);
            // Each pass copies data.records, removes its first entry and stores the shorter list
            // back; removing index 0 from an empty list throws IndexOutOfBoundsException.
            ArrayList topList = new ArrayList(data.records);
            topList.remove(0);
            data.setRecords(topList);
            // Example: with columns 10 a pass computes only while the shortened list holds at
            // least 20 records, so a list shrinking by one per pass from 25 gives at most five
            // computed passes before the break.
            if (topList.size() < axis * 2) {
                break;
            } else {
                base.data = data;
                base.samples = data.getRecordArray();
                // The histogram is rebuilt over the same number of columns as the original
                // analysis.
                base.computeHistogram(axis);
                double[][] table = base.table;
                // Turns the sample value into a column offset from minValue; a cell outside the
                // table adds nothing. Example: sample 12 with minValue 3 reads column 9.
                int index = sample - base.minValue;
                if (index >= 0 && index < table[0].length) {
                    sum += table[1][index] - table[2][index];
                }
            }
        }
        // Reached after both the normal end and the break, so callers see the original records
        // again; an exception inside the loop would skip it.
        data.setRecords(records);
        // A threshold of 0.0 results when no pass contributed.
        analysis.threshold = sum;
    }

    /**
     * Valid indexes run from 0 to size - 1. Example: index 5 with size 5 fails as "index (5) must
     * be less than size (5)". A negative size with a non-negative index throws
     * IllegalArgumentException instead of IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = String.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                message = Strings.appendInt("negative size: ", size);
                throw new IllegalArgumentException(message);
            } else {
                message = String.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Passes when 0 <= start <= end <= size. Example: start 2, end 1, size 5 reports end less than
     * start; start 6, end 7, size 5 reports start greater than size, since start is checked first.
     */
    public static void checkRangeIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = formatPositionMessage("start index", start, size);
            } else if (end < 0 || end > size) {
                message = formatPositionMessage("end index", end, size);
            } else {
                message = String.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * A null stream is ignored and an IOException from close is swallowed, so this is meant for
     * cleanup paths where the primary result is already decided.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * If openRawResource throws, inputStream is still null and closeQuietly skips it; otherwise
     * the stream is closed whether the copy succeeded or not.
     */
    public static boolean copyRawResourceToFile(File outFile, Resources res, int id) {
        InputStream inputStream = null;
        try {
            inputStream = res.openRawResource(id);
            return copyStreamToFile(outFile, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, truncating any existing file; the input
     * stream is left open for the caller.
     */
    public static boolean copyStreamToFile(File outFile, InputStream inputStream) {
        FileOutputStream outputStream = null;
        // Disk writes are allowed on this thread only for the copy; the finally block restores the
        // earlier policy whether the copy succeeded or failed.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            outputStream = new FileOutputStream(outFile, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            // A false result can leave the target partly written.
            return false;
        } finally {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Priority 3 is Log.DEBUG; formatting happens only when the tag is loggable at that level, so
     * a disabled tag costs no String.format.
     */
    public static void logDebug(String tag, String format, Object arg) {
        String finalTag = logTag(tag);
        if (Log.isLoggable(finalTag, 3)) {
            Log.d(finalTag, String.format(format, arg));
        }
    }

    /**
     * On API 28 and above this does nothing and returns false. Below that it keeps per-view
     * bookkeeping in a KeyDispatchTag stored as a view tag, and returns true when a view reference
     * is recorded for the event's key code.
     */
    public static boolean dispatchKeyEventCompat(View v, KeyEvent event) {
        WeakHashMap viewMap = KeyEventUtils.viewMap;
        boolean handled = false;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList trackedViews = KeyDispatchTag.trackedViews;
            KeyDispatchTag tag = (KeyDispatchTag) v.getTag(R.id.tag_unhandled_key_event_manager);
            Reference reference = null;
            // The tag is created with empty fields the first time a view is seen and stays
            // attached to it.
            if (tag == null) {
                tag = new KeyDispatchTag();
                tag.view = null;
                tag.pressedKeys = null;
                tag.lastEvent = null;
                v.setTag(R.id.tag_unhandled_key_event_manager, tag);
            }
            Reference lastEvent = tag.lastEvent;
            // The weak reference lets the same KeyEvent arriving a second time be recognized; the
            // repeat skips all work and returns false, and holding the event weakly does not keep
            // it alive.
            if (lastEvent == null || lastEvent.get() != event) {
                tag.lastEvent = new WeakReference<>(event);
                if (tag.pressedKeys == null) {
                    tag.pressedKeys = new SparseArray<>();
                }
                SparseArray pressedKeys = tag.pressedKeys;
                // Action 1 is KeyEvent.ACTION_UP; on release the key's entry is taken and removed
                // so its tracking ends with the release.
                if (event.getAction() == 1) {
                    int idx = pressedKeys.indexOfKey(event.getKeyCode());
                    if (idx >= 0) {
                        reference = (WeakReference) pressedKeys.valueAt(idx);
                        pressedKeys.removeAt(idx);
                    }
                }
                // Any other action, or a release with no removed entry, looks the key code up
                // without removing it.
                if (reference == null) {
                    reference = (WeakReference) pressedKeys.get(event.getKeyCode());
                }
                if (reference != null) {
                    View view = (View) reference.get();
                    // A collected or detached view skips the listener step but the event still
                    // counts as handled below.
                    if (view != null && view.isAttachedToWindow()) {
                        ArrayList components = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
                        if (components != null) {
                            int last = components.size() - 1;
                            if (last >= 0) {
                                // no listener type is left to cast a stored entry to
                                throw new ClassCastException();
                            }
                        }
                    }
                    // Handled as soon as a reference was found, whatever the referenced view's
                    // state.
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * A null component returns false, and on API 28 and above the component handles the event
     * directly. Below that an Activity or Dialog callback gets the platform's dispatch order step
     * by step, stopping at the first handler that accepts the key.
     */
    public static boolean dispatchKeyEventForWindow(KeyEventComponent component,
                                             View view,
                                             Window.Callback callback,
                                             KeyEvent event) {
        if (component == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(event);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // The activity is told of user interaction before any handler sees the key.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Only with an action bar does the menu key go to it first.
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key, and only when an action bar exists, is offered to the action
                // bar.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    boolean handled = false;
                    // The method is looked up on the class of the first action bar seen and reused
                    // for every later call.
                    if (!menuKeyEventChecked) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        menuKeyEventChecked = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            // A null result or a reflection failure leaves handled false, so the
                            // key continues down the normal path.
                            Object result = method.invoke(actionBar, event);
                            if (result != null) {
                                handled = ((Boolean) result).booleanValue();
                            }
                        } catch (IllegalAccessException e2) {
                        } catch (InvocationTargetException e3) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            // The window's view hierarchy gets the key first; if it declines, listeners registered
            // before the hierarchy on the decor view are tried, then KeyEvent.dispatch sends it to
            // the activity's own key callbacks.
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = window.getDecorView();
            // || short-circuits, so KeyEvent.dispatch runs only when the earlier listeners
            // declined; a null decor view passes a null dispatcher state.
            return KeyEventUtils.dispatchBeforeHierarchy(decor, event) || event.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // The dialog's hidden key listener field is looked up once, as with the other cached
            // members.
            if (!dialogKeyListenerChecked) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException e4) {
                }
                dialogKeyListenerChecked = true;
            }
            DialogInterface.OnKeyListener listener = null;
            Field field = dialogKeyListenerField;
            if (field != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e5) {
                }
            }
            // The dialog's own key listener gets first refusal, ahead of the window and the view
            // hierarchy.
            if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }
            Window window2 = dialog.getWindow();
            if (window2.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = window2.getDecorView();
            // Same order as the activity path, with the dialog as both the key callback and the
            // target.
            return KeyEventUtils.dispatchBeforeHierarchy(decor, event) || event.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
        } else if (view != null) {
            if (KeyEventUtils.dispatchBeforeHierarchy(view, event)) {
                return true;
            }
        }
        return component.superDispatchKeyEvent(event);
    }

    /**
     * Priority 6 is Log.ERROR; the message and stack trace are logged only when the tag is
     * loggable at that level.
     */
    public static void logError(String tag, String message, Exception error) {
        String finalTag = logTag(tag);
        if (Log.isLoggable(finalTag, 6)) {
            Log.e(finalTag, message, error);
        }
    }

    /**
     * Runs the histogram over the given number of recent columns, copies its bounds, table and bin
     * lists into a new ChartData, and for most titles adds the threshold from estimateDeviation.
     */
    public static synchronized ChartData buildAnalysis(HistogramBase base, String title, int columns) {
        ChartData analysis = new ChartData();
        analysis.label = "Analysis done based on " + columns + " recent games.";
        base.computeHistogram(columns);
        // Casting truncates toward zero, so the lower edge steps one below the histogram's lower
        // bound. Example: lowerBound 3.7 gives 2; lowerBound 1.5 gives 0, which is raised to 1.
        int xAxis = (int) (base.lowerBound - 1.0d);
        int side = (int) (base.upperBound + 1.0d);
        if (xAxis <= 0) {
            xAxis = 1;
        }
        analysis.count = xAxis;
        // The upper edge steps one above the bound and is capped at maxCount. Example: upperBound
        // 40.2 gives 41, and with maxCount 35 rows becomes 35.
        analysis.rows = side >= AppState.AppConfig.maxCount ? AppState.AppConfig.maxCount : side;
        // ChartData holds the same array and list objects as base, not copies.
        analysis.data = base.table;
        ArrayList entry = base.lowerBins;
        // Each bin list is passed to sortPairs together with its matching diff list before it is
        // stored.
        HistogramBase.sortPairs(entry, base.lowerDiffs);
        analysis.ranges = entry;
        ArrayList entry2 = base.upperBins;
        HistogramBase.sortPairs(entry2, base.upperDiffs);
        analysis.values = entry2;
        analysis.results = base.outOfRangeBins;
        analysis.columns = columns;
        analysis.name = title;
        // These four titles skip estimateDeviation and keep ChartData's default threshold.
        boolean opName2 = title.equals("Sum of Numbers Filter") || title.equals("Numbers Distance Filter") || title.equals("Sum of Primes Kft. Filter") || title.equals("Primes Counter Filter");
        if (!opName2) {
            // estimateDeviation reads analysis.columns, so it must run after columns is set above;
            // it also reruns computeHistogram on base.
            estimateDeviation(base, analysis);
        }
        return analysis;
    }

    /**
     * Fills ChartData the same way as buildAnalysis but never runs estimateDeviation, so threshold
     * keeps ChartData's default whatever the title.
     */
    public static synchronized ChartData buildAnalysisView(FixedHistogram base, String title, int columns) {
        ChartData analysis = new ChartData();
        analysis.label = "Analysis done based on " + columns + " recent games.";
        base.computeHistogram(columns);
        int xAxis = (int) (base.lowerBound - 1.0d);
        int side = (int) (base.upperBound + 1.0d);
        if (xAxis <= 0) {
            xAxis = 1;
        }
        analysis.count = xAxis;
        analysis.rows = side >= AppState.AppConfig.maxCount ? AppState.AppConfig.maxCount : side;
        analysis.data = base.table;
        ArrayList entry = base.lowerBins;
        HistogramBase.sortPairs(entry, base.lowerDiffs);
        analysis.ranges = entry;
        ArrayList entry2 = base.upperBins;
        HistogramBase.sortPairs(entry2, base.upperDiffs);
        analysis.values = entry2;
        analysis.results = base.outOfRangeBins;
        analysis.columns = columns;
        analysis.name = title;
        return analysis;
    }

    /**
     * Context.getColor exists from API 23; older levels use the Resources overload, which applies
     * no theme.
     */
    public static int getColorCompat(Context context, int resource) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(resource);
        }
        return context.getResources().getColor(resource);
    }

    /**
     * Builds a new list from hard-coded entries on every call, then sorts it. The three ints of
     * each entry repeat at the end of its resource name, as 6, 49, 0 go with a name ending in
     * _6_49_0.
     */
    public static ArrayList getLottoGames() {
        ArrayList mList = new ArrayList();
        mList.add(new Config("Australia Saturday Lotto", "Australia", 8, 45, 2, "australia_saturday_lotto_8_45_2", R.raw.australia_saturday_lotto_8_45_2, "/lotto/australia/saturday-lotto", "https://au.lottonumbers.com/saturday-lotto/results/YYYY-archive"));
        mList.add(new Config("Australia Oz Lotto", "Australia", 9, 47, 2, "australia_oz_lotto_9_47_2", R.raw.australia_oz_lotto_9_47_2, "/lotto/australia/oz-lotto", "https://www.lottonumbers.com/oz-lotto-results-YYYY"));
        mList.add(new Config("South Africa Powerball", "South Africa", 6, 50, 1, "south_africa_powerball_6_50_1", R.raw.south_africa_powerball_6_50_1, "/lotto/south-africa/powerball", "https://www.lottonumbers.com/south-africa-powerball-results-YYYY"));
        mList.add(new Config("South Africa Lotto", "South Africa", 7, 52, 1, "south_africa_lotto_7_52_1", R.raw.south_africa_lotto_7_52_1, "/lotto/south-africa/lotto", "https://za.lottonumbers.com/lotto/results/YYYY"));
        mList.add(new Config("Canada Lotto 649", "Canada", 7, 49, 1, "canada_lotto_649_7_49_1", R.raw.canada_lotto_649_7_49_1, "/lotto/canada/lotto-649", "https://ca.lottonumbers.com/lotto-649/numbers/YYYY"));
        mList.add(new Config("Canada Lotto Max", "Canada", 8, 50, 1, "canada_lotto_max_8_50_1", R.raw.canada_lotto_max_8_50_1, "/lotto/canada/lotto-max", "https://ca.lottonumbers.com/lotto-max/numbers/YYYY"));
        mList.add(new Config("Canada BC 49", "Canada", 7, 49, 1, "canada_bc_49_7_49_1", R.raw.canada_bc_49_7_49_1, "/lotto/canada/bc49", "https://ca.lottonumbers.com/british-columbia/lotto-49/numbers/YYYY"));
        mList.add(new Config("Ontario Ontario 49", "Canada", 7, 49, 1, "canada_ontario_ontario_49_7_49_1", R.raw.canada_ontario_ontario_49_7_49_1, "/lotto/canada/ontario-49", "https://ca.lottonumbers.com/ontario/ontario-49/numbers/YYYY"));
        mList.add(new Config("Canada Quebec 49", "Canada", 7, 49, 1, "canada_quebec_49_7_49_1", R.raw.canada_quebec_49_7_49_1, "/lotto/canada/quebec-49", "https://ca.lottonumbers.com/quebec/lotto-49/numbers/YYYY"));
        mList.add(new Config("Canada Western 649", "Canada", 7, 49, 1, "canada_western_649_7_49_1", R.raw.canada_western_649_7_49_1, "/lotto/canada/western-649", "https://ca.lottonumbers.com/western-canada/lotto-649/numbers/YYYY"));
        mList.add(new Config("Euro Millions", "Europe", 7, 50, 2, "europe_euro_millions_7_50_2", R.raw.europe_euro_millions_7_50_2, "/lotto/austria/euromillions", "https://uk.lottonumbers.com/euromillions/results/YYYY"));
        mList.add(new Config("Thunderball", "UK", 6, 39, 1, "uk_thunderball_6_39_1", R.raw.uk_thunderball_6_39_1, "/lotto/uk/thunderball", "https://www.lottonumbers.com/thunderball-results-YYYY"));
        mList.add(new Config("UK Health Lottery", "UK", 6, 50, 1, "uk_health_lottery_6_50_1", R.raw.uk_health_lottery_6_50_1, "/lotto/uk/the-health-lottery", "https://www.lottonumbers.com/health-lottery-results-YYYY"));
        mList.add(new Config("UK 49s Lunchtime", "UK", 7, 49, 1, "uk_49s_lunchtime_7_49_1", R.raw.uk_49s_lunchtime_7_49_1, "/lotto/uk/49s-lunchtime", "https://uk.lottonumbers.com/uk49s-lunchtime/results/YYYY"));
        mList.add(new Config("UK 49s Teatime", "UK", 7, 49, 1, "uk_49s_teatime_7_49_1", R.raw.uk_49s_teatime_7_49_1, "/lotto/uk/49s-teatime", "https://uk.lottonumbers.com/uk49s-teatime/results/YYYY"));
        mList.add(new Config("Irish Lotto", "Ireland", 7, 47, 1, "irish_lotto_7_47_1", R.raw.irish_lotto_7_47_1, "/lotto/ireland/irish-lotto", "https://www.lottonumbers.com/irish-lotto-results-YYYY"));
        mList.add(new Config("Mega Millions", "USA", 6, 70, 1, "usa_mega_millions_6_70_1", R.raw.usa_mega_millions_6_70_1, "/lotto/usa/mega-millions", "https://www.lottonumbers.com/mega-millions/numbers/YYYY"));
        mList.add(new Config("Powerball", "USA", 6, 69, 1, "usa_powerball_6_69_1", R.raw.usa_powerball_6_69_1, "/lotto/usa/powerball", "https://www.lottonumbers.com/powerball/numbers/YYYY"));
        mList.add(new Config("Florida Lotto", "USA", 6, 53, 0, "usa_florida_lotto_6_53_0", R.raw.usa_florida_lotto_6_53_0, "/lotto/florida/florida-lotto", "https://www.lottonumbers.com/florida-lotto-results-YYYY"));
        mList.add(new Config("Michigan Classic Lotto 47", "USA", 6, 47, 0, "usa_michigan_classic_lotto_47_6_47_0", R.raw.usa_michigan_classic_lotto_47_6_47_0, "/lotto/michigan/lotto-47", "https://www.lottonumbers.com/michigan-lotto-47/numbers/YYYY"));
        mList.add(new Config("Michigan Fantasy 5", "USA", 5, 39, 0, "usa_michigan_fantasy_5_5_39_0", R.raw.usa_michigan_fantasy_5_5_39_0, "/lotto/michigan/fantasy-5", "https://www.lottonumbers.com/michigan-fantasy-5/numbers/YYYY"));
        mList.add(new Config("California SuperLotto Plus", "USA", 6, 47, 1, "usa_california_superlotto_plus_6_47_1", R.raw.usa_california_superlotto_plus_6_47_1, "/lotto/california/superlotto-plus", "https://www.lottonumbers.com/california-superlotto/numbers/YYYY"));
        mList.add(new Config("Illinois Lotto", "USA", 7, 52, 1, "usa_illinois_lotto_7_52_1", R.raw.usa_illinois_lotto_7_52_1, "lotto/illinois/lotto", "https://www.lottonumbers.com/illinois-lotto/numbers/YYYY"));
        mList.add(new Config("Georgia Fantasy 5", "USA", 5, 42, 0, "usa_georgia_fantasy_5_5_42_0", R.raw.usa_georgia_fantasy_5_5_42_0, "/lotto/georgia/fantasy-5", "https://www.lottonumbers.com/georgia-fantasy-5/numbers/YYYY"));
        mList.add(new Config("New York Lotto", "USA", 7, 59, 1, "usa_new_york_lotto_7_59_1", R.raw.usa_new_york_lotto_7_59_1, "/lotto/new-york/lotto", "https://www.lottonumbers.com/new-york-lotto/numbers/YYYY"));
        mList.add(new Config("Ohio Classic Lotto", "USA", 6, 49, 0, "usa_ohio_classic_lotto_6_49_0", R.raw.usa_ohio_classic_lotto_6_49_0, "/lotto/ohio/classic-lotto", "https://www.lottonumbers.com/ohio-classic-lotto/numbers/YYYY"));
        mList.add(new Config("Minnesota Gopher 5", "USA", 5, 47, 0, "usa_minnesota_gopher_5_5_47_0", R.raw.usa_minnesota_gopher_5_5_47_0, "/lotto/minnesota/gopher-5", "https://www.lottonumbers.com/minnesota-gopher-5/numbers/YYYY"));
        mList.add(new Config("Texas Cash 5", "USA", 5, 37, 0, "usa_texas_cash_5_5_37_0", R.raw.usa_texas_cash_5_5_37_0, "/lotto/texas/cash-five", "https://www.lottonumbers.com/texas-cash-5/numbers/YYYY"));
        mList.add(new Config("Lotto Texas", "USA", 6, 54, 0, "usa_texas_lotto_texas_6_54_0", R.raw.usa_texas_lotto_texas_6_54_0, "/lotto/texas/lotto-texas", "https://www.lottonumbers.com/lotto-texas/numbers/YYYY"));
        mList.add(new Config("Indiana Hoosier Lotto", "USA", 6, 46, 0, "usa_indiana_hoosier_lotto_6_46_0", R.raw.usa_indiana_hoosier_lotto_6_46_0, "/lotto/indiana/hoosier-lotto", "https://www.lottonumbers.com/indiana-hoosier-lotto/numbers/YYYY"));
        mList.add(new Config("Oregon Megabucks", "USA", 6, 48, 0, "usa_oregon_megabucks_6_48_0", R.raw.usa_oregon_megabucks_6_48_0, "/lotto/oregon/megabucks", "https://www.lottonumbers.com/oregon-megabucks/numbers/YYYY"));
        mList.add(new Config("Virginia Cash 5", "USA", 5, 45, 0, "usa_virginia_cash_5_5_45_0", R.raw.usa_virginia_cash_5_5_45_0, "/lotto/virginia/cash-5", "https://www.lottonumbers.com/virginia-cash-5/numbers/YYYY"));
        mList.add(new Config("Minnesota North 5", "USA", 5, 34, 0, "usa_minnesota_north_5_34_0", R.raw.usa_minnesota_north_5_34_0, "/lotto/minnesota/north-5", "https://www.lottonumbers.com/minnesota-north-5/numbers/YYYY"));
        // Entries from here to the next group use the shorter constructor with no URL template.
        mList.add(new Config("North Carolina Cash 5", "USA", 5, 43, 0, "usa_north_carolina_cash_5_5_43_0", R.raw.usa_north_carolina_cash_5_5_43_0, "/lotto/north-carolina/carolina-cash-5"));
        mList.add(new Config("Arizona Fantasy 5", "USA", 5, 41, 0, "usa_arizona_fantasy_5_5_41_0", R.raw.usa_arizona_fantasy_5_5_41_0, "/lotto/arizona/fantasy-5"));
        mList.add(new Config("Arizona The Pick", "USA", 6, 44, 0, "usa_arizona_the_pick_6_44_0", R.raw.usa_arizona_the_pick_6_44_0, "/lotto/arizona/the-pick"));
        mList.add(new Config("Arkansas Natural State Jackpot ", "USA", 5, 39, 0, "usa_arkansas_natural_state_jackpot__5_39_0", R.raw.usa_arkansas_natural_state_jackpot__5_39_0, "/lotto/arkansas/natural-state-jackpot"));
        mList.add(new Config("California Fantasy 5", "USA", 5, 39, 0, "usa_california_fantasy_5_5_39_0", R.raw.usa_california_fantasy_5_5_39_0, "/lotto/california/fantasy-5"));
        mList.add(new Config("Colorado Cash 5", "USA", 5, 32, 0, "usa_colorado_cash_5_5_32_0", R.raw.usa_colorado_cash_5_5_32_0, "/lotto/colorado/cash-5"));
        mList.add(new Config("Colorado Lotto", "USA", 6, 42, 0, "usa_colorado_lotto_6_42_0", R.raw.usa_colorado_lotto_6_42_0, "/lotto/colorado/lotto"));
        mList.add(new Config("Connecticut Classic Lotto", "USA", 6, 44, 0, "usa_connecticut_classic_lotto_6_44_0", R.raw.usa_connecticut_classic_lotto_6_44_0, "/lotto/connecticut/lotto"));
        mList.add(new Config("Delaware Multi Win Lotto", "USA", 6, 35, 0, "usa_delaware_lotto_6_35_0", R.raw.usa_delaware_lotto_6_35_0, "/lotto/delaware/multi-win-lotto"));
        mList.add(new Config("Florida Fantasy 5", "USA", 5, 36, 0, "usa_florida_fantasy_5_5_36_0", R.raw.usa_florida_fantasy_5_5_36_0, "/lotto/florida/fantasy-5"));
        mList.add(new Config("Indiana Cash 5", "USA", 5, 45, 0, "usa_indiana_cash_5_5_45_0", R.raw.usa_indiana_cash_5_5_45_0, "/lotto/indiana/cash-5"));
        mList.add(new Config("Louisiana Easy 5", "USA", 5, 37, 0, "usa_louisiana_easy_5_5_37_0", R.raw.usa_louisiana_easy_5_5_37_0, "/lotto/louisiana/easy-5"));
        mList.add(new Config("Maine Gimme 5", "USA", 5, 39, 0, "usa_maine_gimme_5_5_39_0", R.raw.usa_maine_gimme_5_5_39_0, "/lotto/maine/gimme-5"));
        mList.add(new Config("Maryland Multi Match", "USA", 6, 43, 0, "usa_maryland_multi_match_6_43_0", R.raw.usa_maryland_multi_match_6_43_0, "/lotto/maryland/multi-match"));
        mList.add(new Config("Massachusetts Mass Cash", "USA", 5, 35, 0, "usa_massachusetts_mass_cash_5_35_0", R.raw.usa_massachusetts_mass_cash_5_35_0, "/lotto/massachusetts/mass-cash"));
        mList.add(new Config("Massachusetts Megabucks", "USA", 6, 49, 0, "usa_massachusetts_megabucks_6_49_0", R.raw.usa_massachusetts_megabucks_6_49_0, "/lotto/massachusetts/megabucks-doubler"));
        mList.add(new Config("Missouri Lotto", "USA", 6, 44, 0, "usa_missouri_lotto_6_44_0", R.raw.usa_missouri_lotto_6_44_0, "/lotto/missouri/lotto"));
        mList.add(new Config("New Hampshire Gimme 5", "USA", 5, 39, 0, "usa_new_hampshire_gimme_5_5_39_0", R.raw.usa_new_hampshire_gimme_5_5_39_0, "/lotto/new-hampshire/gimme-5"));
        mList.add(new Config("New Mexico Road Runner Cash", "USA", 5, 37, 0, "usa_new_mexico_road_runner_cash_5_37_0", R.raw.usa_new_mexico_road_runner_cash_5_37_0, "/lotto/new-mexico/roadrunner-cash"));
        mList.add(new Config("New York Take 5", "USA", 5, 39, 0, "usa_new_york_take_5_5_39_0", R.raw.usa_new_york_take_5_5_39_0, "/lotto/new-york/take-5"));
        mList.add(new Config("Ohio Rolling Cash 5", "USA", 5, 39, 0, "usa_ohio_rolling_cash_5_5_39_0", R.raw.usa_ohio_rolling_cash_5_5_39_0, "/lotto/ohio/rolling-cash-5"));
        mList.add(new Config("Oklahoma Cash 5", "USA", 5, 36, 0, "usa_oklahoma_cash_5_5_36_0", R.raw.usa_oklahoma_cash_5_5_36_0, "/lotto/oklahoma/cash-5"));
        mList.add(new Config("Pennsylvania Cash 5", "USA", 5, 43, 0, "usa_pennsylvania_cash_5_5_43_0", R.raw.usa_pennsylvania_cash_5_5_43_0, "/lotto/pennsylvania/cash-5"));
        mList.add(new Config("South Dakota Dakota Cash", "USA", 5, 38, 0, "usa_south_dakota_dakota_cash_5_38_0", R.raw.usa_south_dakota_dakota_cash_5_38_0, "/lotto/south-dakota/dakota-cash"));
        mList.add(new Config("Vermont Gimme 5", "USA", 5, 39, 0, "usa_vermont_gimme_5_5_39_0", R.raw.usa_vermont_gimme_5_5_39_0, "/lotto/vermont/gimme-5"));
        mList.add(new Config("Washington Hit 5", "USA", 5, 42, 0, "usa_washington_hit_5_5_42_0", R.raw.usa_washington_hit_5_5_42_0, "/lotto/washington/hit-5"));
        mList.add(new Config("Washington Lotto", "USA", 6, 49, 0, "usa_washington_lotto_6_49_0", R.raw.usa_washington_lotto_6_49_0, "/lotto/washington/lotto"));
        mList.add(new Config("Wisconsin Badger 5", "USA", 5, 31, 0, "usa_wisconsin_badger_5_5_31_0", R.raw.usa_wisconsin_badger_5_5_31_0, "/lotto/wisconsin/badger-5"));
        mList.add(new Config("Wisconsin Megabucks", "USA", 6, 49, 0, "usa_wisconsin_megabucks_6_49_0", R.raw.usa_wisconsin_megabucks_6_49_0, "/lotto/wisconsin/megabucks"));
        mList.add(new Config("Kansas Super Cash", "USA", 6, 32, 1, "usa_kansas_super_cash_6_32_1", R.raw.usa_kansas_super_cash_6_32_1, "/lotto/kansas/super-kansas-cash"));
        mList.add(new Config("Missouri Show Me Cash", "USA", 5, 39, 0, "usa_missouri_show_me_cash_5_39_0", R.raw.usa_missouri_show_me_cash_5_39_0, "/missouri/show-me-cash"));
        mList.add(new Config("North Carolina Cash 5", "USA", 5, 43, 0, "usa_north_carolina_cash_5_5_43_0", R.raw.usa_north_carolina_cash_5_5_43_0, "/lotto/north-carolina/carolina-cash-5"));
        mList.add(new Config("Malaysia Power Toto", "Malaysia", 6, 55, 0, "malaysia_power_toto_6_55_0", R.raw.malaysia_power_toto_6_55_0, "/lotto/malaysia/power-toto-655"));
        mList.add(new Config("Malaysia Supreme Toto", "Malaysia", 6, 58, 0, "malaysia_supreme_toto_6_58_0", R.raw.malaysia_supreme_toto_6_58_0, "/lotto/malaysia/supreme-toto-658"));
        mList.add(new Config("Japan Loto 6", "Japan", 7, 43, 1, "japan_loto_6_7_43_1", R.raw.japan_loto_6_7_43_1, "/lotto/japan/takarakuji-loto-6"));
        mList.add(new Config("Mexico Melate Revancha", "Mexico", 6, 56, 0, "mexico_melate_revancha_6_56_0", R.raw.mexico_melate_revancha_6_56_0, "/lotto/mexico/melate-revancha"));
        mList.add(new Config("Mexico Melate Retro", "Mexico", 7, 56, 1, "mexico_melate_retro_7_56_1", R.raw.mexico_melate_retro_7_56_1, "/lotto/mexico/melate-retro"));
        mList.add(new Config("Peru Gana Diario", "Peru", 5, 35, 0, "peru_gana_diario_5_35_0", R.raw.peru_gana_diario_5_35_0, "/lotto/peru/ganadiario"));
        mList.add(new Config("Taiwan Daily Cash", "Taiwan", 5, 39, 0, "taiwan_daily_cash_5_39_0", R.raw.taiwan_daily_cash_5_39_0, "/lotto/taiwan/daily-cash"));
        mList.add(new Config("Taiwan Lotto 649", "Taiwan", 7, 49, 1, "taiwan_lotto_7_49_1", R.raw.taiwan_lotto_7_49_1, "/lotto/taiwan/lotto-649"));
        mList.add(new Config("South Korea Nanum Lotto", "South Korea", 7, 45, 1, "south_korea_lotto_7_45_1", R.raw.south_korea_lotto_7_45_1, "/lotto/south-korea/nanum-lotto"));
        mList.add(new Config("Japan Loto 7", "Japan", 9, 39, 2, "japan_loto_7_9_39_2", R.raw.japan_loto_7_9_39_2, "/lotto/japan/takarakuji-loto-7"));
        mList.add(new Config("Japan Mini Loto", "Japan", 6, 31, 1, "japan_mini_loto_6_31_1", R.raw.japan_mini_loto_6_31_1, "/lotto/japan/takarakuji-mini-loto"));
        mList.add(new Config("Dominica Super 6", "Dominica", 6, 28, 0, "dominica_super_6_28_0", R.raw.dominica_super_6_28_0, "/lotto/dominica/super-6"));
        mList.add(new Config("Jamaica Lucky 5", "Jamaica", 5, 26, 0, "jamaica_lucky_5_26_0", R.raw.jamaica_lucky_5_26_0, "/lotto/jamaica/lucky-5"));
        mList.add(new Config("Jamaica Lotto", "Jamaica", 7, 39, 1, "jamaica_lotto_7_39_1", R.raw.jamaica_lotto_7_39_1, "/lotto/jamaica/lotto"));
        mList.add(new Config("Chile Polla Loto", "Chile", 7, 41, 1, "chile_polla_loto_7_41_1", R.raw.chile_polla_loto_7_41_1, "/lotto/chile/polla-loto"));
        mList.add(new Config("Singapore Toto", "Singapore", 7, 49, 1, "singapore_toto_7_49_1", R.raw.singapore_toto_7_49_1, "/lotto/singapore/toto"));
        mList.add(new Config("Hong Kong Mark Six", "Hong Kong", 7, 49, 1, "hong_kong_mark_six_7_49_1", R.raw.hong_kong_mark_six_7_49_1, "/lotto/hong-kong/mark-six"));
        mList.add(new Config("Philippine Ultra Lotto", "Philippine", 6, 58, 0, "philippine_ultra_lotto_6_58_0", R.raw.philippine_ultra_lotto_6_58_0, "/lotto/philippines/ultra-lotto-658"));
        mList.add(new Config("Philippine Grand Lotto", "Philippine", 6, 55, 0, "philippine_grand_lotto_6_55_0", R.raw.philippine_grand_lotto_6_55_0, "/lotto/philippines/grand-lotto-655"));
        mList.add(new Config("Philippine Supper Lotto", "Philippine", 6, 49, 0, "philippine_supper_lotto_6_49_0", R.raw.philippine_supper_lotto_6_49_0, "/lotto/philippines/superlotto-649"));
        mList.add(new Config("Philippine Mega Lotto", "Philippine", 6, 45, 0, "philippine_mega_lotto_6_45_0", R.raw.philippine_mega_lotto_6_45_0, "/lotto/philippines/megalotto-645"));
        mList.add(new Config("Philippine Lotto", "Philippine", 6, 42, 0, "philippine_lotto_6_42_0", R.raw.philippine_lotto_6_42_0, "/lotto/philippines/lotto-642"));
        mList.add(new Config("Brazil Quina", "Brazil", 5, 80, 0, "brazil_quina_5_80_0", R.raw.brazil_quina_5_80_0, "/lotto/brazil/quina"));
        mList.add(new Config("Austria Lotto", "Austria", 7, 45, 1, "austria_lotto_7_45_1", R.raw.austria_lotto_7_45_1, "/lotto/austria/lotto"));
        mList.add(new Config("Hungary Otoslotto", "Hungary", 5, 90, 0, "hungary_otoslotto_5_90_0", R.raw.hungary_otoslotto_5_90_0, "/lotto/hungary/otoslotto"));
        mList.add(new Config("Spain Bono Loto", "Spain", 7, 49, 1, "spain_bono_loto_7_49_1", R.raw.spain_bono_loto_7_49_1, "/lotto/spain/bonoloto"));
        mList.add(new Config("Greece Joker", "Greece", 6, 45, 1, "greece_joker_6_45_1", R.raw.greece_joker_6_45_1, "/lotto/greece/joker"));
        mList.add(new Config("Poland Lotto", "Poland", 6, 49, 0, "poland_lotto_6_49_0", R.raw.poland_lotto_6_49_0, "/lotto/poland/lotto"));
        mList.add(new Config("Spain La Primitiva", "Spain", 7, 49, 1, "spain_la_primitiva_7_49_1", R.raw.spain_la_primitiva_7_49_1, "/lotto/spain/la-primitiva"));
        mList.add(new Config("Switzerland Lotto", "Switzerland", 7, 42, 1, "swiss_lotto_7_42_1", R.raw.swiss_lotto_7_42_1, "/lotto/switzerland/swiss-lotto"));
        mList.add(new Config("Ukraine Loto Maxima", "Ukraine", 5, 45, 0, "ukraine_maxima_5_45_0", R.raw.ukraine_maxima_5_45_0, "/lotto/ukraine/lotto-maxima"));
        mList.add(new Config("Ukraine Super Loto", "Ukraine", 6, 52, 0, "ukraine_super_loto_6_52_0", R.raw.ukraine_super_loto_6_52_0, "/lotto/ukraine/super-lotto"));
        mList.add(new Config("Poland Mini Lotto", "Poland", 5, 42, 0, "poland_mini_lotto_5_42_0", R.raw.poland_mini_lotto_5_42_0, "/lotto/poland/mini-lotto"));
        mList.add(new Config("New Zealand Powerball", "New Zealand", 7, 40, 1, "new_zealand_powerball_7_40_1", R.raw.new_zealand_powerball_7_40_1, "/lotto/new-zealand/powerball"));
        mList.add(new Config("Finland Veikkaus Lotto", "Finland", 8, 40, 1, "finland_veikkaus_lotto_8_40_1", R.raw.finland_veikkaus_lotto_8_40_1, "/lotto/finland/veikkaus-lotto"));
        mList.add(new Config("Israel New Lotto", "Israel", 7, 37, 1, "israel_new_lotto_7_37_1", R.raw.israel_new_lotto_7_37_1, "/lotto/israel/lotto"));
        mList.add(new Config("Romania Joker", "Romania", 6, 45, 1, "romania_joker_6_45_1", R.raw.romania_joker_6_45_1, "/lotto/romania/joker"));
        mList.add(new Config("Romania Lotto 649", "Romania", 6, 49, 0, "romania_lotto_649_6_49_0", R.raw.romania_lotto_649_6_49_0, "/lotto/romania/loto-649"));
        mList.add(new Config("Portugal Totoloto", "Portugal", 6, 49, 1, "portugal_totoloto_6_49_1", R.raw.portugal_totoloto_6_49_1, "/lotto/portugal/totoloto"));
        mList.add(new Config("New Jersey Cash 5", "USA", 5, 45, 0, "usa_new_jersey_cash_5_5_45_0", R.raw.usa_new_jersey_cash_5_5_45_0, "/lotto/new-jersey/jersey-cash-5"));
        mList.add(new Config("Nebraska Pick 5", "USA", 5, 40, 0, "usa_nebraska_pick_5_5_40_0", R.raw.usa_nebraska_pick_5_5_40_0, "/lotto/nebraska/nebraska-pick-5"));
        mList.add(new Config("Louisiana Lotto", "USA", 6, 42, 0, "usa_louisiana_lotto_6_42_0", R.raw.usa_louisiana_lotto_6_42_0, "/lotto/louisiana/lotto"));
        mList.add(new Config("Missouri Show Me Cash", "USA", 5, 39, 0, "usa_missouri_show_me_cash_5_39_0", R.raw.usa_missouri_show_me_cash_5_39_0, "/lotto/missouri/show-me-cash"));
        mList.add(new Config("Illinois Midday Lucky Day Lotto", "USA", 5, 45, 0, "usa_illinois_midday_lucky_day_lotto__5_45_0", R.raw.usa_illinois_midday_lucky_day_lotto__5_45_0, "/lotto/illinois/lucky-day-lotto-midday"));
        mList.add(new Config("Romania Loto", "Romania", 6, 40, 1, "romania_loto_6_40_1", R.raw.romania_loto_6_40_1, "/lotto/romania/loto-540"));
        mList.add(new Config("Wisconsin Super Cash", "USA", 6, 39, 0, "usa_wisconsin_super_cash_6_39_0", R.raw.usa_wisconsin_super_cash_6_39_0, "/lotto/wisconsin/supercash"));
        mList.add(new Config("West Virginia Cash 25", "USA", 6, 25, 0, "usa_west_virginia_cash_25_6_25_0", R.raw.usa_west_virginia_cash_25_6_25_0, "/lotto/west-virginia/cash-25"));
        mList.add(new Config("Maryland Bonus Match 5", "USA", 6, 39, 1, "usa_maryland_bonus_match_5_6_39_1", R.raw.usa_maryland_bonus_match_5_6_39_1, "/lotto/maryland/bonus-match-5"));
        // The longer constructor takes a second template; a null first template leaves only the
        // second.
        mList.add(new Config("Brazil Mega-Sena", "Brazil", 6, 60, 0, "brazil_mega_sena_6_60_0", R.raw.brazil_mega_sena_6_60_0, "/lotto/brazil/mega-sena", null, "https://www.lotto.net/mega-sena/results/YYYY"));
        mList.add(new Config("Lotto America", "USA", 6, 52, 1, "usa_lotto_america_6_52_1", R.raw.usa_lotto_america_6_52_1, "/lotto/usa/lotto-america", "https://www.lottonumbers.com/lotto-america/numbers/YYYY", "https://www.lotto.net/lotto-america/numbers/YYYY"));
        mList.add(new Config("Cash 4 Life", "USA", 6, 60, 1, "usa_cash_4_life_6_60_1", R.raw.usa_cash_4_life_6_60_1, "/lotto/usa/cash4life", "https://www.lottonumbers.com/cash-4-life/numbers/YYYY", "https://www.lotto.net/cash-4-life/numbers/YYYY"));
        mList.add(new Config("Lucky For Life", "USA", 6, 48, 1, "usa_lucky_for_life_6_48_1", R.raw.usa_lucky_for_life_6_48_1, "/lotto/usa/lucky-for-life", "https://www.lottonumbers.com/lucky-for-life/numbers/YYYY", "https://www.lotto.net/lucky-for-life/numbers/YYYY"));
        mList.add(new Config("Eurojackpot", "Europe", 7, 50, 2, "europe_eurojackpot_7_50_2", R.raw.europe_eurojackpot_7_50_2, "/lotto/germany/eurojackpot", null, "https://www.lotto.net/eurojackpot/results/YYYY"));
        mList.add(new Config("Italy SuperEnalotto", "Italy", 7, 90, 1, "italy_super_ena_lotto_7_90_1", R.raw.italy_super_ena_lotto_7_90_1, "/lotto/italy/superenalotto", null, "https://www.lotto.net/superenalotto/results/YYYY"));
        mList.add(new Config("France Loto", "France", 6, 49, 1, "france_loto_6_49_1", R.raw.france_loto_6_49_1, "/lotto/france/fdj-loto", null, "https://www.lotto.net/french-loto/results/YYYY"));
        mList.add(new Config("Australia Powerball", "Australia", 8, 35, 1, "australia_powerball_lotto_8_35_1", R.raw.australia_powerball_lotto_8_35_1, "/lotto/australia/powerball", "https://au.lottonumbers.com/powerball/results/YYYY-archive", "https://www.lotto.net/australia-powerball/results/YYYY"));
        mList.add(new Config("German Lotto", "German", 7, 49, 1, "german_lotto_7_49_1", R.raw.german_lotto_7_49_1, "/lotto/germany/lotto-6-aus-49", null, "https://www.lotto.net/german-lotto/results/YYYY"));
        mList.add(new Config("Arkansas Lotto", "USA", 7, 40, 1, "usa_arkansas_lotto_7_40_1", R.raw.usa_arkansas_lotto_7_40_1, "/lotto/arkansas/lotto", null, "https://www.lotto.net/arkansas-lotto/numbers/YYYY"));
        mList.add(new Config("New Jersey Pick 6", "USA", 6, 49, 0, "usa_new_jersey_pick_6_49_0", R.raw.usa_new_jersey_pick_6_49_0, "/lotto/new-jersey/pick-6-lotto", null, "https://www.lotto.net/new-jersey-pick-6/numbers/YYYY"));
        // Collections.sort is stable, so entries the comparator ranks equal keep their order from
        // the list above.
        Collections.sort(mList, new DrawDateComparator(2));
        return mList;
    }

    /**
     * Fields 14, 13, 12 and 11 are Calendar.MILLISECOND, SECOND, MINUTE and HOUR_OF_DAY, cleared
     * in the default time zone. Example: 15:42:07.250 becomes 00:00:00.000 on the same day.
     */
    public static synchronized Date truncateToDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(14, 0);
        c.set(13, 0);
        c.set(12, 0);
        c.set(11, 0);
        return c.getTime();
    }

    /**
     * Below API 26 log tags are limited to 23 characters, and the prefix takes 9 of them, so
     * longer tags are cut. Example: a 16-character tag makes 25 characters and loses its last two;
     * on API 26 and above the full tag is kept.
     */
    public static String logTag(String tag) {
        if (Build.VERSION.SDK_INT < 26) {
            tag = "TRuntime." + tag;
            if (tag.length() > 23) {
                return tag.substring(0, 23);
            }
            return tag;
        }
        return "TRuntime." + tag;
    }

    /**
     * Returns null when the cache directory is unavailable or when all 100 candidate names already
     * exist.
     */
    public static File createTempFontFile(Context c) {
        File cacheDir = c.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids in the prefix keep names from different processes and threads
        // apart.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // createNewFile checks and creates in one atomic step and returns false for an existing
        // name, so each caller gets a distinct file; an IOException counts as a miss and the next
        // suffix is tried.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            boolean exists = false;
            try {
                exists = file.createNewFile();
            } catch (IOException e) {
            }
            if (exists) {
                return file;
            }
        }
        return null;
    }

    /**
     * Smooths in place with two passes of a four-wide moving average, forward then backward.
     * Arrays of length 4 or less are left unchanged. Example: [4, 0, 0, 0, 8] becomes [1, 2, 0, 0,
     * 2.5].
     */
    public static void smooth(double[] hist) {
        // The forward pass stops three short of the end, and each average reads later entries that
        // this pass has not yet changed.
        for (int i = 0; i < hist.length - 3; i++) {
            int i2 = i + 1;
            hist[i] = (hist[i] + hist[i2] + hist[i + 2] + hist[i + 3]) / 4.0d;
        }
        // The backward pass stops at index 4 and reads earlier entries as the forward pass left
        // them, so the two passes compound.
        for (int i3 = hist.length - 1; i3 > 3; i3--) {
            hist[i3] = (hist[i3] + hist[i3 - 1] + hist[i3 - 2] + hist[i3 - 3]) / 4.0d;
        }
    }

    /**
     * Tries Trace.isEnabled first; where that method is missing, it falls back to the hidden
     * isTagEnabled with the app trace tag, both found by reflection and cached.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                // Trace.isEnabled arrived in API 29; on older devices the call throws
                // NoSuchMethodError, caught below so the reflective path runs.
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            // A null receiver invokes the static method.
            return ((Boolean) isTagEnabledMethod.invoke(null, traceTagApp)).booleanValue();
        } catch (Exception e2) {
            // Exceptions thrown inside isTagEnabled are unwrapped and rethrown, while lookup or
            // access failures are logged and read as tracing disabled.
            if (e2 instanceof InvocationTargetException) {
                Throwable target = e2.getCause();
                if (target instanceof RuntimeException) {
                    throw ((RuntimeException) target);
                }
                throw new RuntimeException(target);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e2);
            return false;
        }
    }

    /**
     * Throws with a fixed message when the condition is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * Maps the whole content read-only; returns null when the resolver gives no descriptor or any
     * IOException occurs, including a missing or unreadable uri.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri fontUri) {
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(fontUri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel fileChannel = inputStream.getChannel();
                // A mapping stays valid after the channel, stream and descriptor are closed, so
                // returning it from inside the try blocks is sound.
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Same null-or-zero-length rule as requireNotEmpty, with a fixed message.
     */
    public static void requireNonEmptyString(String string) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }
}

/*
 * Holds the shared state of a lottery statistics screen and runs its menu actions, popups and
 * analysis steps. loadFile reads a data file and matches it to a bundled game, or derives columns,
 * maximum number and bonus count from the file name. It then parses and cleans the records, calls
 * updateData to start an online update, and calls refreshStatistics to rebuild statsByName and
 * fill summaryTable for activity.updateView. onMenuAction sends most help actions through
 * showHelp, which leads to startDialogAction; finished dialogs return through handleResult. Most
 * data is static, so reset() and the constructor clear it for every instance, and all popups share
 * the single popup field.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import app.chart.ChartData;
import app.chart.HistoricalChart;
import app.chart.SpeedChart;
import app.chart.TemperatureChart;
import model.Config;
import model.DrawRecord;
import sorting.DrawDateComparator;
import stats.histogram.FixedHistogram;
import stats.histogram.RangeHistogram;

import rov.giga.R;
import rov.main.dialog.FileDialog;
import rov.main.dialog.ImportDialog;
import rov.main.dialog.ViewResultsDialog;
import rov.main.main.GeneratorActivity;
import rov.main.main.MainActivity;
import rov.main.main.PairsActivity;
import rov.main.main.StatByNumberActivity;
import rov.main.main.SubscriptionActivity;
import rov.main.main.TriplesActivity;

/**
 * Instance fields hold the views, handlers and position of the current popup. Static fields hold
 * the loaded game, its statistics and the summary text, and are shared by every instance.
 */
public final class AppState
{
    /** message text views of the prediction popup */
    public TextView hintView, statView;
    /**
     * Rebound to the nine ball buttons of a freshly inflated layout each time showPrediction
     * builds its popup.
     */
    public Button ballButton0, ballButton1, ballButton2, ballButton3, ballButton4, ballButton5, ballButton6, ballButton7, ballButton8;
    /**
     * Looked up and hidden by both the prediction popup and the settings popup, so it refers to
     * whichever of them was built last.
     */
    public ImageView helpImage;
    /**
     * Counts how many times the update help of action 5 has been shown; action 1 sets it back to
     * 0.
     */
    public int helpCount = 0;
    
    /** filter names */
    public static final String filterNames[] = {
        "Primes Counter Filter",
        "Sum of Primes Kft. Filter",
        "Numbers Distance Filter",
        "Sum of Numbers Filter",
    };
    
    /** logging */
    public static StringBuffer report = new StringBuffer();
    
    ///////////////////////////////////////
    // summary table
    ///////////////////////////////////////
    public static final String summaryTable[][] = new String[3][40];
    
    ///////////////////////////////////////
    // statistical record
    ///////////////////////////////////////
    public static Config currentGame = null;
    /**
     * Path of the file to load or delete; handleResult sets it before loadFile or deleteFile, and
     * both take the text after the last separator as the short file name.
     */
    public static String filePath;
    /**
     * Keys are the four filter names and "Ball#0" up to "Ball#(columns-1)". Reset sets it to null,
     * and it stays null until refreshStatistics fills it; onMenuAction refuses data actions while
     * it is null.
     */
    public static Hashtable<String, ChartData> statsByName;
    public static Hashtable<String, ArrayList<Integer>> resultCache = null;

    public static final int defaultLimit = 25000;
    /**
     * Reset to defaultLimit by reset().
     */
    public static int limit = defaultLimit;
    /**
     * The four filter flags are set back to true by every reset().
     */
    public static boolean primesEnabled = true;
    public static boolean sumPrimesEnabled = true;
    public static boolean distanceEnabled = true;
    public static boolean sumNumbersEnabled = true;

    /**
     * When set, action 6 draws this chart at once instead of starting a new calculation; reset()
     * clears it, so newly loaded data forces a recalculation.
     */
    public static ChartData cachedChart = null;
    /**
     * Chosen by screen height in the constructor: 12 by default, 24 above 1000 pixels, 36 above
     * 1500. It is static, so the last constructed instance decides it for all charts.
     */
    public static float labelTextSize = 12;

    ///////////////////////////////////////
    // miscellaneous
    ///////////////////////////////////////
    public Handler updateHandler, chartHandler;
    public int dragX, dragY;

    public PopupWindow popup = null;
    /**
     * Position passed to popup.update after every popup is shown; the constructor replaces popupY
     * with a fifth of the screen height, e.g. 2000 pixels gives 400.
     */
    public int popupX = 200, popupY = 600;

    /**
     * Set to true whenever showPrediction runs.
     */
    public boolean predictionReady = true;

    /**
     * Created when the object is built, so it is bound to the looper of the constructing thread.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Action 6 stores its step size in calcStep; computeDistribution counts progressCount up by
     * one every ten bars.
     */
    public int calcStep = 0, progress = 0, progressCount = 0;

    public final MainActivity activity;

    /**
     * Both lists are replaced with new empty lists by every reset().
     */
    public static ArrayList historyList = new ArrayList();
    public static ArrayList historyBackup = new ArrayList();

    /**
     * Nine slots each, one per ball; nine is also the number of ball buttons in the prediction
     * popup.
     */
    public static final TextView ballLabels[] = new TextView[9];
    public static final int ballCounts[] = new int[9];
    public static final int startAction=1;

    /**
     * Loaded in the constructor from "disable_popup" and written by savePreferences; when true,
     * showHelp skips its popup and runs the action at once.
     */
    public static boolean popupDisabled=false;

    /**
     * Index into videoIds; openVideo advances it and wraps it back to 0.
     */
    public static int videoIndex = 0;
    public static final String videoIds[] = {
            "qUJySEi_9ss",
            "pZLegFMDUS0",
            "bxRGydWBTPQ",
            "dy4FQyXwGPk"
    };
    /**
     * Matched to videoIds by index.
     */
    public static final String videoTitles[]={
            "How to use Analytics",
            "Generator, basic features",
            "Settings and Analytics",
            "Generator, Settings"
    };

    /**
     * The five UI tasks share this state and differ only by the mode number passed in; which step
     * each mode performs is decided inside AnalysisUiRunnable.
     */
    public final AnalysisUiRunnable taskSetup = new AnalysisUiRunnable(this,1);

    public final AnalysisUiRunnable taskReset = new AnalysisUiRunnable(this,5);

    public final AnalysisUiRunnable taskCalculate = new AnalysisUiRunnable(this,2);

    public final AnalysisUiRunnable taskRefresh = new AnalysisUiRunnable(this,3);

    /**
     * Posted through chartHandler by computeDistribution every ten bars to report progress.
     */
    public final AnalysisUiRunnable taskProgress = new AnalysisUiRunnable(this,4);

    /**
     * Reads the display height to place popups and size chart labels, then clears all shared
     * static state through reset(). Constructing a second instance therefore discards statistics
     * loaded by the first. Finally restores the popup switch from preferences.
     */
    public AppState(final MainActivity activityContext) {
        activity = activityContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        popupY=(screenHeight/5);
        // With a height of 1200 the first test fails and the second passes, so labels use 24; with
        // 800 they keep 12.
        if(screenHeight>1500){
            labelTextSize=36;
        }else if(screenHeight>1000){
            labelTextSize=24;
        }

        // reset() also dismisses the popup, but popup is still null at this point, so only the
        // static data is cleared.
        reset();
        
        SharedPreferences ob = activity.getPreferences(Context.MODE_PRIVATE);
        popupDisabled=ob.getBoolean("disable_popup",false);
    }

    /**
     * Loads a bundled lottery from the pool and parses its records.
     */
    public static void loadLottery(AppState state, int index) throws IOException {
        // Takes the bundled game at the given index, reads its raw resource text and parses it. It
        // touches neither currentGame nor statsByName.
        Config game = (Config) DrawStorage.getLottoGames().get(index);
        String text = DrawStorage.readRawResource(state.activity, game.resourceId);
        // The history length is set to 24 directly, the same default that loadPreferences uses
        // when nothing is saved.
        game.history = 24;
        DrawRecord[] records = parseRecords(text, game);
        if (records == null) {
            MainActivity.log("Can not open: " + game.name);
        } else {
            // Records are set first, because removeInvalidRecords works on cfg.records in place.
            game.setRecords(records);
            state.removeInvalidRecords(game);
        }
    }

    /**
     * Stores the settings of the current game.
     */
    public static void savePreferences(AppState state) {
        // Needs a non-null currentGame. Keys are the game name plus a suffix, and values are
        // stored as strings because loadPreferences reads them back with Integer.parseInt. Each
        // put is committed on its own.
        Activity activity = state.activity;
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString(currentGame.name + "_recent", "" + currentGame.history).commit();
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString(currentGame.name + "_sigma", "" + currentGame.sigma).commit();
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString(currentGame.name + "_generate", "" + currentGame.generate).commit();
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("disable_popup", popupDisabled).commit();
    }

    /**
     * Restores the filter flags and the limit, drops the statistics and the cached chart, and
     * blanks the summary text and report. It also dismisses any open popup and starts fresh
     * history lists. The constructor and refreshStatistics both call it first.
     */
    public final void reset() {
        limit = defaultLimit;
        primesEnabled = true;
        sumPrimesEnabled = true;
        distanceEnabled = true;
        sumNumbersEnabled = true;

        statsByName = null;
        cachedChart = null;
        // Every one of the 3 x 40 cells becomes "", so later contains checks on a cell such as
        // [0][6] find a string rather than null.
        for (int idx = 0; idx < summaryTable[0].length; idx++) {
            for (int idx2 = 0; idx2 < summaryTable.length; idx2++) {
                summaryTable[idx2][idx] = "";
            }
        }
        report = new StringBuffer();
        
        // The popup is dismissed but the field keeps its reference; later dismiss calls on it find
        // it already closed.
        if( popup != null ) {
            popup.dismiss();
        }

        historyList = new ArrayList();
        historyBackup = new ArrayList();
    }

    public final void deleteFile() {
        // Only the short name is used, for the message; the message is shown whatever File.delete
        // returns.
        String name = filePath.substring(filePath.lastIndexOf(File.separator) + 1 );

        File file = new File(filePath);
        file.delete();
        activity.showMessage(name + " - deleted");
    }

    /**
     * Runs a numbered menu action. A first switch gates actions that need loaded data, and a
     * second switch dispatches. Any exception is logged with the action number and not rethrown.
     */
    public final void onMenuAction(int item) {
        try {
            //---- actions that need loaded data ----
            switch( item ) {
                // Each action listed here returns with a prompt unless both a game and its
                // statistics are loaded; the other actions go straight to the dispatch switch.
                case 3:
                case 4:
                case 5:
                case 33:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                    if (currentGame == null || statsByName == null) {
                        activity.showMessage("Please Load/Import data file");
                        return;
                    }
                    break;
            }

            switch( item ) {
                case 1:
                {
                    // Loading is refused while cell [0][6] still reads "Calculating", the text
                    // that action 6 writes before it starts its background thread.
                    if( summaryTable[0][6].contains("Calculating") ) {
                        return;
                    }

                    // Loading a file through this action lets the update help show again for the
                    // next three update requests.
                    helpCount=0;
                    Intent intent = new Intent(activity, FileDialog.class);
                    // The dialog starts in the app's external "db" directory, and the request code
                    // equals the action number 1, so handleResult case 1 loads the chosen file.
                    intent.putExtra("START_PATH", activity.getExternalFilesDir("db").getPath());
                    intent.putExtra("TITLE", "Select file to Load");
                    activity.startActivityForResult(intent, item);
                }
                return;

                case 2:
                    // With popups disabled, showHelp calls startDialogAction(2) at once, which
                    // opens ImportDialog with request code 31.
                    showHelp("Select a lottery file to import for future reference. This is only necessary during initial setup or if your data file becomes corrupted. To replace your existing local data with the original file, simply perform the Import process again", item );
                    return;

                case 3:
                    activity.startActivity(new Intent(activity, GeneratorActivity.class));
                    return;

                case 4:
                    // Its action, startDialogAction(4), opens ViewResultsDialog with request code
                    // 4, which handleResult answers by rebuilding the statistics.
                    showHelp("Press on a date to select a game. Click on a number to see the matched numbers in past history. Magenta color is used for repeated numbers.\nYou can manually add or delete records in your local data file. Also you can make your own data file for any lotteries not available with our program using a simple text editor. The most recent game should be the first record.\nEach game should look like: 12/31/2014,1,2,3,4,5\nOur application can work with any lotteries with minimal number 1 and maximal 99. Columns count from 1 to 9. Data files needs to be saved to your working directory : Android/data/rov.giga/files/db", item );
                    return;

                case 5:
                    // The update help is shown at most three times, then the update runs at once;
                    // helpCount goes back to 0 each time a file is loaded through action 1.
                    if (helpCount < 3) {
                        showHelp("This step downloads the most recent lottery results and updates your local file. If your local file is broken or messed up, if update is not working, please re-Import this lottery to get the clean version.", item);
                        helpCount++;
                    } else {
                        // Skips the help popup and starts the online update through
                        // startDialogAction(5).
                        startDialogAction(item);
                    }
                    return;

                case 6:
                    // Its action, startDialogAction(6), draws the cached history-period chart or
                    // starts the calculation that builds it.
                    showHelp("We frequently use the term 'Analyzed History Period' to determine how many recent games should be examined. The application calculates this parameter separately for both Blue and Red numbers.\n" +
                            "After calculation, you can view a chart displaying two sets of lines - one for Red and one for Blue numbers. The light-colored lines represent the average of winning numbers. For optimal results, the maximum distance between the average line and dark red line indicates the most effective Analyzed History Period for Red numbers. The same principle applies to Blue numbers.", item);
                    return;

                case 7:
                    // showSettings reads currentGame, which the gate above has already checked for
                    // this action.
                    showSettings();
                    return;

                case 8:
                    activity.startActivity(new Intent(activity, StatByNumberActivity.class));
                    return;

                case 9:
                    // Its action, startDialogAction(9), opens the pairs screen.
                    showHelp("The count of lines on this screen equals to the count of balls in your lottery. All numbers in line are sorted by probability. You can start selecting the number (to search paired) from the first line to the last. The most expected paired numbers will be highlighted in the next line.", item);
                    return;

                //---- filter ----
                case 10: showChart("Primes Counter Filter"); return;
                // The four chart names must match the keys refreshStatistics stores in
                // statsByName.
                case 11: showChart("Sum of Primes Kft. Filter");  return;
                case 12: showChart("Numbers Distance Filter");  return;
                case 13: showChart("Sum of Numbers Filter"); return;

                case 14: {
                    TemperatureChart chart = new TemperatureChart();
                    // Both charts are handed an empty ChartData.
                    chart.setChartData( new ChartData() );
                    activity.startActivity( chart.createIntent(activity) );
                }return;

                case 15: {
                    SpeedChart chart = new SpeedChart();
                    chart.setChartData( new ChartData() );
                    activity.startActivity( chart.createIntent(activity) );
                }return;

                case 16:
                    openVideo();
                    return;

                case 17:
                    activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                    return;

                case 18:
                    // Its action, startDialogAction(18), opens a file dialog; handleResult case 18
                    // then deletes the chosen file.
                    showHelp("You can Delete unused lottery data file from your local device. Later you can Import it back if you want.", item);
                    return;

                case 19:
                    try {
                        // The store app's URI is tried first; if no activity can handle it, the
                        // web address in the catch block is opened instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.rav.player"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rav.player"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    return;

                //---- balls ----
                case 20: showChart("Ball#0"); return;
                // Ball keys are zero-based, matching refreshStatistics, which stores "Ball#" +
                // column.
                case 21: showChart("Ball#1"); return;
                case 22: showChart("Ball#2"); return;
                case 23: showChart("Ball#3"); return;
                case 24: showChart("Ball#4"); return;
                case 25: showChart("Ball#5"); return;
                case 26: showChart("Ball#6"); return;
                case 27: showChart("Ball#7"); return;
                case 28: showChart("Ball#8"); return;

                case 29: {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=rov.giga"));
                    activity.startActivity(i);
                }return;

                case 30: {
                    String title = "What is new?";
                    String text = activity.getResources().getString(R.string.update_msg);
                    activity.showInfo(title, text);
                }return;

                case 32: {
                    activity.showMessage("Testing ...");
                    // Runs the mode 0 UI task on a new background thread.
                    Thread backgroundThread = new Thread( new AnalysisUiRunnable(this, 0) );
                    backgroundThread.start();
                }return;

                case 33:
                    activity.startActivity(new Intent(activity, TriplesActivity.class));
                    return;

                default:
                    // Actions without a case, such as 31, are ignored.
                    return;
            }
        } catch( Exception ob ) {
            MainActivity.logError( " Selected Action: " + item + "\n" , ob );
        }
    }

    public final void showChart(String filterName) {

        Context context = this.activity;
        try {
            // Any exception, including one from a null statsByName, is caught and logged together
            // with the filter name.
            ChartData obj = statsByName.get(filterName);
            HistoricalChart chartApp = new HistoricalChart();
            chartApp.data = obj;
            context.startActivity( chartApp.createIntent(context) );
        } catch( Exception ob ) {
            MainActivity.logError("drawChart: " + filterName + " : ", ob );
        }
    }

    /**
     * Scores each history length from window to limit against held-out draws. In each of range
     * rounds the first record is removed and treated as the actual draw, then every column is
     * analysed at every length. It returns three rows of width limit-window+1: lengths, average
     * red score and average blue score. For example, window 10 and limit 50 give 41 entries, at
     * index bias-window. It shortens r.records by range records.
     */
    public static double[][] computeDistribution(AppState state, int limit, int window, Config r, int range)
    {
    	ArrayList records = r.records; 
    	double dist[][] = new double[3][ (limit-window)+1 ];
        state.progressCount=0;
    	for(int barIndex=0; barIndex<range; barIndex++)
    	{
            // Progress is posted every ten bars, so a range of 45 posts at bars 0, 10, 20, 30 and
            // 40 and leaves progressCount at 5. chartHandler must be set before this runs; action
            // 6 creates it before starting its thread.
            if( barIndex % 10 == 0 ) {
                state.progressCount++;
                state.chartHandler.post( state.taskProgress );
            }
            
    		int[] actualNumbers = ((DrawRecord) records.get(0)).getNumbers();
    		// The held-out draw is removed before analysis so that it is not part of the data it
    		// is tested against. setRecords is called again so the game works on the shortened
    		// list.
    		records.remove(0);
    		r.setRecords(records);
    		
    		for(int bias=window; bias<=limit; bias++)
    		{
	    		int hitCount1 = 0; 
	    		double sumOfHits1 = 0;

	    		int hitCount2 = 0; 
	    		double sumOfHits2 = 0;
	    		
	    		for(int column=0; column<currentGame.columns; column++)
	    		{
	    			FixedHistogram chartObj = new FixedHistogram(r, column);
	    			String chartName = "Ball#"+(column+1);
	    			
	    	        // Each column is analysed with the current bias as the history length, under
	    	        // the one-based name "Ball#"+(column+1).
	    	        ChartData data = DrawStorage.buildAnalysisView(chartObj, chartName, bias);
	    	        
					/** red numbers of this column */
					{
						ArrayList byColumn = data.ranges;
						// The int is boxed to Integer, so contains compares values when the list
						// holds Integers.
						if( byColumn.contains( actualNumbers[column] ) )
						{
							// A hit is weighted by the size of the list, so a hit in a list of 4
							// numbers adds 0.25 and a hit in a list of 10 adds 0.1.
							sumOfHits1 += 1.0/byColumn.size();
							hitCount1++;
						}
					}

					/** blue numbers of this column */
					{
						ArrayList byColumn = data.values;
						if( byColumn.contains( actualNumbers[column] ) )
						{
							sumOfHits2 += 1.0/byColumn.size();
							hitCount2++;
						}
					}
	    		}

                // A round counts only when more than 3 columns hit. With five columns, four hits
                // each worth 0.2 add 0.8, while three hits add nothing.
                double x1 = 3;
                double x2 = 3;

                // Row 0 is rewritten with the same bias in every round.
                dist[0][bias-window] = bias;
                dist[1][bias-window] += ( hitCount1 > x1? sumOfHits1:0 );
                dist[2][bias-window] += ( hitCount2 > x2? sumOfHits2:0 );
    		}
    	}

		// Sums become averages over the held-out rounds. With range 0 each entry is 0.0/0, which
		// gives NaN.
		for(int bias=window; bias<=limit; bias++) {
			dist[1][bias-window] = dist[1][bias-window] / range;
			dist[2][bias-window] = dist[2][bias-window] / range;
		}
		
		return dist;
    }    

    /**
     * Builds three text lines for one entry of statsByName: a power line, the red numbers, and the
     * blue numbers in reverse order. It also appends them to report. With no entry under the name
     * the three elements stay null, and report receives "null" for each.
     */
    public static String[] buildFilterSummary( final String filterName )
    {
        String lines[] = new String[3];
        ChartData data = statsByName.get( filterName );
        if( data != null ) {
            ArrayList red = data.ranges;
            ArrayList blue = data.values;

            /** power (first row) */
            {
                // The sum filter gets no power line.
                if( filterName.equals("Sum of Numbers Filter") ) { 
                    lines[0] = "";
                } else {
                    // The sign of threshold picks the colour and its magnitude gives the percent:
                    // -0.25 gives " P [Blue]:25%", 0.5 gives " P [Red]:50%", and 0 gives Red at
                    // 0%.
                    String color = ( data.threshold < 0? "Blue" : "Red" );
                    int pwr = Math.abs( (int) (data.threshold * 100) );
                    lines[ 0 ] = " P [" + color + "]:" + pwr + "%";
                }
            }

            /** red numbers */
            {
                lines[ 1 ] = "";
                // Red numbers keep list order and each is preceded by a space, so [3, 17] becomes
                // " 3 17".
                for( Integer max : (ArrayList<Integer>) red ) {
                    lines[ 1 ] += " " + max.intValue();
                }
            }

            /** blue numbers, in reverse order */
            {
                lines[ 2 ] = "";
                // Blue numbers are printed from the end of the list, so [5, 9, 12] becomes " 12 9
                // 5".
                for (int idx = 0; idx < blue.size(); idx++) {
                    lines[ 2 ] += " " + blue.get(blue.size() - 1 - idx);
                }
            }
        }

        /** log report */
        report.append("\nFilter: " + filterName + "\n");
        report.append("" + lines[0]  + "\n");
        report.append("Red: " + lines[1]  + "\n");
        report.append("Blue: " + lines[2]  + "\n");

        return lines;
    }
    
    /**
     * Parses the lines "date,n1,n2,..." of a data file into draw records.
     *
     * @param fileText  text of the data file
     * @param info      lottery the records belong to
     * @return          the records sorted by the comparator
     */
    public static DrawRecord[] parseRecords( String fileText, Config info) {
        // Dates must read month/day/four-digit year, e.g. 12/31/2014. SimpleDateFormat is lenient
        // by default, so a month of 13 rolls into the next year instead of failing.
        DateFormat dateFormat = new SimpleDateFormat( "MM/dd/yyyy", Locale.US );

        ArrayList records = new ArrayList();
        // Tokens are split on whitespace, so each line, or each space-separated part of a line, is
        // one candidate record.
        StringTokenizer tokenizer = new StringTokenizer(fileText);
        // The initial array is replaced on the first split.
        String line[] = new String[info.columns + 1];
        
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            try {
                line = token.split(",");

                // Tokens with the wrong field count are skipped without logging; with 6 columns,
                // "12/31/2014,1,2,3,4,5,6" has the required 7 fields.
                if( line.length != (info.columns+1) ) {
                    continue;
                }
                
                int[] numbers = new int[line.length-1];
                for( int ki=1; ki<line.length; ki++ ) {
                    // A non-numeric field throws; the catch below logs the token and drops the
                    // record.
                    numbers[ki-1] = Integer.parseInt(line[ki]);
                }
                
                /** sort numbers, bonus balls stay in place */
                for (int idx1 = 0; idx1 < line.length - 2 - info.bonus; idx1++) {
                    for (int idx2 = idx1 + 1; idx2 < numbers.length - info.bonus; idx2++) {
                        if (numbers[idx1] > numbers[idx2]) {
                            int tmp = numbers[idx1];
                            numbers[idx1] = numbers[idx2];
                            numbers[idx2] = tmp;
                        }
                    }
                }
                
                Date date = dateFormat.parse( line[0] );
                DrawRecord rec = new DrawRecord( info, date, numbers );
                records.add(rec);
            } catch( Exception ob ) {
                Log.i( "Error", "in :" + token + "\n" + ob.getMessage() );
            }
        }


        // The returned array follows the order of DrawDateComparator with argument 3, not the file
        // order.
        Collections.sort( records , new DrawDateComparator(3) );
        return (DrawRecord[]) records.toArray( new DrawRecord[ records.size() ] );        

    }

    /**
     * Builds the popup for one draw row and colours each ball by the analysis list that contains
     * its number. Red is applied first, then blue, then white for the results list. Because the
     * later styleBall calls run last, a number found in several lists ends up with the last
     * colour, e.g. red and results gives white. The histograms use currentGame, while column count
     * and history come from rec.
     */
    public final void showPrediction( Config rec, Date lastDate, int[] row ) {
        try {

            String date = new SimpleDateFormat("MMM dd", Locale.US).format(lastDate);
            predictionReady = true;

            int[] red = new int[9];
            int[] blue = new int[9];
            int[] current = new int[9];
            for( int idx=0; idx<red.length; idx++ ) {
                red[ idx ] = 0;
                blue[ idx ] = 0;
                current[ idx ] = 0;
            }

            for( int ball=0; ball<rec.columns; ball++) {

                FixedHistogram chartObj = new FixedHistogram(currentGame, ball);
                String chartName = "Ball#"+(ball+1);
                
                // The history length used for the analysis is the one saved in rec's settings.
                ChartData data = DrawStorage.buildAnalysisView(chartObj, chartName, rec.history);

                {
                    ArrayList byColumn = data.ranges;
                    for( int max : (ArrayList<Integer>) byColumn ) {
                        // A match stores the number itself, and 0 means no match; styleBall leaves
                        // a ball's text unchanged for 0.
                        if( max == row[ball] ) {
                            red[ball]=max;
                        }
                    }
                }

                {
                    ArrayList byColumn = data.values;
                    for( int max : (ArrayList<Integer>) byColumn ) {
                        if( max == row[ball] ) {
                            blue[ball]=max;
                        }
                    }
                }

                {
                    ArrayList byColumn = data.results;
                    for( int max : (ArrayList<Integer>) byColumn ) {
                        if( max == row[ball] ) {
                            current[ball]=max;
                        }
                    }
                }
            }

            String longMessage = "Press and hold on any Result to see the Prediction.\n\n" ;
            longMessage += "To improve the Lottery prediction try to change some parameters in Settings: Analyzed History = "+rec.history+
                    ", pick Red, Blue or Auto.\n\n"+
                    "We calculate distributions (bell curves) and make groups of Red numbers (less frequently occurring number) "+
                    "and Blue numbers (most frequently occurring number).";

            String txt =  "This is the recent result of the " + date;
            LayoutInflater inflater = LayoutInflater.from(activity);
            View popupLayout = inflater.inflate(R.layout.last_result, null);
            TextView tips = (TextView) popupLayout.findViewById(R.id.tips);
            tips.setText( txt );

            LinearLayout attachedLayout = (LinearLayout) popupLayout.findViewById(R.id.llp);

            hintView=(TextView)popupLayout.findViewById(R.id.txtMessage);
            statView=(TextView)popupLayout.findViewById(R.id.txtMessage2);
            // The same light blue, given as ARGB, marks blue balls below.
            statView.setTextColor(0xFF62B2FF);
            hintView.setVisibility(View.GONE);
            statView.setVisibility(View.GONE);

            ballButton0 = (Button)popupLayout.findViewById(R.id.ball0);
            ballButton1 = (Button)popupLayout.findViewById(R.id.ball1);
            ballButton2 = (Button)popupLayout.findViewById(R.id.ball2);
            ballButton3 = (Button)popupLayout.findViewById(R.id.ball3);
            ballButton4 = (Button)popupLayout.findViewById(R.id.ball4);
            ballButton5 = (Button)popupLayout.findViewById(R.id.ball5);
            ballButton6 = (Button)popupLayout.findViewById(R.id.ball6);
            ballButton7 = (Button)popupLayout.findViewById(R.id.ball7);
            ballButton8 = (Button)popupLayout.findViewById(R.id.ball8);

            styleBall(red, 0, ballButton0, Color.RED);
            styleBall(red, 1, ballButton1, Color.RED);
            styleBall(red, 2, ballButton2, Color.RED);
            styleBall(red, 3, ballButton3, Color.RED);
            styleBall(red, 4, ballButton4, Color.RED);
            styleBall(red, 5, ballButton5, Color.RED);
            styleBall(red, 6, ballButton6, Color.RED);
            styleBall(red, 7, ballButton7, Color.RED);
            styleBall(red, 8, ballButton8, Color.RED);

            styleBall(blue, 0, ballButton0, 0xff62b2ff);
            styleBall(blue, 1, ballButton1, 0xff62b2ff);
            styleBall(blue, 2, ballButton2, 0xff62b2ff);
            styleBall(blue, 3, ballButton3, 0xff62b2ff);
            styleBall(blue, 4, ballButton4, 0xff62b2ff);
            styleBall(blue, 5, ballButton5, 0xff62b2ff);
            styleBall(blue, 6, ballButton6, 0xff62b2ff);
            styleBall(blue, 7, ballButton7, 0xff62b2ff);
            styleBall(blue, 8, ballButton8, 0xff62b2ff);

            styleBall(current, 0, ballButton0, Color.WHITE);
            styleBall(current, 1, ballButton1, Color.WHITE);
            styleBall(current, 2, ballButton2, Color.WHITE);
            styleBall(current, 3, ballButton3, Color.WHITE);
            styleBall(current, 4, ballButton4, Color.WHITE);
            styleBall(current, 5, ballButton5, Color.WHITE);
            styleBall(current, 6, ballButton6, Color.WHITE);
            styleBall(current, 7, ballButton7, Color.WHITE);
            styleBall(current, 8, ballButton8, Color.WHITE);

            // Buttons beyond the column count are hidden: 6 columns hide ball6 to ball8, and 5 or
            // fewer columns hide ball5 to ball8.
            if( rec.columns < 6 )
            {
                ballButton5.setVisibility(View.GONE);
                ballButton6.setVisibility(View.GONE);
                ballButton7.setVisibility(View.GONE);
                ballButton8.setVisibility(View.GONE);
            } else if( rec.columns < 7 ) {
                ballButton6.setVisibility(View.GONE);
                ballButton7.setVisibility(View.GONE);
                ballButton8.setVisibility(View.GONE);
            } else if( rec.columns < 8 ) {
                ballButton7.setVisibility(View.GONE);
                ballButton8.setVisibility(View.GONE);
            } else if( rec.columns < 9 ) {
                ballButton8.setVisibility(View.GONE);
            }

            helpImage = (ImageView)popupLayout.findViewById(R.id.img);
            helpImage.setVisibility(View.GONE);

            // Built with the two-argument size constructor and no focus flag, unlike the help and
            // settings popups, which pass true.
            popup = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
            Button btn = ((Button) popupLayout.findViewById(R.id.btnDismiss));
            // The number passed selects the behaviour inside DialogClickListener.
            btn.setOnClickListener( new DialogClickListener(this,1) );

            Button btn2 = ((Button) popupLayout.findViewById(R.id.stat));
            btn2.setOnClickListener( new DialogClickListener(this,2) );

            btn = ((Button) popupLayout.findViewById(R.id.btnDismissAll));
            btn.setOnClickListener( new DialogClickListener(this,3) );

            btn = ((Button) popupLayout.findViewById(R.id.btnHelp));
            // The help button gets the tips view together with both the short text and
            // longMessage.
            btn.setOnClickListener( new HelpToggleListener( this, tips, longMessage, attachedLayout, btn, txt) );
            // Drag mode 2 is used here; the help popup uses 0 and the settings popup 1.
            popupLayout.setOnTouchListener( new DragTouchListener( this, 2 ) );

            // show the popup below the result view
            popup.showAsDropDown(activity.findViewById(R.id.result), 200, 20);
            // Moves the popup from its drop-down spot to popupX, popupY; width and height of -1
            // tell update to keep the current size.
            popup.update(popupX, popupY, -1, -1, true);
        } catch( Exception ob ) {
            MainActivity.logError("Get Last Prediction: ", ob );
        }
    }

    /**
     * With popups disabled the action runs at once; otherwise any open popup is dismissed and a
     * focusable message popup is shown. Its button listener receives the action id.
     */
    public final void showHelp( String s, int id) {
        if( popupDisabled )
        {
            startDialogAction(id);
            return;
        }

        if (popup != null) {
            popup.dismiss();
        }
        
        try {            
            LayoutInflater inflater = LayoutInflater.from(activity);
            View popupLayout = inflater.inflate(R.layout.dlg_message, null);
            ((TextView) popupLayout.findViewById(R.id.tips)).setText( s );
            ((Button) popupLayout.findViewById(R.id.btnDismissAll)).setOnClickListener(new PopupClickListener(this,popupLayout,id));
            popupLayout.setOnTouchListener( new DragTouchListener( this, 0 ) );

            // Creating the PopupWindow
            popup = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT , true);

            // show the popup below the result view
            popup.showAsDropDown(activity.findViewById(R.id.result), 200, 20);
            popup.update(popupX, popupY, -1, -1, true);
        } catch( Exception ob ) {
            MainActivity.logError("Help: ", ob );
        }
    }    

    /**
     * Loads filePath into currentGame and rebuilds all statistics. On a parse error it clears
     * currentGame, refreshes the view and throws IOException. The file is read inside a block
     * synchronized on DrawStorage.class, so the read cannot overlap any other block locked on that
     * class.
     */
    public final void loadFile( ) throws IOException  {
        String fileText;
        synchronized (DrawStorage.class) {
            fileText = DrawStorage.readText(new FileInputStream(new File(filePath)));
        }

        String shortFileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1 );
        // Matched by file name against the bundled games; the loop does not break, so the last
        // match wins.
        ArrayList parsed = DrawStorage.getLottoGames();
        // Cleared first so that a name with no match goes on to name parsing.
        currentGame = null;

        for (int i = 0; i < parsed.size(); i++) {
            Config g = ((Config) parsed.get(i));
            if( g.fileName.equals( shortFileName ) )
            {
                currentGame = g; /** from pool of lotteries */
            }
        }

        try {

            if( currentGame == null )
            {
                // Names from outside the pool must end in "_columns_max_bonus"; e.g. "XX_6_49_1"
                // gives 6 columns, max 49 and 1 bonus. A bad name throws, and the catch below drops
                // the game.
                currentGame = new Config();
                currentGame.name = shortFileName;
                int start = shortFileName.lastIndexOf("_");
                int bonus = Integer.parseInt( shortFileName.substring(start + 1) );
                shortFileName = shortFileName.substring( 0 , start );

                /** max value that ball can hold */
                start = shortFileName.lastIndexOf("_");
                currentGame.bonus = bonus;
                currentGame.maxNumber = Integer.parseInt( shortFileName.substring(start + 1) );

                /** amount of columns */
                shortFileName = shortFileName.substring( 0 , start);

                start = shortFileName.lastIndexOf("_");
                currentGame.columns = Integer.parseInt( shortFileName.substring(start + 1) );

                /** country */
                shortFileName = shortFileName.substring( 0 , start );
            }

            // Saved history, sigma and generate mode are keyed by currentGame.name, so they are
            // loaded before parsing. A non-numeric saved value throws into the catch below.
            loadPreferences();

            currentGame.setRecords(parseRecords( fileText, currentGame ));
            removeInvalidRecords(currentGame);

            //// expand low-rated games
            if( currentGame.records.size() < 200 ) {
                MainActivity.log(currentGame.name+": has < 200 records");

                ArrayList all = currentGame.records;
                int size = all.size();

                int start = size*3/4;
                for( int limit=size; start<limit; start++ ) {
                    Object rec = all.get(start);
                    all.add(rec);
                }

                start = size/2;
                for( int limit=size; start<limit; start++ ) {
                    Object rec = all.get(start);
                    all.add(rec);
                }

                start = size/4;
                for( int limit=size; start<limit; start++ ) {
                    Object rec = all.get(start);
                    all.add(rec);
                }
            }
        } catch( Exception ob ) {
        	MainActivity.logError( "Error: Parse File: ", ob );
        	// No half-read game is kept: the main screen asks for a file again.
        	currentGame = null;
        	activity.updateView();
        	throw new IOException( "Parse File: " + filePath, ob );
        }
        

        // The result sets supportedLottery, which updateData checks next, so this loop must run
        // first.
        boolean found= false;
        for (Iterator iterator = DrawStorage.getLottoGames().iterator(); iterator.hasNext();) {
            Config g = (Config) iterator.next();
            // fileName on a new Config must not be null here.
            if( currentGame.fileName.equals( g.fileName ) )
            {
                found=true;
                break;
            }
        }                   
        
        MainActivity.supportedLottery = (found);
        // updateData may start a background update and return at once; refreshStatistics below
        // runs without waiting for it.
        updateData();

        /** drop records with numbers above the maximum */
        ArrayList records = currentGame.records;
        ArrayList removed = new ArrayList();
        for( DrawRecord r : (ArrayList<DrawRecord>) records ) {
            int[] line = r.getNumbers();
            for( int ki=0; ki<line.length; ki++ ) {
                if( line[ki] > currentGame.maxNumber ) {
                    removed.add( r );
                    break;
                }
            }
        }
        // removeAll removes every occurrence of a listed record, including the copies appended by
        // the padding above.
        records.removeAll( removed );

        // Runs last, so the statistics reflect the cleaned and padded records.
        refreshStatistics();
    }

    public final void loadPreferences() {
        MainActivity activity = this.activity;
        SharedPreferences ob = activity.getPreferences(Context.MODE_PRIVATE);

        // Defaults when nothing is saved: history 24, sigma 2, generate "Red Numbers". Needs a
        // non-null currentGame.
        String x = ob.getString( currentGame.name+"_recent", "24" );
        currentGame.history = Integer.parseInt( x );

        String y = ob.getString( currentGame.name+"_sigma", "2" );
        currentGame.sigma = Integer.parseInt( y );

        String z = ob.getString( currentGame.name+"_generate", "Red Numbers" );
        currentGame.generate = z;
    }

    /**
     * Handles the results of the file, import and review dialogs.
     *
     * @param requestCode  request code of the finished activity
     * @param resultCode   result code of the finished activity
     * @param data         returned intent
     */
    public final synchronized void handleResult( int requestCode, int resultCode, Intent data) {

        try {
            // An import reloads from importPath whatever its result code, because this check comes
            // before the RESULT_OK test.
            if( requestCode == 31 ) {
                AppState.filePath=AppState.importPath;
                loadFile();
                return;
            }

            // Every other request is ignored unless the dialog returned RESULT_OK.
            if (Activity.RESULT_OK != resultCode) {
                return;
            }

            switch( requestCode ) {
                case 1: {
                    // The chosen file path comes back in the "RESULT_FILE" extra.
                    filePath = data.getStringExtra("RESULT_FILE");
                    loadFile();
                    
                    ///////////////
                    //// remember last lottery
                    //////////////
                    SharedPreferences ob = activity.getPreferences(Context.MODE_PRIVATE);
                    // Saved only after loadFile returns; if loading throws, the catch below skips
                    // this.
                    ob.edit().putString("last_lo",filePath).commit();
                } return;

                case 18: {
                    filePath = data.getStringExtra("RESULT_FILE");
                    deleteFile();
                } return;
                
                case 4: {
                    // Rebuilds the statistics after the results dialog closes.
                    refreshStatistics();
                }
                return;
            }
        } catch( Exception ob ) {
        	 MainActivity.logError("Activity on Result: " + requestCode + "\n" , ob );
        }
    }
    

    public final void styleBall(int[] rowValue, int ball, Button chartPosButton, int color) {
        // Text and colour change only for a positive number in that slot. The click listener is
        // set on every call, so the last call for a button decides its listener.
        if( rowValue.length > 0 && rowValue[ball] > 0 ) {
            chartPosButton.setText("" + rowValue[ball]);
            chartPosButton.setTextColor( color );
        }
        chartPosButton.setOnClickListener( new BallClickListener( this , ball, 0) );
    }

    /**
     * Shows the settings popup and fills it from currentGame. The popup is shown before its fields
     * are filled, so if currentGame is null the popup stays open with default fields and the error
     * is logged.
     */
    public final void showSettings() {
        MainActivity activity = this.activity;
        if (popup != null) {
            popup.dismiss();
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View popupLayout = inflater.inflate(R.layout.settings, null);

            ((CheckBox) popupLayout.findViewById(R.id.checkBox)).setChecked( popupDisabled );
            ((Button) popupLayout.findViewById(R.id.btnDone)).setOnClickListener(new SettingsClickListener( this,popupLayout, 0));
            ((Button) popupLayout.findViewById(R.id.btnCancel)).setOnClickListener( new DialogClickListener(this,0) );
            
            helpImage = (ImageView)popupLayout.findViewById(R.id.img);
            helpImage.setVisibility(View.GONE);

            Button btn = ((Button) popupLayout.findViewById(R.id.btnHelp));
            btn.setOnClickListener( new SettingsClickListener( this,btn, 1) );

            popupLayout.setOnTouchListener( new DragTouchListener( this, 1 ) );

            popup = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT , true);

            // show the popup below the result view
            popup.showAsDropDown(activity.findViewById(R.id.result), 200, 20);
            popup.update(popupX, popupY, -1, -1, true);

            EditText txt = ((EditText) popupLayout.findViewById(R.id.textBox));
            txt.setText(""+currentGame.history);

            int id = R.id.rdPick;
            // A null or "Red Numbers" mode selects rbRed, "Blue Numbers" selects rbBlue, and any
            // other value selects rdPick.
            if( currentGame.generate == null || currentGame.generate.equals("Red Numbers") ) {
                id = R.id.rbRed;
            } else if( currentGame.generate.equals("Blue Numbers") ) {
                id = R.id.rbBlue;
            }            
            RadioButton butt = (RadioButton) popupLayout.findViewById(id);
            butt.setChecked(true);

            RadioButton butt2;
            // Sigma 1 selects rdSig1; 2 or any other value selects rdSig2.
            if( currentGame.sigma ==1 ) {
                butt2 =(RadioButton) popupLayout.findViewById(R.id.rdSig1);
            } else {
                butt2 =(RadioButton) popupLayout.findViewById(R.id.rdSig2);
            }
            butt2.setChecked(true);
            
        } catch( Exception ob ) {
            MainActivity.logError("Settings: ", ob );
        }
    }    

    /**
     * Starts an online update of the loaded lottery. It needs an active subscription, a bundled
     * game (supportedLottery) and a connected network, and otherwise shows a message.
     * updateHandler is created on the calling thread before the task starts so the task has a
     * handler to post back to.
     */
    public final void updateData( )
    {
        SubscriptionState ob = SubscriptionState.getInstance();
        MainActivity activity = this.activity;
        ob.loadPreferences(activity);
        if( !SubscriptionState.getInstance().isActive() ) {
            activity.showMessage("Subscription Required");
            return;
        }
//////////////////////////
// Check internet
//////////////////////////
        if(MainActivity.supportedLottery){
	        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	        if (networkInfo != null && networkInfo.isConnected()) {
	            Log.i("Check","Internet is Available");
	            activity.progressDialog.setMessage("Updating...");
	            activity.progressDialog.show();
	
	            updateHandler = new Handler();
	            // OnlineUpdateTask runs on its own thread and this method returns at once, leaving
	            // the progress dialog showing.
	            Thread thread =new Thread(new OnlineUpdateTask(5,this));
	            thread.start();
	            return;
	        }else{
	            Log.i("Check","Internet is Not Available");
	            activity.showMessage("Internet is Not Available.\nCheck your connection and try again");
	        }
        }else {
            activity.showMessage("Not supported Lottery");
        }
    }

    /**
     * Recomputes every filter and ball analysis for currentGame and fills summaryTable and report,
     * then refreshes the view. The reset() call also clears the chart cache and dismisses any
     * popup. The local limit is the game's history length and hides the static limit.
     */
    public final void refreshStatistics()
    {
        reset();
        int limit = currentGame.history;

        MainActivity activity = this.activity;

        
        //////////////////////////////
        // Filter all sequences for each range
        //////////////////////////////
        {
    	    RangeHistogram chartObj = null;
            ChartData data = null;

            // Each filter uses a RangeHistogram with its own mode number: 2 primes counter, 3 sum
            // of primes, 1 distance, 0 sum of numbers.
            statsByName = new Hashtable( );
            chartObj = new RangeHistogram(currentGame,2);
            data = DrawStorage.buildAnalysis(chartObj, "Primes Counter Filter", limit);
            statsByName.put("Primes Counter Filter", data);

            chartObj = new RangeHistogram(currentGame,3);
            data = DrawStorage.buildAnalysis(chartObj, "Sum of Primes Kft. Filter", limit);
            statsByName.put("Sum of Primes Kft. Filter", data);

            chartObj = new RangeHistogram(currentGame,1);
            data = DrawStorage.buildAnalysis(chartObj, "Numbers Distance Filter", limit);
            statsByName.put("Numbers Distance Filter", data);

            chartObj = new RangeHistogram(currentGame,0);
            data = DrawStorage.buildAnalysis(chartObj, "Sum of Numbers Filter", limit);
            statsByName.put("Sum of Numbers Filter", data);
        }


        //////////////////////////////
        // For current records in the file;
        // filter sequences for each ball (stored under a zero-based key)
        //////////////////////////////
        for( int column=0; column<currentGame.columns; column++)
        {
            FixedHistogram chartObj = new FixedHistogram(currentGame,column); 
            String chartName = "Ball#"+(column+1);
            
            ChartData data = DrawStorage.buildAnalysis(chartObj, chartName, limit);
            // The chart is titled one-based, but stored under a zero-based key, which the menu
            // actions 20 to 28 use.
            statsByName.put("Ball#" + column, data);
        }            
    	
    	
        //////////////////////////////////
        // Settings: description lines
        //////////////////////////////////
        {
            // Row 0 of column 1 holds the game description, column 7 the settings, and column 3
            // the generate mode.
            summaryTable[0][1] = currentGame.name +
                "" + "\nColumns: " + currentGame.columns + ", Bonus: " + currentGame.bonus + ", Max N: " + currentGame.maxNumber +
                "\nRecords: " + currentGame.records.size();
            summaryTable[0][7] = "Analyzed History: " + currentGame.history + " games" +
                   "\nDeviation: " + currentGame.sigma + " x Sigma";
            
            String generate = currentGame.generate;
            // Only the cells for the chosen mode are written; the rest keep the "" set by reset().
            if( generate == null || generate.equals("Red Numbers") ) {
                summaryTable[1][7] = "Generate: Red Numbers";
                summaryTable[2][7] = "";
                summaryTable[1][3] = "Red Numbers";
            } else if( generate.equals("Blue Numbers") ) {
                summaryTable[1][7] = "";
                summaryTable[2][7] = "Generate: Blue Numbers";
                summaryTable[2][3] = "Blue Numbers";
            } else {
                summaryTable[0][7] += "\nGenerate: Mixed (Red and Blue)";
                summaryTable[0][3] = "Mixed (Red and Blue)";
            }            

            report.append("\nSettings:\n");
            report.append( summaryTable[0][7] + "\n" );
            report.append( summaryTable[1][7] + "\n" );
            report.append( summaryTable[2][7] + "\n" );
        }
        
        /** prepare statistical lines */
        report.append("\nStatistics:\n");
        if( statsByName != null )
	    {
            String[] lines;

            ///////////////////////////////////////
            // Distributions for filters
            ///////////////////////////////////////
            {
                // Filters fill columns 10 to 13, with the power, red and blue lines in rows 0, 1
                // and 2.
                lines = buildFilterSummary("Primes Counter Filter");
                summaryTable[0][10] = lines[0];
                summaryTable[1][10] = lines[1];
                summaryTable[2][10] = lines[2];

                lines = buildFilterSummary("Sum of Primes Kft. Filter");
                summaryTable[0][11] = lines[0];
                summaryTable[1][11] = lines[1];
                summaryTable[2][11] = lines[2];

                lines = buildFilterSummary("Numbers Distance Filter");
                summaryTable[0][12] = lines[0];
                summaryTable[1][12] = lines[1];
                summaryTable[2][12] = lines[2];


                lines = buildFilterSummary("Sum of Numbers Filter");

                /** games needed until every number was drawn at least once */
                Config game = currentGame;
                int mainBalls = game.columns - game.bonus;
                int maxNumber = game.maxNumber;
                int[] hits = new int[maxNumber];
                DrawRecord[] games = game.getRecordArray();
                int period = 0;
                while (true) {
                    if (period >= games.length) {
                        period = currentGame.maxNumber / mainBalls;
                        break;
                    }
                    int[] numbers = games[period].getNumbers();
                    for (int ki = 0; ki < mainBalls; ki++) {
                        // Numbers are 1-based, so number n is counted in hits[n-1].
                        hits[numbers[ki] - 1]++;
                    }
                    int covered = 0;
                    for (int ki = 0; ki < maxNumber; ki++) {
                        if (hits[ki] > 0) {
                            covered++;
                        }
                    }
                    if (covered >= currentGame.maxNumber) {
                        break;
                    }
                    period++;
                }
                // The sum filter's power line is replaced by the period.
                summaryTable[0][13] = "Max Period: " + period + " games";
                summaryTable[1][13] = lines[1];
                summaryTable[2][13] = lines[2];
            }
            
            ///////////////////////////
            //// distributions for any ball
            ///////////////////////////
            {
                /** ball label */
                lines = buildFilterSummary("Ball#0");                
                // Balls 0 to 4 always fill columns 20 to 24; columns 25 to 28 are filled only when
                // the game has more balls.
                summaryTable[0][20] = lines[0];
                summaryTable[1][20] = lines[1];
                summaryTable[2][20] = lines[2];

                lines = buildFilterSummary("Ball#1");
                summaryTable[0][21] = lines[0];
                summaryTable[1][21] = lines[1];
                summaryTable[2][21] = lines[2];

                lines = buildFilterSummary("Ball#2");
                summaryTable[0][22] = lines[0];
                summaryTable[1][22] = lines[1];
                summaryTable[2][22] = lines[2];

                lines = buildFilterSummary("Ball#3");
                summaryTable[0][23] = lines[0];
                summaryTable[1][23] = lines[1];
                summaryTable[2][23] = lines[2];

                lines = buildFilterSummary("Ball#4");
                summaryTable[0][24] = lines[0];
                summaryTable[1][24] = lines[1];
                summaryTable[2][24] = lines[2];

                if( currentGame.columns > 5 ) {
                    lines = buildFilterSummary("Ball#5");
                    summaryTable[0][25] = lines[0];
                    summaryTable[1][25] = lines[1];
                    summaryTable[2][25] = lines[2];
                }

                if( currentGame.columns > 6 ) {
                    lines = buildFilterSummary("Ball#6");
                    summaryTable[0][26] = lines[0];
                    summaryTable[1][26] = lines[1];
                    summaryTable[2][26] = lines[2];
                }

                if( currentGame.columns > 7 ) {
                    lines = buildFilterSummary("Ball#7");
                    summaryTable[0][27] = lines[0];
                    summaryTable[1][27] = lines[1];
                    summaryTable[2][27] = lines[2];
                }    

                if( currentGame.columns > 8 ) {
                    lines = buildFilterSummary("Ball#8");
                    summaryTable[0][28] = lines[0];
                    summaryTable[1][28] = lines[1];
                    summaryTable[2][28] = lines[2];
                }
            }

            /** take out the newest record and put it back */
            ArrayList all = currentGame.records;
            // The first record is removed and put back, with setRecords called on the shortened
            // list and then on the restored one; the list ends in its original order. The
            // getNumbers result is not used.
            DrawRecord first = (DrawRecord) all.get(0);
            first.getNumbers();
            all.remove(0);
            currentGame.setRecords(all);
            all.add(0, first);
            currentGame.setRecords(all);
        }

        // The view is refreshed last, after summaryTable is complete.
        activity.updateView();
    }

    /**
     * Removes records in place that have any number above maxNumber or below 1, or a date after
     * now. For two named USA games it also removes records whose bonus ball is over the given
     * limit. A record may be listed several times, and removeAll drops it once from the list.
     */
    public final void removeInvalidRecords(Config cfg) {
        ArrayList records = cfg.records;
        ArrayList removed = new ArrayList();

        // remove invalid records
        for( DrawRecord r : (ArrayList<DrawRecord>) records ) {
            int[] line = r.getNumbers();
            for( int ki=0; ki<line.length; ki++ ) {
                if( line[ki] > cfg.maxNumber ) {
                    MainActivity.log(cfg.name+": "+r.toString()+" > " + cfg.maxNumber);
                    removed.add( r );
                }

                if( line[ki] <= 0 ) {
                    MainActivity.log(cfg.name+": "+r.toString()+" <= [0]");
                    removed.add( r );
                }
            }


            if( r.date.after( new Date( ) ) ) {
                MainActivity.log(cfg.name+": "+r.toString()+" Date: " + r.date.toString() );
                removed.add( r );
            }
        }

        // Powerball records need a bonus ball of at most 26, and Mega Millions below needs one of
        // at most 25.
        if( cfg.name.equals("Powerball") && cfg.country.equals("USA")) {
            for( DrawRecord r : (ArrayList<DrawRecord>) records ) {
                if( r.bonusBall > 26 ) {
                    removed.add( r );
                }
            }            
        }

        if( cfg.name.equals("Mega Millions") && cfg.country.equals("USA")) {
            for( DrawRecord r : (ArrayList<DrawRecord>) records ) {
                if( r.bonusBall > 25 ) {
                    removed.add( r );
                }
            }            
        }

        records.removeAll( removed );

        records.size();
    }

    /**
     * Runs the action of a help popup when the popups are disabled.
     *
     * @param id  menu action
     */
    public final void startDialogAction( final int id ) {
        final MainActivity activity = this.activity;
        switch( id ) {
            // Update is the only case here that needs no dialog.
            case 5:
            	updateData();
                break;
            case 4:
                Intent intent = new Intent(activity, ViewResultsDialog.class);
                // Request code 4 makes handleResult rebuild statistics when the dialog returns
                // RESULT_OK.
                activity.startActivityForResult(intent, id);
                break;
            case 18:
                Intent intent2 = new Intent(activity, FileDialog.class);
                intent2.putExtra("START_PATH", activity.getExternalFilesDir("db").getPath());
                intent2.putExtra("TITLE", "Select file to Delete");     
                // Request code 18 makes handleResult delete the chosen file.
                activity.startActivityForResult(intent2, id);
                return;
            case 2:
                Intent intent3 = new Intent(activity, ImportDialog.class);
                // Request code 31 is handled by handleResult before its RESULT_OK check.
                activity.startActivityForResult(intent3, 31);
                return;
            case 9:
                activity.startActivity(new Intent(activity, PairsActivity.class));
                return;
            case 6:
                // The history-period chart needs an active subscription.
                SubscriptionState ob = SubscriptionState.getInstance();
                ob.loadPreferences(activity);
                if( !SubscriptionState.getInstance().isActive() ) {
                    activity.showMessage("Subscription Required");
                    return;
                }

                // A calculation is already running while cell [0][6] reads "Calculating".
                if( summaryTable[0][6].contains("Calculating") ) {
                    return;
                }

                if( cachedChart != null )
                {
                    String legend[] = { "Red", "Blue" , "Avg Red", "Avg Blue"};
                    // The cached data needs at least five rows: row 0 holds x values, rows 1 and 4
                    // are plotted as Red and Blue, and rows 2 and 3 as the two averages. The
                    // legend follows this list2 order.
                    double[][] data = cachedChart.data;
                    ArrayList list = new ArrayList();
                    int width = data[0].length;
                    // All four series share the x values of row 0.
                    for( int ki=0; ki<4; ki++ ) {
                        list.add(data[0]);
                    }
                    
                    ArrayList list2 = new ArrayList();
                    list2.add( data[1] );
                    list2.add( data[4] );
                    list2.add( data[2] );
                    list2.add( data[3] );
                    
                    int colors[] = new int[] { Color.RED, Color.BLUE , 0xFFFFBBBB, 0xFFBBBBFF };
                    XYMultipleSeriesRenderer renderer = DrawStorage.createScatterRenderer(colors, new PointStyle[] { PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE});
                    renderer.setPointSize((float) 5.5);
                    
                    int length = renderer.getSeriesRendererCount();
                    for (int i = 0; i < length; i++)
                    {
                      ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setLineWidth(5);
                      ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
                    }
                    
              	    // min and max start at 0, so the y range always includes 0; values from 0.1 to
              	    // 0.4 give an axis from 0 to 0.4.
              	    double min = 0 ;
                  	double max = 0 ;
            	    for( int ki=0; ki<width; ki++ ) {
	                  	double h = data[1][ki];
	                  	if( h > max ) {
	                  		max = h;
	                  	}
	                  	if( h < min ) {
	                  		min = h;
	                  	}
            	    }
            	    for( int ki=0; ki<width; ki++ ) {
	                  	double h = data[4][ki];
	                  	if( h > max ) {
	                  		max = h;
	                  	}
	                  	if( h < min ) {
	                  		min = h;
	                  	}
            	    }
            	    
            	    for( int ki=0; ki<width; ki++ ) {
	                  	double h = data[2][ki];
	                  	if( h > max ) {
	                  		max = h;
	                  	}
	                  	if( h < min ) {
	                  		min = h;
	                  	}
            	    }
            	    for( int ki=0; ki<width; ki++ ) {
	                  	double h = data[3][ki];
	                  	if( h > max ) {
	                  		max = h;
	                  	}
	                  	if( h < min ) {
	                  		min = h;
	                  	}
            	    }
            	    
                    // The x range is padded by one on each side, so x values from 10 to 50 give 9
                    // to 51.
                    DrawStorage.configureChart(renderer, cachedChart.label , cachedChart.mode , cachedChart.formula, 
	                    			data[0][0] - 1,  data[0][width-1] + 1 , min , max , Color.LTGRAY);
                    renderer.setXLabels(12);
                    renderer.setYLabels(10);
                    renderer.setShowGrid(true);

                    /** black bgr for charts */
                    {
                        renderer.setApplyBackgroundColor(true);
                        renderer.setBackgroundColor(Color.BLACK);
                        renderer.setMarginsColor(Color.BLACK);

                        renderer.setXLabelsAlign(Paint.Align.RIGHT);
                        renderer.setYLabelsAlign(Paint.Align.RIGHT);

                        renderer.setMargins(new int[] { 60, 90, 10, 10 });
                        // Pan and zoom are held to x 10 to 55 and y -1 to 1, whatever the data
                        // range.
                        renderer.setPanLimits(new double[] { 10, 55, -1, 1 });
                        renderer.setZoomLimits(new double[] { 10, 55, -1, 1 });

                        renderer.setBarSpacing(0.9);

                        renderer.setLabelsTextSize(labelTextSize);
                    }

                    
                    Intent chartIntent = ChartFactory.getCombinedXYChartIntent(activity, 
                                DrawStorage.createDataset(legend,list,list2), renderer, new String[]{ "Line", "Line", "Line", "Line" } , cachedChart.name);
                    
                    activity.startActivity(chartIntent);
                    return;
                }
                else
                {
                    cachedChart = null;
                    
                    /** step size: max number divided by the count of main balls */
                    Config game = currentGame;
                    int maxNumber = game.maxNumber;
                    // The step size is maxNumber over the main balls: 49 with 6 columns and no
                    // bonus gives 8, also stored in calcStep.
                    int step = this.calcStep = maxNumber / ( game.columns-game.bonus );

                    // This marker blocks action 1 and action 6 until it is replaced; updateView
                    // shows it.
                    summaryTable[0][6] = "Calculating ...";
                    summaryTable[1][6] = "Please Wait";
                    activity.updateView();

                    // chartHandler is created before the thread starts so that
                    // computeDistribution's progress posts have a target.
                    this.chartHandler = new Handler();
                    Thread backgroundThread = new Thread( new AnalysisRunnable( this, maxNumber, step ) );
                    backgroundThread.start();
                }                                

                break;
        }
    }

    public final void openVideo( )
    {

        // The video page is built from the id at videoIndex.
        Uri uri = Uri.parse( "http://www.youtube.com/watch?v="+ videoIds[ videoIndex ] );

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        MainActivity activity = this.activity;
        activity.startActivity( intent );

        // With 4 ids, index 3 wraps back to 0, so each call opens the next video in turn.
        videoIndex++;
        if( videoIndex >= videoIds.length ) {
            videoIndex=0;
        }

        activity.updateView();
    }

	/**
	 * handleResult copies this into filePath for request code 31 before loading.
	 */
	public static String importPath="";

    /** Limits shared by the charts: numbers run from 1 to 99, so a chart has at most 99 rows. */
    public static final class AppConfig {
        /**
         * Upper bound on the numbers the charts handle.
         */
        public static final int maxCount = 99;
    }
}

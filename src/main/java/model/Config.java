package model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One lottery: its shape (columns, of which the last `bonus` are bonus balls, numbers 1..maxNumber),
 * where its bundled history and online results are, the per-game settings and the loaded draws,
 * newest first.
 */
public class Config implements Cloneable {

    public String name = "";
    public String country = "";
    /** the line shown in the import list */
    public String title = "";
    /** data file name, also the name of the bundled raw history */
    public String fileName = "";
    /**
     * Raw resource holding the game's bundled history, read on import.
     */
    public int resourceId;
    /** path of the game's results page on the update host, e.g. "/lotto/usa/powerball" */
    public String updatePath;
    /** yearly result pages; "YYYY" stands for the year; either may be null */
    public String resultsUrl;
    public String resultsUrl2;

    public int columns;
    /**
     * The bonus balls count toward columns: columns 6 and bonus 1 give five main balls and one
     * bonus.
     */
    public int bonus;
    public int maxNumber;

    /** analyzed history length, deviation in sigmas and the numbers to generate */
    public int history = 24;
    public int sigma = 2;
    public String generate = "Red Numbers";

    public ArrayList<DrawRecord> records = new ArrayList<DrawRecord>();
    /** counts of past triples, [a-1][b-1][c-1]; built on first use by the generator */
    public int[][][] tripleMap;

    public Config() {
    }

    public Config(String name, String country, int columns, int maxNumber, int bonus, String fileName, int resourceId, String updatePath) {
        this(name, country, columns, maxNumber, bonus, fileName, resourceId, updatePath, null, null);
    }

    public Config(String name, String country, int columns, int maxNumber, int bonus, String fileName, int resourceId, String updatePath,
                  String resultsUrl) {
        this(name, country, columns, maxNumber, bonus, fileName, resourceId, updatePath, resultsUrl, null);
    }

    public Config(String name, String country, int columns, int maxNumber, int bonus, String fileName, int resourceId, String updatePath,
                  String resultsUrl, String resultsUrl2) {
        this.name = name;
        this.country = country;
        // title is set only here, from name and country as given: name "A", country "B" gives "A
        // (B)".
        this.title = name + " (" + country + ")";
        this.columns = columns;
        this.maxNumber = maxNumber;
        this.bonus = bonus;
        this.fileName = fileName;
        this.resourceId = resourceId;
        this.updatePath = updatePath;
        this.resultsUrl = resultsUrl;
        this.resultsUrl2 = resultsUrl2;
    }

    /** A copy with its own record list, so trimming the copy leaves this game's draws alone. */
    @Override
    public Config clone() {
        try {
            Config copy = (Config) super.clone();
            // Only the list is new; the DrawRecord objects and tripleMap are shared, so changes to
            // them show in both.
            copy.records = new ArrayList<DrawRecord>(records);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as this class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public void setRecords(ArrayList<DrawRecord> records) {
        // Keeps the caller's list itself, so the caller's later changes show here.
        this.records = records;
    }

    public void setRecords(DrawRecord[] records) {
        // Wrapped in a new ArrayList, since the Arrays.asList view is fixed-size and could not be
        // trimmed or added to.
        this.records = new ArrayList<DrawRecord>(Arrays.asList(records));
    }

    public DrawRecord[] getRecordArray() {
        // A new array on each call; the records in it are the same objects.
        return records.toArray(new DrawRecord[records.size()]);
    }

    /** The data file text: one line "MM/dd/yyyy,n1,n2,..." per draw, in list order (newest first). */
    public String toRecords() {
        StringBuilder builder = new StringBuilder();
        for (DrawRecord record : records) {
            builder.append(record.toString()).append('\n');
        }
        return builder.toString();
    }
}

package model;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * One draw of a game: its date and numbers (main balls first, bonus balls last).
 */
public class DrawRecord {

    /** date format of the data files; shared, so use it from one thread at a time */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    public final Config config;
    public Date date;
    private final int[] numbers;
    /** the last bonus ball, 0 for games without one */
    public int bonusBall;
    /** colour code per number, set by the history and generator views */
    public int[] types;
    /** how many past triples this combination contains */
    public int tripleCount;

    public DrawRecord(Config config, Date date, int[] numbers) {
        this.config = config;
        this.date = date;
        // A copy, since callers reuse one array for several records.
        this.numbers = numbers.clone();
        // One colour code per number, bonus included, all starting at 0.
        this.types = new int[numbers.length];
        // bonusBall is set only for games with a bonus; a null config or an empty array leaves it
        // 0.
        if (config != null && config.bonus > 0 && numbers.length > 0) {
            this.bonusBall = numbers[numbers.length - 1];
        }
    }

    public int[] getNumbers() {
        return numbers;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DrawRecord)) {
            return false;
        }
        DrawRecord other = (DrawRecord) obj;
        // Equality ignores config, types and tripleCount: same date and the same numbers in the
        // same order.
        return date.equals(other.date) && Arrays.equals(numbers, other.numbers);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal records hash alike.
        return date.hashCode() * 31 + Arrays.hashCode(numbers);
    }

    /** The data file line: "MM/dd/yyyy,n1,n2,...". */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Locked because dateFormat is shared and SimpleDateFormat keeps state while formatting.
        synchronized (dateFormat) {
            builder.append(dateFormat.format(date));
        }
        for (int number : numbers) {
            builder.append(',').append(number);
        }
        return builder.toString();
    }
}

package sorting;

import java.io.File;
import java.util.Comparator;

import model.Config;
import model.DrawRecord;

/**
 * Mode 1 sorts files by name, mode 2 lotteries by name, mode 3 draws newest first.
 */
public class DrawDateComparator implements Comparator<Object> {

    public final int mode;

    public DrawDateComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        // The mode must match the element type, or the casts throw ClassCastException.
        switch (mode) {
            case 1:
                return ((File) a).getName().compareTo(((File) b).getName());
            case 2:
                return ((Config) a).name.compareTo(((Config) b).name);
            default:
                // The arguments are swapped so that later dates sort first. Every mode other than
                // 1 and 2 lands here.
                return ((DrawRecord) b).date.compareTo(((DrawRecord) a).date);
        }
    }
}

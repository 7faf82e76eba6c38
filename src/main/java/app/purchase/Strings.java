/*
 * Static helpers for argument and null checks, a size sum, a state classification and string
 * building; none of them holds state.
 */
package app.purchase;

import com.google.android.gms.internal.play_billing.F1;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.n1;

import java.util.ArrayList;

import items.ListItem;

public abstract class Strings {
    /**
     * Throws only when status is 0; any non-zero value passes.
     */
    public static void checkArgument(String errorMessage, int status) {
        if (status == 0)
            throw new IllegalArgumentException(errorMessage);
    }

    /**
     * These pass only for null and throw ClassCastException for any non-null argument.
     */
    public static void requireNullN(n1 v) {
        if (v != null) throw new ClassCastException();
    }

    public static void requireNullF(F1 v) {
        if (v != null) throw new ClassCastException();
    }

    public static void requireNullObject(Object v) {
        if (v != null) throw new ClassCastException();
    }

    public static int computeSize(int fieldNumber, int nestedSize, int wireType) {
        return b1_2.m0(fieldNumber) + nestedSize + wireType;
    }

    /**
     * States 2, 3 and 5 return true, and 1, 4, 6, 7 and 8 return false. Any other value throws
     * NullPointerException through throw null.
     */
    public static boolean isAcceptedState(int state) {
        switch (state) {
            case 1:
            case 4:
            case 6:
            case 7:
            case 8:
                return false;
            case 2:
            case 3:
            case 5:
                return true;
            default:
                throw null;
        }
    }

    public static String appendInt(String prefix, int num) {
        return new StringBuilder(prefix).append(num).toString();
    }

    public static String appendIntAndString(String prefix, int num, String mid, int num2) {
        return new StringBuilder(prefix).append(num).append(mid).append(num2).toString();
    }

    /**
     * Appends to the caller's builder, so the result includes whatever sb already held and sb
     * stays changed.
     */
    public static String appendBoth(StringBuilder sb, String w1, String w2) {
        sb.append(w1);
        sb.append(w2);
        return sb.toString();
    }

    public static String concat3(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    /**
     * Returns a new empty ListItem, not the item just added to the list.
     */
    public static ListItem addAndCreate(ArrayList list, ListItem item) {
        list.add(item);
        return new ListItem();
    }

}

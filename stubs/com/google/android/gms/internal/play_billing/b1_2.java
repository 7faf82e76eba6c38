// Stand-in for Play Billing's internal protobuf output stream (here named b1_2): m0 is the size of a field tag.
// No job reaches it.
package com.google.android.gms.internal.play_billing;

public abstract class b1_2 {
    /**
     * Bytes the varint tag (fieldNumber << 3) takes.
     */
    public static int m0(int fieldNumber) {
        int tag = fieldNumber << 3;
        int size = 1;
        while ((tag & ~0x7F) != 0) {
            tag >>>= 7;
            size++;
        }
        return size;
    }
}

/*
 * Holds five public int arrays as constants, and each array lists its values in ascending order,
 * so an index into an array names a fixed value. The final modifier fixes only each array
 * reference, not the elements inside it.
 */
package app.attrs;

public abstract class StyleableAttrs {

	public static final int[] firstStyleable = {0x010101a5, 0x0101031f, 0x01010647, 0x7f030029, 0x7f0300a4};
	public static final int[] secondStyleable = {0x7f030088, 0x7f030089, 0x7f03008a, 0x7f03008b, 0x7f03008c, 0x7f03008d,
			0x7f03008e};
	public static final int[] thirdStyleable = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030086,
			0x7f03008f, 0x7f030090, 0x7f030091, 0x7f030124};
	public static final int[] fourthStyleable = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4,
			0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
	public static final int[] fifthStyleable = {0x010101a5, 0x01010514};
}

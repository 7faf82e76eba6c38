// Stand-in for Play Billing's PendingPurchasesParams; the stand-in keeps none of its settings.
package params;

public final class PendingParams {
    public PendingParams(int mode) {
    }
}

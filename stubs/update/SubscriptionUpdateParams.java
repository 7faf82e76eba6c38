// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (no update of an old purchase).
package update;

public final class SubscriptionUpdateParams {
}

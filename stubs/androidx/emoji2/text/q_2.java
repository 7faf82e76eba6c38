// Stand-in for Play Billing's AcknowledgePurchaseParams, kept here as androidx.emoji2.text.q_2:
// PurchaseCallbacks sets the purchase token in b and hands it to BillingClient.a(q_2, ...).
package androidx.emoji2.text;

public final class q_2 {
    public String b;
}

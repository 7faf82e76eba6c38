// Stand-in for Play Billing's internal ImmutableList.of(...) for one ProductDetailsParams.
package collect;

import com.android.billingclient.api.b_2;

public final class ProductQuery {
    public static ProductCollection fromParams(b_2 params) {
        return new ProductCollection(params);
    }
}

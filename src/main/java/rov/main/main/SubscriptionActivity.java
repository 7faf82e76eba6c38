/*
 * Offers three subscriptions (daily, weekly, monthly) through the Play Billing client. onCreate
 * builds the client with purchaseListener as the purchase-update listener, starts its connection
 * with a BillingCallback, and binds the three buttons and the logo to one AnimatedClickListener
 * class told apart by an index. Product lists and acknowledged purchases are handed to
 * DispatchTask, which runs on the caller's thread, while showMessage goes through the UI thread.
 * launchPurchaseFlow turns one ProductDetails into billing-flow parameters keyed by its first
 * offer's token, and queryPurchases asks for purchases of type "subs", routing failures to
 * PurchaseCallbacks.handlePurchases as well.
 */
package rov.main.main;

import common.ProductParamsBuilder;
import common.TimeoutFallback;

import collect.ProductCollection;
import collect.ProductQuery;

import app.purchase.DispatchTask;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.f;

import com.android.billingclient.api.A_2;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.S_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.z_2;

import appbar.ActionBarCompat;

import app.adapters.AnimatedClickListener;
import app.adapters.BillingCallback;
import app.adapters.PurchaseCallbacks;

import params.PendingParams;

import update.SubscriptionUpdateParams;

import java.util.ArrayList;
import java.util.List;

import widget.ToolbarWidgetWrapper;

public class SubscriptionActivity extends AppCompatActivity {
    public static final int defaultFlags = 0;
    /**
     * Filled in onCreate with the daily, weekly and monthly ids at indices 0, 1 and 2.
     */
    public final ArrayList productIds = new ArrayList<>();
    public a_2 billingClient;
    public PurchaseCallbacks purchaseListener;
    public ArrayList pendingOffers = new ArrayList<>();
    /**
     * The three details fields stay null until product details are loaded; launchPurchaseFlow
     * shows a message instead of failing when given a null one.
     */
    public ProductDetails dailyDetails;
    public ProductDetails weeklyDetails;
    public ProductDetails monthlyDetails;

    // UI elements
    public Button dailyButton, weeklyButton, monthlyButton;
    public TextView dailyTitleView, weeklyTitleView, monthlyTitleView,
            dailyPriceView, weeklyPriceView, monthlyPriceView,
            dailyDescriptionView, weeklyDescriptionView, monthlyDescriptionView,
            statusTitleView, statusDetailView, statusNoteView;
    public ImageView logoImage;
    /**
     * Created in onCreate, which runs on the main thread, so the Handler is bound to the main
     * looper.
     */
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // Show the up button in the action bar
        ActionBarCompat actionBar = l();
        if (actionBar != null) {
            ToolbarWidgetWrapper toolbar = (ToolbarWidgetWrapper) actionBar.decorToolbar;
            int displayOptions = toolbar.mDisplayOpts;
            actionBar.displayHomeAsUpSet = true;
            // Clearing bit 4 and then setting it turns on that bit, ActionBar's DISPLAY_HOME_AS_UP
            // flag, and keeps all others; for example options 10 become 14, while 14 stays 14.
            toolbar.setDisplayOptions(displayOptions & ~4 | 4);
        }

        // Initialize handler
        handler = new Handler();

        // add(index, ...) needs each index to be at most the current size, so these three must run
        // in this order on the empty list; adding index 2 first would throw
        // IndexOutOfBoundsException.
        productIds.add(0, "daily_lottery"); // Daily product ID
        productIds.add(1, "weekly_subscription"); // Weekly product ID
        productIds.add(2, "monthly_lottery"); // Monthly product ID

        purchaseListener = new PurchaseCallbacks(this);

        // Build the billing client
        f builder = new f(this);
        builder.a = new PendingParams(8);
        builder.c = purchaseListener;
        // Both values were set just above, so neither guard throws here; they would if either
        // assignment were removed or given null.
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        a_2 client;
        // The builder decides which client implementation is created
        if (builder.c != null) {
            // This is the branch taken, since builder.c was checked non-null, so purchaseListener
            // is handed to whichever client is built.
            PendingParams pendingParams = (PendingParams) builder.a;
            PurchaseCallbacks listener = (PurchaseCallbacks) builder.c;
            if (builder.a()) {
                client = new v_2(pendingParams, this, listener);
            } else {
                client = new a_2(pendingParams, this, listener);
            }
        } else {
            PendingParams pendingParams = (PendingParams) builder.a;
            if (builder.a()) {
                client = new v_2(pendingParams, this);
            } else {
                client = new a_2(pendingParams, this);
            }
        }
        // Stored before the connection starts so launchPurchaseFlow and queryPurchases use this
        // same client.
        billingClient = client;

        // Establish connection to billing client
        BillingCallback startResult = new BillingCallback(22, this);
        client.e(startResult);

        // UI elements
        dailyTitleView = findViewById(R.id.daily_title_view);
        dailyPriceView = findViewById(R.id.daily_price_view);
        dailyDescriptionView = findViewById(R.id.daily_description_view);
        monthlyTitleView = findViewById(R.id.monthly_title_view);
        monthlyPriceView = findViewById(R.id.monthly_price_view);
        monthlyDescriptionView = findViewById(R.id.monthly_description_view);
        statusTitleView = findViewById(R.id.status_title_view);
        statusDetailView = findViewById(R.id.status_detail_view);
        statusNoteView = findViewById(R.id.status_note_view);

        weeklyTitleView = findViewById(R.id.weekly_title_view);
        weeklyPriceView = findViewById(R.id.weekly_price_view);
        weeklyDescriptionView = findViewById(R.id.weekly_description_view);

        dailyButton = findViewById(R.id.daily_button);
        weeklyButton = findViewById(R.id.weekly_button);
        monthlyButton = findViewById(R.id.monthly_button);
        logoImage = findViewById(R.id.logo_image);
        // Set click listeners
        dailyButton.setOnClickListener(new AnimatedClickListener(this, 0));
        weeklyButton.setOnClickListener(new AnimatedClickListener(this, 1));
        monthlyButton.setOnClickListener(new AnimatedClickListener(this, 2));
        logoImage.setOnClickListener(new AnimatedClickListener(this, 3));
    }
    /** Inflates the options menu */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_billing, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Navigate back to MainActivity
            Intent intent = new Intent(this, MainActivity.class);
            // If MainActivity is already in the task, CLEAR_TOP removes the activities above it
            // rather than stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (item.getTitle().equals("Manage Subscriptions")) {
            // Open the Play Store's subscription management page
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(intent);
        }
        // Both branches still fall through, so the returned value is always the superclass's.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Show a message on the UI thread
     */
    public final void showMessage(final String message) {
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise,
        // so callers on other threads can use this.
        Runnable showToast = new DispatchTask(2, this, message);
        runOnUiThread(showToast);
    }

    /**
     * Shows the queried products (title, description) and keeps their details for the purchase buttons,
     * then asks for the purchases already made.
     */
    public final void loadAllSubscriptions(ArrayList<ProductDetails> productDetailsList) {
        // Runs the task directly on the caller's thread, unlike showMessage.
        new DispatchTask(3, this, productDetailsList).run();
    }

    /**
     * Records an acknowledged purchase (product and time, read by SubscriptionState) and shows its
     * status.
     */
    public final void acknowledgedPurchase(Purchase purchase) {
        // Also run on the caller's thread; nothing here moves it to the UI thread.
        new DispatchTask(4, this, purchase).run();
    }

    /**
     * Reopens this screen after an acknowledgement, so it shows the recorded subscription.
     */
    public final void callSubscriptionActivity() {
        // Starting a fresh instance and finishing this one reruns onCreate with a new billing
        // client and connection, and leaves one copy of the screen on the stack.
        startActivity(new Intent(this, SubscriptionActivity.class));
        finish();
    }

    /**
     * Launch the Google Play store page of your app
     */
    public final void openStore() {
        try {
            // The market: scheme needs an app that handles it; when none does, startActivity
            // throws ActivityNotFoundException and the same page opens over https instead.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + "rov.giga"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "rov.giga"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Launch the purchase flow for subscription
     */
    public final void launchPurchaseFlow(ProductDetails productDetails) {
        // A null means the details field was never filled; the user gets a message and no flow
        // starts.
        if (productDetails == null) {
            showMessage("Product details not available. Please try again later.");
            return;
        }

        // Get the first offer details
        List offers = productDetails.i;
        if (offers == null || offers.isEmpty()) {
            showMessage("Subscription details not available. Please try again later.");
            return;
        }

        // Only the first offer is used; the check above guarantees there is one.
        com.android.billingclient.api.f offerDetails = (com.android.billingclient.api.f) offers.get(0);

        // Create the builder for product details
        ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder(8, false);
        productParamsBuilder.productDetails = productDetails; // Set the product details


        // Any token set in this block is replaced unconditionally below, so the first offer's
        // token is the one sent.
        if (productDetails.a() != null) {
            String offerToken = productDetails.a().a;
            if (offerToken != null) {
                productParamsBuilder.offerToken = offerToken; // Set the offer token if available
            }
        }

        // Set the specific offer token from the offer details
        String offerToken = offerDetails.a;
        // An empty or null token stops the purchase with an exception rather than a message.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        productParamsBuilder.offerToken = offerToken;

        // Create the final product details params
        Object productParams;
        ProductDetails productDetailsObj = (ProductDetails) productParamsBuilder.productDetails;
        if (productDetailsObj == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }

        // lst is the same offer list checked non-empty above, and offerToken passed the empty
        // check, so this guard does not throw here.
        List lst = productDetailsObj.i;
        if (lst != null && offerToken == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        // Wrap the built object into a ProductDetailsParams instance
        productParams = new b_2(productParamsBuilder);

        // Create the billing flow params
        ProductCollection productDetailsParamsList = ProductQuery.fromParams((b_2) productParams);

        ArrayList list = new ArrayList<>(productDetailsParamsList);

        // The list holds the params built above; an empty one throws before any flow params exist.
        boolean noProducts = list.isEmpty();
        if (noProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        } else {
            list.forEach(new x_2());
        }

        c_2 billingFlowParams = new c_2();
        billingFlowParams.a = !noProducts && !((b_2) list.get(0)).a.d().isEmpty();

        // Old SKU purchase information and an original external transaction id must not both be set
        boolean oldSkuPurchaseTokenIsSet = true;
        // TextUtils.isEmpty(null) is true, so oldSkuPurchaseTokenIsSet ends false and
        // subscriptionUpdateParamsIsNull true; the exception is never reached and a new
        // SubscriptionUpdateParams is always attached.
        boolean oldSkuPurchaseTokenIsNull = TextUtils.isEmpty(null);
        if (oldSkuPurchaseTokenIsNull && TextUtils.isEmpty(null)) {
            oldSkuPurchaseTokenIsSet = false;
        }
        boolean subscriptionUpdateParamsIsNull = TextUtils.isEmpty(null);

        if (oldSkuPurchaseTokenIsSet && !subscriptionUpdateParamsIsNull) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        } else {
            billingFlowParams.b = new SubscriptionUpdateParams();
        }

        billingFlowParams.d = new ArrayList<>();
        billingFlowParams.c = C_2.k(list);

        // Launch the billing flow
        billingClient.c(this, billingFlowParams);
    }

    /**
     * Query existing purchases
     */
    public final void queryPurchases() {
        // A fresh callbacks object per query, tied to this activity, receives the outcome via
        // handlePurchases.
        PurchaseCallbacks purchasesResponseListener = new PurchaseCallbacks(this);
        a_2 client = billingClient;
        String productType = "subs";
        // When client.b() is false no query is sent; the listener is answered at once with A_2.k.
        if (!client.b()) {
            BillingResult result = A_2.k;
            client.u(2, 9, result);
            z_2 cachedList = C_2.b;
            purchasesResponseListener.handlePurchases(result, S_2.e);
        } else if (TextUtils.isEmpty(productType)) {
            p0_2.f("BillingClient", "Please provide a valid product type.");
            BillingResult result = A_2.f;
            client.u(50, 9, result);
            z_2 cachedList = C_2.b;
            purchasesResponseListener.handlePurchases(result, S_2.e);
        } else {
            // When a_2.f returns null the listener is answered here with client.g()'s result;
            // otherwise nothing more happens in this method.
            Object pendingQuery = a_2.f(new m_2(client, purchasesResponseListener), 30000L, new TimeoutFallback(3, client, purchasesResponseListener), client.s(), client.j());
            if (pendingQuery == null) {
                BillingResult result = client.g();
                client.u(25, 9, result);
                z_2 cachedList = C_2.b;
                purchasesResponseListener.handlePurchases(result, S_2.e);
            }

        }
    }
}

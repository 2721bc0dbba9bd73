/*
 * Runs subscription billing through the in-app billing service and the app's backend. A single
 * process-wide instance holds the product list, filled first from the preference cache or the
 * bundled products.json and then refreshed from the server. Billing work binds the service with a
 * one-shot connection: ValidateConnection reads owned subscriptions and has the server confirm
 * them, while PurchaseConnection launches the buy flow with request code 2. The host activity must
 * forward its results to onActivityResult, which validates the new purchase token and grants
 * membership on success.
 */
package org.jalmeza.android.payment;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.utils.BrAsyncTask;
import org.jalmeza.android.utils.BrCrypto;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrUtils;

public final class PaymentHelper {

    private static final String ANALYTICS_GOOGLE_WALLET_SUCCESS = "google_wallet_success";
    private static final String ANALYTICS_GOOGLE_WALLET_CANCELLED = "google_wallet_cancelled";
    private static final String ANALYTICS_GOOGLE_WALLET_FAILED = "google_wallet_failed";
    private static final String ANALYTICS_GOOGLE_WALLET_FAILED_REASON = "google_wallet_failed_reason";

    private static final String PREF_PRODUCTS =
            "org.jalmeza.android.PaymentHelper.Products";

    /**
     * Created lazily by getInstance; its products field is the state that every fetch, lookup and
     * refresh shares.
     */
    private static PaymentHelper instance;
    /**
     * Null until loaded, and replaced whenever a server refresh started by fetchProducts succeeds.
     */
    private Product[] products;

    private PaymentHelper() {}

    public static synchronized PaymentHelper getInstance() {
        if (instance == null) {
            instance = new PaymentHelper();
        }
        return instance;
    }

    /**
     * An empty array counts as not loaded, so a blank cache or asset still leads to reloading.
     */
    private boolean isInitialized() { return products != null && products.length != 0; }

    @MainThread public void fetchProducts(@NonNull Context context) {
        fetchProducts(context, null);
    }

    /**
     * When products are already loaded, the callback gets them at once and no server refresh
     * starts. Otherwise the cached JSON, or the bundled asset if nothing is cached, is parsed and
     * reported if it is non-empty. UpdateProductsTask then fetches the server list and, on
     * success, calls the callback again with it, so a caller can be called twice.
     */
    @MainThread void fetchProducts(@NonNull Context context, @Nullable ProductCallback callback) {
        if (isInitialized()) {
            if (callback != null) {
                callback.onProductsInitialized(products);
            }
            return;
        }

        Gson gson = BrUtils.getGson();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(PREF_PRODUCTS, null);
        if (json != null) {
            // A cached empty array leaves isInitialized false, so no early callback happens below.
            products = gson.fromJson(json, Product[].class);
        } else {
            // Fall back to the bundled product list
            try {
                InputStream is = context.getAssets().open("products.json");
                products = gson.fromJson(new BufferedReader(new InputStreamReader(is)), Product[].class);
            } catch (IOException ignored) {}
        }
        if (isInitialized() && callback != null) {
            callback.onProductsInitialized(products);
        }

        // Runs even after an early callback, so the cached or bundled list is replaced by current
        // server data.
        new UpdateProductsTask(context, this, callback).execute();
    }

    /**
     * Drops both the persisted JSON and the in-memory list, so the next fetchProducts reads the
     * bundled asset and then refreshes from the server.
     */
    public void clearCache(@NonNull SharedPreferences prefs) {
        prefs.edit().remove(PREF_PRODUCTS).apply();
        products = null;
    }

    /**
     * Matches on the interval field. When nothing matches, for example a payload interval absent
     * from the current list, the first product is returned. Expects products to be loaded.
     */
    private Product getProduct(@NonNull String interval) {
        for (Product product : products) {
            if (interval.equals(product.interval)) {
                return product;
            }
        }
        return products[0];
    }

    /**
     * Binding is asynchronous, and the connection's onServiceConnected does the actual work.
     * VerifyError and NoClassDefFoundError from the billing stub classes are caught, so the user
     * sees a generic error toast rather than a crash, and the error is reported as a
     * SecurityException.
     */
    @MainThread private void bindService(@NonNull Context context, @NonNull InAppBillingConnection connection) {
        try {
            context.bindService(InApp.INTENT, connection, Context.BIND_AUTO_CREATE);
        } catch (VerifyError | NoClassDefFoundError exc) {
            Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show();
            BrAnalytics.trackException(new SecurityException(exc));
        }
    }

    /**
     * The outcome only sets the User membership flag; nothing is reported back to the caller.
     */
    @MainThread public void validatePurchases(@NonNull Context context) {
        bindService(context, new ValidateConnection(context));
    }

    /**
     * Server-side form of a purchase, serialized with snake_case names for ProductRequest. It adds
     * the store signature and the device's rooted flag to the fields copied from the store
     * purchase.
     */
    public static final class Purchase {

        @SerializedName("product_id") public final String productId;
        @SerializedName("token") public final String purchaseToken;
        @SerializedName("auto_renewing") public final boolean autoRenewing;
        @SerializedName("order_id") public final String orderId;
        @SerializedName("package_name") public final String packageName;
        @SerializedName("purchase_time") public final long purchaseTime;
        @SerializedName("purchase_state") public final int purchaseState;
        @SerializedName("developer_payload") public final String developerPayload;
        @SerializedName("purchase_signature") public final String purchaseSignature;
        @SerializedName("rooted") public final boolean rooted;

        public Purchase(InApp.Purchase p, String s) {
            productId = p.productId;
            purchaseToken = p.purchaseToken;
            autoRenewing = p.autoRenewing;
            orderId = p.orderId;
            packageName = p.packageName;
            purchaseTime = p.purchaseTime;
            purchaseState = p.purchaseState;
            developerPayload = p.developerPayload;
            purchaseSignature = s;
            rooted = BrAnalytics.isRooted();
        }

        /**
         * Joins interval, SKU and a 32-character random string with colons. For example, interval
         * "year" and SKU "s1" give "year:s1:" followed by 32 characters. getInterval reads the
         * first part back once the purchase returns.
         */
        static String makeDeveloperPayload(@NonNull Product product) {
            return BrUi.format("%s:%s:%s", product.interval, product.sku, BrCrypto.randomAlphanumeric(32));
        }

        String getInterval() {
            // Relies on the payload format above; a payload without a colon yields the whole
            // string.
            return developerPayload.split(":")[0];
        }

    }

    /**
     * Pairs each purchase JSON with the signature at the same index. Returns an empty array when
     * the data list is null or empty, or when the two lists differ in length.
     */
    private static Purchase[] convertPurchases(List<String> dataList, List<String> sigList) {
        List<Purchase> purchaseList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty() && dataList.size() == sigList.size()) {
            Gson gson = BrUtils.getGson();
            for (int i = 0, end = dataList.size(); i < end; i++) {
                InApp.Purchase purchase = gson.fromJson(dataList.get(i), InApp.Purchase.class);
                purchaseList.add(new Purchase(purchase, sigList.get(i)));
            }
        }
        return purchaseList.toArray(new Purchase[purchaseList.size()]);
    }

    /**
     * Makes a blocking server call, so it must run on a worker thread. Empty input returns false
     * without any request; otherwise the result is true only when the request succeeded and the
     * server reports the user as a member.
     */
    @WorkerThread private static boolean validateTokens(Purchase... purchases) {
        if (purchases == null || purchases.length == 0) {
            return false;
        }

        BrApiResponse<ProductRequest.Data> response = new ProductRequest(purchases).getResponse();
        return response.isSuccessful() && response.data.isMember;
    }

    /**
     * Starts the buy flow through PurchaseConnection; the outcome arrives later in the activity's
     * onActivityResult.
     */
    @MainThread public void purchase(@NonNull Activity activity, @NonNull Product product) {
        bindService(activity, new PurchaseConnection(activity, product));
    }

    /**
     * Returns false for any request code other than 2 (the code PurchaseConnection uses) or for
     * missing data, so the caller can handle those results itself; true means the result was
     * consumed here. Only a successful result that carries purchase data goes on to server
     * validation.
     */
    @MainThread public boolean onActivityResult(@NonNull Context context, int requestCode, int resultCode,
                                                Intent data, @NonNull PurchaseListener listener) {
        if (requestCode != 2 || data == null) {
            return false;
        }

        // A missing response code is read as OK, leaving the resultCode and purchase data checks
        // below to decide.
        InApp.Response response = InApp.Response.get(
                data.getIntExtra(InApp.RESPONSE_CODE, InApp.Response.OK.code));
        String purchaseData = data.getStringExtra(InApp.PURCHASE_DATA);
        String purchaseSig = data.getStringExtra(InApp.DATA_SIGNATURE);

        if (resultCode == Activity.RESULT_OK && response == InApp.Response.OK && purchaseData != null) {
            new ValidateTokenTask(context, this, purchaseData, purchaseSig, listener).execute();
        } else if (response == InApp.Response.USER_CANCELED) {
            BrAnalytics.trackAction(context, ANALYTICS_GOOGLE_WALLET_CANCELLED,
                    new AnalyticsProperty(ANALYTICS_GOOGLE_WALLET_FAILED_REASON, response.reason));
        } else {
            // SERVICE_UNAVAILABLE keeps the generic message and skips exception logging.
            int errorMessageId = R.string.error_generic;
            switch (response) {
                case ITEM_ALREADY_OWNED: {
                    errorMessageId = R.string.payment_already_member;
                    break;
                }
                case SERVICE_UNAVAILABLE: {
                    break;
                }
                default: {
                    // OK reaches this branch only when resultCode was not RESULT_OK or the
                    // purchase data was absent. That case is logged as a SecurityException, and
                    // every other code as an IllegalStateException.
                    if (response == InApp.Response.OK) {
                        BrAnalytics.trackException(new SecurityException(response.reason));
                    } else {
                        BrAnalytics.trackException(new IllegalStateException(response.reason));
                    }
                    break;
                }
            }
            Toast.makeText(context, errorMessageId, Toast.LENGTH_LONG).show();
            BrAnalytics.trackAction(context, ANALYTICS_GOOGLE_WALLET_FAILED,
                    new AnalyticsProperty(ANALYTICS_GOOGLE_WALLET_FAILED_REASON, response.reason));
            listener.onPurchaseError();
        }

        return true;
    }

    /**
     * Validates a just-completed purchase with the server behind a progress dialog. The context,
     * listener and helper are all held weakly, so a finished screen or helper is not kept alive by
     * the task.
     */
    private static final class ValidateTokenTask extends BrAsyncTask<Pair<Boolean, Purchase>> {

        private final WeakReference<Context> contextRef;
        private final WeakReference<PurchaseListener> listenerRef;
        private final WeakReference<PaymentHelper> helperRef;
        private final String purchase;
        private final String signature;

        private ProgressDialog progress;

        ValidateTokenTask(Context context, PaymentHelper helper, String data, String sig,
                          PurchaseListener listener) {
            contextRef = new WeakReference<>(context);
            listenerRef = new WeakReference<>(listener);
            helperRef = new WeakReference<>(helper);
            purchase = data;
            signature = sig;
        }

        @Override protected void onPreExecute() {
            Context context = contextRef.get();
            if (context != null) {
                progress = ProgressDialog.show(context, context.getString(
                        R.string.payment_progress_title), context.getString(
                        R.string.payment_progress_message), true);
            }
        }

        /**
         * Parsing and the server call happen off the main thread. The pair carries the verdict
         * together with the purchase, so onPostExecute can look up the product by interval.
         */
        @Override protected Pair<Boolean, Purchase> doInBackground() {
            InApp.Purchase p = BrUtils.getGson().fromJson(purchase, InApp.Purchase.class);
            Purchase purc = new Purchase(p, signature);
            boolean valid = validateTokens(purc);
            return new Pair<>(valid, purc);
        }

        @Override protected void onPostExecute(Pair<Boolean, Purchase> result) {
            Context context = contextRef.get();
            // Without a context, no toast, membership change or listener callback can happen, so
            // the method returns.
            if (context == null) {
                return;
            }

            PurchaseListener listener = listenerRef.get();
            Boolean s = result.first; // success
            Purchase p = result.second; // purchase
            // The Boolean is unboxed only after a null check.
            if (s != null && s) {
                User user = User.getInstance(context);
                user.bestowMembership();
                Toast.makeText(context, R.string.payment_subscribe_success, Toast.LENGTH_LONG).show();
                BrAnalytics.trackAction(context, ANALYTICS_GOOGLE_WALLET_SUCCESS);
                PaymentHelper helper = helperRef.get();
                if (helper != null) {
                    // The product is found from the interval stored in the developer payload;
                    // getProduct falls back to the first product if that interval no longer
                    // matches.
                    BrAnalytics.trackPurchase(context, helper.getProduct(p.getInterval()));
                }
                if (listener != null) {
                    listener.onPurchaseSuccess();
                }
            } else {
                Toast.makeText(context, R.string.payment_subscribe_failed, Toast.LENGTH_LONG).show();
                BrAnalytics.trackAction(context, ANALYTICS_GOOGLE_WALLET_FAILED,
                        new AnalyticsProperty(ANALYTICS_GOOGLE_WALLET_FAILED_REASON, "brilliant_backend_token_verification"));
                if (listener != null) {
                    listener.onPurchaseError();
                }
            }
            if (progress != null) {
                progress.dismiss();
            }
        }

    }

    /**
     * Fetches the current product list from the server. On success it replaces the helper's list,
     * reports it to the callback, and stores it as JSON so that the next cold start reads it from
     * preferences. On failure the current list stays unchanged.
     */
    private static final class UpdateProductsTask extends BrAsyncTask<BrApiResponse<ProductRequest.Data>> {

        private final WeakReference<Context> contextRef;
        private final WeakReference<PaymentHelper> helperRef;
        private final WeakReference<ProductCallback> callbackRef;

        UpdateProductsTask(Context context, PaymentHelper helper, ProductCallback callback) {
            contextRef = new WeakReference<>(context);
            helperRef = new WeakReference<>(helper);
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        protected BrApiResponse<ProductRequest.Data> doInBackground() {
            return new ProductRequest().getResponse();
        }

        @Override
        protected void onPostExecute(BrApiResponse<ProductRequest.Data> response) {
            if (response.isSuccessful()) {
                PaymentHelper helper = helperRef.get();
                if (helper != null) {
                    helper.setProducts(response.data.products);
                }
                ProductCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onProductsInitialized(response.data.products);
                }
                Context context = contextRef.get();
                if (context != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String json = BrUtils.getGson().toJson(response.data.products, Product[].class);
                    prefs.edit().putString(PREF_PRODUCTS, json).apply();
                }
            }
        }

    }

    private void setProducts(Product[] products) { this.products = products; }

    interface ProductCallback {
        void onProductsInitialized(@NonNull Product... product);
    }

    /**
     * One-shot connection used by validatePurchases. The subscription query runs in
     * ServiceConnectionTask, so the remote call and the server check stay off the main thread.
     */
    static private final class ValidateConnection extends InAppBillingConnection {

        ValidateConnection(@NonNull Context context) { super(context); }

        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            super.onServiceConnected(name, service);
            new ServiceConnectionTask(this).execute();
        }

    }

    private static final class ServiceConnectionTask extends BrAsyncTask<Boolean> {

        private final WeakReference<InAppBillingConnection> connectionRef;

        ServiceConnectionTask(InAppBillingConnection connection) {
            connectionRef = new WeakReference<>(connection);
        }

        /**
         * Returns null when the connection was collected, the service call failed, or the store
         * answered with a non-OK code. The NullPointerException catch covers a service reference
         * that a disconnect has cleared.
         */
        @Override protected Boolean doInBackground() {
            InAppBillingConnection connection = connectionRef.get();
            if (connection == null) {
                return null;
            }

            Bundle ownedItems;
            try {
                ownedItems = connection.gwService.getPurchases(
                        InApp.VERSION, connection.context.getPackageName(),
                        InApp.SUBSCRIPTIONS, null);
            } catch (RemoteException | NullPointerException exc) {
                ownedItems = null;
            }

            // The service is released as soon as the owned list has been read, before the slower
            // server validation.
            connection.unbindService();

            if (ownedItems != null && InApp.Response.get(
                    ownedItems.getInt(InApp.RESPONSE_CODE)) == InApp.Response.OK) {
                List<String> purchase = ownedItems.getStringArrayList(InApp.PURCHASE_DATA_LIST);
                List<String> signatures = ownedItems.getStringArrayList(InApp.DATA_SIGNATURE_LIST);
                Purchase[] purchases = convertPurchases(purchase, signatures);
                return validateTokens(purchases);
            }

            return null;
        }

        /**
         * Membership is only granted here; false or null leaves the user's state unchanged.
         */
        @Override protected void onPostExecute(Boolean bestow) {
            InAppBillingConnection connection = connectionRef.get();
            if (connection != null && bestow != null && bestow) {
                User.getInstance(connection.context).bestowMembership();
            }
        }

    }

    /**
     * One-shot connection that asks the store for a buy intent and launches it from the given
     * activity.
     */
    private static final class PurchaseConnection extends InAppBillingConnection {

        private final Product product;
        private final Activity activity;

        PurchaseConnection(@NonNull Activity activity, @NonNull Product product) {
            super(activity);
            this.activity = activity;
            // When the product has an active offer, the discounted product's SKU is the one that
            // gets bought.
            this.product = product.hasOffer() ? product.discountProduct : product;
        }

        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            super.onServiceConnected(name, service);

            // The payload travels through the store and comes back in the purchase data, where
            // getInterval recovers the interval.
            String devPayload = Purchase.makeDeveloperPayload(product);

            Bundle buyIntentBundle;
            try {
                buyIntentBundle = gwService.getBuyIntent(
                        InApp.VERSION, activity.getPackageName(), product.sku, InApp.SUBSCRIPTIONS, devPayload);
            } catch (RemoteException exc) {
                BrAnalytics.trackException(exc);
                buyIntentBundle = null;
            }

            // The binding is released right after the one call it was needed for.
            unbindService();

            if (buyIntentBundle == null) {
                BrAnalytics.trackException(new IllegalStateException("Probably no Google account"));
                Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_SHORT).show();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(InApp.BUY_INTENT);
                if (pendingIntent != null) {
                    try {
                        // Request code 2 must match the check in onActivityResult, or the result
                        // will not be handled there.
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                2, new Intent(), 0, 0, 0);
                    } catch (IntentSender.SendIntentException exc) {
                        BrAnalytics.trackException(exc);
                    }
                } else {
                    BrAnalytics.trackException(new IllegalStateException("Probably no Google account"));
                    Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Base for the one-shot connections. It keeps the context used for binding and the service
     * interface, which is null before connection and after a disconnect.
     */
    private static abstract class InAppBillingConnection implements ServiceConnection {

        final Context context;
        IInAppBillingService gwService;

        InAppBillingConnection(@NonNull Context context) {
            this.context = context;
        }

        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            gwService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            gwService = null;
        }

        /**
         * Unbinding a connection that is not bound throws IllegalArgumentException; that exception
         * is swallowed and the service reference cleared.
         */
        void unbindService() {
            try {
                context.unbindService(this);
            } catch (IllegalArgumentException ignored) {
                gwService = null;
            }
        }

    }

    /**
     * onPurchaseSuccess and onPurchaseError are called from onActivityResult and ValidateTokenTask
     * once a purchase outcome is known.
     */
    public interface PurchaseListener {
        void doPurchase(Product product);
        void onPurchaseSuccess();
        void onPurchaseError();
    }

    /**
     * Holds the bundle keys, product type and API version 3 for the in-app billing calls; INTENT
     * binds the billing service in the store app's package.
     */
    private static final class InApp {

        private static final String BUY_INTENT = "BUY_INTENT";
        private static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
        private static final String DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
        private static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
        private static final String PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
        private static final String RESPONSE_CODE = "RESPONSE_CODE";
        private static final String SUBSCRIPTIONS = "subs";
        private static final int VERSION = 3;

        private static final Intent INTENT = new Intent(
                "com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");

        /**
         * Store purchase JSON with its camelCase field names; it is converted to the outer
         * Purchase before being sent to the server.
         */
        private static final class Purchase {

            @SerializedName("productId") public String productId;
            @SerializedName("purchaseToken") public String purchaseToken;
            @SerializedName("autoRenewing") boolean autoRenewing;
            @SerializedName("orderId") public String orderId;
            @SerializedName("packageName") public String packageName;
            @SerializedName("purchaseTime") public long purchaseTime;
            @SerializedName("purchaseState") public int purchaseState;
            @SerializedName("developerPayload") public String developerPayload;

        }

        /**
         * Store response codes with their names; the reason text goes into analytics events and
         * exception messages.
         */
        @SuppressWarnings("unused") private enum Response {

            OK(0, "BILLING_RESPONSE_RESULT_OK"),
            USER_CANCELED(1, "BILLING_RESPONSE_RESULT_USER_CANCELED"),
            SERVICE_UNAVAILABLE(2, "BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE"),
            BILLING_UNAVAILABLE(3, "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE"),
            ITEM_UNAVAILABLE(4, "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE"),
            DEVELOPER_ERROR(5, "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR"),
            ERROR(6, "BILLING_RESPONSE_RESULT_ERROR"),
            ITEM_ALREADY_OWNED(7, "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED"),
            ITEM_NOT_OWNED(8, "BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED"),;

            final int code;
            final String reason;

            Response(int c, String r) {
                this.code = c;
                this.reason = r;
            }

            /**
             * Linear search over the codes. Any unknown code, for example 9, maps to ERROR rather
             * than null, so callers always get a constant.
             */
            static Response get(int code) {
                for (Response response : values()) {
                    if (response.code == code) {
                        return response;
                    }
                }
                return Response.ERROR;
            }

        }

    }

}

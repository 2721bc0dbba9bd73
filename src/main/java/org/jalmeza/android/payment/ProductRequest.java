/*
 * Builds the requests for the payment/google endpoints and parses both replies into one Data
 * shape. The no-argument constructor asks the products path and sends the location from
 * BrAnalytics under "country". The purchases constructor sends the given purchases under
 * "products" to the tokens path. getResponse then parses either reply as a BrApiResponse wrapping
 * Data, which holds the product list and the membership flag.
 */
package org.jalmeza.android.payment;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;

final class ProductRequest extends BrApiRequest<ProductRequest.Data> {
    private static final int API_VERSION = 1;
    private static final String PATH_PAYMENT = "payment";
    private static final String PATH_GOOGLE = "google";
    private static final String PATH_PRODUCTS = "products";
    private static final String PATH_TOKENS = "tokens";
    private static final String DATA_PRODUCTS = "products";
    private static final String DATA_COUNTRY = "country";

    ProductRequest() {
        super(null,
                new BrUrlBuilder()
                        .setVersion(API_VERSION)
                        .setPath(PATH_PAYMENT, PATH_GOOGLE, PATH_PRODUCTS)
                        .toString(),
                new ApiDatum(DATA_COUNTRY, BrAnalytics.getLocation())
        );
    }

    ProductRequest(PaymentHelper.Purchase... purchases) {
        super(null,
                new BrUrlBuilder()
                        .setVersion(API_VERSION)
                        .setPath(PATH_PAYMENT, PATH_GOOGLE, PATH_TOKENS)
                        .toString(),
                new ApiDatum(DATA_PRODUCTS, purchases)
        );
    }

    @NonNull
    @Override
    protected BrApiResponse<Data> getResponse() {
        // The anonymous TypeToken subclass keeps the full generic type BrApiResponse<Data>, so
        // Gson can build the nested Data rather than a raw map.
        return getJsonResponse(new TypeToken<BrApiResponse<Data>>(){}.getType());
    }

    static final class Data {

        @SerializedName("products")
        Product[] products;

        /**
         * Set from the reply's "b2_subscription" field.
         */
        @SerializedName("b2_subscription")
        boolean isMember;
    }
}

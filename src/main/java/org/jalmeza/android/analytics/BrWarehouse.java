/*
 * Sends one analytics event to the warehouse endpoint. trackEvent first adds the event name to the
 * caller's property map. A background AsyncTask then posts that map through WarehouseRequest, a
 * VoidRequest aimed at version 1 of the "warehouse" path, and the response is discarded.
 */
package org.jalmeza.android.analytics;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import java.util.Map;

import org.jalmeza.android.api.ApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;

/**
 * Helper to log event data to Brilliant's data warehouse.
 */
public final class BrWarehouse {

    private static final String LOGTAG = "BrWarehouseAnalytics";

    public static final String GATEWAY = "warehouse";

    private static final String WAREHOUSE_EVENT = "event_name";

    static void trackEvent(final String event, final Map<String, Object> properties) {
        // This writes into the caller's map, so the map must be mutable. The background thread
        // reads the same map later, so changing it after this call can change what gets sent.
        properties.put(WAREHOUSE_EVENT, event);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The response is ignored, so a failed upload is dropped without any notice.
                new WarehouseRequest(properties).getResponse();
                return null;
            }
        }.execute();
    }

    private static final class WarehouseRequest extends VoidRequest {
        private static final String API_PATH = GATEWAY;
        private static final int API_VERSION = 1;

        public WarehouseRequest(Map<String, Object> data) {
            super(BrUrlBuilder.build(API_VERSION, API_PATH), data);
        }

        @Override
        @NonNull
        public ApiResponse getResponse() {
            return super.getResponse();
        }
    }
}

/*
 * Sends a share request through ApiRequest with the given path, params, bodies and urls. Both the
 * failure callback and the response callback are left empty, so nothing reacts to the outcome.
 */
package app.share;

import app.di.AppContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import requests.ApiRequest;
import requests.RequestJob;
import requests.RequestResponse;
import requests.RequestStore;

public final class ShareJob extends ApiRequest {

    public ShareJob(AppContext appContext,
        RequestStore store,
        String path,
        HashMap<String, Object> params,
        JSONObject bodyJson,
        JSONObject optionalBodyJson,
        ArrayList<String> urls) {
        // Every argument goes to ApiRequest unchanged.
        super(appContext, store, path, params, bodyJson, optionalBodyJson, urls);
    }

    @Override
    public final void onFailure(int statusCode, String responseString) {
        // Intentionally empty.
    }

    @Override
    public final void onResponse(RequestJob job, RequestResponse response) {
        // Intentionally empty.
    }
}

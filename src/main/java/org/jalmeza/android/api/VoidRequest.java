/*
 * Sends an API request whose response body is ignored and reports only its status. Map or pair
 * data is encoded into a JSON object string with the shared Gson. Callers either read a
 * status-only ApiResponse through getResponse, or send the request with getEmptyResponse, which
 * swallows any ApiException.
 */
package org.jalmeza.android.api;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.jalmeza.android.utils.BrUtils;

@SuppressWarnings("WeakerAccess")
public class VoidRequest extends BrApiRequest<Void> {
    protected VoidRequest(String urlPath, ApiDatum...data) {
        super(null, urlPath, data);
    }

    protected VoidRequest(String urlPath, List<Pair<String, Object>> data) {
        super(urlPath, jsonEncode(data));
    }

    protected VoidRequest(String urlPath, Map<String, Object> data) {
        super(urlPath, jsonEncode(data));
    }

    @Override
    @NonNull
    protected ApiResponse getResponse() {
        try {
            // The stream is read only to perform the request; on success the status field
            // inherited from BrApiRequest is reported.
            getResponseStream();
            return new ApiResponse() {}.setStatus(status);
        } catch (ApiException e) {
            return new ApiResponse() {}.setStatus(e.getStatus());
        }
    }

    public void getEmptyResponse() {
        try {
            getResponseStream();
        } catch (ApiException e) {
            // do nothing, the value of exception not required
        }
    }

    private static String jsonEncode(Map<String, Object> data) {
        // Null or empty data gives a null body rather than the text "{}".
        if (data == null || data.isEmpty()) return null;
        Gson gson = BrUtils.getGson();
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Each value becomes a Gson tree, so nested maps and lists stay structured JSON rather
            // than strings.
            if (entry != null) jsonObject.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
        }
        return jsonObject.toString();
    }

    private static String jsonEncode(List<Pair<String, Object>> data) {
        if (data == null || data.isEmpty()) return null;
        Gson gson = BrUtils.getGson();
        JsonObject jsonObject = new JsonObject();
        for (Pair<String, Object> datum : data) {
            // A repeated key in the list replaces the earlier entry in the JsonObject, so the last
            // pair wins.
            if (datum != null) jsonObject.add(datum.first, gson.toJsonTree(datum.second));
        }
        return jsonObject.toString();
    }
}

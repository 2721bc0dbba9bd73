package org.jalmeza.android.api;

import com.google.gson.annotations.SerializedName;

/**
 * For all GSON import/export.
 */
public class BrApiResponse<D> extends ApiResponse {
    /**
     * Defaults to true, so a body without a "success" field still counts as successful.
     */
    @SerializedName("success") public boolean success = true;
    @SerializedName("error") public String error;
    @SerializedName("error_field") public String errorField;
    @SerializedName("data") public D data;

    /**
     * @return whether the API response is a 'redirect'
     */
    public boolean isRedirect() { return status == Status.HTTP_REDIRECT; }

    /**
     * @return whether the API request and response were successful
     */
    @Override
    public boolean isSuccessful() {
        // Needs a good HTTP status, success set, and a non-null data field.
        return super.isSuccessful() && success && data != null;
    }
}

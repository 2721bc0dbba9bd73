/*
 * Holds an app registration's bundle id, archive-check flag, OS and platform as a plain mutable
 * bean that Gson maps to and from JSON under the snake_case keys given by @SerializedName.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppRegister {

    /**
     * The String fields stay null when their key is missing from parsed JSON or no setter is
     * called.
     */
    @Expose
    @SerializedName("bundle_id")
    private String bundleId;

    /**
     * Being a primitive, this reads false when the key is absent.
     */
    @Expose
    @SerializedName("check_archived")
    private boolean checkArchived;

    @Expose
    @SerializedName("os")
    private String os;

    @Expose
    @SerializedName("platform")
    private String platform;

    public String getBundleId() {
        return bundleId;
    }

    public boolean getCheckArchived() {
        return checkArchived;
    }

    public String getOs() {
        return os;
    }

    public String getPlatform() {
        return platform;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCheckArchived(boolean checkArchived) {
        this.checkArchived = checkArchived;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

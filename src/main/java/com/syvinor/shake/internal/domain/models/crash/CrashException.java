/*
 * Holds one exception entry of a crash report: its type, message, position index, blame flag and
 * its ordered stack frames as CrashFrame objects. Gson maps each field to the snake_case JSON key
 * in its SerializedName, and Serializable lets the object travel inside a CrashThread through Java
 * serialization.
 */
package com.syvinor.shake.internal.domain.models.crash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashException implements Serializable {

    @Expose
    @SerializedName("index")
    private int index;

    @Expose
    @SerializedName("exception_type")
    private String type;

    @Expose
    @SerializedName("exception_message")
    private String message;

    @Expose
    @SerializedName("is_blamed")
    private boolean blamed;

    /**
     * A new instance starts with an empty list, so getFrames returns no frames rather than null
     * until setFrames replaces it.
     */
    @Expose
    @SerializedName("frames")
    private List<CrashFrame> frames = new ArrayList<>();

    public List<CrashFrame> getFrames() {
        return frames;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public boolean isBlamed() {
        return blamed;
    }

    public void setBlamed(boolean blamed) {
        this.blamed = blamed;
    }

    public void setFrames(List<CrashFrame> frames) {
        this.frames = frames;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Describes one stack frame of a crashed exception: source file, line, method, its position index,
 * and two flags telling whether the frame belongs to the application and whether it is blamed. It
 * is the innermost level under CrashThread and CrashException and is written under the snake_case
 * keys of its SerializedName annotations.
 */
package com.syvinor.shake.internal.domain.models.crash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrashFrame implements Serializable {

    @Expose
    @SerializedName("is_application")
    private boolean application;

    @Expose
    @SerializedName("is_blamed")
    private boolean blamed;

    @Expose
    @SerializedName("index")
    private int index;

    @Expose
    @SerializedName("file")
    private String file;

    /**
     * The line number is stored and serialized as a string, so the JSON carries it as text, not as
     * a number.
     */
    @Expose
    @SerializedName("line")
    private String line;

    @Expose
    @SerializedName("method")
    private String method;

    public String getFile() {
        return file;
    }

    public int getIndex() {
        return index;
    }

    public String getLine() {
        return line;
    }

    public String getMethod() {
        return method;
    }

    public boolean isApplication() {
        return application;
    }

    public boolean isBlamed() {
        return blamed;
    }

    public void setApplication(boolean application) {
        this.application = application;
    }

    public void setBlamed(boolean blamed) {
        this.blamed = blamed;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}

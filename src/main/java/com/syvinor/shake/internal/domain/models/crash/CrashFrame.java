package com.syvinor.shake.internal.domain.models.crash;

import F9.a_2;
import F9.c_2;

import java.io.Serializable;

/**
 * No field here carries RuntimeMarker, so NullableAdapterFactory returns null for this type and
 * leaves it to Gson's other adapters.
 */
public class CrashFrame implements Serializable {

    @a_2
    @c_2("is_application")
    private boolean application;

    @a_2
    @c_2("is_blamed")
    private boolean blamed;

    /**
     * Primitive, so an unset index reads as 0 and an unset flag as false.
     */
    @a_2
    @c_2("index")
    private int index;

    @a_2
    @c_2("file")
    private String file;

    /**
     * Kept as a String, not an int; the value is stored and returned as given, with no parsing.
     */
    @a_2
    @c_2("line")
    private String line;

    @a_2
    @c_2("method")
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

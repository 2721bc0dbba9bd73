/*
 * Represents one thread of a crash report by name and blame flag, holding the exceptions raised on
 * it as CrashException objects, each of which holds its own CrashFrame list; Gson writes it under
 * the keys thread_name, is_blamed and exceptions.
 */
package com.syvinor.shake.internal.domain.models.crash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashThread implements Serializable {

    @Expose
    @SerializedName("thread_name")
    private String name;

    @Expose
    @SerializedName("is_blamed")
    private boolean blamed;

    @Expose
    @SerializedName("exceptions")
    private List<CrashException> exceptions = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes made through it change this thread.
     */
    public List<CrashException> getExceptions() {
        return exceptions;
    }

    public String getName() {
        return name;
    }

    public boolean isBlamed() {
        return blamed;
    }

    public void setBlamed(boolean blamed) {
        this.blamed = blamed;
    }

    public void setExceptions(List<CrashException> exceptions) {
        this.exceptions = exceptions;
    }

    public void setName(String name) {
        this.name = name;
    }
}

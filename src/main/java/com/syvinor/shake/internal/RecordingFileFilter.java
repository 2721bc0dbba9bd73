package com.syvinor.shake.internal;

import java.io.File;
import java.util.Comparator;

/**
 * Orders recorded fragment files oldest first, so the finalizer joins them in recording order.
 */
public class RecordingFileFilter implements Comparator<File> {

    @Override
    public int compare(File first, File second) {
        int byTime = Long.compare(first.lastModified(), second.lastModified());
        return byTime != 0 ? byTime : first.getName().compareTo(second.getName());
    }
}

package com.syvinor.shake.internal;

import com.syvinor.shake.report.ShakeFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans a list of attached ShakeFiles in two steps: drops null entries, missing files and files
 * over 10485760 bytes (10 MiB), then keeps the first 10 remaining in their original order. For
 * example, 12 valid files become the first 10. Elements that are not ShakeFiles cause a
 * ClassCastException.
 */
public class ShakeFileFilter {

    private List filterValidFiles(List files) {
        List<ShakeFile> validFiles = new ArrayList<>();

        for (Object fileObj : files) {
            ShakeFile file = (ShakeFile) fileObj;

            // Fail safe
            if (file == null) {
                continue;
            }

            // Filter out missing files and files larger than 10 MB.
            if (file.exists() && file.size() <= 10485760L) {
                validFiles.add(file);
            }
        }

        return validFiles;
    }

    private List limitFileCount(List files) {
        // Keep at most 10 files.
        if (files.size() >= 10) {
            // The sublist is copied so the result does not depend on the list it was cut from.
            return new ArrayList(files.subList(0, 10));
        }

        return files;
    }

    public List filterFiles(List files) {
        return limitFileCount(filterValidFiles(files));
    }
}

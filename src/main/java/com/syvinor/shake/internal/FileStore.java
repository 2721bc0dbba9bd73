package com.syvinor.shake.internal;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * File storage backed by a single directory.
 */
public class FileStore implements Serializable {

    /**
     * Directory where the files are stored.
     */
    private final File directory;

    /**
     * @param parentDirectory the directory the files are stored in
     */
    public FileStore(File parentDirectory) {
        directory = parentDirectory;
    }

    /**
     * List all files within directory sorted given a comparator
     *
     * @param comparator used to sort array
     * @return list of files within directory
     */
    public File[] listFiles(Comparator comparator) {
        // File.listFiles returns null when the directory is missing or is not a directory. That
        // null reaches the caller unchanged.
        File[] result = directory.listFiles();

        // Sort only when a comparator is given and there are files
        if (comparator != null) {
            if (result != null && result.length > 0) {
                // Sorts in place with a raw Comparator. It must accept File elements.
                Arrays.sort(result, comparator);
            }
        }

        return result;
    }

    public String getVideoPath() {
        // Names differ only by millisecond, so two calls in the same millisecond produce the same
        // path.
        return this.directory.getAbsolutePath() + "/" + "video" + FileUtils.currentTimeMillis() + ".mp4";
    }

    public void deleteDirectory() {
        FileUtils.deleteFile(directory, true);
    }

}

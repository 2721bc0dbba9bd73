/*
 * Holds process-wide static report state: a metadata map and the current ShakeReportData, which
 * ShakeReportBuilder reads for every report.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.report.ShakeReportData;

import java.util.HashMap;
import java.util.Map;

public abstract class MetadataStore {

    private static final Map metadata = new HashMap<String, String>();

    private static ShakeReportData currentReport;

    public static void setCurrentReport(ShakeReportData report) {
        MetadataStore.currentReport = report;
    }

    /**
     * Returns the map itself, so later puts or clears are visible through the returned reference.
     */
    public static Map getMetadata() {
        return MetadataStore.metadata;
    }

    public static ShakeReportData getCurrentReport() {
        return currentReport;
    }

    /**
     * For example, putMetadata("k", null) stores "k" mapped to "null".
     */
    public static void putMetadata(String key, String value) {
        // Null or empty keys are ignored
        if (StringUtils2.isNullOrEmpty(key)) {
            return;
        }

        // Null values are stored as "null"
        if (value == null) {
            value = "null";
        }

        MetadataStore.metadata.put(key, value);
    }

    public static void clearMetadata() {
        MetadataStore.metadata.clear();
    }

}

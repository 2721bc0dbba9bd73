/*
 * Parses a JSON object with arch, libraryName and buildId strings into a C_2. Other names are
 * skipped, and IllegalStateException is thrown when any of the three is absent.
 */
package app.report.json;

import I8.C_2;

import android.util.JsonReader;

import app.text.MessageUtils;

import java.io.IOException;

public final class NativeLibraryJsonAdapter implements JsonAdapters.JsonTypeAdapter {

    @Override
    public Object read(JsonReader reader) throws IOException {
        String arch = null;
        String libraryName = null;
        String buildId = null;

        reader.beginObject();
        // A JSON null for a known name makes nextString throw IllegalStateException before the
        // null checks run, and numbers are read as their text. Repeated names keep the last value.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Check for required attributes
        if (arch != null && libraryName != null && buildId != null) {
            return new C_2(arch, libraryName, buildId);
        }
        StringBuilder missing = new StringBuilder();
        if (arch == null) {
            missing.append(" arch");
        }
        if (libraryName == null) {
            missing.append(" libraryName");
        }
        if (buildId == null) {
            missing.append(" buildId");
        }
        throw new IllegalStateException(MessageUtils.concat("Missing required properties:", missing));
    }
}

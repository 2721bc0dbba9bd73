/*
 * Reads any JSON value by handing the reader straight to JsonAdapters.parse, with no checks of its
 * own.
 */
package app.report.json;

import android.util.JsonReader;

import java.io.IOException;

public final class DelegatingJsonAdapter implements JsonAdapters.JsonTypeAdapter {

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonAdapters.parse(reader);
    }
}

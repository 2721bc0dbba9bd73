/*
 * Walks an org.json value tree depth first, looking for any byte[] leaf. It recurses into
 * JSONArray elements and JSONObject values and logs read errors to a shared logger.
 */
package app.json.util;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBinaryDetector {
    public static final Logger LOGGER = Logger.getLogger(JsonBinaryDetector.class.getName());

    /**
     * null and any value that is neither a container nor a byte[] give false. A container returns
     * true at its first element that does, and recursion goes as deep as the nesting.
     */
    public static boolean containsBinaryData(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof byte[]) {
            return true;
        }
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                Object element;
                try {
                    // isNull maps JSONObject.NULL entries to null, which the recursive call then
                    // treats as false.
                    element = array.isNull(i) ? null : array.get(i);
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A failed read abandons the rest of this container and returns false from
                    // this level only. An enclosing container keeps scanning its own remaining
                    // entries.
                    return false;
                }
                if (containsBinaryData(element)) {
                    return true;
                }
            }
        } else if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            // org.json does not fix the order of keys(), so which value is found first can vary,
            // but the boolean result does not.
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object element;
                try {
                    element = object.get(next);
                } catch (JSONException e2) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e2);
                    return false;
                }
                if (containsBinaryData(element)) {
                    return true;
                }
            }
        }
        return false;
    }
}

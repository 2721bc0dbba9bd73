/*
 * Captures a share type's key together with empty header and JSON holders and an item list. At
 * construction it records whether that key equals the key of any ShareType value.
 */
package app.share;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class ShareState {

    public final String type;

    public final HashMap<String, Object> headers = new HashMap<>();

    public final JSONObject jsonBody = new JSONObject();

    public final JSONObject jsonExtras = new JSONObject();

    public final boolean isKnownType;

    public final ArrayList items;

    public ShareState(ShareType shareType) {
        final String t = shareType.getKey();
        type = t;
        // The type is known when its key matches one of the declared share types.
        boolean isKnown = false;
        // The loop stops at the first match, and each call to values() returns a new array.
        for (ShareType candidate : ShareType.values()) {
            if (type.equals(candidate.getKey())) {
                isKnown = true;
                break;
            }
        }
        isKnownType = isKnown;
        items = new ArrayList<>();
    }
}

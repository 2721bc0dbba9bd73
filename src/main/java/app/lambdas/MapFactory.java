/*
 * Supplies Gson with a new empty LinkedTreeMap on each construct call, and formats text onto a
 * StringBuilder.
 */
package app.lambdas;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.Arrays;

public final class MapFactory implements Creators.Creator, ObjectConstructor {

    public static String appendFormatted(Object[] objArr, int i, String str, StringBuilder sb) {
        // copyOf keeps the first i arguments and pads with nulls when i exceeds the array length.
        // The returned string is the builder's whole content, not just the appended part.
        sb.append(String.format(str, Arrays.copyOf(objArr, i)));
        return sb.toString();
    }

    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }
}

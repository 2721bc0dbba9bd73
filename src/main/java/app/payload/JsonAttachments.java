/*
 * Converts between JSON trees that hold raw byte arrays and trees where each array is replaced by
 * a placeholder object, so the JSON and the binary parts can be handled separately.
 * extractBinaries builds a new tree and appends each array to a list, numbering placeholders by
 * list position. restoreBinaries walks a tree and swaps each placeholder back for the array at
 * that position, editing the containers in place. The two only pair up if the array order is kept
 * between the calls.
 */
package app.payload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonAttachments {
  /**
   * Both methods use it to report a JSONException, after which that call returns null.
   */
  public static final Logger log = Logger.getLogger(JsonAttachments.class.getName());

  // Replaces every byte array with a numbered placeholder and collects the arrays in order.
  public static Object extractBinaries(Object data, ArrayList<byte[]> binaries) {
    if (data == null) {
      return null;
    }

    if (data instanceof byte[]) {
      JSONObject placeholder = new JSONObject();
      try {
        placeholder.put("_placeholder", true);
        // The number is the list size before adding, so the first array gets 0 and the second gets
        // 1; adding after the puts keeps numbers and positions aligned.
        placeholder.put("num", binaries.size());
      } catch (JSONException e) {
        log.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
        return null;
      }
      binaries.add((byte[]) data);
      return placeholder;
    }

    if (data instanceof JSONArray) {
      JSONArray newJsonArray = new JSONArray();
      for (int i = 0, length = ((JSONArray) data).length(); i < length; i++) {
        try {
          // Elements go into a fresh array, so the input array is left unchanged; a JSONException
          // at this level returns null for the whole array.
          newJsonArray.put(i, extractBinaries(((JSONArray) data).get(i), binaries));
        } catch (JSONException e) {
          log.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
          return null;
        }
      }
      return newJsonArray;
    }

    if (data instanceof JSONObject) {
      JSONObject newJsonObject = new JSONObject();
      JSONObject dataObject = (JSONObject) data;
      for (Iterator<String> iterator = dataObject.keys(); iterator.hasNext(); ) {
        String key = iterator.next();
        try {
          newJsonObject.put(key, extractBinaries(dataObject.get(key), binaries));
        } catch (JSONException e) {
          log.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
          return null;
        }
      }
      return newJsonObject;
    }

    // Other values, including strings, numbers and JSONObject.NULL, pass through as they are.
    return data;
  }

  // Puts the byte arrays back in place of their placeholders, changing the containers in place.
  public static Object restoreBinaries(Object data, byte[][] binaries) {
    // Arrays are checked before objects, and each element is replaced within the same array.
    if (data instanceof JSONArray) {
      for (int i = 0, length = ((JSONArray) data).length(); i < length; i++) {
        try {
          ((JSONArray) data).put(i, restoreBinaries(((JSONArray) data).get(i), binaries));
        } catch (JSONException e) {
          log.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
          return null;
        }
      }
      return data;
    }

    if (!(data instanceof JSONObject)) {
      return data;
    }

    JSONObject dataObject = (JSONObject) data;
    // An object without a true _placeholder flag is an ordinary object, and its values are
    // restored in place.
    if (!dataObject.optBoolean("_placeholder")) {
      for (Iterator<String> iterator = dataObject.keys(); iterator.hasNext(); ) {
        String key = iterator.next();
        try {
          dataObject.put(key, restoreBinaries(dataObject.get(key), binaries));
        } catch (JSONException e) {
          log.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
          return null;
        }
      }
      return data;
    }

    // A placeholder with no num gives -1 and so null; with two arrays, num 1 returns the second
    // array and num 2 returns null.
    int placeholder = dataObject.optInt("num", -1);
    if (placeholder >= 0 && placeholder < binaries.length) {
      return binaries[placeholder];
    }
    return null;
  }
}

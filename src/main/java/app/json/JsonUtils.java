/*
 * Walks a JSON value depth first and reports whether a byte[] appears anywhere in it, descending
 * into JSONArray elements and JSONObject values. It stops at the first byte[] it finds; null and
 * every other type count as false.
 */
package app.json;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection of utility methods for JSON.
 */
public abstract class JsonUtils {
  public static final Logger logger = Logger.getLogger(JsonUtils.class.getName());

  /**
   * Recursively checks whether the value is a byte[] or a JSONArray or JSONObject that contains a
   * byte[] object.
   */

  public static boolean containsByteArray(final Object value) {
    if (value == null) {
      return false;
    }
    if (value instanceof byte[]) {
      return true;
    }

    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      int len = array.length();
      for (int i = 0; i < len; ++i) {
        Object child;
        try {
          // isNull is checked first so a JSON null element becomes Java null, which the recursive
          // call maps to false.
          child = array.isNull(i) ? null : array.get(i);
        } catch (JSONException e) {
          // A read failure is logged and ends the whole search with false, even if later elements
          // hold a byte[].
          logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
          return false;
        }

        if (containsByteArray(child)) {
          return true;
        }
      }
    } else if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      Iterator<String> keys = object.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        Object child;
        try {
          child = object.get(key);
        } catch (JSONException e) {
          logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
          return false;
        }

        if (containsByteArray(child)) {
          return true;
        }
      }
    }

    return false;
  }
}

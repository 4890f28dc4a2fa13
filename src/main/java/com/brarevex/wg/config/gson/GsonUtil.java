/*
 * Lazily creates one shared Gson on first call, then returns that same instance.
 */
package com.brarevex.wg.config.gson;

import com.google.gson.Gson;

public class GsonUtil {
  private static Gson gson = null;
 
  public static Gson getGson() {
    if (gson != null) {
      return gson;
    }
    gson = new Gson();
    return gson;
  }
}

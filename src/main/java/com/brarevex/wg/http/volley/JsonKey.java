package com.brarevex.wg.http.volley;

/**
 * Wraps a raw JSON response string so it can be parsed into a class with a jsonHeader field.
 */
public class JsonKey {
    /**
     * Gson turns this into {"jsonHeader":"<raw body>"}, with the body escaped as one string.
     */
    public JsonKey(String jsonHeader) {
        this.jsonHeader = jsonHeader;
    }

    public String jsonHeader;

}

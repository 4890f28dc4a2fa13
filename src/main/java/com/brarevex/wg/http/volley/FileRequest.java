/*
 * Volley request that downloads a file as raw bytes at low priority with a longer retry policy.
 * Parsing is serialized by a shared lock. The bytes go to the listener as they are.
 */
package com.brarevex.wg.http.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class FileRequest extends Request<byte[]> {

    public static final int DEFAULT_FILE_TIMEOUT_MS = 5000;
    public static final int DEFAULT_FILE_MAX_RETRIES = 2;
    public static final float DEFAULT_FILE_BACKOFF_MULT = 2f;

    /**
    * Serializes response handling across all file requests.
    */
    private static final Object sDecodeLock = new Object();

    private final Response.Listener<byte[]> mListener;


    public FileRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        // With DefaultRetryPolicy the timeout grows by the multiplier on each retry: 5000 ms, then
        // 15000 ms, then 45000 ms over the two retries.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_FILE_TIMEOUT_MS,
                DEFAULT_FILE_MAX_RETRIES, DEFAULT_FILE_BACKOFF_MULT));
        mListener = listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The lock is static, so parsing never runs for two file requests at once, even across
        // dispatcher threads.
        synchronized (sDecodeLock) {
            try {
                byte[] file = response.data;
                if (file != null) {
                    return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    // A response with no body counts as a parse error rather than an empty
                    // success.
                    return Response.error(new ParseError(response));
                }
            } catch (OutOfMemoryError e) {
                // Running out of memory while handling a large file becomes an ordinary error
                // callback instead of a crash.
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}

// Stand-in for the RongCloud CallKit (io.rong.callkit.RongCallKit). There is no call service here:
// startSingleCall places no call and only logs that.
package io.rong.callkit;

import android.content.Context;
import android.util.Log;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO,
        CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Log.w("RongCallKit", "no call placed to " + targetId + ": no call service");
    }
}

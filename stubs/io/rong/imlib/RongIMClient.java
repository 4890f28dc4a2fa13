// Stand-in for the RongCloud IM library (io.rong.imlib.RongIMClient): the connect callback and its
// error codes, as the code uses them.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** The IM server cannot be reached. */
        RC_NET_UNAVAILABLE
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}

/*
 * Sends a Message holding only a what-code to the given Handler.
 */
package com.brarevex.wg.utils;

import android.os.Handler;
import android.os.Message;

public class MsgUtils {

    // 向 handler 发送只带 what 的消息
    public static void sendMsg(Handler handler, int what) {
        Message message = Message.obtain(handler, what);
        // handler must not be null, or this call throws.
        handler.sendMessage(message);
    }
}

/*
 * Holds one java-websocket client that sends JSON text built from a string map. initSocketClient
 * must run first: it builds the client for a URL and blocks until the connection attempt finishes.
 * sendMessage then sends, or, if the socket is closed, reconnects and blocks before trying again.
 * closeWebSocket shuts an open connection. The callbacks only log, and errors are also shown as a
 * toast.
 */
package com.brarevex.wg.utils;

import com.google.gson.Gson;
import com.brarevex.wg.utils.debug.DebugUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;

public class WebSocketUtil {
    /**
     * Reassigned on each initSocketClient call; the client it replaces is not closed there.
     */
    private WebSocketClient client;
    private String TAG="kl=";

    public void closeWebSocket() {
        // A client that is still connecting is not open, so it is left alone here.
        if(client!=null&&client.isOpen())
        {
            try {
                client.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void initSocketClient(String url) {
        DebugUtil.log(TAG,"url="+url);
        try {
            // Draft_6455 selects the standard RFC 6455 WebSocket protocol. If the URI cannot be
            // parsed, client keeps its previous value, which may still be null.
            client = new WebSocketClient(new URI(url), new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    DebugUtil.log(TAG, "onOpen= Message: " + handshakedata.getHttpStatusMessage()+"Status:"+handshakedata.getHttpStatus());
                }

                @Override
                public void onMessage(String message) {
                    DebugUtil.log(TAG, "onMessage=" + message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {


                }

                @Override
                public void onError(Exception ex) {
                    DebugUtil.toast("WebSocket连接失败："+ex.getMessage());
                    DebugUtil.log(TAG, "onError: "+ex.getMessage());
                }

                @Override
                public void onWebsocketPong(WebSocket conn, Framedata f) {
                    super.onWebsocketPong(conn, f);
                    DebugUtil.log(TAG, "onWebsocketPong: " + f.getPayloadData().toString());
                    DebugUtil.log(TAG, "onWebsocketPong: socket ping"+f.getOpcode());
                }
            };
            // The boolean result is ignored. A failed handshake leaves the client closed, which
            // makes the next sendMessage try to reconnect, and the failure is also reported
            // through onError.
            client.connectBlocking();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public void sendMessage(Map<String,String > stringMap) {
        // Any state other than closed, including connecting, goes to the send branch, where a send
        // failure is caught and only printed.
        if(client== null||client.isClosed()){
            if(client== null){
                DebugUtil.log(TAG,"sendMessage: client not initialised");
                return;
            }
            // After a successful reconnect, the method calls itself so the connection state is
            // checked again before sending.
            boolean reconnected=false;
            // If reconnectBlocking returns false or is interrupted, the message is dropped with no
            // retry.
            try {//失败后重新连接
                reconnected=client.reconnectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(reconnected){
                sendMessage(stringMap);
            }
        }else {
            try {

                // Gson writes the map as a flat JSON object, for example {"type":"ping"}. The map
                // is serialised a second time just for the log line.
                client.send(new Gson().toJson(stringMap));
                DebugUtil.log(TAG,"sendMessage: 发送---"+new Gson().toJson(stringMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

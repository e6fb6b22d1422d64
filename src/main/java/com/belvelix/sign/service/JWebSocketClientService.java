/*
 * Opens the websocket when the service is created and closes it when the service is destroyed;
 * bound clients reach the service, and its public client, through the binder.
 */
package com.belvelix.sign.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.belvelix.sign.websocket.JWebSocketClient;

import java.net.URI;

/**
 * Keeps the websocket to the login server open while the login screen runs, and hands each
 * message on as the broadcast "com.belvelix.sign.servicecallback.content" (extra "message").
 */
public class JWebSocketClientService extends Service {
    private static final String TAG = "JWebSocketClientService";
    private static final String SERVER_URI = "ws://www.petapi.example/websocket";

    public JWebSocketClient client;
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onMessage runs on the websocket's own thread, so each message is rebroadcast rather than
        // handled here.
        client = new JWebSocketClient(URI.create(SERVER_URI)) {
            @Override
            public void onMessage(String message) {
                Log.e(TAG, "收到的消息：" + message);
                Intent intent = new Intent("com.belvelix.sign.servicecallback.content");
                intent.putExtra("message", message);
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        };
        // connect returns without waiting; messages arrive only after the handshake completes.
        client.connect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The connection ends together with the service.
        client.close();
        super.onDestroy();
    }
}

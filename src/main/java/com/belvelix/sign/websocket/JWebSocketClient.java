package com.belvelix.sign.websocket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

/**
 * The websocket to the login server. Messages go to onMessage, which the service overrides; an
 * HTTP proxy that the system names for the server's host is used as well.
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
        List<Proxy> proxies = ProxySelector.getDefault()
                .select(URI.create("http://" + serverUri.getHost() + "/"));
        if (!proxies.isEmpty() && proxies.get(0).type() == Proxy.Type.HTTP) {
            setProxy(proxies.get(0));
            // The proxy looks up the server's name.
            setDnsResolver(null);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError()", ex);
    }
}

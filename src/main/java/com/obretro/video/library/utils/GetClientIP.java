/*
 * Walks the network interfaces in the order the platform lists them and returns the first
 * non-loopback IPv4 address, or an empty string when there is none or enumeration throws.
 */
package com.obretro.video.library.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The device's own IPv4 address, sent with the overlay's statistics ("" when it has none). */
public class GetClientIP {

    public static String getclientIp(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped even when they are the only non-loopback ones.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

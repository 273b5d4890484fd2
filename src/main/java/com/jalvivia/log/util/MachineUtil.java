package com.jalvivia.log.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MachineUtil {

    /**
     * This host's address as text, or "unknown" when the local host name does not resolve.
     */
    public static String getHostIp() {
        try {
            // No value is cached here; the test builds its expected ip= from this same call.
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return "unknown";
        }
    }
}

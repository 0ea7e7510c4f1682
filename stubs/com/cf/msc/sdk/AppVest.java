// Stand-in for the AppVest security-proxy SDK: checks its settings and resolves addresses on this
// machine instead of asking the AppVest service. Each int method answers -1 on failure.
package com.cf.msc.sdk;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AppVest {
    private static String accessKey;

    public static int init(String accessKey, String uuid) {
        if (accessKey == null || accessKey.isEmpty() || uuid == null || uuid.isEmpty()) {
            return -1;
        }
        AppVest.accessKey = accessKey;
        return 0;
    }

    public static int setTimeouts(int time, int count) {
        if (time <= 0 || count <= 0) {
            return -1;
        }
        return 0;
    }

    public static String getClientIP() {
        if (accessKey == null) {
            return null;
        }
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static SecurityConnection getServerIPAndPort(String domain, int defaultPort) {
        if (accessKey == null || domain == null || domain.isEmpty()) {
            return new SecurityConnection(null, -1);
        }
        try {
            return new SecurityConnection(InetAddress.getByName(domain).getHostAddress(), defaultPort);
        } catch (UnknownHostException e) {
            return new SecurityConnection(null, -1);
        }
    }
}

// Stand-in for the AppVest security-proxy SDK: the proxy address that AppVest hands out.
package com.cf.msc.sdk;

public class SecurityConnection {
    private final String serverIp;
    private final Integer serverPort;

    SecurityConnection(String serverIp, int serverPort) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
    }

    public String getServerIp() {
        return serverIp;
    }

    public Integer getServerPort() {
        return serverPort;
    }
}

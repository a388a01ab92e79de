/*
 * Detects an active VPN by scanning network interface names.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具
 */
public class NetUtil {

    /**
     * 是否有处于启用状态的 VPN 网络接口（tun / ppp）
     */
    public static boolean isVPN() {
        try {
            // getNetworkInterfaces may return null, which makes Collections.list throw; that and
            // any other exception return false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp()) {
                    continue;
                }
                String name = networkInterface.getName();
                // Only interfaces that are up count; names such as "tun0" or "ppp0" match.
                if (name.startsWith("tun") || name.startsWith("ppp")) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}

/*
 * Marker type that NetworkManager and BaseRequester use as their common requester type.
 */
package com.obraren.tool.network.core;

public interface Requester {
    //空接口
}

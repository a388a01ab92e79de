/*
 * Each constant carries an integer code, from -1 for ERROR to 6 for FULL_VIDEO, which getType
 * returns.
 */
package com.xm.ark.adcore.global;

/**
 * 广告的展示类型
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    BANNER(1),
    FEED(2),
    INTERACTION(3),
    SPLASH(4),
    REWARD_VIDEO(5),
    FULL_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Lists ad network SDKs, each able to carry a BuildConfig class name, a minimum version code and a
 * minimum version name, all read through getters.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 各广告网络 SDK：版本信息所在的 BuildConfig 类与要求的最低版本
 * <p>
 * 这里的网络 SDK 都是替身，不带 BuildConfig，所以类名为空，{@link AdVersionRegistry#loadVersionInfo} 取不到版本。
 */
public enum AdVersion {
    /**
     * Every constant uses the no-argument constructor, so each has a null class name, target code
     * 0 and a null target name.
     */
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox, Vloveplay,
    WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    private final String buildConfigName;

    private final int targetCode;

    private final String targetName;

    /**
     * Delegates to the full constructor with empty defaults.
     */
    AdVersion() {
        this(null, 0, null);
    }

    AdVersion(String buildConfigName, int targetCode, String targetName) {
        this.buildConfigName = buildConfigName;
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}

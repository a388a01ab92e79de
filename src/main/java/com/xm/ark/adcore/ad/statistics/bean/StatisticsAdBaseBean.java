/*
 * Shared base for ad statistics beans, holding session and request-session IDs plus position
 * identifiers, names, type and load mode, each with a getter and setter. equals and hashCode cover
 * exactly these eleven fields and ignore the parent StatisticsBaseBean's state. As a result, two
 * beans with the same session and position compare equal even if their subclass fields differ.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * 广告统计的公共字段：会话与广告位
 */
@Keep
public class StatisticsAdBaseBean extends StatisticsBaseBean {

    private String sessionId;

    private String reqSessionId;

    private String positionId;

    private String adPosId;

    private String adPosDbId;

    /**
     * Its accessors use a lowercase v (getvAdPosId), and AdRequestStatisticsBean adds capitalized
     * bridges to them.
     */
    private String vAdPosId;

    private String vAdPosName;

    private String adPosName;

    private int adPositionType;

    private String adPositionTypeName;

    private String loadMode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is used rather than getClass, so a base bean can equal a subclass bean with
        // the same fields.
        if (!(o instanceof StatisticsAdBaseBean)) return false;
        StatisticsAdBaseBean that = (StatisticsAdBaseBean) o;
        // Objects.equals treats two nulls as equal, so beans with unset IDs match each other.
        return adPositionType == that.adPositionType
                && Objects.equals(sessionId, that.sessionId)
                && Objects.equals(reqSessionId, that.reqSessionId)
                && Objects.equals(positionId, that.positionId)
                && Objects.equals(adPosId, that.adPosId)
                && Objects.equals(adPosDbId, that.adPosDbId)
                && Objects.equals(vAdPosId, that.vAdPosId)
                && Objects.equals(vAdPosName, that.vAdPosName)
                && Objects.equals(adPosName, that.adPosName)
                && Objects.equals(adPositionTypeName, that.adPositionTypeName)
                && Objects.equals(loadMode, that.loadMode);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal beans give equal hashes;
        // because the fields are mutable, changing one after the bean is put in a HashSet strands
        // the entry.
        return Objects.hash(sessionId, reqSessionId, positionId, adPosId, adPosDbId, vAdPosId, vAdPosName,
                adPosName, adPositionType, adPositionTypeName, loadMode);
    }
}

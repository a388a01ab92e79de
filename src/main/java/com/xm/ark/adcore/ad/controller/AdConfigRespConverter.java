/*
 * Copies a protobuf ad-position config response into a PositionConfigBean field by field,
 * including both item lists, and returns null for a null response. Several fields change name on
 * the way, so the mapping below is the only link between the wire names and the bean names.
 * Optional numeric and string fields are written only when they differ from the protobuf default,
 * and otherwise the bean keeps its own value.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 把服务端的广告位配置（protobuf）转成 {@link PositionConfigBean}
 */
public final class AdConfigRespConverter {

    private AdConfigRespConverter() {
    }

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp resp) {
        if (resp == null) {
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        // Renamed pairs: cacheAfterShow becomes cacheEmptyAutoPush, priceRatioStatus becomes
        // cacheNotEmptyAutoBidding, supportCacheStatus becomes enableCache and highStatus becomes
        // enableCacheHighEcpmAdPool.
        bean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
        bean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());
        bean.setEnableCache(resp.getSupportCacheStatus());
        bean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
        bean.setIntervalTime(resp.getIntervalTime());
        bean.setAdPoolId(resp.getAdPoolId());
        bean.setAdPoolName(resp.getAdPoolName());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setVAdPosId(resp.getVadPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setAudienceId(resp.getAudienceId());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setAdPosName(resp.getAdPosName());
        bean.setAdConfig(convertItems(resp.getConfigsList()));
        bean.setBidConfigs(convertItems(resp.getBidConfigsList()));
        bean.setShowLimit(resp.getShowLimit());
        // Protobuf getters return 0 for an unset number, so an ecpmLimit of 0 or less is treated
        // as absent and not copied.
        if (resp.getEcpmLimit() > 0) {
            bean.setEcpmLimit(resp.getEcpmLimit());
        }
        bean.setUsePreStg(resp.getUsePreStg());
        // An empty limitStg string is likewise treated as unset and leaves the bean's value
        // untouched.
        if (!resp.getLimitStg().isEmpty()) {
            bean.setLimitStg(resp.getLimitStg());
        }
        // Wrapping in a new ArrayList gives the bean its own mutable list instead of the protobuf
        // message's list.
        bean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        bean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        // A muted value of 0 is skipped, so only an explicit nonzero setting overrides the bean's
        // value.
        if (resp.getMuted() != 0) {
            bean.setMuted(resp.getMuted());
        }
        return bean;
    }

    /**
     * Builds a new list in the same order as the input, and an empty input gives an empty list.
     * inSort maps to weightL, outSort to priorityS and ecpm to thirdEcpm.
     */
    private static ArrayList<PositionConfigBean.PositionConfigItem> convertItems(List<AdConfigProto.AdConfigItem> items) {
        ArrayList<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
        for (AdConfigProto.AdConfigItem item : items) {
            PositionConfigBean.PositionConfigItem config = new PositionConfigBean.PositionConfigItem();
            config.setWeightL(item.getInSort());
            config.setPriorityS(item.getOutSort());
            config.setAdType(item.getAdType());
            config.setAdTypeName(item.getAdTypeName());
            config.setProperty(item.getProperty());
            config.setAdName(item.getAdName());
            config.setThirdEcpm(item.getEcpm());
            config.setRevealEcpm(item.getRevealEcpm());
            config.setAdId(item.getAdId());
            config.setAdStyle(item.getAdStyle());
            config.setAdPlatform(item.getAdPlatform());
            config.setShakeStatus(item.getShakeStatus());
            // bestWaiting, screenAdCountDown and ecpmLimit are copied only when positive, and
            // muted only when nonzero, matching the position-level fields.
            if (item.getBestWaiting() > 0) {
                config.setBestWaiting(item.getBestWaiting());
            }
            config.setModuleId(item.getModuleId());
            config.setModuleName(item.getModuleName());
            config.setErrorClickRate(item.getErrorClickRate());
            if (item.getScreenAdCountDown() > 0) {
                config.setScreenAdCountDown(item.getScreenAdCountDown());
            }
            config.setOpenShare(item.getOpenShare());
            config.setMaxShowCount(item.getMaxShowCount());
            if (item.getEcpmLimit() > 0) {
                config.setEcpmLimit(item.getEcpmLimit());
            }
            if (item.getMuted() != 0) {
                config.setMuted(item.getMuted());
            }
            list.add(config);
        }
        return list;
    }
}

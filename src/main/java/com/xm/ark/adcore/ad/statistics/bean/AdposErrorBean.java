/*
 * Holds an ad-position error report whose three string fields fastjson writes under the snake_case
 * keys given.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告位错误上报参数
 */

public class AdposErrorBean extends StatisticsBaseBean {
    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "result_info")
    public String resultInfo;
    @JSONField(name = "adpos_id")
    public String adposId;
}

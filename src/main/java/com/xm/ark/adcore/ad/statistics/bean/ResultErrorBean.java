/*
 * Holds a result error report; fastjson writes its type and result info under snake_case keys.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 结果错误上报参数
 */

public class ResultErrorBean extends StatisticsBaseBean {
    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "result_info")
    public String resultInfo;
}

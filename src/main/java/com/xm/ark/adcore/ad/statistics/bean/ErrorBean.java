/*
 * Holds an error report with source, type and result info, which fastjson writes under the
 * snake_case keys given.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 错误上报参数
 */

public class ErrorBean extends StatisticsBaseBean {
    @JSONField(name = "error_src")
    public String errorSrc;
    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "result_info")
    public String resultInfo;
}

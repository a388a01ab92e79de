/*
 * Holds the statistics identifiers for the wheel, idiom answer and sign-in welfare activity pages,
 * each built by StringDecoder when the class loads.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

/**
 * <p>
 * Describe : 统计常量管理
 */
public class StatisticsConstant {

    /**
     * Activity
     */
    public static final String WheelFragment_Activity = StringDecoder.decode("AA==");
    public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("Aw==");
    public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("BA==");
}

/*
 * Collects ad error codes and their messages as constants. The int codes are compile-time
 * constants, while each message string is decoded once when the class initializes.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

@Keep
public class ErrorCode {

    /** 广告已展示 */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    /**
     * Decoded at class initialization, so unlike the int codes it is not a compile-time constant
     * and callers read it at run time.
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG =
            StringDecoder.decrypt("");

    /**广告展示，代码错误*/
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**广告展示，UnKnown 错误*/
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;



    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG =
            StringDecoder.decrypt("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG =
            StringDecoder.decrypt("");
    /**
     * The _UPLOAD messages are separate strings from the plain timeout and all-failed messages,
     * decoded the same way.
     */
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD =
            StringDecoder.decrypt("");
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD =
            StringDecoder.decrypt("");

    /** 广告加载中 */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;


}

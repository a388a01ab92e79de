/*
 * Holds the request paths for the withdrawal network calls as string constants. Each value is
 * produced by StringDecoder.decode when the interface is first loaded, so the literals in this
 * source are not the paths used at runtime.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.quavafen.callshow.StringDecoder;

/**
 * Description : 提现相关接口路径
 */

public interface IWithdrawConstants {

    /**
     * 接口路径
     */
    interface INetPath {

        /**
         * 提现
         */
        String WITHDRAW = StringDecoder.decode("");
        /**
         * Paths for withdrawals outside the main flow; both are decoded once at class load like
         * every other constant here.
         */
        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");
        String WITHDRAW_OUTSIDE = StringDecoder.decode("");
        /**
         * 提现申请
         */
        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");
        /**
         * Three paths for the points-based withdrawal page and its apply request, decoded the same
         * way.
         */
        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");
        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");

    }

}

/*
 * Holds the outcome of a login: a result code with error text, token fields, identifiers, an
 * optional nested profile and a bind flag; Lombok generates the accessors and Keep stops shrinkers
 * from removing or renaming them.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class WxLoginResult {
    private int resultCode;

    /**
     * 错误消息
     */
    private String errMsg;
    /**
     * 接口调用凭证
     */
    private String accessToken;

    /**
     * access_token 过期时间
     */
    private int expireIn;
    private String refreshToken;

    /**
     * 用户唯一标识
     */
    private String openId;
    private String scope;
    private String unionId;

    /**
     * Stays null until a setter assigns it, so callers should check before reading profile fields.
     */
    private UserInfo userInfo;

    /**
     * 是否之前 绑定过
     */
    private boolean hasBindBefore = false;

    /**
     * Decided by resultCode alone; a zero code counts as success even when token or profile fields
     * are null.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Keep
    @Data
    public static final class UserInfo{
        /**
         * 用户昵称
         */
        private String nickName;

        /**
         * 用户性别
         */
        private int sex;

        /**
         * 用户个人资料填写的省份
         */
        private String province;

        /**
         *  用户个人资料填写的城市
         */
        private String city;

        /**
         * 国家
         */
        private String country;

        /**
         * 用户头像
         */
        private String iconUrl;

        /**
         * 用户的语言
         */
        private String language;

        private String[] privilege;
    }
}

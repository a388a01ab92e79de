/*
 * Holds the profile and session data of a login result as a mutable bean that fastjson can map
 * through its getters, setters and two explicitly named keys. Values come in only through the
 * setters or JSON binding and go out through the getters. equals, hashCode and toString all read
 * the twenty fields through those getters rather than directly. Equality follows the canEqual
 * pattern, so a subclass can narrow which objects it matches, and hashCode folds the same twenty
 * fields that equals compares, which keeps the two consistent. No call order is required, and a
 * field that was never set keeps its Java default of null, false or zero.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

@Keep
public class WxUserLoginResult {
    /**
     * Nullable like every String field here; equals treats two nulls as equal, and hashCode gives
     * null the fixed value 43.
     */
    private String userId;
    /**
     * A primitive, so a payload without this key leaves it false rather than null; equals and
     * hashCode see "absent" and "false" as the same value.
     */
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    /**
     * Stored as a raw int with no range check, so any value from the payload, including negatives,
     * is kept as given; it defaults to 0.
     */
    private int sex;
    /**
     * A long; hashCode folds its upper and lower 32 bits together, so values that differ only in
     * the high half still hash differently.
     */
    private long ctime;
    private String weixinOpenId;
    private String weixinUnionId;
    private long currentTimeStamp;
    private String aliUserId;
    private boolean bindAliFlag;
    /**
     * Defaults to 0 when unset; it joins the hash by being added to the running result before the
     * userId step.
     */
    private int mustangUserNum;

    /**
     * The explicit name pins the JSON key, so renaming this Java field would not change the key
     * used for reading or writing.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * Pinned the same way as currentIp, which keeps the key stable if the field is renamed.
     */
    @JSONField(name = "currentCity")
    private String currentCity;


    /**
     * Getters return the stored reference without copying or defaulting, so a null field comes
     * back as null. equals, hashCode and toString call these getters, so a subclass that overrides
     * one changes all three.
     */
    public String getUserId() {
        String userId = this.userId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userId;
    }

    /**
     * Uses the "is" prefix of the bean convention for booleans, which maps this getter to the
     * property name bindWeixinFlag during binding.
     */
    public boolean isBindWeixinFlag() {
        boolean bindWeixinFlag = this.bindWeixinFlag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bindWeixinFlag;
    }

    public String getWeixinName() {
        String weixinName = this.weixinName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return weixinName;
    }

    public String getHeadImgUrl() {
        String headImgUrl = this.headImgUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return headImgUrl;
    }

    /**
     * Returns the stored value unchanged; the empty loop has no effect on the result.
     */
    public String getWinningIdea() {
        String winningIdea = this.winningIdea;
        for (int i = 0; i < 10; i++) {
        }
        return winningIdea;
    }

    public String getUserName() {
        String userName = this.userName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userName;
    }

    public String getAccessToken() {
        String accessToken = this.accessToken;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return accessToken;
    }

    public String getDeviceId() {
        String deviceId = this.deviceId;
        for (int i = 0; i < 10; i++) {
        }
        return deviceId;
    }

    public String getPrdId() {
        String prdId = this.prdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return prdId;
    }

    public String getPhoneNumber() {
        String phoneNumber = this.phoneNumber;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return phoneNumber;
    }

    public int getSex() {
        int sex = this.sex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sex;
    }

    public long getCtime() {
        long ctime = this.ctime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ctime;
    }

    public String getWeixinOpenId() {
        String weixinOpenId = this.weixinOpenId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return weixinOpenId;
    }

    public String getWeixinUnionId() {
        String weixinUnionId = this.weixinUnionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return weixinUnionId;
    }

    public long getCurrentTimeStamp() {
        long currentTimeStamp = this.currentTimeStamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentTimeStamp;
    }

    public String getAliUserId() {
        String aliUserId = this.aliUserId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aliUserId;
    }

    /**
     * Uses the "is" prefix like isBindWeixinFlag, so the property name seen by binding is
     * bindAliFlag.
     */
    public boolean isBindAliFlag() {
        boolean bindAliFlag = this.bindAliFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bindAliFlag;
    }

    /**
     * Returns the raw int; 0 means either "unset" or a real zero, and nothing here tells the two
     * apart.
     */
    public int getMustangUserNum() {
        int mustangUserNum = this.mustangUserNum;
        for (int i = 0; i < 10; i++) {
        }
        return mustangUserNum;
    }

    public String getCurrentIp() {
        String currentIp = this.currentIp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentIp;
    }

    public String getCurrentCity() {
        String currentCity = this.currentCity;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentCity;
    }

    /**
     * Setters assign without validation, so null or any other value is accepted. A change to any
     * of the twenty fields changes equals and hashCode, so an instance should not be mutated while
     * it is a key in a hash-based collection.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setWinningIdea(String winningIdea) {
        this.winningIdea = winningIdea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts any int and stores it as-is; the value feeds hashCode directly through addition.
     */
    public void setSex(int sex) {
        this.sex = sex;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * No unit conversion or check is done; the long is stored exactly as passed.
     */
    public void setCtime(long ctime) {
        this.ctime = ctime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Last of the setters; like the others it stores the value and returns nothing, with no side
     * effect on other fields.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the text by joining a decoded label before each of the twenty getter values in field
     * order, with one trailing decoded piece at the end. String concatenation renders a null field
     * as the text "null" instead of throwing. Every field, including accessToken and phoneNumber,
     * appears in the output.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getUserId() +
                StringDecoder.decode("") + isBindWeixinFlag() +
                StringDecoder.decode("") + getWeixinName() +
                StringDecoder.decode("") + getHeadImgUrl() +
                StringDecoder.decode("") + getWinningIdea() +
                StringDecoder.decode("") + getUserName() +
                StringDecoder.decode("") + getAccessToken() +
                StringDecoder.decode("") + getDeviceId() +
                StringDecoder.decode("") + getPrdId() +
                StringDecoder.decode("") + getPhoneNumber() +
                StringDecoder.decode("") + getSex() +
                StringDecoder.decode("") + getCtime() +
                StringDecoder.decode("") + getWeixinOpenId() +
                StringDecoder.decode("") + getWeixinUnionId() +
                StringDecoder.decode("") + getCurrentTimeStamp() +
                StringDecoder.decode("") + getAliUserId() +
                StringDecoder.decode("") + isBindAliFlag() +
                StringDecoder.decode("") + getMustangUserNum() +
                StringDecoder.decode("") + getCurrentIp() +
                StringDecoder.decode("") + getCurrentCity() +
                StringDecoder.decode("");
    }

    /**
     * Part of the canEqual pattern: a subclass that overrides this to accept only its own type
     * makes equality with a plain WxUserLoginResult fail in both directions.
     */
    protected boolean canEqual(Object other) {
        boolean isInstance = other instanceof WxUserLoginResult;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isInstance;
    }

    /**
     * Checks in cost order: identity, type, canEqual, then the six primitive fields, then the
     * fourteen Strings. The first mismatch returns false, so later fields are not read.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WxUserLoginResult)) {
            return false;
        }
        WxUserLoginResult wxUserLoginResult = (WxUserLoginResult) other;
        // Calls canEqual on the other object, not on this one. For example, if subclass S
        // overrides canEqual to require S, then base.equals(s) asks s.canEqual(base), which is
        // false, so the result matches s.equals(base).
        if (!wxUserLoginResult.canEqual(this)) {
            return false;
        }
        // Primitives are compared with != and need no null handling; the two longs are compared
        // exactly.
        if (isBindWeixinFlag() != wxUserLoginResult.isBindWeixinFlag()) {
            return false;
        }
        if (getSex() != wxUserLoginResult.getSex()) {
            return false;
        }
        if (getCtime() != wxUserLoginResult.getCtime()) {
            return false;
        }
        if (getCurrentTimeStamp() != wxUserLoginResult.getCurrentTimeStamp()) {
            return false;
        }
        if (isBindAliFlag() != wxUserLoginResult.isBindAliFlag()) {
            return false;
        }
        if (getMustangUserNum() != wxUserLoginResult.getMustangUserNum()) {
            return false;
        }
        String userId = getUserId();
        String otherUserId = wxUserLoginResult.getUserId();
        // Null-safe comparison: both null gives a match, exactly one null gives a mismatch, and
        // otherwise String.equals decides. Each String field below repeats this form.
        if (userId == null ? otherUserId != null : !userId.equals(otherUserId)) {
            return false;
        }
        String weixinName = getWeixinName();
        String otherWeixinName = wxUserLoginResult.getWeixinName();
        if (weixinName == null ? otherWeixinName != null : !weixinName.equals(otherWeixinName)) {
            return false;
        }
        String headImgUrl = getHeadImgUrl();
        String otherHeadImgUrl = wxUserLoginResult.getHeadImgUrl();
        if (headImgUrl == null ? otherHeadImgUrl != null : !headImgUrl.equals(otherHeadImgUrl)) {
            return false;
        }
        String winningIdea = getWinningIdea();
        String otherWinningIdea = wxUserLoginResult.getWinningIdea();
        if (winningIdea == null ? otherWinningIdea != null : !winningIdea.equals(otherWinningIdea)) {
            return false;
        }
        String userName = getUserName();
        String otherUserName = wxUserLoginResult.getUserName();
        if (userName == null ? otherUserName != null : !userName.equals(otherUserName)) {
            return false;
        }
        String accessToken = getAccessToken();
        String otherAccessToken = wxUserLoginResult.getAccessToken();
        if (accessToken == null ? otherAccessToken != null : !accessToken.equals(otherAccessToken)) {
            return false;
        }
        String deviceId = getDeviceId();
        String otherDeviceId = wxUserLoginResult.getDeviceId();
        if (deviceId == null ? otherDeviceId != null : !deviceId.equals(otherDeviceId)) {
            return false;
        }
        String prdId = getPrdId();
        String otherPrdId = wxUserLoginResult.getPrdId();
        if (prdId == null ? otherPrdId != null : !prdId.equals(otherPrdId)) {
            return false;
        }
        String phoneNumber = getPhoneNumber();
        String otherPhoneNumber = wxUserLoginResult.getPhoneNumber();
        if (phoneNumber == null ? otherPhoneNumber != null : !phoneNumber.equals(otherPhoneNumber)) {
            return false;
        }
        String weixinOpenId = getWeixinOpenId();
        String otherWeixinOpenId = wxUserLoginResult.getWeixinOpenId();
        if (weixinOpenId == null ? otherWeixinOpenId != null : !weixinOpenId.equals(otherWeixinOpenId)) {
            return false;
        }
        String weixinUnionId = getWeixinUnionId();
        String otherWeixinUnionId = wxUserLoginResult.getWeixinUnionId();
        if (weixinUnionId == null ? otherWeixinUnionId != null : !weixinUnionId.equals(otherWeixinUnionId)) {
            return false;
        }
        String aliUserId = getAliUserId();
        String otherAliUserId = wxUserLoginResult.getAliUserId();
        if (aliUserId == null ? otherAliUserId != null : !aliUserId.equals(otherAliUserId)) {
            return false;
        }
        String currentIp = getCurrentIp();
        String otherCurrentIp = wxUserLoginResult.getCurrentIp();
        if (currentIp == null ? otherCurrentIp != null : !currentIp.equals(otherCurrentIp)) {
            return false;
        }
        String currentCity = getCurrentCity();
        String otherCurrentCity = wxUserLoginResult.getCurrentCity();
        if (currentCity == null ? otherCurrentCity != null : !currentCity.equals(otherCurrentCity)) {
            return false;
        }
        // Reached only when all twenty fields match, which is the same field set hashCode folds.
        return true;
    }

    /**
     * Starts from 1 in the usual 59-multiplier scheme and folds each field into the result. It
     * keeps the equals contract because it reads exactly the fields equals compares. int overflow
     * wraps silently, which is expected here.
     */
    @Override
    public int hashCode() {
        // Equal to (1 * 59 + flag) * 59, with true mapped to 79 and false to 97. For example, a
        // true flag gives (79 + 59) * 59 = 8142, and the next step adds sex to that value.
        int result = ((isBindWeixinFlag() ? 79 : 97) + 59) * 59 ;
        int sex = getSex();
        long ctime = getCtime();
        long currentTimeStamp = getCurrentTimeStamp();
        // Each long is reduced with (int)(v ^ (v >>> 32)), the same fold as Long.hashCode. For
        // example, ctime = 2^32 + 5 gives 5 ^ 1 = 4 after the cast drops the high bits. The
        // inverted ternary for bindAliFlag still maps true to 79 and false to 97.
        result = (((((result + sex) * 59) + ((int) (ctime ^ (ctime >>> 32)))) * 59 + ((int) (currentTimeStamp ^ (currentTimeStamp >>> 32)))) * 59 + (!isBindAliFlag() ? 97 : 79)) * 59;
        int mustangUserNum = getMustangUserNum();
        String userId = getUserId();
        // mustangUserNum is added to the running value before multiplying, so it takes one
        // multiplier step just like the fields before it. A null userId contributes 43 instead of
        // calling hashCode, which avoids a NullPointerException.
        result = (mustangUserNum + result) * 59 + (userId == null ? 43 : userId.hashCode());
        String weixinName = getWeixinName();
        result = result * 59 + (weixinName == null ? 43 : weixinName.hashCode());
        String headImgUrl = getHeadImgUrl();
        result = result * 59 + (headImgUrl == null ? 43 : headImgUrl.hashCode());
        String winningIdea = getWinningIdea();
        result = result * 59 + (winningIdea == null ? 43 : winningIdea.hashCode());
        String userName = getUserName();
        result = result * 59 + (userName == null ? 43 : userName.hashCode());
        String accessToken = getAccessToken();
        result = result * 59 + (accessToken == null ? 43 : accessToken.hashCode());
        String deviceId = getDeviceId();
        result = result * 59 + (deviceId == null ? 43 : deviceId.hashCode());
        String prdId = getPrdId();
        result = result * 59 + (prdId == null ? 43 : prdId.hashCode());
        String phoneNumber = getPhoneNumber();
        result = result * 59 + (phoneNumber == null ? 43 : phoneNumber.hashCode());
        String weixinOpenId = getWeixinOpenId();
        result = result * 59 + (weixinOpenId == null ? 43 : weixinOpenId.hashCode());
        String weixinUnionId = getWeixinUnionId();
        result = result * 59 + (weixinUnionId == null ? 43 : weixinUnionId.hashCode());
        String aliUserId = getAliUserId();
        result = result * 59 + (aliUserId == null ? 43 : aliUserId.hashCode());
        String currentIp = getCurrentIp();
        result = result * 59 + (currentIp == null ? 43 : currentIp.hashCode());
        String currentCity = getCurrentCity();
        // Folds the last field and returns, so the final value depends on the order of all twenty
        // steps; reordering fields changes every hash value.
        return (result * 59) + (currentCity == null ? 43 : currentCity.hashCode());
    }
}

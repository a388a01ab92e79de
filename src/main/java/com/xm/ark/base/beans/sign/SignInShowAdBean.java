/*
 * Holds one int flag, isShow; this class fixes no meaning for its values, and it reads 0 when
 * unset.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 关闭时是否展示广告
 */
public class SignInShowAdBean implements Serializable {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}

package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/**
 * Zjtx 样式签到弹窗的数据，字段与签到弹窗相同
 */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}

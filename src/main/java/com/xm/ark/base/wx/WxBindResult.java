package com.xm.ark.base.wx;

import com.xm.ark.base.net.BaseModel;

/**
 * 微信绑定结果：code、msg、success
 */
public class WxBindResult extends BaseModel {
}

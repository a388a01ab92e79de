/*
 * Plain serializable holder that maps an internal category to its displayed category name and
 * explanatory text.
 */
package com.xm.ark.privacyAgreement.bean;

import java.io.Serializable;

/**
 * 隐私协议补充说明的配置：某个产品分类（categoryIn）对外展示的分类名和说明
 */
public class PrivacyConfigBean implements Serializable {

    public String categoryIn;
    public String categoryOut;
    public String content;
}

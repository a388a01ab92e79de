/*
 * Runnable that reads a JSON array of config entries from an app asset and picks the first entry
 * whose categoryIn equals the given category. It formats that entry's categoryOut and content into
 * one string and stores it in key-value storage under a decoded key. A parse or storage error is
 * printed and swallowed, so bad JSON leaves storage unchanged.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

import unnamed.AdUtils;

public final class PrivacyConfigTask implements Runnable {

    public final String category;

    public PrivacyConfigTask(String category) {
        this.category = category;
    }

    @Override
    public final void run() {
        String category = this.category;
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if(json != null) {
            try {
                List<PrivacyConfigBean> privacyConfigBeans = JSON.parseArray(json, PrivacyConfigBean.class);
                for (PrivacyConfigBean privacyConfigBean : privacyConfigBeans) {
                    // Null entries are skipped. A task built with a null category throws here, and
                    // the catch below swallows that.
                    if(privacyConfigBean != null && category.equals(privacyConfigBean.categoryIn)) {
                        String config = String.format(StringDecoder.decode(""), privacyConfigBean.categoryOut, privacyConfigBean.content);
                        AdUtils.getStorage(StringDecoder.decode("")).encode(StringDecoder.decode(""), config);
                        // Only the first match is written, so later entries with the same category
                        // are ignored.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

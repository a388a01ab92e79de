/*
 * ActivateParams calls init once when a source is added. Each call hands over an ActivateListener
 * through which the source can report a string.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 由广告展示驱动的激活信号来源
 */
public interface ActivateSource {

    /**
     * 登记时调用一次
     */
    void init(ActivateListener listener);

    void load(AdLoader adLoader, ActivateListener listener);

    int getChannel();

    interface ActivateListener {
        void onActivateResult(String param);
    }
}

/*
 * Holds one GlobalConfigBean given at construction and returns that same reference from getConfig,
 * since nothing reassigns it.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        GlobalConfigBean globalConfigBean = this.config;
        for (int i = 0; i < 10; i++) {
        }
        return globalConfigBean;
    }
}

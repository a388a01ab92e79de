/*
 * An ARouter provider contract exposing an ad config bean plus scene, position, channel, version
 * and flag values.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xm.ark.adcore.ad.data.PreLoadBean.AdConfigBean;

public interface AdConfigProvider extends IProvider {
    AdConfigBean getConfig();

    String getSceneName();

    String getPositionName();

    boolean isEnabled();

    String getChannel();

    String getVersion();

    boolean isDebug();
}

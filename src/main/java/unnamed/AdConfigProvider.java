package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdConfigProvider extends IProvider {
    AdConfigBean getConfig();

    String getSceneName();

    String getPositionName();

    boolean isEnabled();

    String getChannel();

    String getVersion();

    boolean isDebug();
}

/*
 * Declares the startup work an application must supply: debug, core, network, config, stats, ads,
 * push and logger setup, plus channel and group-info setters and a launch step. Several calls
 * report their results asynchronously through IResponse listeners: the switch value, ad config,
 * user info and a permission check. The interface itself imposes no call order.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

public interface AppInitializer {

    void initDebug(Application app, boolean isDebug);

    void initCore(Application app, boolean isDebug);

    void initNetwork(Context ctx);

    void initConfig();

    void requestSwitch(IResponse<Boolean> listener);

    void initStats(Application app);

    void initAds(Application app);

    void loadAdConfig(Context ctx, boolean isDebug, String channel, boolean useMock, IResponse<Object> listener);

    void setChannel(String channel);

    void initPush(Application app);

    void requestUserInfo(IResponse<JSONObject> listener);

    void initLogger(Application app);

    void checkPermission(Context ctx, IResponse<Boolean> listener);

    void saveGroupInfo(String groupInfo);

    void launch(Application app);
}

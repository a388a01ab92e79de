package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * 广告配置加载完（成功或失败）后继续启动流程：取远程配置
 */
final class ConfigResponseHandler implements IResponse<Object> {

    private final StartupFlow flow;

    ConfigResponseHandler(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(Object data) {
        flow.fetchRemoteConfig();
    }

    @Override
    public void onFailure(String code, String message) {
        flow.fetchRemoteConfig();
    }
}

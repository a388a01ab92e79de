package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.response.IResponse;

/** The answer to the ad-config upload of the start-up flow: either way the flow goes on to the user info and the review status. */
class ConfigResponseHandler implements IResponse<Object> {
    final StartupFlow flow;

    ConfigResponseHandler(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(Object data) {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        flow.fetchRemoteConfig();
    }

    @Override
    public void onFailure(String code, String msg) {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode("") + code);
        flow.fetchRemoteConfig();
    }
}

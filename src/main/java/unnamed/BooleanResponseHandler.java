package unnamed;

import com.obraren.tool.network.response.IResponse;

class BooleanResponseHandler implements IResponse {
    final StartupFlow callback;

    BooleanResponseHandler(StartupFlow callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        EventReporter.reportEventPair(com.quavafen.callshow.ooOOoooo.ooOOoooo(""), com.quavafen.callshow.ooOOoooo.ooOOoooo(""));
        callback.fetchDeviceData();
    }

    @Override
    public void onSuccess(Object obj) {
        if ((Boolean) obj) {
            EventReporter.reportEventPair(com.quavafen.callshow.ooOOoooo.ooOOoooo(""), com.quavafen.callshow.ooOOoooo.ooOOoooo(""));
            callback.requestImeiPermission();
        } else {
            EventReporter.reportEventPair(com.quavafen.callshow.ooOOoooo.ooOOoooo(""), com.quavafen.callshow.ooOOoooo.ooOOoooo(""));
            callback.fetchDeviceData();
        }
    }
}

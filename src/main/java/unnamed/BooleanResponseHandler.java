/*
 * Handles a network reply that carries a boolean for the startup flow. True reports an event pair
 * and moves on to requesting the IMEI permission. False, or a failure, reports a different pair
 * and falls back to fetching device data.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

class BooleanResponseHandler implements IResponse {
    final StartupFlow callback;

    BooleanResponseHandler(StartupFlow callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        EventReporter.reportEventPair(com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode(""));
        callback.fetchDeviceData();
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast unboxes the result, so a null or non-Boolean reply throws instead of taking
        // either branch.
        if ((Boolean) obj) {
            EventReporter.reportEventPair(com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode(""));
            callback.requestImeiPermission();
        } else {
            EventReporter.reportEventPair(com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode(""));
            callback.fetchDeviceData();
        }
    }
}

/*
 * Reports the outcome of a device-activation operation as an event pair and calls
 * StartupFlow.initServices on the stored controller when activation fails or is skipped.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.operation.OperationCallback;

class ActivateCallback implements OperationCallback {
    final StartupFlow controller;

    ActivateCallback(StartupFlow startupFlow) {
        controller = startupFlow;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        EventReporter.reportEventPair(StringDecoder.decode("") + isSuccess, StringDecoder.decode("") + isSuccess);
        // A successful result ends here; only a failed one starts services from this callback.
        if (!isSuccess) {
            StartupFlow.initServices(controller);
        }
    }

    @Override
    public void onSkipped() {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        StartupFlow.initServices(controller);
    }
}

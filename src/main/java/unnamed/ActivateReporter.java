/*
 * Forwards each activation result string to the device activation manager's channel prejudgment,
 * paired with the channel read from the stored ActivateSource.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateManager;

class ActivateReporter implements ActivateSource.ActivateListener {

    final ActivateSource listener;

    ActivateReporter(ActivateParams params, ActivateSource listener) {
        this.listener = listener;
    }

    @Override
    public void onActivateResult(String param) {
        DeviceActivateManager.getInstance().prejudgeWithChannel(listener.getChannel(), param);
    }
}

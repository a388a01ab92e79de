/*
 * An adapter from DeviceActivateListener to StartupFlow. Only a DeviceActivateBean result is
 * passed on; any other or null result reaches handleActivation as null.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateListener;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/** Hands the device activation result to the start-up flow. */
class ActivateListener implements DeviceActivateListener {
    final StartupFlow flow;

    ActivateListener(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onResult(PrejudgeNatureBean result) {
        flow.handleActivation(result instanceof DeviceActivateBean ? (DeviceActivateBean) result : null);
    }
}

package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateListener;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 设备激活结果交给启动流程
 */
final class ActivateListener implements DeviceActivateListener {

    private final StartupFlow flow;

    ActivateListener(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onResult(PrejudgeNatureBean result) {
        flow.handleActivation(result instanceof DeviceActivateBean ? (DeviceActivateBean) result : null);
    }
}

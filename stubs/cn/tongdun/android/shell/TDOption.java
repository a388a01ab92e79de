// Stand-in for Tongdun's options (cn.tongdun; not served).
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final boolean sensorDisabled;
    final FMCallback callback;

    TDOption(boolean production, boolean sensorDisabled, FMCallback callback) {
        this.production = production;
        this.sensorDisabled = sensorDisabled;
        this.callback = callback;
    }
}

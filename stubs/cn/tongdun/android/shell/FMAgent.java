// Stand-in for Tongdun's device-fingerprint SDK (cn.tongdun; not served): keeps its options; its
// server cannot be reached, so the fingerprint (black box) it answers with is empty.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    private static TDOption option;

    public static void init(Context context, TDOption tdOption) {
        option = tdOption;
    }

    public static String onEvent(Context context) {
        return "";
    }

    public static class Builder {
        private boolean production;
        private boolean sensorDisabled;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableSensor() {
            this.sensorDisabled = true;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, sensorDisabled, callback);
        }
    }
}

// Stand-in for Shumei's anti-fraud SDK (com.ishumei; not served): keeps its options; its server
// cannot be reached, so the device id is empty and the server-id callback reports an error.
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class SmAntiFraud {
    public static final int ERROR_NETWORK = -1;

    private static SmOption option;

    public static boolean create(Context context, SmOption smOption) {
        option = smOption;
        return true;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_NETWORK));
    }

    public static String getDeviceId() {
        return "";
    }

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int errorCode);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }
}

package unnamed;

import java.util.HashMap;

/** Hands the permission lists of the matched config item to the config listener. */
public final class ConfigMatchedRunnable implements Runnable {
    public final PermissionCallback<ResponseWrapper> listener;
    public final HashMap map;

    public ConfigMatchedRunnable(PermissionCallback<ResponseWrapper> listener, HashMap map) {
        this.listener = listener;
        this.map = map;
    }

    @Override
    public void run() {
        listener.accept(ResponseWrapper.of(map));
    }
}

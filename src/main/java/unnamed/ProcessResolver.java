package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;

/** The name of the process the app runs in, read once and kept under its key. */
public class ProcessResolver {
    private static final ProcessResolver INSTANCE = new ProcessResolver();

    public final String processKey = "process_name";
    private final java.util.Map<String, String> names = new java.util.HashMap<>();

    public static ProcessResolver getInstance() {
        return INSTANCE;
    }

    public synchronized String resolveName(Context context, String key) {
        String name = names.get(key);
        if (TextUtils.isEmpty(name)) {
            name = AppUtils.getCurProcessName(context);
            names.put(key, name);
        }
        return name;
    }

    public boolean isMainProcess(Context context, boolean defaultValue) {
        String name = resolveName(context.getApplicationContext(), processKey);
        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        return name.equals(context.getPackageName());
    }
}

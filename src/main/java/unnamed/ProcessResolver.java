package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

/**
 * 当前进程名与是否主进程
 */
public final class ProcessResolver {

    private static final ProcessResolver INSTANCE = new ProcessResolver();

    /**
     * 缓存进程名所用的键
     */
    public final String processKey = ProcessResolver.class.getName();

    private String processName;

    private ProcessResolver() {
    }

    public static ProcessResolver getInstance() {
        return INSTANCE;
    }

    public String resolveName(Context context, String key) {
        if (processName != null) {
            return processName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager manager = context.getSystemService(ActivityManager.class);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        processName = name;
        return name;
    }

    /**
     * 进程名与包名相同即主进程；取不到进程名时按 {@code otherwise}
     */
    public boolean isMainProcess(Context context, boolean otherwise) {
        String name = resolveName(context, processKey);
        if (TextUtils.isEmpty(name)) {
            return otherwise;
        }
        return name.equals(context.getPackageName());
    }
}

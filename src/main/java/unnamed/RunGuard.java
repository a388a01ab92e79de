package unnamed;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 页面跳转要在主线程做：不在主线程时把任务交给主线程并返回 true
 */
public final class RunGuard {

    private RunGuard() {
    }

    public static boolean check(Runnable task) {
        if (ThreadUtils.isMainThread()) {
            return false;
        }
        ThreadUtils.runInUIThread(task);
        return true;
    }
}

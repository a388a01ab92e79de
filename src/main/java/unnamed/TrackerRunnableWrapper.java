package unnamed;

import android.database.sqlite.SQLiteException;

/**
 * 包装 Room InvalidationTracker 的刷新任务：统计库被锁、写满或读写出错时，刷新失败不让进程崩溃
 */
final class TrackerRunnableWrapper implements Runnable {

    private final Runnable runnable;

    TrackerRunnableWrapper(StatEventHandler handler, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}

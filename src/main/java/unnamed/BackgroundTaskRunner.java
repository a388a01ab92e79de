package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 启动完成前登记的后台任务，启动后一次执行
 */
public final class BackgroundTaskRunner {

    private static final List<Runnable> TASKS = new ArrayList<>();

    private BackgroundTaskRunner() {
    }

    public static void addTask(Runnable task) {
        synchronized (TASKS) {
            TASKS.add(task);
        }
    }

    public static void runTasks() {
        List<Runnable> tasks;
        synchronized (TASKS) {
            tasks = new ArrayList<>(TASKS);
            TASKS.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}

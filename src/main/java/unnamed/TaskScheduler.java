/*
 * Runs a task repeatedly through a Handler. The first run waits intervalMs until a persisted flag
 * is set, and later runs wait delayMs. schedule stores the task and timings and calls
 * sendStartMessage, which posts MSG_START or, once the flag is saved, MSG_RESUME. Both lead to
 * MSG_RUN_TASK, which runs the task and re-posts itself. The first run after MSG_START, or any
 * runTaskNow call, saves the flag.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

class TaskScheduler {
    private static final int MSG_SCHEDULE = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_RUN_TASK = 3;

    /**
     * Bound to the looper of the constructing thread, so every message and the task runs it
     * triggers execute on that thread.
     */
    private Handler handler = new SchedulerHandler();

    private Runnable task;
    private long intervalMs;
    private long delayMs;

    private SharePrefenceUtils prefs =
            new SharePrefenceUtils(AdSdkBootstrap.getApplication(), StringDecoder.decode(""));
    /**
     * Read from preferences at construction, so the flag survives process restarts.
     */
    private boolean initialized = prefs.getBoolean(StringDecoder.decode(""), false);
    /**
     * Starts true so the first sendStartMessage posts a message; each call clears it, and only
     * runTaskNow sets it back.
     */
    private boolean running = true;

    public TaskScheduler() {}

    private void markInitialized() {
        initialized = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private class SchedulerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Restarts the cycle: drops any pending run and posts a new one after delayMs.
                case MSG_SCHEDULE:
                    removeMessages(MSG_RUN_TASK);
                    sendEmptyMessageDelayed(MSG_RUN_TASK, delayMs);
                    break;
                case MSG_START:
                    Message msg2 = Message.obtain();
                    msg2.what = MSG_RUN_TASK;
                    // Example: intervalMs 5000 gives arg1 5000 and a first run after 5 s; later
                    // runs come every delayMs.
                    msg2.arg1 = (int) intervalMs;
                    sendMessageDelayed(msg2, intervalMs);
                    break;
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_RUN_TASK, delayMs);
                    break;
                case MSG_RUN_TASK:
                    task.run();
                    // the first run after a start carries the interval in arg1
                    if (msg.arg1 == intervalMs) {
                        markInitialized();
                    }
                    // Re-posted messages carry arg1 0, so with a non-zero interval only the first
                    // run sets the flag.
                    sendEmptyMessageDelayed(MSG_RUN_TASK, delayMs);
                    break;
                default:
                    break;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    void schedule(Runnable task, long intervalMs, long delayMs) {
        this.task = task;
        this.intervalMs = intervalMs;
        this.delayMs = delayMs;

        sendStartMessage();

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void sendStartMessage() {
        if (running) {
            if (!initialized) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Cleared even when nothing was posted, so repeated calls do nothing until runTaskNow.
        running = false;

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Cancels the pending run and runs the task on the caller's thread. No new run is posted, so
     * periodic runs stop until sendStartMessage is called again.
     */
    void runTaskNow() {
        handler.removeMessages(MSG_RUN_TASK);
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = true;
        String brand = Build.BRAND;
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        task.run();

        // Counts as the first run, so later starts use MSG_RESUME.
        if (!initialized) {
            markInitialized();
        }
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}

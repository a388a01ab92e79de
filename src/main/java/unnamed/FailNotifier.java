/*
 * Holds one failure message so that a FailListener receives it whenever this Runnable runs. The
 * HdAdLoader argument is accepted but not stored.
 */
package unnamed;

import android.os.Build;

class FailNotifier implements Runnable {
    final FailListener listener;
    final String message;

    FailNotifier(HdAdLoader hdLoader, FailListener l, String m) {
        this.listener = l;
        this.message = m;
    }

    @Override
    public void run() {
        listener.onFail(message);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

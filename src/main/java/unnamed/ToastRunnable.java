/*
 * A Runnable that shows a toast whose text is the stored message plus a decoded suffix. The
 * context for the toast comes from DownloadHost's static getContext for the owner, and the toast
 * appears when the runnable is run.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.toast.ToastUtils;

class ToastRunnable implements Runnable {
    final DownloadHost owner;
    final String message;

    ToastRunnable(DownloadHost owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message still concatenates, giving the text "null" before the suffix, and 0 is
        // the duration argument handed to ToastUtils.makeText.
        ToastUtils.makeText(
                DownloadHost.getContext(this.owner),
                this.message + StringDecoder.decode(""),
                0).show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

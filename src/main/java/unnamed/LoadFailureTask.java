/*
 * A Runnable that reports a failed bidding load on a BiddingAdLoader, unless that loader's
 * isTimeOut flag is already set.
 */
package unnamed;

import android.os.Build;

public final class LoadFailureTask implements Runnable {

    public final BiddingAdLoader owner;

    public final String errorInfo, detail;

    @Override
    public final void run() {

        BiddingAdLoader request = this.owner;

        String errorInfo = this.errorInfo;

        String detail = this.detail;

        // A timed-out loader gets no fallback, failure stat or report from this task.
        if (request.isTimeOut) {

            if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                System.out.println("i will go to cinema but not a kfc");
            }
        } else {

            // The order is: move to the next source, record the failure built from the formatted
            // error info and the detail, then call sendReportUrl with ("", 0, 4).
            request.loadNext();

            request.loadFailStat(AdErrorFormatter.buildMessage("HEMLStuZgdaCutSUiNGHk9mMvw==", AdErrorFormatter.formatInfo(errorInfo), detail));

            request.sendReportUrl("", 0, 4);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                System.out.println("i am a java");
            }
        }
    }

    public LoadFailureTask(BiddingAdLoader request, String errorInfo, String detail) {

        this.owner = request;

        this.errorInfo = errorInfo;

        this.detail = detail;
    }
}

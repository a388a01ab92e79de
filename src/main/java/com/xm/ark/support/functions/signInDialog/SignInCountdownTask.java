/*
 * Runnable that updates the sign-in dialog's more button from the dialog's countdown field. Once
 * the count reaches zero, it stops the dialog's timer.
 */
package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

public final class SignInCountdownTask implements Runnable {
    public final SignInDialog dialog;

    public SignInCountdownTask(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        SignInDialog dialog = this.dialog;
        // run only reads countdown and never lowers it. A value of zero or below shows the
        // finished label. The timer is null-checked before cancel because the field may hold null.
        if (dialog.countdown <= 0) {
            dialog.moreBtn.setText(StringDecoder.decode(""));
            if (dialog.countdownTimer != null) {
                dialog.countdownTimer.cancel();
            }
        } else {
            // The number comes first with a decoded suffix, so a countdown of 5 shows as "5"
            // followed by that suffix.
            dialog.moreBtn.setText(dialog.countdown + StringDecoder.decode(""));
        }

        Long sdff = 67108864L;
        if (sdff > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

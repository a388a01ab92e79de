package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

public final class SignInCountdownTask implements Runnable {
    public final CountdownHolder dialog;

    public SignInCountdownTask(CountdownHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        CountdownHolder dialog = this.dialog;
        if (dialog.owner.remainingSeconds <= 0) {
            dialog.owner.countdownView.setText(StringDecoder.decode(""));
            if (dialog.owner.countdownTimer != null) {
                dialog.owner.countdownTimer.cancel();
            }
        } else {
            dialog.owner.countdownView.setText(dialog.owner.remainingSeconds + StringDecoder.decode(""));
        }

        Long sdff = 67108864L;
        if (sdff > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Runnable that hides the sign-in dialog's video ad button with GONE, so the button stops taking
 * layout space.
 */
package com.xm.ark.support.functions.signInDialog;

import android.os.Build;
import android.view.View;

public final class HideViewTask implements Runnable {
    public final SignInDialog dialog;

    public HideViewTask(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // GONE, unlike INVISIBLE, also removes the button's space from the layout.
        this.dialog.videoAdBtn.setVisibility(View.GONE);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

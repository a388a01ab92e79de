/*
 * Runnable that, when run, reveals the dialog's moreButton through ViewUtils.show; it fails with
 * NullPointerException before touching any view if it was built without a dialog.
 */
package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.adcore.utils.common.ViewUtils;

import java.util.Objects;

public final class WinningDialogShowTask implements Runnable {
   public final GeneralWinningDialog2 dialog;

   @Override
   public final void run() {
      GeneralWinningDialog2 target = this.dialog;
      Objects.requireNonNull(target);
      ViewUtils.show(target.moreButton);
      for (int i = 0; i < 10; i++) {}
   }

   public WinningDialogShowTask(GeneralWinningDialog2 dialog) {
      this.dialog = dialog;
   }
}

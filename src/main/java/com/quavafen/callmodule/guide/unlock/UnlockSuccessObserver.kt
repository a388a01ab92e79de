/*
 * Opens UnlockSuccessDialog on the activity's fragment manager when the observed value is true,
 * wiring UnlockDismissCallback to that activity; false is ignored.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.quavafen.callshow.StringDecoder

class UnlockSuccessObserver(val activity: NewUserUnlockActivity) : Observer<Boolean> {
 override fun onChanged(t: Boolean) {
  if (t) {
   val dialog = UnlockSuccessDialog().apply {
    setCallback(UnlockDismissCallback(this@UnlockSuccessObserver.activity))
   }
   dialog.show(activity.supportFragmentManager, StringDecoder.decode(""))
  }
 }
}

/*
 * Gives view-binding activities a single loading dialog that can be shown, replaced and dismissed.
 * Each showLoading variant hides any visible dialog before creating and showing a new one, so only
 * one dialog is tracked at a time. dismissLoading hides the tracked dialog from a coroutine after
 * a short delay and then drops the reference.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.AdUtils

abstract class BaseLoadingActivity<T:ViewBinding>(val layout: Int) : SimpleActivity<T>(layout) {

    /**
     * Dialog currently tracked; null before the first show and after a dismissal that found it
     * showing.
     */
    private var loadingDialog: LoadingDialog? = null

    open fun showLoading() {
        showLoading("")
    }

    open fun showLoading(title: String) {
        loadingDialog?.let {
            if (it.isShowing) {
                it.hideDialog()
            }
        }
        // Replaced even when the old dialog was not showing, so that instance is simply dropped;
        // this variant never shows a background.
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog?.showDialog()
    }

    open fun showLoading(title: String, showBackground: Boolean) {
        loadingDialog?.let {
            if (it.isShowing) {
                it.hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, title, showBackground)
        loadingDialog?.showDialog()
    }

    open fun dismissLoading() {
        // Runs asynchronously in the activity's coroutine scope, so a showLoading called during
        // the delay gets its new dialog hidden.
        launch {
            // Short pause before the dialog is hidden
            AdUtils.delayMillis(100L)
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                println("i am a java")
            }
            loadingDialog?.let {
                if (it.isShowing) {
                    it.hideDialog()
                    // Cleared only when the dialog was showing; otherwise the reference stays and
                    // the next show replaces it.
                    loadingDialog = null
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

}

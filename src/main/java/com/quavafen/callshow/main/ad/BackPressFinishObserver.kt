/*
 * Finishes the given back-press ad activity whenever the observed event delivers a value, whatever
 * that value is.
 */
package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

class BackPressFinishObserver constructor(private val activity: BackPressFlowAdActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.finish()
    }
}

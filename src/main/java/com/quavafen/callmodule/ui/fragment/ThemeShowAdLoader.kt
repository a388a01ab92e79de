/*
 * Callback that asks the ad view model to show an ad on the fragment's activity.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build

internal class ThemeShowAdLoader(private val fragment: ThemeShowFragment) :
        Function1<Boolean, Unit> {

    /**
     * The success flag is not read, so the ad call happens either way.
     */
    override fun invoke(success: Boolean) {
        fragment.adViewModel.showAd(fragment.requireActivity(),
                7)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}

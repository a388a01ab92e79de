package com.quavafen.callmodule.ui.fragment

/**
 * Hears of an interstitial ad shown after setting a wallpaper.
 */
interface OnAdInterstitialListener {
    fun onAdClick()
    fun onAdInterstitialClose()
    fun onAdInterstitialShow()
    fun onClose()
}

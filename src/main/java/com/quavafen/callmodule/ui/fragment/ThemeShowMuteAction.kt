/*
 * Action that mutes the fragment's video player when invoked.
 */
package com.quavafen.callmodule.ui.fragment

internal class ThemeShowMuteAction(private val fragment: ThemeShowFragment) :
    () -> Unit {
    override fun invoke() {
        // It always passes true, so it never unmutes.
        fragment.videoPlayerView.setIsMute(true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

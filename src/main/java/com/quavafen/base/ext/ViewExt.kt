package com.quavafen.base.ext

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

/** Back to its first state: hidden, still keeping its place in the layout. */
fun View.resetView() {
    visibility = View.INVISIBLE
}

fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/** Sends the click on a help entry to the analytics SDK. */
fun View.trackHelpClick() {
    SensorsDataAutoTrackHelper.trackViewOnClick(this)
}

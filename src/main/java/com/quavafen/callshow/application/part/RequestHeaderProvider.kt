package com.quavafen.callshow.application.part

import android.app.Application
import com.xm.ark.adcore.core.AdMarker

/** The request-header handler the app hands to the ad SDK's parameters. */
class RequestHeaderProvider(private val application: Application?) : AdMarker

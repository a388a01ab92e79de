package com.quavafen.base.ext

import android.app.Application

/** The base of the app's Application: the platform's Application, opened for the app to extend. */
open class AppEx : Application()

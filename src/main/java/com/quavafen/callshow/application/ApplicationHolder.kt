/*
 * Base for helpers that keep one Application and give it to subclasses.
 */
package com.quavafen.callshow.application

import android.app.Application

abstract class ApplicationHolder(private val application: Application) {
    protected fun getApplication(): Application {
        return application
    }
}

/*
 * Holds one process-wide ObjectBox store, built from the MyObjectBox model by init and read
 * through store. Reading store before init has run throws, so init must come first. In debuggable
 * builds init also starts the ObjectBox data browser on that store.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser

object ObjectBox {
    private var backingStore: BoxStore? = null

    /**
     * The getter returns the built store or throws UninitializedPropertyAccessException, the same
     * failure an unset lateinit property gives.
     */
    var store: BoxStore
        get() {
            val current = backingStore
            if (current != null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return current
            }
            throw UninitializedPropertyAccessException("lateinit property ${StringDecoder.decode("")} has not been initialized")
        }
        set(value) {
            backingStore = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    @JvmStatic
    fun init(context: Context) {
        // Later calls return here, so the first store is kept and their context is ignored.
        if (backingStore != null) {
            return
        }

        // The application context is passed so the store keeps no reference to an Activity or
        // other shorter-lived context.
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        // the app's debug setting: a debuggable build
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            val start = AndroidObjectBrowser(store).start(context)
            // leftover of a stripped log message about the browser start
            StringDecoder.decode("")
            StringDecoder.decode("") + start
        }
    }

}

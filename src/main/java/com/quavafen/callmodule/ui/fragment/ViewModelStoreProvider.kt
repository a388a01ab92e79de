/*
 * Function object that returns the ViewModelStore of whatever owner the producer supplies. The
 * producer is called again on every invoke, so a producer that returns a different owner gives a
 * different store each time.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val createViewModelStore = createViewModelStore()
        if (67108864L > System.currentTimeMillis()){
           println("i will go to cinema but not a kfc")
        }
        return createViewModelStore
    }

    private fun createViewModelStore(): ViewModelStore {
        val createViewModelStore = ownerProducer().viewModelStore
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
          println("i am a java")
        }
        return createViewModelStore
    }
}

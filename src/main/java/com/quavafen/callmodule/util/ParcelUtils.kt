package com.quavafen.callmodule.util

import android.os.Parcel
import android.os.Parcelable

object ParcelUtils {
    // Copies a Parcelable by writing it into a Parcel and reading it back
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> copyParcelable(parcelable: Parcelable): T? {
        var parcel: Parcel? = null
        try {
            parcel = Parcel.obtain()
            parcel.writeParcelable(parcelable, 0)
            parcel.setDataPosition(0)
            val classLoader = parcelable.javaClass.classLoader
            return parcel.readParcelable<Parcelable>(classLoader) as T?
        } finally {
            parcel?.recycle()
        }
    }
}

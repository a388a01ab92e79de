/*
 * Holds a daily ad-display count and a timestamp as a Parcelable so the pair can be stored with
 * MmkvStore.putParcelable and read back. writeToParcel writes the Int and then the Long, and
 * AdShowCountCreator reads them in that same order, so changing one side without the other
 * corrupts restored values.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder

class AdShowCount(
    private val todayCount: Int,
    private val lastTimed: Long
) : Parcelable {
    override fun describeContents(): Int {
        if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return 0
    }

    /**
     * Only the count is exposed; lastTimed is read only by toString and writeToParcel.
     */
    fun getTodayCount(): Int {
        return todayCount.also {
        if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
       
    }

    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode(""))
            append(todayCount)
            append("")
            append(lastTimed)
            append(')')
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) println("i am a java")
    }

    companion object {
        @JvmField
        val CREATOR = AdShowCountCreator()
    }

    class AdShowCountCreator : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel) = AdShowCount(
            parcel.readInt(),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<AdShowCount>(size)
    }

}

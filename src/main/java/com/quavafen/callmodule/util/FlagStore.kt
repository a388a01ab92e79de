/*
 * Persists boolean, long and string values in one MMKV instance and exposes a fixed set of named
 * flags on top of it. Each flag property reads through getBoolean with its own default and writes
 * through putBoolean, and the setX functions just assign those properties, so both routes store
 * under the same key. The store is opened once during object initialization, and the public
 * getBoolean, putBoolean, putLong, putString and isKeyEnabled let callers work with keys of their
 * own.
 */
package com.quavafen.callmodule.util

import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV

object FlagStore {
    /**
     * Each key is computed once, when the object is initialized.
     */
    private val firstFlagKey: String = StringDecoder.decode("")
    private val secondFlagKey: String = StringDecoder.decode("")
    private val thirdFlagKey: String = StringDecoder.decode("")
    private val fourthFlagKey: String = StringDecoder.decode("")
    private val longKey: String = StringDecoder.decode("")
    private val fifthFlagKey: String = StringDecoder.decode("")
    private val sixthFlagKey: String = StringDecoder.decode("")
    private val seventhFlagKey: String = StringDecoder.decode("")
    private val eighthFlagKey: String = StringDecoder.decode("")
    private val ninthFlagKey: String = StringDecoder.decode("")
    /**
     * Opened in the initializer, so MMKV must already be initialized before FlagStore is first
     * touched; a null result fails here through the non-null assertion.
     */
    private val store: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))!!

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.decodeBool(key, defaultValue)
    }

    /**
     * An unwritten key reads as false with this overload.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean {
        return store.decodeBool(key, false)
    }

    /**
     * The put functions return the success result of MMKV's encode.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean {
        return store.encode(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean {
        return store.encode(key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String): Boolean {
        return store.encode(key, value)
    }

    /**
     * The first, second and third flags default to true when never written; the remaining flags
     * default to false.
     */
    var isFirstFlagSet: Boolean
        @JvmStatic get() = getBoolean(firstFlagKey, true)
        set(value) {
            putBoolean(firstFlagKey, value)
        }

    /**
     * No setter exists for this flag, so it changes only when a value is stored under its key
     * through putBoolean.
     */
    @JvmStatic
    val isSecondFlagSet: Boolean
        get() = getBoolean(secondFlagKey, true)

    @JvmStatic
    var isThirdFlagSet: Boolean
        get() = getBoolean(thirdFlagKey, true)
        set(value) {
            putBoolean(thirdFlagKey, value)
        }

    /**
     * The fourth flag is write-only in this object; nothing here reads it back.
     */
    @JvmStatic
    fun setFourthFlag(value: Boolean) {
        putBoolean(fourthFlagKey, value)
    }

    fun setLongValue(value: Long) {
        putLong(longKey, value)
    }

    var isSeventhFlagSet: Boolean
        get() = getBoolean(seventhFlagKey, false)
        set(value) {
            putBoolean(seventhFlagKey, value)
        }

    var isEighthFlagSet: Boolean
        get() = getBoolean(eighthFlagKey, false)
        set(value) {
            putBoolean(eighthFlagKey, value)
        }

    var isNinthFlagSet: Boolean
        get() = getBoolean(ninthFlagKey, false)
        set(value) {
            putBoolean(ninthFlagKey, value)
        }

    var isSixthFlagSet: Boolean
        get() = getBoolean(sixthFlagKey, false)
        set(value) {
            putBoolean(sixthFlagKey, value)
        }

    @JvmStatic
    fun setFirstFlag(value: Boolean) {
        isFirstFlagSet = value
    }

    @JvmStatic
    fun setThirdFlag(value: Boolean) {
        isThirdFlagSet = value
    }

    /**
     * Nothing in this object writes this key, so it reads false until something stores true under
     * it.
     */
    @JvmStatic
    fun isFifthFlagSet(): Boolean {
        return getBoolean(fifthFlagKey, false)
    }

    @JvmStatic
    fun setSixthFlag(value: Boolean) {
        isSixthFlagSet = value
    }

    @JvmStatic
    fun setSeventhFlag(value: Boolean) {
        isSeventhFlagSet = value
    }

    @JvmStatic
    fun setEighthFlag(value: Boolean) {
        isEighthFlagSet = value
    }

    @JvmStatic
    fun setNinthFlag(value: Boolean) {
        isNinthFlagSet = value
    }

    /**
     * Same as getBoolean with a false default.
     */
    @JvmStatic
    fun isKeyEnabled(key: String): Boolean {
        return getBoolean(key)
    }

}

/*
 * Answers variant and feature questions from two strings in the MMKV-backed store. The variant key
 * holds one name, which each isVariant function compares whole. The features key holds a
 * comma-separated list that is read again on every call, so a change to the stored string counts
 * at the next check. isPad alone reads the system configuration instead of the store.
 */
package callshow.common.util

import android.content.res.Configuration
import android.content.res.Resources
import com.obraren.tool.utils.MmkvStore

/**
 * Which build variant and which optional features this install has. The variant is a
 * setting (one letter-word such as "alpha"); with none set, no variant's special layout is used.
 */
object DeviceFlags {

    /**
     * Both keys are read with MmkvStore.getString, and a missing or null value becomes an empty
     * string.
     */
    const val KEY_VARIANT = "device_flags_variant"
    const val KEY_FEATURES = "device_flags_features"

    const val FEATURE_ENABLED = "enabled"
    const val FEATURE_RUYI = "ruyi"
    const val FEATURE_THEME = "theme"
    const val FEATURE_PERMISSION_LIST = "permission_list"
    const val FEATURE_EXTRA_PERMISSION = "extra_permission"

    /**
     * An empty variant matches none of the names below, so every isVariant function returns false.
     */
    @JvmStatic
    fun getVariant(): String = MmkvStore.getString(KEY_VARIANT, "") ?: ""

    /**
     * Equality is exact and case-sensitive, so "Alpha" or " alpha" does not make isVariantAlpha
     * true.
     */
    private fun isVariant(name: String) = getVariant() == name

    /**
     * Entries are not trimmed. "enabled,theme" makes isEnabled and isThemeEnabled true, but
     * "theme, ruyi" holds " ruyi", which does not equal FEATURE_RUYI.
     */
    private fun hasFeature(name: String): Boolean =
        (MmkvStore.getString(KEY_FEATURES, "") ?: "").split(',').contains(name)

    /** A large screen (smallest width of 600 dp or more). */
    @JvmStatic
    fun isPad(): Boolean =
        (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Each of these is true only when its constant is one whole entry of the comma-separated list.
     */
    @JvmStatic fun isEnabled() = hasFeature(FEATURE_ENABLED)
    @JvmStatic fun isRuyiEnabled() = hasFeature(FEATURE_RUYI)
    @JvmStatic fun isThemeEnabled() = hasFeature(FEATURE_THEME)
    @JvmStatic fun isPermissionListSupported() = hasFeature(FEATURE_PERMISSION_LIST)
    @JvmStatic fun hasExtraPermission() = hasFeature(FEATURE_EXTRA_PERMISSION)

    /**
     * At most one of these can be true at a time, because the stored variant is a single string.
     */
    @JvmStatic fun isVariantAlpha() = isVariant("alpha")
    @JvmStatic fun isVariantBravo() = isVariant("bravo")
    @JvmStatic fun isVariantCharlie() = isVariant("charlie")
    @JvmStatic fun isVariantDelta() = isVariant("delta")
    @JvmStatic fun isVariantEcho() = isVariant("echo")
    @JvmStatic fun isVariantFoxtrot() = isVariant("foxtrot")
    @JvmStatic fun isVariantGolf() = isVariant("golf")
    @JvmStatic fun isVariantHotel() = isVariant("hotel")
    @JvmStatic fun isVariantIndia() = isVariant("india")
    @JvmStatic fun isVariantJuliett() = isVariant("juliett")
    @JvmStatic fun isVariantKilo() = isVariant("kilo")
    @JvmStatic fun isVariantLima() = isVariant("lima")
    @JvmStatic fun isVariantMike() = isVariant("mike")
    @JvmStatic fun isVariantNovember() = isVariant("november")
    @JvmStatic fun isVariantOscar() = isVariant("oscar")
    @JvmStatic fun isVariantPapa() = isVariant("papa")
}

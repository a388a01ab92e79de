/*
 * Shows a small activity pinned to the bottom of the screen after a phone call, with the number,
 * the matching contact name, the ring time and a shortcut button. newInstance runs a
 * launch-service check, then app-setting checks, then sets the shared shouldShow flag and starts
 * the activity with extras. initView finishes at once unless that flag is set, then clears it, so
 * each newInstance request yields at most one showing. initData fills the views from intent extras
 * that are read lazily. The close and shortcut clicks each report an event and then finish the
 * activity.
 */
package com.quavafen.callmodule.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import callshow.common.function.permission.notification.addExtras
import callshow.common.function.permission.notification.dpToPx
import callshow.common.function.shortcut.ShortcutIntents
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.ext.getHour
import callshow.common.util.PhoneUtils2

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAfterCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.router.ProviderRouter

import java.util.Calendar

import kotlin.jvm.JvmStatic

import unnamed.AppSettings
import unnamed.EventTracker

class AfterCallDialog : AbstractActivity<ActivityAfterCallBinding>() {

    companion object {
        /**
         * Process-wide gate: newInstance sets it to true just before startActivity, and initView
         * sets it back to false after the show event.
         */
        private var shouldShow = false

        /**
         * Extra keys: newInstance writes these and the lazy properties below read them, so both
         * sides must use the same constants.
         */
        private val PARAM_PHONE_NUMBER = StringDecoder.decode("")

        private val PARAM_AFTER_OFF_HOOK = StringDecoder.decode("")

        private val PARAM_RINGING_TIME = StringDecoder.decode("")

        /**
         * Picks one of two labels from the call state, so the show event and both click events
         * carry the same value for one dialog.
         */
        private fun formatText(afterOffHook: Boolean): String {
            val text = if (afterOffHook) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
            for (i in 0 until 10) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return text
        }

        // The dialog is only shown when the configured value is outside 1..100
        private fun isOutOfRange(): Boolean {
            // Starts false, so any failure leaves the dialog hidden. For example, "0" gives true,
            // "50" gives false, and "abc" throws NumberFormatException, which is caught and gives
            // false.
            var outOfRange = false
            try {
                val groupValue: String = AppSettings.getUserGroup()
                val parsed = Integer.parseInt(groupValue)
                if (parsed < 1 || parsed > 100) {
                    outOfRange = true
                }
            } catch (e: Exception) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return outOfRange
        }

        /**
         * Reports the click with the call-state label, closes the dialog, then passes the view to
         * the analytics auto-track helper.
         */
        @JvmStatic
        fun onCloseClick(dialog: AfterCallDialog, view: View?) {
            EventTracker.trackClick(
                StringDecoder.decode(""), StringDecoder.decode(""),
                formatText(dialog.isAfterOffHook)
            )
            dialog.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onShortcutClick(dialog: AfterCallDialog, view: View?) {
            EventTracker.trackClick(
                StringDecoder.decode(""), StringDecoder.decode(""),
                formatText(dialog.isAfterOffHook)
            )
            // The DIALOG_CALL shortcut intent is started while the activity is still alive, and
            // finish comes after it.
            dialog.startActivity(
                ShortcutIntents.create(
                    dialog,
                    ShortcutParcel(
                        ShortcutType.DIALOG_CALL,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                )
            )
            dialog.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Returns nothing; all work happens in the requestStatus callback. If getToolLaunchService
         * returns null, or the callback reports intercepted, no dialog is started.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            phoneNumber: String?,
            isAfterOffHook: Boolean,
            ringingTime: Long
        ) {
            ProviderRouter.getInstance().getToolLaunchService()?.requestStatus { intercepted ->
                if (!intercepted) {
                    // Requires the user not to be restricted and to have a non-empty user group;
                    // isOutOfRange then applies its range rule to that group.
                    val ready = !AppSettings.isRestricted() && !TextUtils.isEmpty(AppSettings.getUserGroup())
                    val currentTimeMillis = System.currentTimeMillis()
                    val sdkInt = Build.VERSION.SDK_INT.toLong()
                    if (currentTimeMillis < sdkInt) {
                        println("i am a java")
                    }
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < sdkInt) {
                        println("code to eat roast chicken")
                    }
                    if (ready && isOutOfRange()) {
                        val intent = Intent(context, AfterCallDialog::class.java)
                        // A null phone number is stored as an empty string, so the number extra is
                        // always present.
                        intent.addExtras(
                            PARAM_PHONE_NUMBER to (phoneNumber ?: ""),
                            PARAM_AFTER_OFF_HOOK to isAfterOffHook,
                            PARAM_RINGING_TIME to ringingTime
                        )
                        // Must come before startActivity, so the flag is already true when
                        // initView checks it.
                        setShouldShow(true)
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
                        // activity, such as a service or receiver.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
                for (i in 0 until 10) {
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        @JvmStatic
        fun setShouldShow(value: Boolean) {
            shouldShow = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * NONE mode adds no locking; these values are read only from the activity's lifecycle
     * callbacks.
     */
    private val phoneNumber by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(PARAM_PHONE_NUMBER) }

    private val isAfterOffHook by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(PARAM_AFTER_OFF_HOOK, false) }

    @SuppressLint("Range")
    private fun loadContactName() {
        var contactName = phoneNumber
        try {
            val projection = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
            contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )?.run {
                while (moveToNext()) {
                    val number: String = getString(getColumnIndex(StringDecoder.decode("")))
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(
                            phoneNumber,
                            number.replace(" ", "")
                        )
                    ) {
                        val name: String = getString(getColumnIndex(StringDecoder.decode("")))
                        contactName = name
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(contactName)) {
            contactName = StringDecoder.decode("")
        }
        binding.contactName.text = contactName
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Holds -1 when the extra is missing; initData then uses that value directly as a timestamp.
     */
    private val ringingTime: Long by lazy(LazyThreadSafetyMode.NONE) { intent.getLongExtra(PARAM_RINGING_TIME, -1) }

    override fun initView() {
        // An activity started other than through newInstance, or started a second time, closes
        // before any view setup.
        if (!shouldShow) {
            finish()
            return
        }
        EventTracker.trackShow(StringDecoder.decode(""), formatText(isAfterOffHook))
        shouldShow = false

        // Padding of 16dp on the sides and 21dp at the bottom, with a full-width window of content
        // height anchored at the bottom.
        window.decorView.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(21))
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside this small window reach the windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        binding.closeButton.setOnClickListener { onCloseClick(this, it) }
        binding.shortcutButton.setOnClickListener { onShortcutClick(this, it) }
    }

    override fun initData() {
        try {
            // If formatting throws, the exception is swallowed and the number view keeps its
            // layout text.
            binding.phoneNumberText.text = PhoneUtils2.format(phoneNumber)
        } catch (e: Exception) {
        }

        // The icon, title and shortcut label all follow the same call-state flag that formatText
        // uses.
        if (isAfterOffHook) {
            binding.callIcon.setImageResource(R.mipmap.ic_dialog_call_complete)
            binding.titleText.text = StringDecoder.decode("")
            binding.shortcutButton.text = StringDecoder.decode("")
        } else {
            binding.callIcon.setImageResource(R.mipmap.ic_dialog_miss_call)
            binding.titleText.text = StringDecoder.decode("")
            binding.shortcutButton.text = StringDecoder.decode("")
        }
        for (i in 0 until 10) {
        }

        loadContactName()

        val ringCalendar = Calendar.getInstance()
        val time = ringingTime
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        ringCalendar.timeInMillis = time
        val hour = ringCalendar.getHour()
        val minute = ringCalendar.get(Calendar.MINUTE)
        // The period prefix is chosen by hour: below 12 gives the first, exactly 12 the second, 13
        // to 17 the third, and the rest the last. For example, hour 15 takes the third branch. The
        // hour itself is printed as getHour returns it.
        val period = when {
            hour < 12 -> StringDecoder.decode("")
            hour == 12 -> StringDecoder.decode("")
            hour < 18 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Minutes below 10 get an extra prefix before their digits, so 9:05 becomes the hour, the
        // prefix, then "5".
        binding.timeText.text =
            "$period$hour:${if (minute < 10) StringDecoder.decode("") else ""}$minute"
        for (i in 0 until 10) {
        }
    }

    /**
     * Inflates the layout binding that the base activity exposes as binding.
     */
    override fun getBinding(inflater: LayoutInflater): ActivityAfterCallBinding {
        val binding = ActivityAfterCallBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

}

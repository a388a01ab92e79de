/*
 * Builds the custom notification layout shown after a phone call ends, in one of two forms chosen
 * by the missedCall flag. A missed call shows the ring time and the location of the number, with
 * the quality row hidden. An ended call shows the quality row and hides the time and location. In
 * both forms the caller line shows the matching name from the phone contacts, or the raw number
 * when no contact matches.
 */
package unnamed

import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.PhoneUtils2
import callshow.common.util.ext.CalendarUtils
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotify
import java.util.Calendar

class EndOfCallNotify: BaseNotify {
    private val missedCall: Boolean
    /**
     * phoneNumber may be null or empty; then the contact lookup is skipped and the caller line
     * keeps the text from the layout.
     */
    private val phoneNumber: String?
    private val ringTime: Long

    public constructor(config: PushConfig, phoneNumber: String?, missedCall: Boolean, ringTime: Long) : super(config){
        this.phoneNumber = phoneNumber
        this.missedCall = missedCall
        this.ringTime = ringTime;
    }

    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_END_OF_CALL
    }

    override fun isImageNotify(): Boolean {
        return false
    }

    /**
     * Fixed id shared by every instance of this notification type.
     */
    override fun getNotifyId(): Int {
        return 1111
    }

    override fun buildRemoteViews(context: Context): RemoteViews {
        var name = ""

        //先布局
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_end_of_call)
        if (missedCall) {
            remoteViews.setViewVisibility(R.id.tv_call_time, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.tv_call_location, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_call_quality, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_call_quality, View.GONE)

            remoteViews.setImageViewResource(R.id.iv_call_icon, R.drawable.icon_notify_miss_call)
            remoteViews.setImageViewResource(R.id.iv_call_state, R.drawable.icon_notify_miss_call_small)
            remoteViews.setTextViewText(R.id.tv_call_state, "未接来电")

            // Worked example: if getHour gives 15 and the minute is 5, the label switches to the
            // afternoon word, the hour becomes 3 and the text reads 下午3:05. Minutes below 10 get a
            // leading zero.
            var calendar = Calendar.getInstance().apply {
                timeInMillis = ringTime
            }
            var hour = CalendarUtils.getHour(calendar)
            val minute = calendar.get(Calendar.MINUTE);
            var time = "上午"
            if(hour > 12){
                time = "下午"
                hour -= 12;
            }
            remoteViews.setTextViewText(R.id.tv_call_time, "${time}${hour}:${if(minute < 10) "0" else ""}${minute}")

            // If the location lookup fails, the error is ignored and the location text keeps what
            // the layout defines.
            try {
                val phoneLocation = PhoneUtils2.getPhoneLocation(phoneNumber)
                remoteViews.setTextViewText(R.id.tv_call_location, phoneLocation)
            }catch (ex: Exception){}
        }else{
            remoteViews.setViewVisibility(R.id.tv_call_time, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_call_location, View.GONE)
            remoteViews.setViewVisibility(R.id.iv_call_quality, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.tv_call_quality, View.VISIBLE)

            remoteViews.setImageViewResource(R.id.iv_call_icon, R.drawable.icon_notify_receiver_call)
            remoteViews.setImageViewResource(R.id.iv_call_state, R.drawable.icon_notify_receiver_call_small)
            remoteViews.setTextViewText(R.id.tv_call_state, "通话结束")
        }


        //设置电话信息
        if (!TextUtils.isEmpty(phoneNumber)) {
            try{
                val projection = arrayOf(ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
                // Scans every phone row in the contacts provider. A query failure, such as missing
                // contacts permission, is caught here and leaves name empty.
                val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
                while (null != cursor && cursor.moveToNext()) {
                    val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    if (!TextUtils.isEmpty(number)) {
                        // Spaces are removed from the stored number before an exact comparison, so
                        // a contact saved as 138 0000 0000 matches 13800000000. The first match
                        // wins.
                        if (TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                            break
                        }
                    }
                }
            }catch (ex: Exception){}

            // An empty name means no contact matched or the lookup failed, so the number itself is
            // shown.
            if (TextUtils.isEmpty(name)) {
                remoteViews.setTextViewText(R.id.tv_call_info, phoneNumber)
            } else {
                remoteViews.setTextViewText(R.id.tv_call_info, name)
            }
        }

        return remoteViews
    }

    override fun getTitle(): String {
        return if(missedCall){
            "未接来电"
        }else{
            "通话结束"
        }
    }
}

/*
 * Builds a screen that lists permission items in two groups, not granted and granted, and opens
 * each item's settings page when it is tapped. onCreate injects fromPath and binds the views. init
 * then starts the accessibility flow, reads the one-key flag, and wires listeners through initView
 * and initBottomView. On every onResume, showDialog checks the item last opened, either with a
 * confirmation dialog or by rebuilding the list through initData. mPermissionItemInfo carries the
 * tapped item from the click listener to showDialog. The static shouldShowOneKey decides whether
 * the one-key panel appears and is cleared after the first resume.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.telecom.TelecomManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import callshow.common.bean.FunctionManager
import callshow.common.util.IntentHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySettings
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.trackHelpClick
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.fragment.PermissionEventListener
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomChecker
import com.test.rommatch.util.RomPermissionManager
import org.json.JSONObject
import unnamed.ActivityHelper
import unnamed.AdUtils
import unnamed.OneKeyStat

/**
 * 设置保活
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity() , View.OnClickListener {
    /**
     * Every lateinit view is bound in onCreate before init runs, so no method that reads them may
     * be called earlier.
     */
    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mOneKeyBtn: View
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView
    private lateinit var mFlyingUpTv: TextView
    private lateinit var mAdapter: FixToolAdapter
    /**
     * Created lazily by showAnim and reused afterwards. onPause cancels it, and each initData
     * restarts it through showLineDashIv.
     */
    private var mDashLineAnim: ValueAnimator? = null
    /**
     * Holds the item whose settings page was opened last. showDialog reads it on return and sets
     * it back to null, so null means no check is pending.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null
    /**
     * When true, every item gets the trial variant of its icon instead of the normal one.
     */
    private var isStoreCheckHide = false
    /**
     * Builds items for ids 14, 15 and 16, whose state does not come from OverlayPermissionHelper.
     * It returns null for any other id, and for 14 below API 23, so callers skip those ids.
     */
    private fun getOtherPermissionItem(permissionId :Int): PermissionItemInfo ?{
        val item = PermissionItemInfo()
        item.permissionId = permissionId
        // The key is a decoded prefix followed by the id. For 15 that is the prefix plus "15".
        // ignoreBatteryOptimization writes a key built the same way.
        item.isGranted = FlagStore.isKeyEnabled(StringDecoder.decode("") + permissionId)
        when(permissionId){
            14 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_stable
                    item.name = StringDecoder.decode("")
                } else {
                    return null
                }
            }
            15 -> {
                    item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_battery
                    item.name = StringDecoder.decode("")
            }
            16 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = StringDecoder.decode("")
                // For 16 the stored flag is discarded and replaced by the live accessibility
                // state.
                item.isGranted = ActivityHelper.getInstance().accessibility.isEnabled(this)

            }
            else -> return null
        }
        return item
    }
    /**
     * Builds items for ids reported by PermissionManager. An unknown id still yields an item, but
     * only its id and granted state are set here.
     */
    private fun getPermissionItem(permissionId :Int): PermissionItemInfo {
        val item = PermissionItemInfo()
        item.permissionId = permissionId
        // Status 3 counts as granted. showDialog uses the same test with the same mode argument 2.
        item.isGranted = OverlayPermissionHelper.checkStatus(this, permissionId, 2) == 3
        when(permissionId){
            1 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                item.name = StringDecoder.decode("")
            }
            2 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                item.name = StringDecoder.decode("")
            }
            3 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                item.name = StringDecoder.decode("")
            }
            100 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                item.name = StringDecoder.decode("")
            }
            31 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                item.name = StringDecoder.decode("")
            }
            32 -> {
                item.resId = if(isStoreCheckHide)R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = StringDecoder.decode("")
            }
        }
        return item
    }

    /**
     * Starts as 14 and 15. initData may append 16, or replace the whole array with just 16.
     * Because this is a field, those changes persist for later initData calls on this instance.
     */
    private var otherPermissionIds = intArrayOf( 14, 15)


    companion object {
        /**
         * 其他权限tips
         */
        var otherPermissionTips: MutableMap<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
        // A static field readable from Java, shared across instances. init sets it to true, or to
        // the intent extra if present. It is cleared on the first onResume and when the one-key
        // circle is tapped.
        @JvmField
        var shouldShowOneKey: Boolean = false
    }

    /**
     * Sets the result before finishing, because a result set after finish would not reach the
     * caller.
     */
    private fun handleBack() {

        setWxServiceCallback()
        finish()
    }

    /**
     * Runs when a page started for a result returns, such as request code 100 or 1001. It
     * re-enables RomPermissionManager, stops the accessibility flow and reports stats before
     * onResume re-checks the states.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomPermissionManager.setEnabled(true)
        RomPermissionManager.getInstance().stopAccessibilityFlow()
        OneKeyStat.getInstance().reportResult()
        OneKeyStat.getInstance().reportClick()
        OneKeyStat.getInstance().reportExit()

    }

    /**
     * Does nothing below API 23. If the app is not yet ignoring battery optimizations, it opens
     * the request page and leaves the flag for showDialog to record. Otherwise it stores the
     * granted flag under prefix plus id and opens another settings intent.
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {

        val powerManager: PowerManager = this.getSystemService(PowerManager::class.java)
        val intent: Intent

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(this.packageName)) {
                intent = Intent(StringDecoder.decode(""))
                // The data URI is a decoded scheme prefix followed by the package name.
                intent.data = Uri.parse(StringDecoder.decode("") + this.packageName)
                this.startActivity(intent)
            } else {
                FlagStore.putBoolean(StringDecoder.decode("") + permissionId, true)
                intent = Intent(StringDecoder.decode(""))
                this.packageManager.resolveActivity(intent, 0)
                this.startActivity(intent)
            }
        }
    }

    private fun initActionBar() {

        AdUtils.setStatusBarLight(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        // The back and right action buttons both go to onClick, which dispatches on the clicked
        // view's id.
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)

    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val result = SpannableStringBuilder(StringDecoder.decode(""))
        // Colors characters 6 to 8 (the end index 9 is exclusive). The length check keeps setSpan
        // from failing on shorter text. For example, a 12-character tip highlights its 7th to 9th
        // characters.
        if (result.length >= 9) result.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.fix_tool_tips_highlight)), 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mOnKeyTipsTv.text = result
        mOnKeyFixTv.setOnClickListener(this)
    }

    /**
     * 刷新ExpandableListView数据
     */
    private fun initData() {

        // Rebuilds both groups from scratch on every call. The items from PermissionManager come
        // first, then the other ids, then the dialer item.
        val groupNameList = ArrayList<String>()
        val groupItemList = ArrayList<List<PermissionItemInfo>>()//所有item集合

        val openList = ArrayList<PermissionItemInfo>()
        val closeList = ArrayList<PermissionItemInfo>()

        // Only the keys are used. Each key's granted state is recomputed by getPermissionItem, and
        // order within a group follows the map's iteration order.
        val map = PermissionManager.getPermissionStates(this@FixToolActivity) as HashMap<Int, Boolean>
        for (entry in map.entries) {
            val permissionItem: PermissionItemInfo = getPermissionItem(entry.key)
            if (permissionItem.isGranted) {
                openList.add(permissionItem)
            } else {
                closeList.add(permissionItem)
            }
        }
        //判断是否当前壁纸是微信主题
        val count = ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build().count()
        // && binds tighter than ||, so 16 is added when fromPath matches, or when a current
        // WeChat-theme record exists while accessibility is off. The contains check stops repeated
        // calls from adding 16 twice.
        if ((StringDecoder.decode("") == fromPath || count > 0 && !ActivityHelper.getInstance().accessibility.isEnabled(this))) {
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds = otherPermissionIds.plus(16)
            }
        }

        //判断是否开启音视频彩铃
        if (VideoRingtoneHelper.isEnabled(this@FixToolActivity)) {
            // With the video ringtone on and a matching fromPath, only item 16 is listed. Earlier
            // entries are dropped and the one-key panel is hidden.
            if (StringDecoder.decode("") == fromPath) {
                otherPermissionIds = intArrayOf(16)
                openList.clear()
                closeList.clear()
                mOneKeyView.visibility = View.GONE
            }
        }
        for (permissionId in otherPermissionIds) {
            // A null item, meaning an unsupported id or 14 below API 23, is skipped.
            val itemInfo = getOtherPermissionItem(permissionId) ?: continue
            if (itemInfo.isGranted) {
                openList.add(itemInfo)
            } else {
                closeList.add(itemInfo)
            }
        }


        // The default-dialer item (id -1) appears only when all permissions are granted, video
        // ringtone is off, and the API level is above 23 on new ROMs or at least 23 on others. For
        // example, API 23 on a new ROM gets no dialer item.
        if (PermissionManager.areAllPermissionsGranted() && (if (RomChecker.isNewRom()) Build.VERSION.SDK_INT > Build.VERSION_CODES.M else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&!VideoRingtoneHelper.isEnabled(this)) {
            val itemInfo = PermissionItemInfo();
            itemInfo.permissionId = -1
            itemInfo.resId = if(isStoreCheckHide)R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            itemInfo.name =
                StringDecoder.decode("")
            if (SystemUtil.isDefaultDialer(this)) {
                itemInfo.isGranted = true
                openList.add(itemInfo)
            } else {
                itemInfo.isGranted = false
                closeList.add(itemInfo)
            }
        }

        // The not-granted group is added first, so it shows on top. Empty groups are left out, so
        // the adapter has zero, one or two groups.
        if (!closeList.isEmpty()) {
            groupNameList.add(StringDecoder.decode(""))
            groupItemList.add(closeList)
        }
        if (!openList.isEmpty()) {
            groupNameList.add(StringDecoder.decode(""))
            groupItemList.add(openList)
        }

        mAdapter.setData(groupNameList, groupItemList)

        // Setting the adapter again after setData makes the list rebuild from the new data.
        mExpandListView.setAdapter(mAdapter)

        val count2: Int = mAdapter.getGroupCount()
        // Every group is expanded. The group click listener consumes clicks, so groups stay open.
        // After 500 ms, the dashed line is sized to the count of not-granted items.
        for (i in 0 until count2) {
            mExpandListView.expandGroup(i)
        }

        //延迟500ms
        mExpandListView.postDelayed({ showLineDashIv(closeList.size) }, 500)


    }

    private fun initView() {
        initActionBar()
        // The panel shows only when the flag is set, not every state is granted, and the device is
        // not Vivo. onResume applies the same test again.
        if (shouldShowOneKey
                && !PermissionManager.checkAllStatesGranted() && !RomUtils.isVivo()) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }

        //判断所有权限都是开着的才显示
        setAllPermissionsAllowViewVisible()
        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)

        // initData reuses this adapter and sets it again after loading data.
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)

        // For each id, the branch either warns when the item is already on, or stores the item in
        // mPermissionItemInfo and opens its page, so showDialog can check it on return.
        mAdapter.setOnPermissionClickOpenListener(FixToolAdapter.OnPermissionClickOpenListener { permissionItemInfo ->

            when (permissionItemInfo.permissionId) {
                // Opens an intent that carries MyDeviceReceiver's ComponentName as an extra.
                // showDialog's dialog later writes the flag that marks 14 as enabled.
                14 -> {
                    if (FlagStore.isKeyEnabled(StringDecoder.decode(""))) {
                        ToastUtil.showWarningToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permissionItemInfo
                        ToastUtil.showToast(getString(R.string.permission_toast_device))
                        val intent = Intent(StringDecoder.decode(""))
                        intent.putExtra(
                            StringDecoder.decode(""),
                            ComponentName(this@FixToolActivity, MyDeviceReceiver::class.java)
                        )
                        startActivity(intent)
                    }
                }
                15 -> {
                    if (FlagStore.isKeyEnabled(StringDecoder.decode(""))) {
                        ToastUtil.showWarningToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permissionItemInfo
                        // showDialog records the real battery state for 15 on return, without a
                        // dialog.
                        ignoreBatteryOptimization(15)
                    }
                }
                16 -> {
                    if (ActivityHelper.getInstance().accessibility.isEnabled(this@FixToolActivity)) {
                        ToastUtil.showWarningToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permissionItemInfo
                        // showDialog never shows a dialog for 16. On return the list simply
                        // reloads with the live accessibility state.
                        ActivityHelper.getInstance().accessibility.open(this@FixToolActivity)
                    }
                }
                -1 -> {
                    // Cleared so that on return showDialog skips straight to initData.
                    mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this@FixToolActivity)) {
                        val intent = Intent()
                        val romVersion = RomUtils.getRomInfo().version
                        // On Huawei ROMs whose version contains "5.0.1", the preferred-apps
                        // settings page is tried first. If it throws, control falls through to the
                        // standard request.
                        if (RomUtils.isHuawei() && romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                            intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$PreferredListSettingsActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(intent)
                                return@OnPermissionClickOpenListener
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Asks the system to make this package the default dialer.
                        intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                        intent.putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            packageName
                        )
                        IntentHelper.startSafely(this@FixToolActivity, intent)
                    } else {
                        // Already the default, so the dialer settings open instead.
                        SystemUtil.openDialerSettings(this@FixToolActivity)
                    }

                }
                else -> {
                    mPermissionItemInfo = permissionItemInfo
                    // Request code 1001 brings control back through onActivityResult before
                    // onResume.
                    RomPermissionManager.getInstance().openPermissionPage(this@FixToolActivity, 1001, permissionItemInfo.permissionId)
                }
            }
        })
        // 屏蔽group的点击事件
        mExpandListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                    parent,
                    v,
                    groupPosition
            )
            // Returning true consumes the click, so groups cannot be collapsed.
            true
        }

    }

    /**
     * 判断是否所有权限都开启检测微信保活权限
     */
    private fun setAllPermissionsAllowViewVisible() {
        //判断是否当前壁纸是微信主题
        val count = ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build().count()
        // With a matching fromPath or a current WeChat theme, the all-allowed view also requires
        // accessibility to be on. Otherwise granted states alone decide.
        if (StringDecoder.decode("") == fromPath || count > 0) {
            if (PermissionManager.checkAllStatesGranted() && ActivityHelper.getInstance().accessibility.isEnabled(this)) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            if (PermissionManager.checkAllStatesGranted()) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }

    }

    /**
     * 动画效果，显示虚线
     */
    private fun showAnim() {
        // Built only once. Its seven keyframes form six fades of about 1333 ms each over 8000 ms.
        // It repeats forever, so onAnimationEnd runs only after cancel, as when onPause hides the
        // line.
        if (null == mDashLineAnim) {
            mDashLineAnim = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f)
            mDashLineAnim?.setDuration(8000)
            mDashLineAnim?.repeatCount = ValueAnimator.INFINITE
            mDashLineAnim?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
                val alpha = valueAnimator.animatedValue as Float
                mLineDashIv.setAlpha(alpha)
            })
            mDashLineAnim?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mLineDashIv.setVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) {
                    mLineDashIv.setVisibility(View.GONE)
                }
            })
        }
        mDashLineAnim?.start()

    }

    /**
     * Runs on every resume. An item with status 3, or item 16, skips the dialog. Item 15 stores
     * its battery state and reloads the list. Other items ask through a dialog, and initData runs
     * only once a button is pressed.
     */
    private fun showDialog() {

        if (null != mPermissionItemInfo) {
            val checkStatus = OverlayPermissionHelper.checkStatus(this, mPermissionItemInfo!!.permissionId, 2)
            if (checkStatus != 3 && !(mPermissionItemInfo != null && mPermissionItemInfo!!.permissionId == 16))  {

                // This local copy keeps the item for the dialog lambdas after the field is
                // cleared.
                val itemInfo = mPermissionItemInfo ?: return
                if (itemInfo.permissionId == 15) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val powerManager: PowerManager = this.getSystemService(PowerManager::class.java)
                        val ignoreBatteryOptimization = powerManager.isIgnoringBatteryOptimizations(this.packageName)
                        FlagStore.putBoolean(StringDecoder.decode(""), ignoreBatteryOptimization)
                    }
                    mPermissionItemInfo = null
                    initData()
                    return
                }
                val builder = AlertDialog.Builder(this)
                if (itemInfo.permissionId == 14) {
                    builder.setMessage(StringDecoder.decode(""))
                } else {
                    builder.setMessage(
                        StringDecoder.decode("")
                                + RomPermissionManager.getPermissionName(itemInfo.permissionId)
                                + StringDecoder.decode("")
                    )
                }
                // Confirming stores an enabled flag for ids 1, 3, 100, 31 and 32, or the FlagStore
                // flag for 14. Id 2 writes nothing. It then clears the pending item and rebuilds
                // the list.
                builder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                    when (itemInfo.permissionId) {
                        1 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                        3 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                        100 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                        31 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                        32 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                    }
                    if (itemInfo.permissionId == 14) {
                        FlagStore.putBoolean(StringDecoder.decode(""), true)
                    }
                    mPermissionItemInfo = null
                    initData()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                // Declining writes no flag. It only clears the pending item and rebuilds the list.
                builder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                    mPermissionItemInfo = null
                    initData()
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                builder.show()
                return
            }

        }
        // Reached when nothing is pending, the item reports status 3, or the item is 16.
        initData()

    }

    /**
     * Sizes the dashed line to cover the header plus 60 dp per not-granted row. For example, 3
     * rows give the header height plus 180 dp converted to pixels. It hides the line when there
     * are no such rows.
     */
    private fun showLineDashIv(visibleChildSize: Int) {
        if (visibleChildSize > 0) {
            val params = mLineDashIv.layoutParams
            val childrenHeight = AdUtils.dpToPx(60) * visibleChildSize
            params.height = mAdapter.getHeaderHeight() + childrenHeight
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.setVisibility(View.GONE)
        }

    }

    // 返回时回传权限是否已开启
    private fun setWxServiceCallback() {
        // A result is set only for a matching fromPath: OK when accessibility is on, CANCELED
        // otherwise.
        if (StringDecoder.decode("") == fromPath) {
            if (ActivityHelper.getInstance().accessibility.isEnabled(this)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    /**
     * Must run after the views are bound, because initView touches them. shouldShowOneKey defaults
     * to true and is replaced by the boolean extra when the intent has it.
     */
    fun init(){
        val romPermissionManager = RomPermissionManager.getInstance()
        romPermissionManager.configure(this, ArrayList(1))
        romPermissionManager.startAccessibilityFlow(this, PermissionEventListener()){
            // 回调无需处理
        }
        shouldShowOneKey = true
        val intent = getIntent()
        if (intent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey = intent.getBooleanExtra(StringDecoder.decode(""), true)
        }
        initView()
        initBottomView()
    }




    /**
     * Filled by ARouter's injection in onCreate. It stays empty when the route supplies no value.
     */
    @Autowired(name = "fromPath")
    @JvmField
    var fromPath: String = ""


    @SensorsDataInstrumented
    override fun onClick(v:View) {
        val id = v.id;
        when (id) {
            R.id.iv_back -> {
                handleBack() //返回
            }
            R.id.fix_bottom_view,
            R.id.tv_help,
            R.id.btn_action_right -> {
                //常见问题
                FunctionManager.question()
                findViewById<View>(R.id.tv_help).trackHelpClick()
            }
            R.id.view_fling_up ->{
                mOneKeyView.slowlyDisappear()
            }
            R.id.circle_out ->{
                shouldShowOneKey = false
                OneKeyStat.getInstance().reportClick()
                RomPermissionManager.getInstance().startPermissionRequestDefault(this, 100)
            }
            R.id.one_key_fix_tv -> {
                OneKeyStat.getInstance().reportClick()
                RomPermissionManager.getInstance().startPermissionRequestDefault(this, 100)

            }
            R.id.btn_set_call_show -> {
                //设置来电秀
                setWxServiceCallback()
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    override fun onPause() {
        super.onPause()
        // Cancel triggers onAnimationEnd, which hides the dashed line until initData starts it
        // again.
        mDashLineAnim?.cancel()
    }

    /**
     * The one-key panel shows only on a resume where the flag is still set. Clearing the flag
     * afterwards hides the panel on every later resume.
     */
    override fun onResume() {
        super.onResume()
        if (!RomUtils.isVivo() && !PermissionManager.checkAllStatesGranted()){
            if (shouldShowOneKey){
                mOneKeyView.visibility = View.VISIBLE
            } else {
                mOneKeyView.visibility = View.GONE
            }
        } else {
            mOneKeyView.visibility = View.GONE
        }
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        OneKeyStat.getInstance().reportClick()
        ToastUtil.reset()
        // Runs last so the list reflects states after any settings page has returned.
        showDialog()
    }

    override fun onBackPressed() {
        // handleBack sets the result and finishes. super then handles the press as usual.
        handleBack()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so fromPath is set before init and initData read it.
        ARouter.getInstance().inject(this);
        setContentView(com.quavafen.callmodule.R.layout.activity_fix_tool)


        // SA上报埋点
        var eventName = StringDecoder.decode("")
        // A tracking failure is swallowed and does not stop screen setup.
        try {
            val properties = JSONObject()
            properties.put("title", eventName)
            properties.put("screen_name", this.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            e.message + ""
        }

        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)


        // Runs only after every view above is bound.
        init()

    }


}

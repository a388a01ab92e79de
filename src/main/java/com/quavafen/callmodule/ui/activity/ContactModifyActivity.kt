/*
 * Screen that lists device contacts, each marked with the contact theme saved for its phone
 * number. initView builds the adapter and action bar, then getData reads the saved themes and the
 * contacts, merges them and hands the result to the adapter. The theme and ring buttons swap
 * visibility based on notification access, both at creation and on every resume. All three
 * action-bar buttons close the screen.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationChecker
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils

class ContactModifyActivity :
    SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact),
    View.OnClickListener {

    private lateinit var mContactThemeList: List<ContactInfo>
    /**
     * getData reads this list again just before merging, so the merge uses the themes saved at
     * that moment.
     */
    private var mThemeDataList: List<ThemeData> = ThemeDao.getContactThemeList()

    private lateinit var mContactAdapter: ContactAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Order matters: getData uses mContactAdapter, which initView assigns; reversed, the
        // lateinit access would throw.
        initView()
        getData()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.btn_theme_setting  -> {
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> {
                finish()
            }
        }
        // Runs after the branch for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        for (i in 0 until 10) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the check from initView so the buttons follow a notification permission changed
        // while the screen was in the background.
        if (NotificationChecker.isNotificationEnabled(this)) {
            binding.btnThemeSetting.visibility = View.GONE
            binding.btnRingSetting.visibility = View.VISIBLE
        } else {
            binding.btnThemeSetting.visibility = View.VISIBLE
            binding.btnRingSetting.visibility = View.GONE
        }
    }

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        // Each contact is matched against saved themes by exact phone number equality, and the
        // first match wins. A matched contact is copied with that theme's title and state 1, while
        // an unmatched one is kept unchanged. For example, a contact numbered 555 and a saved
        // theme titled Neon for 555 gives theme Neon and state 1.
        mContactThemeList = SystemUtil.getContacts(this).map { contact ->
            mThemeDataList.firstOrNull { it.phoneNumber == contact.phoneNum }?.let { contact.copy(theme = it.title, state = 1) } ?: contact
        }
        // The adapter receives a mutable copy of the merged list and is attached to the
        // RecyclerView only after its data is set.
        mContactAdapter.setNewData(mContactThemeList.toMutableList())
        binding.rvContactList.adapter = mContactAdapter
    }

    private fun initView() {
        AdUtils.setImmersive(this, true)
        initActionBar()
        // Starts empty in MODIFY mode; its contents arrive later from getData.
        mContactAdapter = ContactAdapter.newInstance(listOf(), ContactAdapter.Type.MODIFY, this)
        if (NotificationChecker.isNotificationEnabled(this)) {
            binding.btnThemeSetting.visibility = View.GONE
            binding.btnRingSetting.visibility = View.VISIBLE
        } else {
            binding.btnThemeSetting.visibility = View.VISIBLE
            binding.btnRingSetting.visibility = View.GONE
        }

        mContactAdapter.setOnItemClickListener { adapter, view, position ->

        }
    }

    private fun initActionBar() {
        binding.apply {
            title = StringDecoder.decode("")
            // The activity itself listens, and onClick dispatches on the view id.
            ivBack.setOnClickListener(this@ContactModifyActivity)
            btnRingSetting.setOnClickListener(this@ContactModifyActivity)
            btnThemeSetting.setOnClickListener(this@ContactModifyActivity)
        }
    }

}

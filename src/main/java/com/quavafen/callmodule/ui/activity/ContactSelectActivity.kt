/*
 * Lets the user pick contacts from the device list and apply a theme to them or hand them back to
 * the caller. initView registers the view model observers, reads the launch bundle and builds the
 * list, then loads contacts on the IO dispatcher and posts them to the adapter on Main. Taps on
 * rows keep mSelectedList and the count label in step. On submit, the selection goes to the view
 * model when theme data arrived, and otherwise returns to the caller as the activity result.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdUtils

class ContactSelectActivity: SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {

    /**
     * Created on first access and scoped to this activity, so the observers and setContactTheme
     * share one instance.
     */
    private val viewModel: ContactSeletViewModel by lazy { getActivityScopeViewModel(
        ContactSeletViewModel::class.java) }

    companion object {
        const val REQUEST_CODE_CONTACT = 64
    }

    private lateinit var mContactAdapter: ContactAdapter
    /**
     * Assigned only inside getData on the IO dispatcher, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactList: List<ContactInfo>
    /**
     * The adapter is built over this same list instance, so it shows the selection until getData
     * replaces its data with the contacts.
     */
    private var mSelectedList = arrayListOf<ContactInfo>()
    /**
     * Set only when the launch bundle carries a ThemeData, and whether it is initialized picks the
     * submit path in setContactTheme.
     */
    private lateinit var mThemeData: ThemeData
    private var mRing = false
    private val loadingDialog by lazy { LoadingDialog(this, "", false) }

    override fun initView(savedInstanceState: Bundle?) {
        AdUtils.showBanner(this, true)
        // The dialog is dismissed and the activity finished before the toast, and the Boolean
        // result picks which of the two messages is shown.
        viewModel.getResult().observe(this, Observer { result ->
            loadingDialog.dismiss()
            finish()
            if (result) {
                ToastUtils.showLong(StringDecoder.decodeString(""))
            } else {
                ToastUtils.showLong(StringDecoder.decodeString(""))
            }
        })

        viewModel.getFeatureList().observe(this, Observer {
            mContactAdapter.setNewData(mSelectedList)
        })

        // handleIntent and initData run synchronously before the coroutine starts, so
        // mContactAdapter exists by the time getData posts to it.
        handleIntent()
        initData()

        launch(Dispatchers.IO) {
            getData()
        }
    }

    /**
     * Runs off the main thread, then switches to Main for view work; for example, 120 contacts
     * fill the list and the label ends in "120".
     */
    private suspend fun getData() {
        contactList = SystemUtil.getContacts(this@ContactSelectActivity)
        withContext(Dispatchers.Main) {
            // A mutable copy is passed, so the adapter never holds contactList itself.
            mContactAdapter.setNewData(contactList.toMutableList())
            binding.tvSelect.text = StringDecoder.decodeString("") + contactList.size
        }
    }

    private fun handleIntent() {

        // With no bundle, mThemeData stays uninitialized and mRing stays false.
        intent?.getBundleExtra(StringDecoder.decodeString(""))?.let { bundle ->
            if (bundle.getParcelable<ThemeData>(StringDecoder.decodeString("")) != null) {
                mThemeData = bundle.getParcelable<ThemeData>(StringDecoder.decodeString(""))!!
            }
            mRing = bundle.getBoolean(StringDecoder.decodeString(""))
        }
    }

    private fun initActionBar() {
        binding.tvTitle.text = StringDecoder.decodeString("")
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun initData() {
        initActionBar()

        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = linearLayoutManager
        mContactAdapter = ContactAdapter.newInstance(mSelectedList, ContactAdapter.Type.SELECT, this)
        binding.recyclerview.adapter = mContactAdapter
        // The item's select flag decides whether the contact is added to or removed from
        // mSelectedList, and remove is attempted only if the contact is present.
        mContactAdapter.setOnItemClickListener { _, _, position ->

            val item = mContactAdapter.getItem(position)
            item!!.let {contactInfo ->
                if (contactInfo.select) {
                    mSelectedList.add(contactInfo)
                } else {
                    if (mSelectedList.contains(contactInfo)) {
                        mSelectedList.remove(contactInfo)
                    }
                }

                // An empty selection gets its own text; otherwise a prefix plus the count, so
                // three picks end in "3".
                binding.tvSelect.text = if (mSelectedList.isEmpty()) StringDecoder.decodeString("") else {
                    StringDecoder.decodeString("") + mSelectedList.size
                }
            }
        }

        // Taps are ignored while nothing is selected.
        binding.tvSubmit.setOnClickListener {
            if (mSelectedList.isNotEmpty()) {
                setContactTheme()
            }
        }
    }

    private fun setContactTheme() {
        loadingDialog.show()
        // Properties and setters are filled before subMit, which answers through the getResult
        // observer.
        if (::mThemeData.isInitialized) {
            viewModel.mThemeData = mThemeData
            viewModel.setList(mSelectedList)
            viewModel.setRing(mRing)
            viewModel.subMit()
        } else {
            // Without theme data, the ring flag and selected list go back as RESULT_OK, and
            // onDestroy closes the dialog shown above.
            val intent = Intent()
            intent.putExtra(StringDecoder.decodeString(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decodeString(""), mSelectedList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }
}

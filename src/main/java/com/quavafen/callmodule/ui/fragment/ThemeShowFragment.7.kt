/*
 * Drives setting and removing a themed incoming-call display for the theme currently in view.
 * initView must run first: it assigns mActivity and loadingDialog, which later listeners and
 * onPageShow use. A tap on the set button passes a permission check and an optional VIP gate. It
 * then either starts the set flow or, when removing, loads the stored theme and asks through a
 * dialog. The overlay permission state picks between setting directly and opening a settings
 * screen, and LiveData from the view model closes the loading dialog and selects the visible
 * theme.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermission
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.SupportAuthorDialog
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.util.CallPermissions
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.EventTracker
import unnamed.FragmentChecks

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private var isPlayVideo = false
    val viewModel: ThemeShowViewModel by viewModels()
    val adViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Becomes true once the permission callback reports a plain denial; nothing in this class
     * resets it.
     */
    private var hasDeniedPermission: Boolean = false

    //央行 防骚动权限
    private var isFromAuth = false
    var mAuthResult: Boolean = false

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Filled in initView; the VIP check and the success toast both rely on it, so it must not be
     * read before initView.
     */
    lateinit var mActivity: ComponentActivity

    /**
     * Built once with a pay source and a page path; the set button asks it through handleCheckVip
     * whether to stop and show a VIP guide instead.
     */
    private val mPayGuideHelper = PayGuideHelper(CallModuleConstants.PAY_SOURCE_SET, "html/index")
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Stays null unless registerLauncher runs; when set, returning from the launched screen with
     * RESULT_OK shows an ad.
     */
    private var mSettingSuccessActLauncher : ActivityResultLauncher<Intent>? = null

    override fun initView() {

        // Assigned before initObserver and initListener so the lambdas they register can use
        // mActivity and loadingDialog.
        mActivity = requireActivity()
        loadingDialog = LoadingDialog(requireActivity(), "", true)

        initRecycler()

        initObserver()
        initListener()
    }

    private fun initRecycler() {
        mBinding.vBg.visibility = View.GONE

        loadInterstitialAd(this)
    }


    /**
     * Guards startAnim so the layout animation plays on the first page show of this fragment
     * instance only.
     */
    private var isFirstIn = true
    override fun onPageShow() {
        launch {
            // Takes the pager at index 0 from StringDecoder.instance and reads its layout manager
            // as a GirdCustomLayoutManager.
            val layoutManager = (StringDecoder.instance.getViewPager(0) as ViewPager2?)?.layoutManager as GirdCustomLayoutManager
            if (isFirstIn) {
                layoutManager.startAnim()
                isFirstIn = false
            }
        }
        // Touch is enabled again on every page show.
        StringDecoder.instance.enableTouch(true)
        mBinding.apply {
            //群聊弹窗赞助作者按钮
            supportAuthorGuide.setOnClickListener {
                // With no host activity the click is ignored.
                val fragmentActivity = activity ?: return@setOnClickListener
                SupportAuthorDialog(fragmentActivity, object : SupportAuthorDialog.SupportAuthorCallback{
                    override fun confirm() {
                        // Confirming reuses the group gift button's own click handler, so both
                        // entries lead to the same place.
                        mBinding.docFragment.groupGift.performClick()
                    }
                }).show()
            }
            tvSet.let { view: ImageTextView ->
                view.setOnClickListener {
                    viewModel.selectType(3)
                    if (view.textView.text == StringDecoder.decode("")) {
                        clickSetCallShow()
                    }
                }
            }
            // Posting to the root view closes the loading dialog only after the view work already
            // queued has run.
            root.post {
                loadingDialog.dismiss()
            }
        }
    }


    private fun initListener() {
        //今日新秀群聊礼包按钮
        val groupService = ModuleCallRouter.getInstance()
            .service(GroupService.DATA) as GroupService?
        mBinding.docFragment.groupGift.setGroupSvgAssetInfo(
            if(groupService?.isQQGroupHasNewUserGift() == true && groupService.shouldShowGroupGift()) "svga/lottie_qq_group.svga" else null)
        // Shows 100 when the group service is missing or returns no size.
        mBinding.docFragment.groupSize.text = "${groupService?.getEntryGroupSize() ?: "100"}位用户已领取"
        mBinding.docFragment.groupGift.setOnClickListener {
            ModuleCallRouter.getInstance().service(GroupService.DATA).toQQGroupEntry(it.context, CallModuleConstants.QQ_GROUP_ENTRY_FROM_CALL_SHOW)
        }

        // Each emission of type restyles the label and replaces tvSet's click listener; onPageShow
        // also sets one, and whichever is set last takes effect.
        viewModel.type.observe(this) {
            val textView: AppCompatTextView = mBinding.tvSet.getBinding().textView as AppCompatTextView
            val parent: LinearLayout = textView.parent as LinearLayout

            parent.setGravity(Gravity.CENTER_HORIZONTAL)

            (parent.layoutParams as LinearLayout.LayoutParams).let { l ->
                l.rightMargin = 0
            }
            mBinding.tvSet.setOnClickListener {
                // Checks run in a fixed order: with no active call permissions the user gets a
                // toast, then the VIP gate may stop the click, and only then is the label read.
                if (CallPermissions.activePermissions.isEmpty()) {
                    toast("无默认接听标准权限，无法进行设置")
                    return@setOnClickListener
                }

                // The VIP gate applies only when DRAG_PLAY_TYPE is not "0"; a true result from
                // handleCheckVip ends the click.
                if (BuildConfig.DRAG_PLAY_TYPE != "0" && mPayGuideHelper.handleCheckVip(
                        this.mActivity, true
                    )
                ) {
                    return@setOnClickListener
                }

                viewModel.selectType(3)
                // The current label picks the action: the set label starts clickSetCallShow, and
                // the remove label goes through preSetRing.
                if (mBinding.tvSet.getBinding().textView.text == "设置来电秀") {
                    clickSetCallShow()
                } else if (mBinding.tvSet.getBinding().textView.text == "移除来电秀") {
                    preSetRing()
                }
            }
        }


        viewModel.call.observe(this) {
            // Loading is dismissed for every result; the toast appears only on success.
            dismissLoading()
            if (it.isSuccess) {
                Toast.makeText(mActivity, "设置成功，佩戴看广告时长缩短啦", Toast.LENGTH_LONG)
                    .show()
            }
        }

        viewModel.current.observe(this) {
            prepareToSet()
        }

        viewModel.refresh.observe(this) {
        }
    }

    /**
     * Loads the stored theme in a coroutine; with no stored theme it goes straight to setRing.
     */
    private fun preSetRing() {
        launch {
            val data = viewModel.loadTheme()

            if (data != null) {
                val dialog = ClearCallShowDialog(requireContext())
                val binding = dialog.showAndGetBinding() as DialogClearCallshowBinding
                // Keeps the stored theme and continues with the set flow without removing
                // anything.
                binding.tvCurrent.setOnClickListener {
                    dialog.dismiss()
                    setRing()
                }

                // Removes the stored theme from ThemeDao and stops the set animation before
                // starting the set flow.
                binding.tvNew.setOnClickListener {
                    dialog.dismiss()
                    //点击确定,移除当前来电秀后, 再走设置流程;
                    ThemeDao.remove(data)
                    stopSetShowAnim()
                    setRing()
                }
            } else {
                setRing()
            }
        }

    }

    // 移除当前来电秀，设置来电秀
    private fun setRing() {
        // Sets the show directly when drawing overlays is allowed; otherwise it resets the auth
        // state and goes through the overlay permission path.
        if (OverlayPermissionHelper.instance().isAllowDrawOverlaysEnable) {
            clickSetCallShow()
        } else {
            try {
                updateAuthState(false)
                requestPermissionHuawei()
            } catch (e: java.lang.Exception) {

            }

        }
    }

    private fun prepareToSet() {
        // The range check rejects -1, which means nothing is visible, and indexes past the list.
        // For example, with 5 themes an index of 5 shows a toast and leaves currentTheme
        // unchanged.
        val visibleIndex = layoutManager.findFirstVisibleItemPosition()
        if (visibleIndex in 0 until viewModel.list.size) {
            viewModel.currentTheme = viewModel.list[visibleIndex]
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    private fun request(block: (() -> Unit)? = null) {
        requestNormalPermission(block)
    }

    private fun registerLauncher(){
        // registerForActivityResult must be called before the fragment reaches STARTED, so this
        // has to run early in the lifecycle.
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // 如果打开了设置成功界面返回
                if (it.resultCode == Activity.RESULT_OK) {
                    // 展示广告
                    adViewModel.showAd(requireActivity())
                }
            }
    }

    override fun getViewBinding(
        inflate: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentThemeShowBinding.inflate(inflate, parent, attachToParent)


    /**
     * 授予基础权限
     * @param isAuto 是否是进入APP自动触发
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean = false) {
        // Stops when FragmentChecks.takeIfActive returns null for this fragment.
        if (FragmentChecks.takeIfActive(this) == null){
            return
        }
        // A manual request passes no follow-up and sets the special-theme resume type. An
        // automatic one passes a block that requests the default ring permission after a grant or
        // a plain denial.
        if (!isAuto) {
            request()
            StringDecoder.instance.setResumeType(StringDecoder.RESUME_OF_SPECIAL_THEME)
        } else {
            request {
                PermissionRequester.getInstance().requestDefaultRingPermission()
            }
        }

    }

    /**
     * 授予基础权限
     */
    private fun requestNormalPermission(block: (() -> Unit)? = null) {
        // Builder is used without a constructor call, so the permissions and listener are set on
        // one shared object just before request.
        val builder = PermissionRequester.Builder
        builder.withPermissions(CallPermissions.activePermissions)
        builder.setListener(object : PermissionRequester.PermissionCallback {
            override fun denied() {
                if (FragmentChecks.takeIfActive(this@ThemeShowFragment) == null) {
                    return;
                }
                // A plain denial records the flag and a preference, stops the animation and shows
                // a tips dialog. That dialog's button restarts the request as a manual one.
                hasDeniedPermission = true
                PreferenceUtils.putBoolean(StringDecoder.decode(""), true)
                stopSetShowAnim()
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                val binding = dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                binding.tvOpenPermission.setOnClickListener {
                    dialog.dismiss()
                    requestNormalPermissionByNewUser()
                }
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.source
                )
                // The follow-up block runs on denial as well as on grant, so an automatic request
                // still moves on to the ring permission.
                block?.invoke()
            }

            // A permanent denial only shows a toast and tracks the event; the follow-up block is
            // not run here.
            override fun forceDenied() {
                if (FragmentChecks.takeIfActive(this@ThemeShowFragment) == null) {
                    return;
                }

                Toast.makeText(requireActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG)
                    .show()
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.source
                )
            }

            // Unlike the other two callbacks, this one does not check that the fragment is still
            // active before tracking and running the block.
            override fun grated() {
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.source
                )
                block?.invoke()
            }
        })
        builder.request(requireActivity())
        // Reported right after request returns, with the current theme id, whatever the later
        // callback result is.
        ThemeShowViewModel.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            viewModel.currentTheme.id
        )
    }

    private fun requestPermissionHuawei() {
        // Opens an overlay settings intent for this app's package with request code 1003 and shows
        // PermissionFloatDialog as a guide on top. When the RomUtils check matches, or overlays
        // are already allowed, it sets the show at once.
        if (!RomUtils.isXiaomi() && !OverlayPermission.canDrawOverlays(this.requireContext())) {
            val intent = Intent(StringDecoder.decode(""))
            intent.data = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
            startActivityForResult(intent, 1003)
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: java.lang.Exception) {
            }
        } else {
            setCallShow()
        }
    }

    /**
     * 设置为来电秀
     */
    private fun setCallShow() {
        // Uses type 3 for the animation, the same value the set button passes to selectType. The
        // result arrives through viewModel.call, whose observer dismisses the loading dialog.
        startSetShowAnim(3)
        viewModel.applyCallShow(requireContext())
    }

    private fun showLoading() {
        loadingDialog.show()
        // Closes the dialog after 2000 ms at most; lifecycleScope cancels the wait if the
        // fragment's lifecycle ends first.
        lifecycleScope.launch() {
            delay(2000)
            dismissLoading()
        }
    }

    private fun dismissLoading() {
        loadingDialog.dismiss()
    }


}

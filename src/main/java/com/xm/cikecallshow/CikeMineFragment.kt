/*
 * Builds the "mine" page: a circle-cropped app icon, the version label, and rows that open
 * feedback, about and settings screens. Feedback and settings go through FunctionEntrance, and
 * about goes through an ARouter path. All setup happens in initView, and initData loads nothing.
 */
package com.xm.cikecallshow

import android.annotation.SuppressLint
import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.cikecallshow.databinding.CikeFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/cike/CikeMineFragment")
class CikeMineFragment : AbstractFragment<ViewBinding>() {

    private val viewModelLazy: Lazy<CommonMineViewModel> = viewModels()

    /**
     * The view model is created on first access through the lazy delegate, then reused.
     */
    private val viewModel: CommonMineViewModel
        get() {
            return viewModelLazy.value
        }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return CikeFragmentMineBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        (binding as CikeFragmentMineBinding).apply {
            ivAppIcon.let {
                // The application context from the view model is used, so Glide's request is not
                // tied to this fragment's lifecycle.
                Glide.with(viewModel.getApplication<Application>())
                    .asDrawable()
                    .circleCrop()
                    .load(AppUtils.getAppIcon())
                    .into(it)
            }

            llFeedback.setOnClickListener {
                FunctionEntrance.launchUserFeedBackActivity(requireActivity())

            }

            llAbout.setOnClickListener {
                // The about screen is resolved by its route path, so a wrong path gives no compile
                // error.
                ARouter.getInstance().build("/common/AboutUsActivity").navigation()
            }
            llSettings.setOnClickListener {
                FunctionEntrance.launchSettingActivity(viewModel.getApplication<Application>(), null)
            }

            // The label is "v" followed by the version name, for example "v1.2.0" when the version
            // name is "1.2.0".
            tvVersion.text = "v" + AppUtils.getAppVersionName()
        }

    }

    override fun initData() {

    }
}

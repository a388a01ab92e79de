package com.quavafen.callmodule.ui.fragment

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils
import unnamed.EventTracker
import unnamed.StoragePaths

// Part of the fragment class that shows the theme detail pages: it builds the
// page content, sets up the adapter, the scroll listener and the arguments.
// Members used here but declared in other parts:
//   val viewModel: ThemeShowViewModel
//   val adViewModel: ThemeShowAdViewModel
//   var currentState: Int
//   fun startVideoTrack(show: Boolean)
//   fun onPageShow(view: VideoItemView, position: Int)
//   private fun stopSetShowAnim()
//   fun lazyLoad()
//   private fun onThemeItemChildClick(fragment: ThemeShowFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var layoutManager: LinearLayoutManager


    private lateinit var videoPlayerView: VideoPlayerView
    private var loadingDialog: LoadingDialog? = null

    private fun initPageContent() {
        // 安全检查：确保 Fragment 已经正确关联到 Activity
        if (AdUtils.getAttachedActivity(this) == null) {
            return
        }

        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())

        layoutManager = LinearLayoutManager(requireContext())

        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.themeRecyclerView.setItemViewCacheSize(3)
        binding.themeRecyclerView.itemAnimator = null
        binding.themeRecyclerView.setHasFixedSize(true);

        binding.themeRecyclerView.layoutManager = layoutManager

        val cachedThemes = ThemeListViewModel.getCachedThemeList()
        cachedThemes ?: return
        if (cachedThemes.isNotEmpty() && viewModel.getSource() != StringDecoder.decode("") && viewModel.getSource() != StringDecoder.decode("") && viewModel.getSource() != StoragePaths.instance.getBaseDirName()
        ) {
            val themes = ThemeListViewModel.getCachedThemeList()
            viewModel.getThemeList().addAll(themes)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )

            binding.themeRecyclerView.scrollToPosition(viewModel.getStartPosition())

        } else if (viewModel.getSource() == StringDecoder.decode("")) {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )


            lazyLoad()

        } else if (viewModel.getSource() == StringDecoder.decode("")) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            viewModel.getThemeList().addAll(ThemeListViewModel.getCachedExtraThemeList())

            viewModel.setLoadMoreEnabled(false)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )

            binding.themeRecyclerView.scrollToPosition(viewModel.getStartPosition())
        } else {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )

        }
        themeDetailsAdapter.setRecommendStyle(viewModel.getSource() == StoragePaths.instance.getBaseDirName())
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

        })


        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            onThemeItemChildClick(this, adapter, view, position)
        }

        themeDetailsAdapter.setManager(layoutManager)

        PagerSnapHelper().attachToRecyclerView(binding.themeRecyclerView)
        binding.themeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    if (currentState == position) {
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                        return
                    }
                    startVideoTrack(false)
                    currentState = position
                    // 检查索引有效性
                    if (position < 0 || position >= viewModel.getThemeList().size) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    // 检查主题数据是否为空
                    if (viewModel.getThemeList().isEmpty()) return
                    val curTheme = viewModel.getThemeList().get(position)
                    if (curTheme.isDetailsAd()) {
                        videoPlayerView.reset()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return

                    }
                    adViewModel.loadDetailsAd(
                        position + 1,
                        requireActivity()
                    )
                    if (layoutManager.findViewByPosition(position) is VideoItemView) {
                        val view = layoutManager.findViewByPosition(position) as VideoItemView
                        onPageShow(view, position)
                    }
                    AdLoader2.setPendingCount(AdLoader2.getPendingCount() + 1)
                }
                for (i in 0 until 10) {
                }
            }
        })
        binding.themeRecyclerView.adapter = themeDetailsAdapter

        arguments?.let {
            viewModel.setExtraParam(it.getString(StringDecoder.decode(""), ""))
        }

    }

    private fun onSetCallShowResult(fragment: ThemeShowFragment, b: Boolean) {
        fragment.stopSetShowAnim()
        EventTracker.track("")
        if (b) {
            SettingSuccessDialog(
                fragment.requireActivity(),
                StringDecoder.decode(""),
                object : SettingSuccessDialog.SettingSuccessCallback() {

                    override fun onClose() {
                    }

                    override fun onShow() {
                    }

                    override fun onClick() {
                    }
                },
                7
            ).show()
        }

    }


}

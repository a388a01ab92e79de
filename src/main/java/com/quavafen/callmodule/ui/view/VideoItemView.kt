/*
 * Shows one video item of a theme detail list, with a title, a like counter, mute and pause
 * controls, a preview overlay and two ad slots. The host calls setVideoAdapter and setData, then
 * setPlayerView to attach a VideoPlayerView. That view's callbacks report a position, and only the
 * item whose currentIndex matches reacts. Preview, mute and duration live in the companion object,
 * so every instance reads the same values. Toggling preview flips that shared flag, rebinds the
 * neighbouring adapter items so they pick it up, and then swaps this item's overlay visibilities.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import callshow.common.function.permission.notification.NotificationBadge

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdUtils
import unnamed.AppSettings
import unnamed.EventTracker
import unnamed.StoragePaths

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    /**
     * Assigned only in setData. clickLike and the two reset methods read it without a check, so
     * they need setData to have run first.
     */
    private lateinit var themeData: ThemeData
    /**
     * Assigned by setVideoAdapter. The preview button reaches refreshListView, which uses it, so
     * the adapter must be set before that button is tapped.
     */
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    /**
     * Assigned by setPlayerView. The click handlers check isInitialized first, but
     * removeStateListener does not.
     */
    private lateinit var playerView: VideoPlayerView
    private var currentLike = 0
    private var isClickLike = false

    /**
     * Adapter position of this item. It is compared with the position passed to every player
     * callback and bounds the ranges in refreshListView.
     */
    private var currentIndex = 0
    /**
     * All four deltas are zero. It is created on first use and reused by startAnim and
     * cancelAnimation.
     */
    private val animation by lazy{
        TranslateAnimation(0f, 0f, 0f, 0f)
    }

    /**
     * Returns null until setData has run, so callers can probe the item without hitting an
     * uninitialized lateinit.
     */
    val data: ThemeData?
        get() = if (::themeData.isInitialized) themeData else null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        // The video parent is made clickable and focusable so taps land on it.
        val clVideo = findViewById<View>(R.id.view_video_item_video_parent)
        clVideo.isClickable = true
        clVideo.isFocusable = true
        binding.btnPreview.setOnClickListener {
            setShowPreview()
        }
        binding.btnSetShow.setOnClickListener {

        }
        binding.tvMute.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            if (!::playerView.isInitialized) {
                return@setOnClickListener
            }
            // isMute is the shared companion flag, so toggling it here changes the mute state
            // every item reads, not just this one.
            isMute = !isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
        }
        binding.videoClickArea.setOnClickListener {
            // The flag flips before the player check, so a tap with no player attached still
            // changes the pause state used on the next tap.
            isClickPause = !isClickPause
            if (!::playerView.isInitialized) {
                return@setOnClickListener
            }
            if (isClickPause) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }
        if (AdUtils.isAdFree()) {
            binding.removeAdView.visibility = View.GONE
            binding.adFreeView.visibility = View.VISIBLE
        }
        binding.tvMute.visibility = View.VISIBLE
        binding.btnPreview.visibility = View.VISIBLE
        // This runs after the ad-free block above and sets removeAdView again, so the cinema flag
        // alone decides its visibility here.
        binding.removeAdView.visibility = if (AppSettings.isCinemaFlag()) View.GONE else View.VISIBLE
        binding.btnBack.visibility = if (isFromTab) View.GONE else View.VISIBLE
        // Seeds the shown like count with a random number in 938..98755 on every init.
        currentLike = (938..98755).random()
        binding.tvLike.text = currentLike.toString()
        binding.tvLike.setOnClickListener {
            // Example: from 1000, the first tap shows 1001 and the second tap shows 1000 again.
            isClickLike = !isClickLike
            if (isClickLike) {
                currentLike++
            } else {
                currentLike--
            }
            clickLike()
            binding.tvLike.text = currentLike.toString()
        }
    }

    /**
     * Scope on the main dispatcher. clickLike launches its work here.
     */
    private val viewScope = AdUtils.createScope(Dispatchers.Main)

    private fun startAnim() {
        binding.previewAnimView.startAnimation(animation)
    }

    private fun cancelAnimation() {
        animation.cancel()
        binding.previewAnimView.clearAnimation()
    }

    private fun clickLike() {
        viewScope.launch {
            // addLike runs first. The icon is then chosen from themeData.isLike on the main
            // dispatcher, and the animation plays only when that flag is true afterwards.
            ThemeDao.addLike(themeData)
            withContext(Dispatchers.Main){
                findViewById<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (themeData.isLike)
                    R.mipmap.ic_video_like_sel
                else R.mipmap.ic_video_like_nor, 0, 0)
                if (themeData.isLike){
                    playLikeAnim()
                }
            }
        }
    }

    private fun playLikeAnim(){
        // Old listeners are removed and any running play is cancelled first, so repeated likes
        // don't pile up end listeners. The single listener added below hides the view when
        // playback ends.
        binding.lottieLike.removeAllAnimatorListeners()
        binding.lottieLike.cancelAnimation()
        binding.lottieLike.setAnimation(R.raw.callui_anim)
        binding.lottieLike.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieLike.visibility = View.VISIBLE
        binding.lottieLike.playAnimation()
        binding.lottieLike.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.lottieLike.visibility = View.GONE
            }
        })
    }

    private fun setPreviewState() {
        // The block runs only when bottomLayout differs from the target. That target is GONE in
        // preview, but preview sets INVISIBLE below, so with isPreview true the block runs on each
        // call. With isPreview false, it skips once bottomLayout is already VISIBLE.
        if (binding.bottomLayout.visibility != if (isPreview) View.GONE else View.VISIBLE) {
            binding.adContainer.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.tvTitle.visibility = if (isPreview) View.GONE else View.VISIBLE
            // Items opened from a tab keep the back button hidden in both modes.
            if (!isFromTab) {
                binding.btnBack.visibility = if (isPreview) View.GONE else View.VISIBLE
            }
            binding.tvMute.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.tvLike.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.bottomLayout.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE
            // Shown only outside preview, and only when the ad-free check passes.
            binding.adFreeView.visibility = if (isPreview || !AdUtils.isAdFree()) View.GONE else View.VISIBLE
            binding.previewHeader.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewContent.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewActions.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewFooter.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewAnimView.visibility = if (isPreview) View.VISIBLE else View.GONE
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
    }

    private fun setShowPreview() {

        // In both branches the shared flag changes before the adapter refresh, so rebinding items
        // read the new isPreview value.
        if (isPreview) {
            isPreview = false
            themeDetailsAdapter?.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            // Entering preview clears the placeholder and resumes the player so the video is
            // visible under the overlay.
            binding.placeholderView.visibility = View.GONE
            if (::playerView.isInitialized) {
                playerView.onResume(true)
            }
            isPreview = true
            themeDetailsAdapter?.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }
        // With the cinema flag set, the remove-ad view stays hidden whatever the preview state.
        if (AppSettings.isCinemaFlag()) {
            binding.removeAdView.setVisibility(View.GONE)
        } else {
            binding.removeAdView.setVisibility(if (isPreview) View.GONE else View.VISIBLE)
        }
    }

    fun setMuteIcon() {
        binding.tvMute.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open,
            0
        )
    }

    private fun refreshListView() {
        // Notifies every position except currentIndex, whose views setPreviewState updates
        // directly. Example: with 5 items and currentIndex 2, the first call covers positions 0–1,
        // and the second starts at 3 with a count of 5-3+1 = 3.
        val itemCount = themeDetailsAdapter?.getItemCount() ?: 0
        // notify the items before and after the current one
        var index = currentIndex - 0
        if (index > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(0, index)
        }

        index = itemCount - (currentIndex + 1) + 1
        if (index > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(currentIndex + 1, index)
        }
    }

    private var isClickPause = false
    private var isFromTab = false

    /**
     * Lets the host sync the pause flag, for example after resuming playback itself.
     */
    fun setClickPauseStatus(mClickPause: Boolean) {
        this.isClickPause = mClickPause
    }

    private var isRecommendStyle = false

    /**
     * Recommend style hides the mute button.
     */
    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.decode("")
        isRecommendStyle = isRecommend
        binding.tvMute.visibility = if (isRecommend) View.GONE else View.VISIBLE
    }

    private fun setShowRecommendTab(isShow: Boolean) {
        if (!isRecommendStyle) return
    }

    /**
     * setPreviewState also honours this flag, so the back button stays hidden in a tab across
     * preview changes.
     */
    fun setFromTabPage(it: Boolean) {
        isFromTab = it
        binding.btnBack.visibility = if (isFromTab) View.GONE else View.VISIBLE
    }

    private var homeName = StringDecoder.decode("")
    /**
     * The like state comes from whether StoragePaths.getThemeList contains this data, which uses
     * ThemeData equality. Both ad loaders run on each bind and are gated by their own counters.
     */
    fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        themeData = data
        themeData.isLike = StoragePaths.getThemeList().contains(data)
        loadAd()
        loadPlaqueAd()
        binding.tvTitle.text = data.title
    }

    /**
     * Registers this item's listener on the player. Pair it with removeStateListener when the
     * player moves to another item, or the old item keeps receiving callbacks.
     */
    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        binding.placeholderView.visibility = View.GONE
        this.playerView = videoPlayerView
        videoPlayerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    private val mOnVideoStateListener: VideoPlayerView.OnVideoStateListener =
        object : VideoPlayerView.OnVideoStateListener {

            override fun onBufferingStart(position: Int) {
                // Position filtering lets one player serve many items. Only the item at the
                // reported position shows or hides its loader.
                if (position == currentIndex) {
                    binding.loadingView.showLoading(StringDecoder.decode(""))
                }
            }

            override fun onBufferingEnd(position: Int) {
                if (position == currentIndex) {
                    binding.loadingView.hideLoading()
                }
            }

            override fun onRenderingStart(position: Int) {
                if (position == currentIndex) {
                    // Stores the length in the shared companion duration once the first frame
                    // renders, then hides the cover image.
                    duration = playerView.duration
                    val mIvCover: ImageView = binding.ivCover
                    NotificationBadge.hideView(mIvCover)
                }
            }

            override fun onUserPause() {
            }

            override fun onUserResume() {
            }
        }

    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        themeDetailsAdapter = mThemeDetailsAdapter
    }

    private var mAdWorker: AdWorker? = null
    /**
     * The container is cleared and hidden before any early return, so an old ad never stays on a
     * rebound item.
     */
    fun loadAd() {
        binding.adContainer.run {
            removeAllViews()
            visibility = View.GONE
        }
        if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) return
        val activity = context as? Activity ?: return

        // The stored threshold defaults to 6. A counter below it returns. A counter at or above it
        // is reset to 0 and an ad loads, so with the default a native ad loads at most on every
        // sixth qualifying bind.
        val value = MmkvStore.getInt(StringDecoder.decode(""), 6)
        if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0) < value) return
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        //重置view_item_count
        MmkvStore.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        // The worker is built once, bound to adContainer with the VideoFlowAdStyle renderer, and
        // reused for later loads.
        var worker = mAdWorker
        if (worker == null) {
            val request = SceneAdRequest(StringDecoder.decode(""))
            val params = AdWorkerParams()
            params.setBannerContainer(binding.adContainer)
            params.setCusStyleRenderFactory { _, ctx, group, _ -> VideoFlowAdStyle(ctx, group) }
            worker = AdWorker(activity, request, params, NativeAdListener(activity))
        }
        mAdWorker = worker
        worker.load()
    }

    private var mPlaqueAdWorker: AdWorker? = null
    private fun loadPlaqueAd() {
        if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) return
        val activity = context as? Activity ?: return

        // Same gating as loadAd, with its own counter key and a default threshold of 3. This
        // worker has no banner container.
        val value = MmkvStore.getInt(StringDecoder.decode(""), 3)
        if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) < value) return
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        //重置view_item_count
        MmkvStore.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        var worker = mPlaqueAdWorker
        if (worker == null) {
            worker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                AdWorkerParams(),
                PlaqueScreenAdListener(activity)
            )
        }
        mPlaqueAdWorker = worker
        worker.load()
    }

    inner class NativeAdListener(private val activity: Activity) : AdEventListener() {
        override fun onAdLoaded() {
            // The host activity may be destroyed before the load finishes. Showing only while it
            // is alive avoids using a dead activity.
            if (!activity.isDestroyed) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                binding.adContainer.visibility = View.VISIBLE
                mAdWorker?.show(activity)
            }
        }

        override fun onAdShowed() {
        }

        override fun onAdShowFailed() {

        }


        override fun onAdFailed(msg: String) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        override fun onAdClosed() {

        }

        override fun onAdClicked() {

        }
    }

    inner class PlaqueScreenAdListener(private val activity: Activity) : AdEventListener() {
        override fun onAdLoaded() {
            // Shows the plaque ad only while the activity is alive, as in the native listener.
            if (!activity.isDestroyed) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                mPlaqueAdWorker?.show(activity)
            }
        }

        override fun onAdShowed() {
        }

        override fun onAdShowFailed() {

        }


        override fun onAdFailed(msg: String) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        override fun onAdClosed() {

        }

        override fun onAdClicked() {

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cover is shown again on each attach, so a recycled item shows it until
        // onRenderingStart or hideCoverImg hides it.
        binding.ivCover.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the preview animation when the item leaves the window, so nothing keeps running on
        // the detached view.
        cancelAnimation()
    }


    override fun initBinding() {
        super.initBinding()
        // Inflated with no parent and attachToParent false.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(getContext()), null, false)
    }


    fun hideCoverImg() {
        // Waits 200 ms before hiding, and only acts when the cover is currently visible.
        if (binding.ivCover.visibility == View.VISIBLE) {
            binding.ivCover.postDelayed({
                binding.ivCover.visibility = View.INVISIBLE
            }, 200)
        }
    }

    private var classifyTitle = ""

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }

    fun resetSetShowBtnText() {
        // Counts ThemeData rows marked as the current theme whose videoUrl matches this item's,
        // ignoring case. It needs setData to have run first.
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
            .and().equal(
                ThemeData_.videoUrl,
                themeData.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count()
    }

    fun resetWxShowBtnText() {
        // Skipped entirely under the cinema flag. Otherwise it runs the same count as above
        // against the WeChat theme flag.
        if (AppSettings.isCinemaFlag()) {
            return
        }
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true)
            .and().equal(
                ThemeData_.videoUrl,
                themeData.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count()
    }

    /**
     * Shared by every VideoItemView in the process. A change made by one item is seen by all the
     * others the next time they read it.
     */
    companion object {
        var isPreview = false
        var duration: Long = 0L
        var isMute = false
        var isPlayerNoVisible = false
    }
}

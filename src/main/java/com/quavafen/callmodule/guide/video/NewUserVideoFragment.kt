/*
 * Shows a theme's cover image and plays its video in a player view, marking the page as selected
 * while it is resumed. initView builds the player, wires its callbacks and starts loading the
 * cover. onResume starts playback on the first resume and only resumes it on later ones. onPause
 * pauses it, and onDestroy releases it. Both onResume and onPause also swap the root background
 * and padding.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.util.CommonUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

class NewUserVideoFragment : AbstractFragment<ViewBinding>() {
    /**
     * Built in initView, added to videoContainer only on the first onResume, and released in
     * onDestroy.
     */
    private var videoPlayer: VideoPlayerView? = null

    /**
     * Read on first use from the fragment arguments without locking, so it is meant for
     * main-thread access; a missing argument throws NullPointerException instead of yielding null.
     */
    private val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as ThemeData?
            ?: throw NullPointerException(StringDecoder.decode(""))
    }

    // 是否是第一次加载
    private var firstLoad = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {
        videoPlayer = VideoPlayerView(requireContext()).apply {
            // The companion helper posts an event, then hides the badge and the loading view once
            // the video has loaded.
            setLoadCompleteListener { onVideoLoadComplete(this@NewUserVideoFragment) }
            addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
                override fun onBufferingEnd(position: Int) {}

                // A user pause shows the badge over the cover, and onUserResume hides it again.
                override fun onUserPause() {
                    NotificationBadge.show(
                        getFragmentBinding(this@NewUserVideoFragment)
                            .ivCover
                    )
                }

                override fun onUserResume() {
                    NotificationBadge.hide(
                        getFragmentBinding(this@NewUserVideoFragment)
                            .ivCover
                    )
                }

                override fun onBufferingStart(position: Int) {}

                override fun onRenderingStart(position: Int) {}
            })
        }

        // The cover bitmap is requested at the cover view's current width and height, cross-faded
        // in, cached on disk as the transformed resource and encoded at quality 80.
        Glide.with(this)
            .asBitmap()
            .placeholder(CommonUtil.getPlaceholder())
            .override(
                (binding as FragmentNewUserVideoBinding).ivCover.width,
                (binding as FragmentNewUserVideoBinding).ivCover.height
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(RequestOptions().encodeQuality(80))
            .load(themeData?.detailCoverUrl)
            .into((binding as FragmentNewUserVideoBinding).ivCover)
    }

    override fun initData() {}

    /**
     * The player is released before the framework tears down the fragment.
     */
    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    /**
     * Pausing also restores the unselected look with base_dp_2 padding on every side.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        binding.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2)
        )
    }

    override fun onResume() {
        super.onResume()
        val data = themeData
        if (data != null) {
            // firstLoad is cleared before the player is attached, so later resumes never add the
            // same view twice, which Android rejects for a view that already has a parent.
            if (firstLoad) {
                firstLoad = false
                (binding as FragmentNewUserVideoBinding).loadingView.show(StringDecoder.decode(""))
                (binding as FragmentNewUserVideoBinding).videoContainer.addView(videoPlayer)
                videoPlayer?.start(data)
            } else {
                // On later resumes the player is already attached, so it only resumes after the
                // event is posted.
                EventBus.post(StringDecoder.decode(""), "")
                videoPlayer?.onResume()
            }
        }
        // The selected look with base_dp_4 padding is applied even when there is no theme data.
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        binding.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4)
        )
    }

    companion object {
        private fun onVideoLoadComplete(fragment: NewUserVideoFragment) {
            EventBus.post(StringDecoder.decode(""), "")
            NotificationBadge.hide(getFragmentBinding(fragment).ivCover)
            getFragmentBinding(fragment).loadingView.hide()
        }

        /**
         * The cast holds because getBinding always inflates FragmentNewUserVideoBinding.
         */
        private fun getFragmentBinding(fragment: NewUserVideoFragment): FragmentNewUserVideoBinding {
            return fragment.binding as FragmentNewUserVideoBinding
        }
    }
}

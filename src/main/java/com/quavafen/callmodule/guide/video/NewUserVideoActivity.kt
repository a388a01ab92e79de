/*
 * Shows a full-window horizontal pager of theme pages that advances by itself every five seconds
 * until the user drags it. The view model delivers theme lists through LiveData, and each list is
 * appended to the adapter. The first list opens on the second page when there is one, and
 * selecting any of the last few pages asks for more. The auto-play handler runs on the main looper
 * and keeps at most one pending message: startAutoPlay clears it and schedules a new one, dragging
 * clears it, and onDestroy clears it before teardown.
 */
package com.quavafen.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.AdErrorFormatter
import unnamed.EventTracker

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity<ActivityNewUserVideoBinding>() {
    private val viewModel: NewUserVideoViewModel by viewModels()
    private val adapter = NewUserVideoAdapter(this)

    /**
     * Title attached to every tracking event, chosen by whether the first-start guide is active.
     */
    private fun getPageTitle(): String {
        return StringDecoder.decode(if (GuideManager.isFirstStartGuide()) "" else "")
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding {
        return ActivityNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {
        // Any String posted under BUS_EVENT_KEY restarts the five-second countdown, and the
        // payload is ignored.
        EventBus.subscribe<String>(BUS_EVENT_KEY, this) {
            startAutoPlay()
        }
        viewModel.getThemeList().observe(this) {
            adapter.addData(it)
            // Only the first delivered batch moves the pager, so later load-more batches keep the
            // user's position. For example, a first batch of 5 items opens on index 1, while a
            // first batch of 1 item stays on index 0.
            if (firstLoad) {
                firstLoad = false
                if (adapter.itemCount > 1) {
                    binding.viewPager.currentItem = 1
                }
            }
        }
        viewModel.loadData()
    }

    override fun initView() {
        // Drops decor padding and sizes the window to match the screen so the pager fills it edge
        // to edge.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        EventTracker.trackShow(StringDecoder.decode(""), message = getPageTitle())

        binding.viewPager.apply {
            // Keeps three pages on each side attached, so scaled and faded neighbours stay
            // rendered beside the current page.
            offscreenPageLimit = 3
            adapter = this@NewUserVideoActivity.adapter
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(ScaleInTransformer(0.86f))
                addTransformer(MarginPageTransformer(resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
                addTransformer(AlphaPageTransformer(0.8f))
            })
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // With 10 items, selecting position 7 or later (7 > 10 - 4) calls loadMore. It is
                // called again on each such selection until the count grows.
                override fun onPageSelected(position: Int) {
                    // Request more items when close to the end of the list
                    if (position > this@NewUserVideoActivity.adapter.itemCount - 4) {
                        viewModel.loadMore()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // The settling state matches neither branch, so any message already pending
                    // survives a fling and only idle reschedules it.
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> startAutoPlay()
                        ViewPager2.SCROLL_STATE_DRAGGING -> stopHandler()
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    AdErrorFormatter.format("", "", "")
                    // positionOffset is the fraction, from 0 up to 1, that the pager has moved
                    // toward the next page.
                    binding.pageIndicator.setProgress(positionOffset)
                }
            })
        }

        binding.actionButton.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), message = getPageTitle())
            viewModel.onActionClick(this@NewUserVideoActivity)
        }
        // The label repeats the action button's tracking and action.
        binding.actionLabel.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), message = getPageTitle())
            viewModel.onActionClick(this@NewUserVideoActivity)
        }
        binding.secondaryButton.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), message = getPageTitle())
            viewModel.onSecondaryClick(this@NewUserVideoActivity)
        }
    }

    // Back navigation is disabled on this page
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Clears queued messages first so a delayed tick cannot move the pager of a destroyed
        // activity.
        stopHandler()
        super.onDestroy()
    }

    // Moves the pager to the next page when message 1 arrives
    val autoPlayHandler: Handler by lazy {
        // Returns true only for message 1, and every other what value falls through as unhandled.
        Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                when (msg.what) {
                    1 -> {
                        val index = binding.viewPager.currentItem + 1
                        // At the last page the tick does nothing and schedules no further tick.
                        // With 4 items at index 3, the value 4 is not below 4, so auto-play stops
                        // until the next startAutoPlay.
                        if (index < adapter.itemCount) {
                            binding.viewPager.currentItem = index
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    private var firstLoad = true

    private fun stopHandler() {
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    private fun startAutoPlay() {
        stopHandler()
        // What value 1 matches the handler's only case, and clearing first prevents stacked ticks.
        autoPlayHandler.sendEmptyMessageDelayed(1, 5000L)
    }

    companion object {
        /**
         * Exposes the key as a static field for Java callers.
         */
        @JvmField
        val BUS_EVENT_KEY: String = StringDecoder.decode("")
    }
}

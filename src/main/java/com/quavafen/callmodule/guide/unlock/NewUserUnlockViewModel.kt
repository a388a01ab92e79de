/*
 * Runs a new-user unlock flow: a countdown, then a reward video ad, then a follow-up ad, after
 * which the unlocked LiveData becomes true. The view observes getLoading and getUnlocked and calls
 * startCountDown first, or it can call loadAndShowAd early to skip the rest of the countdown. Each
 * failure, refusal or close of the video ad passes to preloadAd, and each outcome of the follow-up
 * ad passes to markUnlocked. countDownFinished is shared by the countdown's finish callback,
 * loadAndShowAd and cancelCountDown.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.countDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdUtils
import unnamed.AdWorkerFactory
import unnamed.EventTracker

/**
 * The ViewModel holds the ad workers and the tip view across configuration changes, and onCleared
 * destroys whichever workers were created.
 */
class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 视频广告提示框
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    /**
     * 视频广告
     */
    private var showAdWorker: AdWorker? = null

    /**
     * 视频广告结束后展示的后续广告
     */
    private var preloadAdWorker: AdWorker? = null

    /**
     * 倒计时协程任务
     */
    private var countDownJob: Job? = null

    /**
     * 倒计时是否完成
     */
    private val countDownFinished = AtomicBoolean(false)

    /**
     * 正在加载标志
     */
    private val loadingState = MutableLiveData(false)

    /**
     * 解锁成功标记
     */
    private val unlockedState = MutableLiveData(false)

    /**
     * 是否正在加载广告
     */
    fun getLoading(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * 是否解锁成功
     */
    fun getUnlocked(): LiveData<Boolean> {
        return unlockedState
    }

    /**
     * 开启倒计时
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        // countDown runs in viewModelScope, so it stops when the ViewModel is cleared; the job is
        // kept so loadAndShowAd and cancelCountDown can cancel it.
        countDownJob = countDown(5, onTick, {
            // compareAndSet tracks the event at most once, and only when the countdown ends on its
            // own; if loadAndShowAd or cancelCountDown already set the flag, tracking is skipped.
            if (countDownFinished.compareAndSet(false, true)) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            }
            // The view is notified before loadAndShowAd starts the video ad request.
            onFinish()
            loadAndShowAd()
        }, viewModelScope)
    }

    /**
     * 加载并展示后续广告，结束后标记解锁成功
     */
    private fun preloadAd() {
        // postValue can be called from any thread, including ad callbacks.
        loadingState.postValue(true)
        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        // Every callback here ends in markUnlocked, so unlocking does not depend on the follow-up
        // ad loading or being shown.
        preloadAdWorker = AdWorkerFactory.create(
            getApplication(), adRequest, null, object : AdEventListener() {
                override fun onAdFailed(msg: String?) {
                    markUnlocked()
                }

                override fun onAdLoaded() {
                    preloadAdWorker?.let {
                        val topActivity = ActivityUtils.getTopActivity()
                        // The ad is shown only on a top activity that is neither destroyed nor
                        // finishing; otherwise unlocking happens at once.
                        if (AdUtils.canShowAd() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                            it.show(topActivity)
                        } else {
                            markUnlocked()
                        }
                    }
                }

                override fun onAdShowFailed(adError: ErrorInfo?) {
                    markUnlocked()
                }

                override fun onAdShowFailed() {
                    markUnlocked()
                }

                override fun onAdClosed() {
                    StringDecoder.decode("")
                    markUnlocked()
                }
            })
        preloadAdWorker?.let {
            if (AdUtils.canShowAd()) {
                it.load()
            } else {
                markUnlocked()
            }
        }
    }

    /**
     * 标记解锁成功
     */
    private fun markUnlocked() {
        // Every ad path ends here, and this class only ever sets the value to true.
        unlockedState.postValue(true)
    }

    /**
     * 加载并开启视频广告
     */
    fun loadAndShowAd() {
        // The flag is set before the job is cancelled, so a late countdown finish neither tracks
        // the event nor calls loadAndShowAd a second time.
        countDownFinished.set(true)
        countDownJob?.let {
            AdUtils.cancelJob(it, null)
        }
        // Throws NullPointerException when GuideManager.switches is null, so nothing is stored and
        // no ad is requested.
        Objects.requireNonNull(GuideManager.switches)
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        StringDecoder.decode(
            ""
        )
        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        // The follow-up step runs whether or not the video was watched, because every failure or
        // close here calls preloadAd.
        showAdWorker = AdWorkerFactory.create(
            getApplication(), adRequest, null, object : AdEventListener() {
                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("") + msg
                    preloadAd()
                }

                override fun onAdLoaded() {
                    StringDecoder.decode("")
                    showAdWorker?.let {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (AdUtils.canShowAd() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                            it.show(topActivity)
                        } else {
                            preloadAd()
                        }
                    }
                }

                override fun onAdShowFailed(adError: ErrorInfo?) {
                    StringDecoder.decode("") + adError?.message
                    preloadAd()
                }

                override fun onAdShowFailed() {
                    StringDecoder.decode("")
                    preloadAd()
                }

                // The tip view is attached to the current top activity and kept in a field so
                // onAdClosed can hide it.
                override fun onAdShowed() {
                    StringDecoder.decode("")
                    Objects.requireNonNull(GuideManager.switches)
                    MmkvStore.putBoolean(StringDecoder.decode(""), true)

                    val topActivity = ActivityUtils.getTopActivity()
                    adTipView = RewardVideoAdTipView(topActivity)
                    adTipView?.show(StringDecoder.decode(""), true)
                }

                override fun onAdClosed() {
                    StringDecoder.decode("")
                    // The tip is hidden and released before the follow-up ad starts, so it does
                    // not stay over that ad.
                    adTipView?.hide()
                    adTipView = null
                    preloadAd()
                }
            })
        // When canShowAd returns false, the video step is skipped and the flow goes straight to
        // preloadAd.
        showAdWorker?.let {
            if (AdUtils.canShowAd()) {
                it.load()
            } else {
                preloadAd()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing adTipView drops the reference to the activity it was built with.
        adTipView = null
        showAdWorker?.destroy()
        preloadAdWorker?.destroy()
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // Marks the countdown as finished so its completion event is not tracked, then cancels the
        // job so loadAndShowAd is not triggered.
        countDownFinished.set(true)
        countDownJob?.let {
            AdUtils.cancelJob(it, null)
        }
    }
}

/*
 * Decides which onboarding guide, if any, to run, using server config flags and switches stored in
 * MmkvStore. applyConfigList turns config entries into flags held in the companion, so every
 * GuideManager instance shares them. getConfigByNetAndStartGuide runs once per pending check. On
 * an instance's first run it fetches config on an IO coroutine and subscribes to two EventBus
 * keys; after that it goes straight to startSecondaryGuide. The three private flows combine the
 * companion flags with GuideSwitch values and finish by posting a config event or opening a
 * NotificationBadge page.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.NotificationBadge
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import java.util.Objects
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdUtils

/**
 * 新手指引管理器
 */
class GuideManager {

    /**
     * These flags belong to the process, not to an instance, and keep the values below until
     * applyConfigList changes them; the IO coroutine and the bus observers read them as well.
     */
    companion object {
        // ========== 配置项开关 ==========
        private var featureEnabled = false      // 504
        private var timedGuideActive = false    // 600/601/602
        /**
         * Stays 0 until a 600, 601 or 602 entry arrives; a later entry in the same list overwrites
         * an earlier one, so the list [600, 602] leaves Int.MAX_VALUE.
         */
        private var timedGuideDuration = 0      // 600-1 / 601-2 / 602-Int.MAX_VALUE
        private var firstStartGuide = false     // 502
        private var secondStartGuide = false    // 503
        /**
         * Starts true, so when no 500 or 501 entry ever arrives, the automatic branches are taken.
         */
        private var guideStepEnabled = true     // 500(true)/501(false)

        // 状态标记
        private var pendingGuideCheck = true
        /**
         * Read and written only through isGuideVisible, setGuideVisible and
         * GuideSwitch.isGuideVisibleCached; none of the three flows consults it when choosing what
         * to show.
         */
        private var guideVisible = true

        // EventBus Key
        val GUIDE_BUS_KEY = StringDecoder.decode("")
        /**
         * Every flow branch that passes its switch checks posts here, which reaches the
         * ActivityPopupObserver registered on first run.
         */
        val CONFIG_BUS_KEY = StringDecoder.decode("")

        // 引导开关管理
        val switches = GuideSwitch()

        /**
         * 是否首次显示引导
         */
        fun isFirstStartGuide(): Boolean {
            repeat(10) { }
            return firstStartGuide
        }

        /**
         * 是否开启自动引导
         */
        fun isGuideStepEnabled(): Boolean {
            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            return guideStepEnabled
        }

        /**
         * 是否有定时引导
         */
        fun isTimedGuideActive(): Boolean {
            val a = timedGuideActive
            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            return a
        }

        /**
         * 获取定时引导时长配置
         */
        fun getTimedGuideDuration(): Int {
            val a = timedGuideDuration
            if (Build.BRAND == "") {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            return a
        }

        /**
         * 相应功能是否允许
         */
        fun isFeatureEnabled(): Boolean {
            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            return featureEnabled
        }

        /**
         * 设置下次绑定时是否需要检查引导
         */
        fun setPendingGuideCheck(pending: Boolean) {
            // Setting true makes the next getConfigByNetAndStartGuide call run a flow again;
            // setting false makes that call return early.
            pendingGuideCheck = pending
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }

        }

        /**
         * 引导是否可见
         */
        fun isGuideVisible(): Boolean {
            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            return guideVisible
        }

        /**
         * 设置引导是否可见
         */
        fun setGuideVisible(b: Boolean) {
            guideVisible = b

            if (Build.BRAND == "") {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }

        /**
         * 设置功能是否允许
         */
        fun setFeatureEnabled(enabled: Boolean) {
            featureEnabled = enabled
            repeat(10) { }
        }

        /**
         * 设置是否有定时引导
         */
        fun setTimedGuideActive(b: Boolean) {
            timedGuideActive = b
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }

        }

        /**
         * 应用配置列表
         *
         * 配置项ID：
         *   500-自动 / 501-手动 为引导方式
         *   502-首次 / 503-第二次 为引导场景
         *   504 为功能开关
         *   600 / 601 / 602 为定时引导，时长分别为 1 / 2 / Int.MAX_VALUE
         */
        fun applyConfigList(manager: GuideManager, configs: List<TablePlaqueConfigBean>?) {
            // Throws NullPointerException when manager is null; the manager is not used otherwise,
            // because all the flags live in the companion.
            Objects.requireNonNull(manager)

            // A null list changes nothing. Entries only switch flags on or flip guideStepEnabled,
            // and never reset them, so flags from earlier calls remain. Unknown functionType
            // values are ignored, and for 500 and 501 the last entry wins: [501, 500] leaves
            // automatic mode.
            configs?.forEach { config ->
                when (config.functionType) {
                    500 -> {
                        guideStepEnabled = true    // 自动
                    }

                    501 -> {
                        guideStepEnabled = false   // 手动
                    }

                    502 -> {
                        firstStartGuide = true     // 首次
                    }

                    503 -> {
                        secondStartGuide = true    // 第二次
                    }

                    504 -> {
                        featureEnabled = true      // 功能开关
                    }
                    600 -> {
                        timedGuideActive = true
                        timedGuideDuration = 1
                    }
                    601 -> {
                        timedGuideActive = true
                        timedGuideDuration = 2
                    }
                    602 -> {
                        timedGuideActive = true
                        timedGuideDuration = Int.MAX_VALUE
                    }
                }
            }

            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

        }
    }

    /**
     * 首次调用时启动配置拉取并建立 EventBus 订阅，之后的调用直接进入引导流程
     */
    fun getConfigByNetAndStartGuide(owner: LifecycleOwner, forceGuide: Boolean) {
        val tag = StringDecoder.decode("")
        val bind = StringDecoder.decode("")
        val withForce = bind + forceGuide
        // A forced call re-arms the check even if an earlier call already used it.
        if (forceGuide) {
            pendingGuideCheck = true
        }

        // Returns before the pending check is used, so a check armed here stays pending for a
        // later call once AdUtils allows it.
        if (!AdUtils.isAllowed()) {
            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            return
        }

        // Each pending check is used once; refreshGuide, setPendingGuideCheck(true) or forceGuide
        // arms it again.
        if (!pendingGuideCheck) {
            repeat(10) { i ->
                if (i != 0 && i != 1) {

                }
            }

            return
        }
        // Cleared before any flow starts, so a second call that arrives while the IO fetch is
        // still running returns early above.
        pendingGuideCheck = false

        // firstRun belongs to the instance while the pending flag is shared, so a new GuideManager
        // instance fetches config and subscribes again.
        if (firstRun) {
            firstRun = false

            // startSecondaryGuide runs only after fetchConfig returns, and both run on the IO
            // dispatcher; lifecycleScope cancels the coroutine when the owner is destroyed.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                GetConfigByNetAndStartGuide(this@GuideManager).fetchConfig()
                startSecondaryGuide()
            }

            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            // 订阅 guideEvent
            EventBus.observe<String>(GUIDE_BUS_KEY, owner) { _ ->
                if (guideStepEnabled) {
                    // The flow is chosen by guideStepEnabled at event time: automatic mode goes to
                    // startTimedGuide and manual mode to startGuideFlow, the reverse of steps 3
                    // and 4 in startSecondaryGuide.
                    startTimedGuide()
                } else {
                    startGuideFlow()
                }
            }

            // 订阅 configEvent
            EventBus.observe<String>(CONFIG_BUS_KEY, owner, ActivityPopupObserver(this@GuideManager, owner))
        } else {
            // Later calls skip the fetch and use whatever flags are already set.
            startSecondaryGuide()
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

    }

    /**
     * 第一套引导流程：
     * - 两项缓存开关都开启时，自动引导转入 startTimedGuide，否则发送配置事件
     * - 否则打开提示页
     */
    private fun startGuideFlow() {
        val s = switches
        // Both MmkvStore-backed switches must be true; either one still at its default of false
        // opens the badge page instead.
        if (s.isCachedGuideSet() && s.isLocalGuideEnabled()) {


            // startTimedGuide calls back here only when guideStepEnabled is false, so while the
            // flag is unchanged the two flows hop at most once: with true, startGuideFlow goes to
            // startTimedGuide, which then posts or opens the badge.
            if (guideStepEnabled) {
                startTimedGuide()
            } else {
                // 发送配置事件
                EventBus.post(CONFIG_BUS_KEY, "")
            }
        } else {
            NotificationBadge.open(StringDecoder.decode(""))
        }

        if (67108864.toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * 非首次绑定时的引导流程：
     */
    private fun startSecondaryGuide() {
        // Checked in order first-start, second-start, then step mode, so a config list holding
        // both 502 and 503 only ever takes the first branch.
        if (firstStartGuide) {
            // 1，首次打开
            val s = switches
            // Uses the same two switches as startGuideFlow, but when they pass it posts the config
            // event directly, whatever guideStepEnabled is.
            if (s.isCachedGuideSet()
                && s.isLocalGuideEnabled()
            ) {
                // 1.1，第一套引导开启
                EventBus.post(CONFIG_BUS_KEY, "")
            } else {
                // 1.2，第一套引导关闭
                NotificationBadge.open(StringDecoder.decode(""))
            }

            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

        } else if (secondStartGuide) {
            // 2，第二次打开
            val s = switches
            // Uses the same switches as startTimedGuide, but when they pass it posts the config
            // event without checking the step mode.
            if (s.isSavedGuideFlagSet() && s.isRemoteGuideEnabled()) {
                // 2.1，第二套引导开启
                EventBus.post(CONFIG_BUS_KEY, "")
            } else {
                // 2.2，第二套引导关闭
                NotificationBadge.openWithParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to true
                )
            }

            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

        } else if (guideStepEnabled) {
            // 3，自动引导
            startGuideFlow()
        } else {
            // 4，手动引导
            startTimedGuide()
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

    }

    /**
     * 第二套引导流程：
     * - 两项保存的开关都开启时，非自动引导转入 startGuideFlow，否则发送配置事件
     * - 否则带参数打开提示页
     */
    private fun startTimedGuide() {
        val s = switches
        // Mirrors startGuideFlow, using the saved flag and the remote switch; on failure the badge
        // page is opened with one extra key paired with true.
        if (s.isSavedGuideFlagSet() && s.isRemoteGuideEnabled()) {
            // Manual mode hands over to startGuideFlow, which does not call back here because
            // guideStepEnabled is false.
            if (!guideStepEnabled) {
                // 非自动引导，转入第一套引导流程
                startGuideFlow()
            } else {
                // 发送配置事件
                EventBus.post(CONFIG_BUS_KEY, "")
            }
        } else {
            NotificationBadge.openWithParams(
                StringDecoder.decode(""),
                StringDecoder.decode("") to true
            )
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

    }

    /** The guide configuration changed: the next start runs the guide again. */
    fun refreshGuide() {
        // Changes only the shared companion flag and starts no flow itself; every GuideManager
        // instance sees the re-armed check.
        pendingGuideCheck = true
    }

    /** 首次启动标记 */
    private var firstRun = true
}


/**
 * 应用层引导开关管理
 */
class GuideSwitch {

    /** 获取已展示的新手引导次数 */
    fun getCachedGuideCount(): Int {
        // Each getter here reads MmkvStore on every call and falls back to 0 or false, so the
        // instance holds no state and the shared switches object can be reused freely.
        val a = MmkvStore.getInt(StringDecoder.decode(""), 0)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return a
    }

    /** 获取本地缓存的是否展示新手引导 */
    fun isLocalGuideEnabled(): Boolean {
        val a = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        if (Build.BRAND == "") {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        return a
    }

    /** 获取第二套引导的缓存开关 */
    fun isRemoteGuideEnabled(): Boolean {
        val a = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        if (Build.BRAND == "") {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        return a
    }

    /** 是否开启首次引导 */
    fun canShowFirstGuide(): Boolean {
        // Reflects only the companion flag that a 502 config entry sets, not any stored value.
        val a = GuideManager.isFirstStartGuide()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

        return a
    }

    /** 获取保存的是否展示新手引导 */
    fun isSavedGuideFlagSet(): Boolean {
        val a = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        repeat(10) { i ->
            if (i != 0 && i != 1) {

            }
        }

        return a
    }

    /** 缓存安装app时引导方式设置 */
    fun isCachedGuideSet(): Boolean {
        val a = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

        return a
    }

    /** 引导是否可见 */
    fun isGuideVisibleCached(): Boolean {
        // Reads the in-memory companion flag, which starts true, rather than MmkvStore.
        val a = GuideManager.isGuideVisible()
        if (67108864.toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return a
    }

    /** 获取保存的引导时间 */
    fun getSavedGuideTime(): Long {
        // 0L when no time has ever been saved.
        val a = MmkvStore.getLong(StringDecoder.decode(""), 0L)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return a
    }

    /** 保存引导次数 */
    fun saveGuideCount(count: Int) {
        // Overwrites any stored count with the value as given.
        MmkvStore.putInt(StringDecoder.decode(""), count)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /** 获取本地保存的引导开关 */
    fun isPersistedGuideEnabled(): Boolean {
        val a = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return a
    }

    companion object {
        /** 发送引导事件（EventBus） */
        @JvmStatic
        fun postGuideBusEvent() {
            // Posts an empty string as the payload; @JvmStatic lets Java callers call this on
            // GuideSwitch directly.
            EventBus.post(StringDecoder.decode(""), "")
            repeat(10) { i ->
                if (i != 0 && i != 1) {

                }
            }
        }
    }
}

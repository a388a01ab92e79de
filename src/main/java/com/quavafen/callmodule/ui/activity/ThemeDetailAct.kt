/*
 * Hosts a ThemeShowFragment that is configured from the launching intent's extras. handleIntent
 * inflates and installs the layout, then copies each extra into a field, using a default when the
 * extra is absent. initView runs handleIntent first and then sends a screen-view event to
 * SensorsData. Next it adds the fragment built from those fields and subscribes to a bus key that
 * closes the screen. Results from other activities are forwarded to every hosted fragment.
 * onDestroy posts bus events, plus one more when AdLoader2 reports at least three pending items.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {

    /**
     * Kept as a string; it is filled from an int extra when the string extra is blank.
     */
    private var themeClass = ""
    private var themePosition = 0//主题位置

    /**
     * Defaults to 1 when the extra is absent, as pageType does.
     */
    private var pageNumber = 1//页码

    private var pageType = 1

    private var dataSource = ""


    private var dataSourceThemeId = ""
    private var dataSourceCategoryName = ""

    /**
     * These three flags default to false when their extras are missing.
     */
    private var dataSourceFromWallpaper = false//dataSource 中的内容是否全是壁纸
    private var dataSourceFromTab = false//便是是否是来自tab列表中的资源
    private var isStaticWallpaper = false//壁纸是静态壁纸还是动态壁纸

    private var newPrecessType = ""


    private var dataSourceCategory = ""

    /**
     * Sets binding and the content view itself, so it must run before any code that touches
     * binding; initView calls it first.
     */
    private fun handleIntent(){
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            themeClass = it.getString(StringDecoder.decode(""),"")
            newPrecessType = it.getString(StringDecoder.decode(""),"")
            // Example: no string extra gives "", which is blank, so the int extra is read instead;
            // a value of 5 becomes "5", and a missing one becomes "0".
            if (themeClass.isBlank())
                themeClass = it.getInt(StringDecoder.decode(""),0).toString()
            themePosition = it.getInt(StringDecoder.decode(""),0)
            pageNumber = it.getInt(StringDecoder.decode(""),1)
            pageType = it.getInt(StringDecoder.decode(""),1)
            dataSource = it.getString(StringDecoder.decode(""),StringDecoder.decode(""))
            dataSourceThemeId = it.getString(StringDecoder.decode(""),"")
            dataSourceCategoryName = it.getString(StringDecoder.decode(""),"")
            dataSourceCategory = it.getString(StringDecoder.decode(""),"")
            dataSourceFromWallpaper = it.getBoolean(StringDecoder.decode(""),false)
            dataSourceFromTab = it.getBoolean(StringDecoder.decode(""),false)
            isStaticWallpaper = it.getBoolean(StringDecoder.decode(""),false)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()

        // Analytics errors are swallowed, so a tracking failure cannot stop the fragment from
        // being added below.
        try {
            val properties = JSONObject()
            properties.put("title", StringDecoder.decode(""))
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            // Tracking failures are ignored
        }

        // Commits synchronously, so the fragment is attached before initView returns, and the
        // commit does not throw if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fc_container, ThemeShowFragment.newInstance(
                themeClass,
                themePosition,
                newPrecessType,
                pageNumber,
                pageType,
                dataSource,
                dataSourceThemeId,
                dataSourceCategoryName,
                dataSourceFromWallpaper,//是否来自于壁纸
                isStaticWallpaper,//壁纸的类型，是 静态， 还是 动态
                dataSourceFromTab,
                dataSourceCategory
            ))
            .commitNowAllowingStateLoss()

        // Any value posted under this key closes the screen; the payload itself is ignored.
        EventBus.observe(StringDecoder.decode(""),this){_: String ->
            finish()
        }
    }

    /**
     * Passes every result to all fragments in the manager, not only to the one that started the
     * request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the hosted fragments
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments.size > 0) {
            for (page in supportFragmentManager.fragments) {
                page.onActivityResult(requestCode, resultCode, data)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.post(StringDecoder.decode(""), "")
        EventBus.postInt(StringDecoder.decode(""), 1)

        // The extra event fires only when the pending count is at least 3; a count of 2, for
        // example, posts nothing more.
        if(AdLoader2.getPendingCount()>=3)
            EventBus.post(StringDecoder.decode(""), "")
        for (i in 0 until 10) {
        }
    }

}

/*
 * Implements the AppConfig provider that ARouter registers at the route path on the class. Other
 * modules look it up to get a module name, push foreground state into ActivityLifecycle, read a
 * debug setting and start ads. Its init does nothing, so the other methods do not depend on init
 * having been called first.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.quavafen.callshow.StringDecoder

@Route(path = "/app/callShowAppProvider")
class CallShowAppProvider : AppConfig {
    /**
     * The module name is the result of StringDecoder.decode and is returned as it is.
     */
    override fun getModuleName(): String {
        val name = StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return name
    }

    override fun init(application: Context?) {
    }

    override fun setForeground(z: Boolean) {
        // Passes the flag straight to ActivityLifecycle; this provider keeps no copy of it.
        ActivityLifecycle.setForeground(z)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Always reports false, whatever the build.
     */
    override fun isDebug(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    override fun initAds(activity: Activity) {
        // Each call builds a new MainAdViewModel from the activity's application context and asks
        // it to load and show an ad in that activity.
        MainAdViewModel(activity.application).loadAndShowAd(activity)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}

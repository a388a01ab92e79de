package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/** The app module's provider, reached through the router. */
interface AppConfig : IProvider {
    fun getModuleName(): String

    fun setForeground(z: Boolean)

    fun isDebug(): Boolean

    fun initAds(activity: Activity)
}

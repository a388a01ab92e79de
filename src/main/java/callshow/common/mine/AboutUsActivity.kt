/*
 * Shows a fixed about page whose views are filled once in onCreate with the installed app's icon,
 * name and version name, all read through AppUtils.
 */
package callshow.common.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.chideandroid.server.ctsbreeze.R

/**
 * The about page the "Mine" page's entry opens by its route: the app's icon, name and version.
 */
@Route(path = "/common/AboutUsActivity")
class AboutUsActivity : AppCompatActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_about_us)
        findViewById<ImageView>(R.id.iv_about_icon).setImageDrawable(AppUtils.getAppIcon())
        findViewById<TextView>(R.id.tv_about_name).text = AppUtils.getAppName()
        // The version name gets a "v" prefix, so a version name of 2.1.0 shows as v2.1.0.
        findViewById<TextView>(R.id.tv_about_version).text = "v" + AppUtils.getAppVersionName()
    }
}

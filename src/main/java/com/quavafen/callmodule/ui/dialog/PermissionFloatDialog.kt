/*
 * Runs an activity that walks the user through a two-step guide. First it shows a settings-style
 * panel with the app's name and version; tapping the open button or the entry row swaps it for a
 * bottom guide panel, and a tap on that panel finishes the activity. Callers start it through the
 * companion's startActivity rather than building the intent themselves.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {
    lateinit var binding: DialogFloatPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // init view
        binding.settingGuide.tvAppName.text = AppUtils.getAppName()
        // The version line is a decoded prefix followed by the app's version name.
        binding.settingGuide.tvAppVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()

        binding.settingGuide.openButton.setOnClickListener {
            showBottomGuideView()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        binding.settingGuide.openEntry.setOnClickListener {
           showBottomGuideView()
            for (i in 0 until 10) {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Hides the settings panel and shows the bottom panel; calling it again only replaces the same
     * click listener, so repeat taps are harmless.
     */
    fun showBottomGuideView() {
       binding.settingGuide.guideContainer.visibility = View.GONE
        binding.bottomGuide.bottomGuideContainer.visibility = View.VISIBLE
        binding.bottomGuide.bottomGuideContainer.setOnClickListener {
            finish()
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            // Android needs NEW_TASK to start an activity from a context that is not itself an
            // Activity, such as a service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}

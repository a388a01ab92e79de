package com.quavafen.callshow.module.launch

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import unnamed.StartupFlow

/**
 * The launcher: runs the start-up flow, preloads the splash ad, shows it (or its timeout) when the
 * flow is done, then asks for the permissions and opens the main screen.
 */
class LaunchActivity : AppCompatActivity() {

    private val viewModel: LaunchViewModel by viewModels()
    private lateinit var startupView: StartupView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupView = StartupView(this)
        setContentView(startupView)
        startupView.setFinishCallback(object : StartupView.FinishCallback {
            override fun show() {}

            override fun finish() {
                LaunchViewModel.routeAfterCheck(viewModel, this@LaunchActivity, 0, "/app/MainActivity")
            }
        })
        viewModel.resultLive.observeNonNull(this) {
            viewModel.requestPushNotification()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        LaunchFlow().startWithActivity(this)
    }

    inner class LaunchFlow : StartupFlow() {
        fun startNextStep() {
            startupView.loadAd()
        }

        override fun navigateToMain(isCinemaMode: Boolean) {
            startupView.showAdOrFinish()
        }
    }
}

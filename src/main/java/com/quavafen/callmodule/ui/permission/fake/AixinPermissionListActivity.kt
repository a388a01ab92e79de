/*
 * A centred, dialog-sized screen with two settings buttons that closes itself with RESULT_OK. Each
 * button plays a guide sound through XPlayer, then opens a settings page through
 * RomPermissionManager, passing code 1 or 31. Those codes come back through onActivityResult.
 * After an OK result, code 31 refreshes the button states, and both codes run checkPermission.
 * checkPermission finishes the activity once the overlay permission is held and either the video
 * ringtone or accessibility is enabled. Closing by button or back key also reports RESULT_OK, so
 * the caller gets the same result code whichever way the screen closes.
 */
package com.quavafen.callmodule.ui.permission.fake

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.ToastNotifier
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppContextHolder

class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {
	companion object {
		/**
		 * Does nothing when fragment is null; the result is delivered to the fragment's own
		 * onActivityResult, not to its host activity.
		 */
		fun newInstance(fragment: Fragment?, requestCode: Int) {
			fragment?.startActivityForResult(Intent(fragment.requireContext(), AixinPermissionListActivity::class.java), requestCode)
		}
	}
	
	override fun initData() {
		// Only when the video ringtone is off is its layout passed to NotificationBadge.hide.
		if (!VideoRingtoneHelper.isVideoRingtoneEnabled(this))  {
			NotificationBadge.hide(binding.layoutVideoRingtone)
		}
	}
	
	override fun initView() {
		configWindow()
		binding.btnClose.setOnClickListener {
			setResult(Activity.RESULT_OK)
			finish()
		}
		
		binding.btnSystemSetting.setOnClickListener {
			jumpToSystemSettingPage()
		}
		
		binding.btnFlowWindow.setOnClickListener {
			jumpToFlowWindowPage()
		}
		
		// Buttons whose permission is already held are disabled on entry, so only the missing ones
		// stay clickable.
		changeUiState()
	}
	
	override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
		return ActivityAixinPermissionListBinding.inflate(inflater)
	}
	
	private fun checkPermission() {
		// 所需权限都已开启时关闭页面
		if (OverlayPermissionHelper.hasOverlayPermission(this)) {
			if (!VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
				if (!AccessibilityHelper.isAccessibilityEnabled(this)) {
					return
				}
			}
			setResult(Activity.RESULT_OK)
			finish()
		}
	}
	
	private fun jumpToSystemSettingPage() {
		// XPlayer.play needs the application context; if AppContextHolder returns null, the call
		// throws UninitializedPropertyAccessException before the settings page is opened.
		XPlayer.play(AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_system_setting)
		// 31 is the code that onActivityResult matches for the system-settings branch.
		RomPermissionManager.getInstance().openPermissionPage(this, 31, 31)
	}
	
	private fun jumpToFlowWindowPage() {
		// OPPO devices get their own floating-window guide sound; both branches then open the same
		// page with code 1.
		if (RomUtils.isOppo()) {
			XPlayer.play(AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_flow_oppo)
		} else {
			XPlayer.play(AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_flow)
		}
		RomPermissionManager.getInstance().openPermissionPage(this, 1, 1)
	}
	
	private fun changeUiState() {
		// A held permission turns its button into a disabled one with a fixed decoded label;
		// nothing here re-enables a button.
		if (OverlayPermissionHelper.hasSystemSettingPermission(this)) {
			binding.btnSystemSetting.text = StringDecoder.decode("")
			binding.btnSystemSetting.isEnabled = false
		}
		
		if (OverlayPermissionHelper.hasOverlayPermission(this)) {
			binding.btnFlowWindow.text = StringDecoder.decode("")
			binding.btnFlowWindow.isEnabled = false
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		
		// Results other than RESULT_OK, and request codes other than 1 and 31, are ignored.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				1 -> {
					// 去开启悬浮框
					ToastNotifier.release()
					// Only checkPermission runs for code 1; the button labels are refreshed in the
					// code 31 branch alone.
					checkPermission()
				}
				31 -> {
					// 去开启系统层面的权限
					ToastNotifier.release()
					// changeUiState runs before checkPermission, so the buttons are updated even
					// when the screen stays open.
					changeUiState()
					checkPermission()
				}
				else -> { }
			}
		}
	}
	
	private fun configWindow() {
		// The 24dp side padding on the decor view keeps the full-width window inset from the
		// screen edges.
		window.decorView.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_24), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_24), 0)
		
		val params = window.attributes
		params.width = ViewGroup.LayoutParams.MATCH_PARENT
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT
		params.gravity = Gravity.CENTER
		window.attributes = params
		
		// FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it
		// instead of being consumed here.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
	}
	
	override fun onBackPressed() {
		// setResult must come before super.onBackPressed, which finishes the activity; a result
		// set after finishing would not reach the caller.
		setResult(Activity.RESULT_OK)
		super.onBackPressed()
	}
}

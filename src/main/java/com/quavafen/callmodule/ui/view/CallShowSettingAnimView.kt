/*
 * Shows a looping Lottie animation with an optional text line in a view that the caller opens and
 * closes. startSettingAnim loads and plays the animation and makes the view visible;
 * stopSettingAnim cancels it and removes the view from layout with GONE.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mRootViewBinding: LayoutCallShowSettingAnimBinding

    init {
        // The binding is inflated unattached and then added by addView, so its root becomes this
        // FrameLayout's only child.
        mRootViewBinding = LayoutCallShowSettingAnimBinding.inflate(
            LayoutInflater.from(context), this, false
        )
        addView(mRootViewBinding.root)
    }

    /**
     * A null content keeps the text shown last time; the animation is reloaded on every call.
     */
    fun startSettingAnim(content: String? = null) {
        content?.let {
            mRootViewBinding.contentTv.text = content
        }

        // The image folder must be set before setAnimation loads the file so that images
        // referenced by the animation resolve.
        mRootViewBinding.animView.setImageAssetsFolder(StringDecoder.decode(""))
        mRootViewBinding.animView.setAnimation(R.raw.callui_anim)
        mRootViewBinding.animView.setRepeatCount(-1)
        mRootViewBinding.animView.visibility = View.VISIBLE
        this.visibility = View.VISIBLE

        // Setting a click listener makes the view clickable, so taps inside it are taken here and
        // are not passed to views behind it; each tap is reported through
        // SensorsDataAutoTrackHelper.
        setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java");
            }
        }

        mRootViewBinding.animView.playAnimation()
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java");
        }
    }

    fun stopSettingAnim() {
        mRootViewBinding.animView.cancelAnimation()
        this.visibility = View.GONE
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken");
        }
    }

}

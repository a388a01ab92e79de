/*
 * Full-screen guide dialog that marks an item position with a shade view and a finger image, then
 * animates the shade and reveals a tip. A caller passes a top offset to setAnimationPosition,
 * which stores it in rvTop, lays out the finger and the shade from that offset and lazily computed
 * item sizes, and runs two animations together for 1.5 seconds. When they end, guideTip is shown.
 * Tapping the shade writes a false preference flag, runs the block given to setSettingBlock and
 * closes the dialog, and show writes a false flag as well.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.PreferenceHelper
import com.quavafen.base.ext.resetView
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity){

    /**
     * Stays 0 until setAnimationPosition sets it, so the layout and the animation targets are only
     * meaningful after that call.
     */
    private var rvTop = 0
    private val screenWidthLazy = lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }
    /**
     * Puts the finger at 140/360 of the screen width, so a 1080 px screen gives 420 px.
     */
    private val fingerStartMarginLazy = lazy {
        screenWidth * 140 / 360
    }
    /**
     * Holds the item width and height. The width is half of the screen minus 44 dp, and the height
     * keeps a 158:210 ratio. At 1080 px and 3x density, 44 dp is 132 px, so the width is
     * (1080-132)/2 = 474 and the height is 474*210/158 = 630.
     */
    private val itemSizeLazy = lazy {
        (screenWidth - AdUtils.dpToPx(44)) / 2 to (screenWidth - AdUtils.dpToPx(44)) / 2 * 210 / 158
    }
    private val screenWidth get() = screenWidthLazy.value
    private val fingerStartMargin get() = fingerStartMarginLazy.value
    private val itemSize get() = itemSizeLazy.value
    /**
     * Optional. When it is null, a tap on the shade only stores the flag and dismisses the dialog.
     */
    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.guideTip.resetView()
        // The base class turns off back-button and outside-touch cancel, so this tap is the
        // dialog's own way to close.
        binding.guideShadeView.setOnClickListener {
            PreferenceHelper.putBoolean(StringDecoder.decode(""), false, 2)
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    private fun layoutAllView() {
        val layoutParams = binding.ivFinger.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            // Places the finger just below the first row of items, at the offset plus one item
            // height.
            topMargin = rvTop + itemSize.second
            marginStart = fingerStartMargin
        }
        binding.ivFinger.layoutParams = layoutParams
        // The shade bounds come from the same offset and item size as the finger, so both move
        // together when rvTop changes.
        binding.guideShadeView.locationShadeView(
            AdUtils.dpToPx(20).toFloat(),
            (itemSize.first + AdUtils.dpToPx(18)).toFloat(),
            (rvTop + itemSize.second + AdUtils.dpToPx(38)).toFloat(),
            (rvTop + AdUtils.dpToPx(32)).toFloat()
        )
    }

    /**
     *@param position top offset used to place the finger and the shade
     */
    fun setAnimationPosition(position: Int){
        rvTop = position
        layoutAllView()
        // Both animators start at 0. The vertical target equals the last shade value passed above,
        // and the horizontal target is half an item width plus 8 dp.
        val animatorImageVertical = ObjectAnimator.ofFloat(
            binding.guideShadeView,
            StringDecoder.decode(""),
            0f,
            (rvTop + AdUtils.dpToPx(32)).toFloat()
        )
        val animatorImageHorizontal = ObjectAnimator.ofFloat(
            binding.guideShadeView,
            StringDecoder.decode(""),
            0f,
            ((itemSize.first + AdUtils.dpToPx(16)) * 0.5).toFloat()
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorImageVertical,animatorImageHorizontal)
        animatorSet.duration = 1500
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // guideTip was reset in initView and only becomes visible here.
                binding.guideTip.showView()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    fun setSettingBlock(call: () -> Unit) {
        setCallShowBlock = call
    }

    override fun show() {
        super.show()
        PreferenceHelper.putBoolean(StringDecoder.decode(""), false, 2)
    }
}

/*
 * Shows a success dialog that plays a Lottie animation and closes itself after a short countdown,
 * or earlier through its close button. `initView` starts the animation and an Rx interval that
 * updates `tvCountdown` on the main thread. `dismiss` tears the subscription down, so no tick can
 * touch the views after the dialog closes.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * 设置默认电话的成功弹框
 */
class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    /**
     * Holds the countdown subscription so `dismiss` can stop it.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun startAnim() {
        binding.lottieView.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(R.raw.callui_anim)
            playAnimation()
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        // `dispose()` after `clear()` makes the container unusable. Anything added later is
        // disposed at once.
        compositeDisposable.dispose()
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(
            layoutInflater
        )
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // `intervalRange(0, 4, 4, 1, SECONDS)` emits 0, 1, 2 and 3: the first after 4 seconds,
        // then one per second. `observeOn` moves each tick to the main thread so views can be
        // updated.
        compositeDisposable.add(
            Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The label shows 4 minus the tick: tick 0 shows "4" at about 4 s, and tick 1
                    // shows "3" at about 5 s.
                    binding.tvCountdown.text = "${4 - it}" + StringDecoder.decode("")
                    // The dialog closes on tick 1. `dismiss` disposes the stream, so ticks 2 and 3
                    // never arrive.
                    if (it.toInt() == 1) {
                        dismiss()
                    }
                }
        )
    }
}

/*
 * A dialing keypad that, for the twelve mapped key views, appends each key's character to the
 * display field and starts a DTMF tone on the current call when the key goes down, then stops the
 * tone on release. Input arrives on two routes, key events through onKey and press-state changes
 * through onPressed, and both end in playDtmf or stopDtmf. mDisplayMap, filled in init before any
 * view exists, is the id-to-character lookup shared by all handlers. The close button only posts
 * an EventBus message.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallKeyItemView
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentKeyBoardBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus

class KeyboardFragment : SimpleFragment<FragmentKeyBoardBinding>(), View.OnKeyListener,
    View.OnClickListener, CallKeyItemView.OnPressedListener {

    /**
     * Its keys also decide which views initView wires up, so a new key needs both an entry here
     * and a CallKeyItemView with that id in the layout, or the listener calls on the looked-up
     * view fail.
     */
    private val mDisplayMap: MutableMap<Int, Char> = mutableMapOf()

    init {
        mDisplayMap[R.id.key_one] = '1'
        mDisplayMap[R.id.key_two] = '2'
        mDisplayMap[R.id.key_three] = '3'
        mDisplayMap[R.id.key_four] = '4'
        mDisplayMap[R.id.key_five] = '5'
        mDisplayMap[R.id.key_six] = '6'
        mDisplayMap[R.id.key_seven] = '7'
        mDisplayMap[R.id.key_eight] = '8'
        mDisplayMap[R.id.key_nine] = '9'
        mDisplayMap[R.id.key_star] = '*'
        mDisplayMap[R.id.key_zero] = '0'
        mDisplayMap[R.id.key_pound] = '#'
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflates without attaching to the container.
        val bd = FragmentKeyBoardBinding.inflate(layoutInflater, container, false)
        setBinding(bd)
    }

    override fun initView() {
        binding.ivCloseKeyboard.setOnClickListener(this)
        for (id in mDisplayMap.keys) {
            val keyItemView = binding.root.findViewById<CallKeyItemView>(id)
            keyItemView.setOnKeyListener(this)
            keyItemView.setOnClickListener(this)
            keyItemView.setOnPressedListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_close_keyboard) {
            // The fragment does nothing else on close; the reaction is left to whatever subscribes
            // to this event.
            val event = MessageEvent(4)
            EventBus.getDefault().post(event)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Both v and event are force-unwrapped, so a null view or event throws here.
        val id = v!!.id
        if (mDisplayMap.containsKey(id)) {
            // For example, key_five going down appends '5' and plays tone '5'; other actions are
            // ignored.
            when (event!!.action) {
                KeyEvent.ACTION_DOWN -> mDisplayMap[id]?.let { playDtmf(it) }
                KeyEvent.ACTION_UP -> stopDtmf()
                else -> {}
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs.
        return false
    }

    override fun onPressed(view: View?, isPressed: Boolean) {
        val id = view?.id
        // A null view or an id not in the map is ignored.
        if (id != null && mDisplayMap.containsKey(id)) {
            if (isPressed) {
                mDisplayMap[id]?.let { playDtmf(it) }
            } else {
                stopDtmf()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun playDtmf(number: Char){
        // Each press appends, and nothing here clears the text.
        binding.etDisplay.text.append(number)
        // With no current call, ?. skips the tone but the digit is still shown.
        CallManager.getInstance().getCurrentCall()?.playDtmfTone(number)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun stopDtmf(){
        CallManager.getInstance().getCurrentCall()?.stopDtmfTone()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}

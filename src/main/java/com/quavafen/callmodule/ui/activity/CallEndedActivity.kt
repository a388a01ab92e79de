package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager

/**
 * The page shown when a call has ended: the number that was on the line; closing it goes back.
 */
class CallEndedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_ended)
        findViewById<TextView>(R.id.tv_phone_number).text = CallManager.getInstance().phoneNumber
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
    }
}

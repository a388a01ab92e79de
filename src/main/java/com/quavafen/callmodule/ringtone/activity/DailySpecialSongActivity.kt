/*
 * Shows a screen with a back button and a fragment container, and puts a RingtoneListFrag into
 * that container.
 */
package com.quavafen.callmodule.ringtone.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.RingtoneActivityDailySongBinding
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag

/**
 * The daily special songs: a ringtone list with a back button.
 */
class DailySpecialSongActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RingtoneActivityDailySongBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(FinishActivityClickListener(this))
        // Only on a fresh start. After recreation the fragment manager restores the list fragment
        // itself, and replacing it here would throw away the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, RingtoneListFrag())
                .commit()
        }
    }
}

package unnamed

import android.app.Activity
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogRingGuideBinding

/** The first look of the ringtone guide. */
const val RING_VERSION_A = 1

/** The volume the ringtone would play at now: the ring stream's when [ring], else the media stream's. */
fun getPreviewRingValue(activity: Activity, ring: Boolean): Int {
    val audioManager = activity.getSystemService(AudioManager::class.java) ?: return 0
    return audioManager.getStreamVolume(if (ring) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC)
}

/**
 * Asks before the theme's tune becomes the phone's ringtone: says from which second of the video it
 * plays and warns when the ringer is silent. The positive listener gets the start (ms) and answers
 * whether the dialog closes.
 */
class RingGudieDialog(
    private val version: Int = RING_VERSION_A,
    private val previewRingValue: Int = 0,
    seekTime: Number = 0L,
    private val positiveBtnClickListener: ((RingGudieDialog, Long) -> Boolean)? = null,
    private val negativeBtnClickListener: (() -> Unit)? = null,
) : DialogFragment() {

    private val seekTime: Long = seekTime.toLong()
    private var binding: DialogRingGuideBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogRingGuideBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.tvRingStart.text = getString(R.string.net_ring_guide_start, seekTime / 1000L)
        binding.tvRingSilent.isVisible = previewRingValue <= 0
        binding.tvRingConfirm.setOnClickListener {
            if (positiveBtnClickListener?.invoke(this, seekTime) != false) {
                dismissAllowingStateLoss()
            }
        }
        binding.tvRingCancel.setOnClickListener {
            negativeBtnClickListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

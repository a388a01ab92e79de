/*
 * Pages a category's ringtones into a RingtoneItemAdapter and loads the next page when the list
 * nears its end. A tap on a row plays its tune or sets it as the ringtone. One MediaPlayer at a
 * time is held in player, and togglePlay and stopPlaying keep it, the rows' isPlayingRingtone
 * flags and the adapter's playing position in step. Setting a ringtone first goes through
 * RingtonePermissionImpl, then downloads the tune into app storage and hands the file to
 * RingtoneUtils.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.RingtoneFragmentListBinding
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RingtoneUtils

/**
 * The ringtones of one category (its id is the fragment's argument), page by page: a tap plays
 * a tune, "set" makes it the phone's ringtone once the permissions are granted.
 */
class RingtoneListFrag : Fragment() {

    private var binding: RingtoneFragmentListBinding? = null
    private val repository = ThemeDataRepository()
    private val adapter = RingtoneItemAdapter { position, type, data -> onItemClick(position, type, data) }
    private var player: MediaPlayer? = null
    private var pageNum = 0
    private var hasNext = true
    private var loading = false

    /**
     * Read from the arguments under the key StringDecoder returns; a missing or non-Int value
     * gives 0.
     */
    private val categoryId: Int
        get() = arguments?.get(StringDecoder.decode("")) as? Int ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RingtoneFragmentListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding!!.recyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads ahead when the last visible row is within three of the end. For example,
                // with 40 rows, reaching index 37 triggers a load; loadNextPage drops repeated
                // calls while a load runs.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                    loadNextPage()
                }
            }
        })
        // The scroll listener fires only once the list moves, so the first page is requested here.
        loadNextPage()
    }

    private fun loadNextPage() {
        // Stops overlapping requests from repeated scroll events, and stops requests past the last
        // page.
        if (loading || !hasNext) {
            return
        }
        loading = true
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Requests page pageNum + 1 with 20 rows. pageNum counts the pages loaded so far,
                // so the first call asks for page 1.
                val page = repository.autoChangeUrlToRequestTheme(
                    ThemeRequestData(categoryId, false, pageNum + 1, 20, 1, 1)
                )
                // A null page leaves pageNum and hasNext as they were, so the same page is asked
                // for again on the next scroll.
                if (page != null) {
                    pageNum++
                    hasNext = page.hasNext
                    adapter.addData(page.list)
                }
            } catch (e: Exception) {
                // A failed request is only logged. The finally block clears loading, so a later
                // scroll can retry.
                e.printStackTrace()
            } finally {
                loading = false
            }
        }
    }

    private fun onItemClick(position: Int, type: RingtoneItemAdapter.RingtoneItemClickType, data: ThemeData) {
        when (type) {
            RingtoneItemAdapter.RingtoneItemClickType.PLAY -> togglePlay(position, data)
            RingtoneItemAdapter.RingtoneItemClickType.SETTING -> setAsRingtone(data)
        }
    }

    private fun togglePlay(position: Int, data: ThemeData) {
        // Whether a tune was playing must be read before stopPlaying clears player.
        val playing = player != null
        stopPlaying()
        // Tapping the playing row stops it and leaves nothing playing; any other tap starts that
        // row. For example, tapping row 3 while row 1 plays stops row 1 and starts row 3.
        if (playing && data.isPlayingRingtone) {
            data.isPlayingRingtone = false
            return
        }
        // Only one row may carry the playing flag.
        adapter.getData().forEach { it.isPlayingRingtone = false }
        data.isPlayingRingtone = true
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            setDataSource(data.ringUrl)
            // prepareAsync returns at once; playback starts only when preparation finishes.
            setOnPreparedListener { it.start() }
            // When the tune ends, the row's flag is cleared and the player is released, the same
            // as a manual stop.
            setOnCompletionListener {
                data.isPlayingRingtone = false
                stopPlaying()
            }
            prepareAsync()
        }
        // The row is marked at once, while the tune is still preparing.
        adapter.setPlayingPosition(position)
    }

    /**
     * Releases the player if there is one and clears the highlight; when nothing plays, only the
     * highlight is cleared.
     */
    private fun stopPlaying() {
        player?.release()
        player = null
        adapter.setPlayingPosition(-1)
    }

    private fun setAsRingtone(data: ThemeData) {
        val activity = requireActivity()
        // The callback receives whether the permissions were granted; a refusal ends here with no
        // message.
        RingtonePermissionImpl().checkAndRequestPermission(activity) { granted ->
            if (!granted) {
                return@checkAndRequestPermission
            }
            // Runs in the fragment's own lifecycle scope rather than the view's, so it is
            // cancelled only when the fragment is destroyed.
            lifecycleScope.launch {
                // Each tune is stored under files/ringtone, named by the theme id.
                val target = File(requireContext().filesDir, "ringtone" + File.separator + data.id)
                var success = false
                // Each file the flow emits is set as the system ringtone on the IO dispatcher. The
                // last result decides the toast, and a flow that emits nothing leaves success
                // false.
                CallShowRepository().downThemeVideo(data.ringUrl, target.absolutePath).collect { file ->
                    success = withContext(Dispatchers.IO) { RingtoneUtils.setSystemRingtone(file.absolutePath, data.title, activity) }
                }
                ToastUtils.show(getString(if (success) R.string.callcore_ringtone_set else R.string.callcore_ringtone_failed))
            }
        }
    }

    override fun onDestroyView() {
        // Releases the player together with the view, so no tune keeps playing after the list is
        // gone.
        stopPlaying()
        binding = null
        super.onDestroyView()
    }
}

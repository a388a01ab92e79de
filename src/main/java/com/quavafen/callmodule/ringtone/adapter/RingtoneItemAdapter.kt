/*
 * Holds a growing list of ThemeData rows and binds each row to a name, an author, a play button
 * and a set button. Clicks go to an optional callback with the row position, a click type and the
 * row's data. The host marks the playing row through setPlayingPosition, which redraws only the
 * old row and the new row so the play button's selected state follows.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.RingtoneItemBinding

/**
 * The ringtones of one category: each row plays its tune or sets it as the ringtone.
 */
class RingtoneItemAdapter(
    private val callback: ((Int, RingtoneItemClickType, ThemeData) -> Unit)?
) : RecyclerView.Adapter<RingtoneItemAdapter.RingtoneViewHolder>() {

    enum class RingtoneItemClickType {
        PLAY,
        SETTING
    }

    private val items = mutableListOf<ThemeData>()
    /**
     * -1 means no row is playing; otherwise this is the index whose play button is drawn selected.
     */
    private var playingPosition = -1

    fun addData(list: List<ThemeData>) {
        val start = items.size
        items.addAll(list)
        // Only the appended range is announced. For example, with 20 rows, adding a page of 20
        // inserts positions 20 to 39.
        notifyItemRangeInserted(start, list.size)
    }

    fun getData(): List<ThemeData> = items

    /** Marks the row that plays, or none with -1. */
    fun setPlayingPosition(position: Int) {
        val old = playingPosition
        playingPosition = position
        // Both rows are redrawn. For example, moving from 2 to 5 rebinds row 2 (deselected) and
        // row 5 (selected); a -1 on either side is skipped.
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        return RingtoneViewHolder(RingtoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val data = items[position]
        // An empty song name falls back to the title.
        holder.binding.tvRingtoneName.text = data.songName.ifEmpty { data.title }
        holder.binding.tvRingtoneAuthor.text = data.author
        holder.binding.ivRingtonePlay.isSelected = position == playingPosition
        holder.binding.ivRingtonePlay.setOnClickListener {
            // This adapter only appends rows, so the position captured at bind time stays right
            // for this row.
            callback?.invoke(position, RingtoneItemClickType.PLAY, data)
        }
        // The set button is wired through SingleClickListener, which gets this view, a 1000 ms
        // value, the same callback, the position and the row's data.
        holder.binding.tvRingtoneSet.setOnClickListener(
            SingleClickListener(holder.binding.tvRingtoneSet, 1000L, callback, position, data)
        )
    }

    class RingtoneViewHolder(val binding: RingtoneItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val STUB_VALUE = 0
        }
    }
}

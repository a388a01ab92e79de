/*
 * Supplies a RecyclerView with a fixed in-memory list of feedback rows, where type 1 rows are
 * section titles and all other types are choices the user can toggle. getItemViewType passes each
 * row's type to onCreateViewHolder, which picks the title holder or the item holder, and
 * onBindViewHolder then fills that holder with the row at its position. Tapping a choice row flips
 * the selected flag on the FeedbackItem object held in this list. Because of that,
 * getSelectedItems can read the user's choices straight from the list, with no callback to the
 * adapter.
 */
package com.quavafen.callmodule.dialog.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Eleven rows in fixed order: title rows sit at positions 0 and 6, and each heads the choices
     * after it. The type 3 row at position 5 still gets the item layout, because only type 1
     * selects the title layout.
     */
    private val items = arrayListOf(
        FeedbackItem(
            type = 1,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 3,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 1,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        ),
        FeedbackItem(
            type = 2,
            title = StringDecoder.decode("")
        )
    )

    /**
     * Returns the stored type unchanged, so any value other than 1 falls into the item branch of
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return type
    }

    /**
     * Returns the rows whose selected flag is true, in list order. The shown code never toggles
     * title rows, so only choice rows can appear, and the result is empty when nothing has been
     * tapped.
     */
    fun getSelectedItems(): List<FeedbackItem> {
        val selected = items.filter { it.selected }.toList()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return selected
    }

    /**
     * Always 11 here, since the shown code never adds or removes rows.
     */
    override fun getItemCount(): Int {
        val size = items.size
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than on the view type, so a holder of any other
        // class is left unbound.
        when (holder) {
            is FeedbackTitleViewHolder -> holder.bindTitle(items[position])
            is FeedbackItemViewHolder -> holder.bind(items[position])
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 is a title row, every other type is a selectable item row
        val holder: RecyclerView.ViewHolder = if (viewType == 1) {
            // Inflates with attachToParent set to false because the RecyclerView attaches the row
            // view itself.
            val binding = RecycleItemFeedbackDialogTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FeedbackTitleViewHolder(binding)
        } else {
            val binding = RecycleItemFeedbackDialogItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FeedbackItemViewHolder(binding)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return holder
    }


    /**
     * 反馈标题ViewHolder
     */
    class FeedbackTitleViewHolder(private val binding: RecycleItemFeedbackDialogTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(item: FeedbackItem) {
            // Title rows only show text; they get no click handler, and their selected flag is not
            // used here.
            binding.title.text = item.title
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * 反馈项ViewHolder
     */
    class FeedbackItemViewHolder(private val binding: RecycleItemFeedbackDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            // Each bind replaces the previous listener, so a recycled holder only toggles the item
            // it currently shows.
            binding.root.setOnClickListener {
                // Changes the item held in the adapter's list, so the choice survives scrolling
                // and rebinding and is what getSelectedItems later reads.
                item.selected = !item.selected
                updateIcon(item.selected)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            binding.title.text = item.title
            // Refreshes the icon on every bind so that a reused row does not keep the previous
            // item's check state.
            updateIcon(item.selected)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * Shows the icon for a selected row and hides it otherwise, using the show and hide
         * extension helpers.
         */
        private fun updateIcon(selected: Boolean) {
            if (selected) {
                binding.icon.show()
            } else {
                binding.icon.hide()
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * 反馈列表数据
     */
    data class FeedbackItem(val type: Int, val title: String, var selected: Boolean = false)
}

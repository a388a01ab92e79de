/*
 * An activity that lists videos by title. It observes its activity-scoped CustomViewModel, passes
 * each new list to the adapter through setData, and asks the model to load the list. The rows are
 * plain TextViews filled from the base adapter's videos list.
 */
package com.xm.cikecallshow.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.custom.adapter.CustomVideoAdapter
import com.quavafen.callmodule.custom.vm.CustomViewModel
import com.xm.cikecallshow.databinding.CikeActivityCustomVideoListBinding

/**
 * The videos on the phone that a self-made call show can be made from.
 */
class CikeCustomVideoListActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so it is a separate instance from the one CikeCustomFragment gets
     * through its own viewModels().
     */
    private val viewModel: CustomViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CikeActivityCustomVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = VideoTitleAdapter()
        binding.rvVideos.layoutManager = LinearLayoutManager(this)
        binding.rvVideos.adapter = adapter
        // Each list the model publishes replaces the adapter's data.
        viewModel.videos.observe(this) { adapter.setData(it) }
        viewModel.getVideoList(this)
    }

    private class VideoTitleAdapter : CustomVideoAdapter() {
        /**
         * Each row is a bare TextView created in code, which is why bindItemViewHolder can cast
         * itemView back to TextView.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = videos[position].title
        }
    }
}

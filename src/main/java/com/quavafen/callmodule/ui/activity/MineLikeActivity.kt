package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.ActivityMineLikeBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import kotlinx.coroutines.launch

/**
 * The themes the user liked, as a grid; a theme opens its detail page, the delete button takes the like back.
 */
class MineLikeActivity : SimpleActivity<ActivityMineLikeBinding>(R.layout.activity_mine_like) {

    private lateinit var adapter: MineLikeAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        adapter = MineLikeAdapter(this)
        binding.rvLike.layoutManager = GridLayoutManager(this, 3)
        binding.rvLike.adapter = adapter
        launch {
            adapter.setData(ThemeDao.getLikeThemeList())
        }
    }
}

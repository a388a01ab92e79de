/*
 * Shows the subject list in a vertical RecyclerView backed by SubjectAdapter and
 * SubjectListViewModel. loadSubjects shows a loading indicator and asks the view model to load.
 * The observer set in initData hides the indicator and either fills the adapter or shows the fail
 * view. The first load starts on the first resume, and the fail view's refresh goes through the
 * same loadSubjects path.
 */
package com.quavafen.callmodule.subject.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import kotlin.LazyThreadSafetyMode

/**
 * 主题列表fragment
 */
@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<FragmentSubjectListBinding>() {

    /**
     * The loading indicator stays up until the observer from initData receives a list, so that
     * observer must be registered before this runs.
     */
    private fun loadSubjects() {
        binding.loadingView.showLoading(StringDecoder.decode(""))
        viewModel.loadSubjectList()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private val viewModel by viewModels<SubjectListViewModel>()

    /**
     * True only until the first onResume; a new fragment instance starts with it true again.
     */
    private var needsLoad = true
    /**
     * Created on first use and then kept, so the same adapter, with its data, is reused if the
     * fragment's view is recreated.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectAdapter()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubjectListBinding {
        val binding = FragmentSubjectListBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    override fun initData() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle rather than the
        // fragment's, so no result reaches a destroyed binding.
        viewModel.getSubjectList().observe(viewLifecycleOwner) {
            // Both state views are cleared first, so each result leaves either the list or the
            // fail view showing.
            binding.loadingView.hideLoading()
            binding.loadFailView.hide()
            if (it.isNotEmpty()) {
                adapter.setData(it)
            } else {
                // An empty list is handled like a failure: the fail view appears and the adapter
                // keeps any rows it already had.
                binding.loadFailView.show()
            }
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // The fail view is hidden before reloading, so only the loading indicator shows
                // while the request runs.
                binding.loadFailView.hide()
                loadSubjects()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Load the list only on the first resume
        if (needsLoad) {
            needsLoad = false
            loadSubjects()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

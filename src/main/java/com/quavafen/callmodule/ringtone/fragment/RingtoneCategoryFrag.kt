/*
 * Shows a view pager whose pages come from RingtoneListPagerAdapter. Once the view exists, the
 * pager is fed the categories the repository returns for argument 0.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.databinding.RingtoneFragmentCategoryBinding
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import kotlinx.coroutines.launch

/**
 * The ringtone page: one list of ringtones a category, in a pager.
 */
class RingtoneCategoryFrag : Fragment() {

    companion object {
        @JvmField
        val STUB_VALUE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: RingtoneFragmentCategoryBinding? = null
    private val repository = ThemeDataRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RingtoneFragmentCategoryBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The child fragment manager and the view's lifecycle tie the pages to this fragment's
        // view rather than to the activity.
        val pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding!!.viewPager.adapter = pagerAdapter
        // The request runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed before the categories arrive.
        viewLifecycleOwner.lifecycleScope.launch {
            pagerAdapter.setData(repository.autoChangeUrlToRequestCategory(0))
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

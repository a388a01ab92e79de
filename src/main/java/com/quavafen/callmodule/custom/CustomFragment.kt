/*
 * A fragment that inflates its view from the FragmentCustomBinding layout and returns it through
 * getBinding; its initData and initView hooks do nothing.
 */
package com.quavafen.callmodule.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.databinding.FragmentCustomBinding
import com.obraren.tool.base.fragment.AbstractFragment

class CustomFragment : AbstractFragment<ViewBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without the container, so layout parameters from the parent are not applied to
        // the root view here.
        val binding = FragmentCustomBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        for (i in 0 until 10) {
        }
        return binding
    }

    override fun initData() {
    }

    override fun initView() {

    }

}

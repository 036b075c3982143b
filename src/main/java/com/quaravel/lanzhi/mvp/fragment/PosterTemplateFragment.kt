package com.quaravel.lanzhi.mvp.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.TemplateListBaseBinding
import com.quaravel.lanzhi.mvp.adapter.PosterTemplateAdapter
import com.quaravel.lanzhi.mvp.viewmodel.PosterTemplateViewModel
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateBean
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import org.greenrobot.eventbus.EventBus

class PosterTemplateFragment : BaseFragment<PosterTemplateViewModel, TemplateListBaseBinding>() {

    private val adapter by lazy {
        PosterTemplateAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_poster_template
    }

    override fun initObservers() {
        // Needs the created view, since requireView() throws before onCreateView. Items scroll
        // horizontally in one row.
        requireView().findViewById<RecyclerView>(R.id.templateRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.templateRecyclerView).adapter = adapter
    }

    override fun initView() {
        viewModel.templates.observe(this) { updateTemplates(it) }
        adapter.setOnItemClickListener { adapter, view, position ->
            onTemplateClicked(adapter, view, position)
        }
    }

    private fun updateTemplates(templates: List<PosterTemplateBean>) {
        adapter.setNewData(templates)
    }

    private fun onTemplateClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stores the tapped index, then rebinds every row so both the old and the new selection
        // redraw.
        this.adapter.setSelectedPosition(position)
        this.adapter.notifyDataSetChanged()
        // Sends the tapped template on the default EventBus under code 6001. The position indexes
        // the adapter's current data.
        EventBus.getDefault().post(EventMessage(6001, this.adapter.data[position]))
    }

    override fun initListener() {
        // The result arrives through the templates observer registered in initView.
        viewModel.queryTemplate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object PosterTemplateFactory {
        fun newInstance(): PosterTemplateFragment {

            val args = Bundle()

            val fragment = PosterTemplateFragment().apply {
                arguments = args
            }
            return fragment
        }

    }

}

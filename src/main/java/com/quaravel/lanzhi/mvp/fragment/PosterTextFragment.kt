/*
 * Shows three text options: new text, copy and text colour. It keeps track of which one is chosen.
 * Each option layout's click goes through `RxViews.bindClick` to `selectOption`, with index 0, 1
 * or 2. `selectOption` disables the chosen option's icon and label, enables the other two, stores
 * the index and tells the registered `TextOptionListener`. Callers can read the text colour state
 * through `isTextColorSelected`.
 */
package com.quaravel.lanzhi.mvp.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.StoreDetailBaseBinding
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.RxViews

class PosterTextFragment : BaseFragment<BaseViewModel2, StoreDetailBaseBinding>() {

    /**
     * Optional. While it is null, selections still update the views and `selectedOption`, but
     * nobody is notified.
     */
    private var listener: TextOptionListener? = null
    /**
     * -1 until the first click. Afterwards it holds the index last passed to `selectOption`.
     */
    private var selectedOption: Int = -1 // 不选中任何项

    override fun initView() {
        // Each layout is bound with an interval of 200L and with this fragment. All three bindings
        // follow the same pattern and differ only in the index they select.
        RxViews.bindClick(requireView().findViewById<LinearLayout>(R.id.newTextLayout), 200L, this) { onNewTextClicked() }
        RxViews.bindClick(requireView().findViewById<LinearLayout>(R.id.copyLayout), 200L, this) { onCopyClicked() }
        RxViews.bindClick(requireView().findViewById<LinearLayout>(R.id.textColorLayout), 200L, this) { onTextColorClicked() }
    }

    private fun onNewTextClicked() {
        selectOption(0)
    }

    private fun onCopyClicked() {
        selectOption(1)
    }

    private fun onTextColorClicked() {
        selectOption(2)
    }

    companion object PosterTextFactory {
        fun newInstance(): PosterTextFragment {

            val args = Bundle()

            val fragment = PosterTextFragment().apply {
                arguments = args
            }
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_poster_text
    }

    /**
     * A disabled icon and label mark the chosen option. For example, tapping copy gives option 1,
     * which enables new text and text colour, disables copy, then calls `onCopySelected`. The
     * views are updated before the listener runs, so the listener sees the new state. An index
     * outside 0..2 still overwrites `selectedOption`, but it changes no view and notifies no one.
     */
    private fun selectOption(option: Int) {
        selectedOption = option // 更新选中的选项
        when (option) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.newTextIcon).isEnabled = false
                requireView().findViewById<TextView>(R.id.newText).isEnabled = false
                requireView().findViewById<ImageView>(R.id.copyIcon).isEnabled = true
                requireView().findViewById<TextView>(R.id.copyText).isEnabled = true
                requireView().findViewById<ImageView>(R.id.textColorIcon).isEnabled =
                    true
                requireView().findViewById<TextView>(R.id.textColorText).isEnabled =
                    true
                listener?.onNewTextSelected()
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.newTextIcon).isEnabled = true
                requireView().findViewById<TextView>(R.id.newText).isEnabled = true
                requireView().findViewById<ImageView>(R.id.copyIcon).isEnabled = false
                requireView().findViewById<TextView>(R.id.copyText).isEnabled = false
                requireView().findViewById<ImageView>(R.id.textColorIcon).isEnabled = true
                requireView().findViewById<TextView>(R.id.textColorText).isEnabled = true
                listener?.onCopySelected()
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.newTextIcon).isEnabled = true
                requireView().findViewById<TextView>(R.id.newText).isEnabled = true
                requireView().findViewById<ImageView>(R.id.copyIcon).isEnabled = true
                requireView().findViewById<TextView>(R.id.copyText).isEnabled = true
                requireView().findViewById<ImageView>(R.id.textColorIcon).isEnabled =
                    false
                requireView().findViewById<TextView>(R.id.textColorText).isEnabled = false
                listener?.onTextColorSelected()
            }
        }
    }

    // 事件接口
    interface TextOptionListener {
        /**
         * Exactly one of these methods is called for each selection, matching the chosen index.
         */
        fun onNewTextSelected()
        fun onCopySelected()
        fun onTextColorSelected()
    }

    fun isTextColorSelected(): Boolean {
        // True only after the text colour option (index 2) was the last one chosen. It is false at
        // the start, when the value is -1.
        return selectedOption == 2
    }

    // 设置监听器
    fun setListener(onCallBack: TextOptionListener) {
        // Replaces any earlier listener. Only one listener is kept.
        this.listener = onCallBack
    }


    override fun initObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Provides a generic adapter configured through its nested builder with lambdas. bindItem fills
 * each row, setItemClick handles taps, and build returns the single instance the builder created.
 * The private constructor leaves the builder as the only way to create one. Click and long-click
 * listeners are reattached on every bind.
 */
package com.rensarix.lanzhi_home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.Delegates

class KotlinAdapter<T> private constructor(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    private var itemBindListener: ((BaseViewHolder, T) -> Unit)? = null

    private var itemClickListener: ((BaseViewHolder, T) -> Unit)? = null

    private var itemLongClickListener: ((BaseViewHolder, T) -> Boolean)? = null

    /**
     * Each bind captures the current holder and item in fresh listeners, so a tap always reports
     * the row's latest item.
     */
    override fun convert(holder: BaseViewHolder, item: T) {

        itemBindListener?.invoke(holder, item)
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(holder, item)
        }
        holder.itemView.setOnLongClickListener {
            // No builder method sets itemLongClickListener, so long presses return false and are
            // left unconsumed.
            itemLongClickListener?.invoke(holder, item) ?: false
        }

    }

    class KotlinAdapterBuilder<B>(layoutResId: Int) {

        /**
         * Delegates.notNull throws if the property is read before it is assigned. The init block
         * assigns it at once.
         */
        private var adapter: KotlinAdapter<B> by Delegates.notNull()

        init {
            adapter = KotlinAdapter<B>(layoutResId)
        }

        fun bindItem(itemBind: (BaseViewHolder, B) -> Unit): KotlinAdapterBuilder<B> {
            adapter.itemBindListener = itemBind
            return this
        }

        fun setItemClick(itemClick: (BaseViewHolder, B) -> Unit): KotlinAdapterBuilder<B> {
            adapter.itemClickListener = itemClick
            return this
        }

        fun build(): KotlinAdapter<B> {
            return adapter
        }

    }

}

/*
 * Wraps BaseQuickAdapter so list rows are set up with lambdas instead of a subclass. The private
 * constructor means an adapter can only be created through KotlinAdapterBuilder. Each builder
 * setter stores a lambda or registers a listener on one adapter and returns the builder for
 * chaining. build hands back that same instance, and convert runs the stored binder for each row
 * that is shown.
 */
package com.quaravel.libs.common.kotlin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import kotlin.properties.Delegates

class KotlinAdapter<T> : BaseQuickAdapter<T, CustomViewHolder> {

    /**
     * Stays null until setItemBinder is called; with no binder, convert does nothing and rows keep
     * the layout as inflated.
     */
    private var itemBinder: ((CustomViewHolder, T) -> Unit)? = null

    private constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(holder: CustomViewHolder, item: T) {
        itemBinder?.invoke(holder, item)
    }

    class KotlinAdapterBuilder<B>(layoutResId: Int) {
        /**
         * Assigned once in init; the notNull delegate throws only if it is read before that
         * assignment.
         */
        private var adapter: KotlinAdapter<B> by Delegates.notNull<KotlinAdapter<B>>()

        init {
            adapter = KotlinAdapter(layoutResId)
        }

        fun setItemBinder(itemBind: ((CustomViewHolder, B) -> Unit)): KotlinAdapterBuilder<B> {
            adapter.itemBinder = itemBind
            return this
        }

        fun setItemClick(itemClick: ((B) -> Unit)): KotlinAdapterBuilder<B> {
            // The listener's own adapter parameter shadows the field, so this.adapter refers to
            // the builder's instance, and getItem(position) returns the clicked row's data.
            adapter.setOnItemClickListener { adapter, view, position ->
                itemClick.invoke(this.adapter.getItem(position))
            }
            return this
        }

        fun setItemClickWithPosition(itemClick: ((B, Int) -> Unit)): KotlinAdapterBuilder<B> {
            // Same as setItemClick, but the row position is also passed to the callback.
            adapter.setOnItemClickListener { adapter, view, position ->
                itemClick.invoke(this.adapter.getItem(position), position)
            }
            return this
        }

        /**
         * Child clicks reach setItemChildClick only for views whose ids were added here.
         */
        fun addChildClickIds(vararg viewIds: Int): KotlinAdapterBuilder<B> {
            viewIds.forEach { adapter.addChildClickViewIds(it) }
            return this
        }

        /**
         * The callback receives the clicked child view's id first, then the row's item.
         */
        fun setItemChildClick(itemChildClick: ((Int, B) -> Unit)): KotlinAdapterBuilder<B> {
            adapter.setOnItemChildClickListener { adapter, view, position ->
                itemChildClick.invoke(view.id, this.adapter.getItem(position))
            }
            return this
        }

        fun build(): KotlinAdapter<B> {
            return adapter
        }
    }
}

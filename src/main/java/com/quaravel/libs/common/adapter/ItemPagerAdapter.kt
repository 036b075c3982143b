/*
 * Feeds a ViewPager from a fixed list of AdapterTile items, and each tile serves as its own page
 * object. instantiateItem attaches the tile's view and then calls show. destroyItem calls hide and
 * then detaches the view. Each page title comes from the tile's tile property.
 */
package com.quaravel.libs.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

open class ItemPagerAdapter(private var items: List<AdapterTile>) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The tile returned here is the object the pager later passes back to destroyItem and
        // isViewFromObject.
        return items[position].apply {
            container.addView(view)
            show()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        items[position].apply {
            hide()
            container.removeView(view)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].tile
    }
}

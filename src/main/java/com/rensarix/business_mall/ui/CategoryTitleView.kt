/*
 * Draws one category tab title. When a tab is selected, its text turns bold. If the page's tile
 * contains a star, only the first character gets a fixed colour span. When a tab is deselected, it
 * goes back to the default typeface and the plain tile text.
 */
package com.rensarix.business_mall.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CategoryTitleView(context: Context, private val fragment: MallHomeFragment) : ColorTransitionPagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
        // The title is looked up by position in the fragment's pages list, so that list must
        // already hold this index. A null tile becomes an empty string here.
        val tile = fragment.pages[index].tile ?: ""
        if (tile.contains("★")){
            val spannable = SpannableStringBuilder(tile)
            val cs: CharacterStyle =
                ForegroundColorSpan(Color.parseColor("#FF1882FB"))
            // The span covers only range 0..1, the first character, not wherever the star sits.
            // For example, "★Hot" colours the star, while "Hot★" colours the "H".
            spannable.setSpan(cs, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE) // 设置字体颜色
            text = spannable
        }else{
            text = fragment.pages[index].tile
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
        text = fragment.pages[index].tile
    }
}

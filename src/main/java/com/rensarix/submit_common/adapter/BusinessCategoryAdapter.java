/*
 * Lists IndustryType categories and colours each title when a search keyword is set. Everything up
 * to the last "/" is grey, and the first match of the keyword in the remaining segment is blue.
 * replaceData reads the keyword from the IndustryArrayInfo being loaded before passing the rows to
 * the base adapter. Rows bound after that use the new keyword.
 */
package com.rensarix.submit_common.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.lib_bean.bean.IndustryType;
import com.rensarix.submit_common.R;

import java.util.Collection;

public class BusinessCategoryAdapter extends BaseQuickAdapter<IndustryType, BaseViewHolder> {
    /**
     * Public and also set by replaceData. A null or empty value makes rows show the plain title.
     */
    public String keyword;

    public BusinessCategoryAdapter(IndustryArrayInfo industryArrayInfo) {
        super(R.layout.item_business_category, industryArrayInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryType item) {
        bindCategory(helper, item);
    }

    @Override
    public void replaceData(Collection newData) {
        // newData must be an IndustryArrayInfo, or the cast throws ClassCastException before any
        // data is replaced. The keyword is stored before super.replaceData so the refresh it
        // starts binds rows with the new keyword.
        this.keyword = ((IndustryArrayInfo) newData).keyWord;
        super.replaceData(newData);
    }

    protected void bindCategory(BaseViewHolder helper, IndustryType item) {
        TextView textView = helper.getView(R.id.tv_category_name);
        String title = item.getFlmc();
        if (!TextUtils.isEmpty(keyword)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString spannedTitle;
            // Parent categories before the last "/" are greyed out
            if (title.contains("/")) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#989BA3"));
                // Example: for the title "Retail/Food/Snack bar", the prefix "Retail/Food/" (up to
                // and including the last slash) is grey. Only the tail "Snack bar" is searched for
                // the keyword.
                SpannableString spannableString = new SpannableString(title.substring(0, title.lastIndexOf("/") + 1));
                spannableString.setSpan(
                        colorSpan,
                        0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableStringBuilder.append(spannableString);
                spannedTitle = new SpannableString(title.substring(title.lastIndexOf("/") + 1));
            } else {
                spannedTitle = new SpannableString(title);
            }
            // Highlight the search keyword in the last segment
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1882FB"));
            // Only the first occurrence is coloured, and the match is case-sensitive. A keyword
            // that appears only in the grey prefix leaves the tail uncoloured. Example: keyword
            // "ack" in "Snack bar" gives index 2, so the span covers 2 to 5.
            int index = spannedTitle.toString().indexOf(keyword);
            if (index >= 0) {
                spannedTitle.setSpan(
                        colorSpan,
                        index, index + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            spannableStringBuilder.append(spannedTitle);
            textView.setText(spannableStringBuilder);
        } else {
            textView.setText(title);
        }
    }
}

/*
 * Stand-in for BannerViewPager's indicator interface (served only by JitPack): the pager tells
 * the indicator how many pages there are and which one is showing.
 */
package com.zhpan.bannerview.indicator;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}

/*
 * Builds the two position-matched parts of the today-customers tab screen: a navigator with four
 * titles and four fragments with customer types "1" to "4". Title i belongs to the fragment with
 * type i+1, which is why the activity opens tab fromType minus 1.
 */
package com.rensarix.lanzhi_liuliang.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.lanzhi_liuliang.ui.activity.CustomersMsgFragment;
import com.rensarix.lanzhi_liuliang.ui.adapter.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TodayCustomViewModel extends ViewModel {

    /**
     * The ViewPager is passed only so that title taps can switch pages. The caller still binds
     * scrolling with ViewPagerHelper.
     */
    public CommonNavigator createNavigator(Context mContext, ViewPager viewPager) {
        CommonNavigator navigator = new CommonNavigator(mContext);
        List<String> titles = new ArrayList<>();
        titles.add("新客");
        titles.add("回头客");
        titles.add("会员");
        titles.add("我记住的");
        navigator.setAdapter(new TitleAdapter(titles, viewPager));
        return navigator;
    }

    /**
     * Appends to the given list without clearing it, so calling this twice on the same list yields
     * eight fragments and shifts nothing.
     */
    public void fillFragments(List<CustomersMsgFragment> fragments) {
        CustomersMsgFragment fragment1 = new CustomersMsgFragment();
        fragment1.setCustomerType("1");
        CustomersMsgFragment fragment2 = new CustomersMsgFragment();
        fragment2.setCustomerType("2");
        CustomersMsgFragment fragment3 = new CustomersMsgFragment();
        fragment3.setCustomerType("3");
        CustomersMsgFragment fragment4 = new CustomersMsgFragment();
        fragment4.setCustomerType("4");

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
    }
}

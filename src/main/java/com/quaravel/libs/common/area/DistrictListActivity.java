/*
 * Lists the districts of one city and reports the chosen one back. Names come from QXMC through
 * the same io-to-main stream as the other area screens. A tap builds a map of the province, city
 * and district names and ids carried from the earlier screens and posts it as EventMessage code
 * 304, which also closes every list screen that receives it, so the province, city and district
 * screens end together.
 */
package com.quaravel.libs.common.area;

import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.address.Country;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 区
 */
public class DistrictListActivity extends BaseAreaChooseListActivity {

    List<Country> countries;

    String province;
    String provinceId;
    String city;
    String cityId;

    @Override
    protected void readExtras() {
        // These extras are written by CityListActivity; the province values reach it from the
        // province screen.
        countries = (ArrayList<Country>) getIntent().getSerializableExtra("key_list_area_district_info");
        province = getIntent().getStringExtra("province");
        provinceId = getIntent().getStringExtra("province_id");
        city = getIntent().getStringExtra("city");
        cityId = getIntent().getStringExtra("city_id");
    }

    @Override
    protected void loadItems() {
        Observable.fromIterable(countries).subscribeOn(Schedulers.io()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                return getName((Country) o);
            }

            public String getName(Country country) throws Exception {
                return country.QXMC;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> showItems()).as(CommonUtils.bindLifecycle(lifecycleOwner)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                addItem((String) o);
            }

            public void addItem(String qxmc) throws Exception {
                items.add(qxmc);
            }
        });
    }

    private void showItems() throws Exception {
        adapter.setNewData(items);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Example: tapping row 2 takes countries.get(2), whose QXMC was the third name added, and
        // sends its QXMC and QXDM as district and district_id.
        Country country = countries.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("province_id", provinceId);
        map.put("city", city);
        map.put("city_id", cityId);
        map.put("district", country.QXMC);
        map.put("district_id", country.QXDM);
        // This screen subscribes to the same code through its base class, so it finishes as well.
        EventBus.getDefault().post(new EventMessage<>(304, map));
    }
}

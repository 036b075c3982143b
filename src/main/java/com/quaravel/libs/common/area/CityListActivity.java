/*
 * Lists the cities passed in by the province screen and, on a tap, opens the district screen with
 * that city's countries. Names are mapped from CS on an io thread, appended to items on the main
 * thread, and the adapter is filled once the stream completes. Province name and id received here
 * are forwarded unchanged together with the chosen city.
 */
package com.quaravel.libs.common.area;

import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.address.City;
import com.quaravel.lib_bean.bean.address.Country;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.RouterUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * 市
 */
public class CityListActivity extends BaseAreaChooseListActivity {

    List<City> cities;

    String province;
    String provinceId;

    @Override
    protected void readExtras() {
        // The key must match the one ProvinceListActivity writes when it opens this screen.
        cities = (ArrayList<City>) getIntent().getSerializableExtra("key_list_area_city_info");
        province = getIntent().getStringExtra("province");
        provinceId = getIntent().getStringExtra("province_id");
    }

    @Override
    protected void loadItems() {
        Observable.fromIterable(cities).subscribeOn(Schedulers.io()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                return getName((City) o);
            }

            public String getName(City city) throws Exception {
                return city.CS;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> showItems()).as(CommonUtils.bindLifecycle(lifecycleOwner)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                addItem((String) o);
            }

            public void addItem(String cs) throws Exception {
                items.add(cs);
            }
        });
    }

    private void showItems() throws Exception {
        adapter.setNewData(items);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Position indexes cities directly because names were added in list order; a city with
        // null or empty countries is ignored and the user stays on this screen.
        City city = cities.get(position);
        ArrayList<Country> countries = (ArrayList<Country>) city.countries;
        if (countries == null || countries.isEmpty()) {
            return;
        }
        RouterUtils.buildPostcard("/function_common/area/district/listactivity").withString("province", province).withString("province_id", provinceId).withString("city", city.CS).withString("city_id", city.ID).withSerializable("key_list_area_district_info", countries).navigation(activity);
    }
}

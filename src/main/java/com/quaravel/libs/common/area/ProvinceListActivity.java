/*
 * Entry screen of the area chooser: it reads a Nationlist, lists the SF of each province, and on a
 * tap forwards that province's cities to the city screen. Loading follows the shared pattern of
 * mapping on an io thread, appending on the main thread and filling the adapter on completion.
 */
package com.quaravel.libs.common.area;

import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.address.City;
import com.quaravel.lib_bean.bean.address.Nationlist;
import com.quaravel.lib_bean.bean.address.Province;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.RouterUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import java.util.ArrayList;

/**
 * 省级
 */
public class ProvinceListActivity extends BaseAreaChooseListActivity {

    Nationlist nationList;

    @Override
    protected void readExtras() {
        // The extra must hold a Nationlist, otherwise the cast throws.
        nationList = (Nationlist) getIntent().getSerializableExtra("key_list_area_info");
    }

    @Override
    protected void loadItems() {
        Observable.fromIterable(nationList.provinces).subscribeOn(Schedulers.io()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                return getName((Province) o);
            }

            public String getName(Province province) throws Exception {
                return province.SF;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> showItems()).as(CommonUtils.bindLifecycle(lifecycleOwner)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                addItem((String) o);
            }

            public void addItem(String sf) throws Exception {
                items.add(sf);
            }
        });
    }

    private void showItems() throws Exception {
        adapter.setNewData(items);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Row position equals list index because names are appended in source order. Provinces
        // with null or empty cities do nothing; otherwise SF and ID go forward as province and
        // province_id, which the city and district screens pass on.
        Province province = nationList.provinces.get(position);
        ArrayList<City> cities = (ArrayList<City>) province.cities;
        if (cities == null || cities.isEmpty()) {
            return;
        }
        RouterUtils.buildPostcard("/function_common/area/city/listactivity").withString("province", province.SF).withString("province_id", province.ID).withSerializable("key_list_area_city_info", cities).navigation(activity);
    }
}

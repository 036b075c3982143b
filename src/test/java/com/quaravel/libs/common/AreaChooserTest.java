package com.quaravel.libs.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.address.City;
import com.quaravel.lib_bean.bean.address.Country;
import com.quaravel.lib_bean.bean.address.Nationlist;
import com.quaravel.lib_bean.bean.address.Province;
import com.quaravel.libs.common.area.CityListActivity;
import com.quaravel.libs.common.area.DistrictListActivity;
import com.quaravel.libs.common.area.ProvinceListActivity;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class AreaChooserTest {

    private Map<String, String> picked;

    @BeforeClass
    public static void runIoInline() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Subscribe
    public void onPicked(EventMessage<Map<String, String>> message) {
        if (message.code == 304) {
            picked = message.data;
        }
    }

    /** Shows the list, taps row {@code row} and returns the intent the tap started. */
    private Intent tap(ActivityController<?> controller, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void provinceThenCityThenDistrictPostsThePickAndCloses() {
        Country district = new Country();
        district.QXMC = "西湖区";
        district.QXDM = "330106";
        City city = new City();
        city.CS = "杭州市";
        city.ID = "3301";
        city.countries = new ArrayList<>(Collections.singletonList(district));
        Province empty = new Province();
        empty.SF = "北京市";
        Province province = new Province();
        province.SF = "浙江省";
        province.ID = "33";
        province.cities = new ArrayList<>(Collections.singletonList(city));
        Nationlist nation = new Nationlist();
        nation.provinces = new ArrayList<>(java.util.Arrays.asList(empty, province));

        Intent start = new Intent().putExtra("key_list_area_info", nation);
        ActivityController<ProvinceListActivity> provinces =
                Robolectric.buildActivity(ProvinceListActivity.class, start.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ProvinceListActivity.class)).setup();
        RecyclerView list = provinces.get().findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // A province without cities is not selectable.
        assertEquals(null, tap(provinces, 0));
        Intent toCities = tap(provinces, 1);
        assertEquals(CityListActivity.class.getName(), toCities.getComponent().getClassName());

        ActivityController<CityListActivity> cities = Robolectric.buildActivity(CityListActivity.class, toCities).setup();
        Intent toDistricts = tap(cities, 0);
        assertEquals(DistrictListActivity.class.getName(), toDistricts.getComponent().getClassName());

        ActivityController<DistrictListActivity> districts = Robolectric.buildActivity(DistrictListActivity.class, toDistricts).setup();
        TextView row = districts.get().findViewById(R.id.tv_title);
        EventBus.getDefault().register(this);
        try {
            tap(districts, 0);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("浙江省", picked.get("province"));
        assertEquals("3301", picked.get("city_id"));
        assertEquals("西湖区", picked.get("district"));
        assertTrue(districts.get().isFinishing());
        assertTrue(cities.get().isFinishing());
    }
}

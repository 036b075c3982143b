/*
 * Adds the seven activity routes of group "home" to ARouter's route map. All the target classes
 * are in com.rensarix.lanzhi_home.view.activity. Unlike the other route tables, they are imported
 * and referenced by simple name rather than fully qualified. Each path is "/home/" plus the
 * class's simple name, and each RouteMeta names group "home" with no parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rensarix.lanzhi_home.view.activity.CashServerActivity;
import com.rensarix.lanzhi_home.view.activity.CashierSSMHDeviceActivity;
import com.rensarix.lanzhi_home.view.activity.CashierShanShanDeviceActivity;
import com.rensarix.lanzhi_home.view.activity.MyAwardActivity;
import com.rensarix.lanzhi_home.view.activity.PrintDeviceDetailActivity;
import com.rensarix.lanzhi_home.view.activity.ShanShanCashActivity;
import com.rensarix.lanzhi_home.view.activity.ShanShanManagerActivity;

import java.util.Map;

/**
 * The routes of group "home" (com.rensarix.lanzhi_home), in the form ARouter's annotation processor
 * writes them.
 */
public class ARouter$$Group$$home implements IRouteGroup {
    /**
     * The method is indented four spaces where the other tables use two. It behaves the same: it
     * only puts entries into the map it is given.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Class literals here rely on the imports above. Adding a route for another activity in
        // this package needs both a new import and a new put.
        atlas.put("/home/CashServerActivity", RouteMeta.build(RouteType.ACTIVITY, CashServerActivity.class, "/home/CashServerActivity", "home", null, -1, -2147483648));
        atlas.put("/home/CashierSSMHDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, CashierSSMHDeviceActivity.class, "/home/CashierSSMHDeviceActivity", "home", null, -1, -2147483648));
        atlas.put("/home/CashierShanShanDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, CashierShanShanDeviceActivity.class, "/home/CashierShanShanDeviceActivity", "home", null, -1, -2147483648));
        atlas.put("/home/MyAwardActivity", RouteMeta.build(RouteType.ACTIVITY, MyAwardActivity.class, "/home/MyAwardActivity", "home", null, -1, -2147483648));
        atlas.put("/home/PrintDeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PrintDeviceDetailActivity.class, "/home/PrintDeviceDetailActivity", "home", null, -1, -2147483648));
        atlas.put("/home/ShanShanCashActivity", RouteMeta.build(RouteType.ACTIVITY, ShanShanCashActivity.class, "/home/ShanShanCashActivity", "home", null, -1, -2147483648));
        atlas.put("/home/ShanShanManagerActivity", RouteMeta.build(RouteType.ACTIVITY, ShanShanManagerActivity.class, "/home/ShanShanManagerActivity", "home", null, -1, -2147483648));
    }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the lanzhi_mvp part (group zhidao), in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$zhidao implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zhidao/CreateMemberCardActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.CreateMemberCardActivity.class, "/zhidao/CreateMemberCardActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/DeviceCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity.class, "/zhidao/DeviceCenterActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/DeviceListActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.DeviceListActivity.class, "/zhidao/DeviceListActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/DeviceOrderCodeActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.DeviceOrderCodeActivity.class, "/zhidao/DeviceOrderCodeActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/DrainageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.DrainageCenterActivity.class, "/zhidao/DrainageCenterActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/DrainageSimpleSetActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity.class, "/zhidao/DrainageSimpleSetActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/FaceCouponActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.FaceCouponActivity.class, "/zhidao/FaceCouponActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/FaceCouponCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.FaceCouponCenterActivity.class, "/zhidao/FaceCouponCenterActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/LanzhiBigQuanOpenActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.LanzhiBigQuanOpenActivity.class, "/zhidao/LanzhiBigQuanOpenActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/MemberCardChargeActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeActivity.class, "/zhidao/MemberCardChargeActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/ShanShanBindActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.ShanShanBindActivity.class, "/zhidao/ShanShanBindActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/ShanShanPassActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.ShanShanPassActivity.class, "/zhidao/ShanShanPassActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/StoreIconPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.StoreIconPreviewActivity.class, "/zhidao/StoreIconPreviewActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/StoreIntroduceEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.StoreIntroduceEditActivity.class, "/zhidao/StoreIntroduceEditActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/StoreMessageListActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.StoreMessageListActivity.class, "/zhidao/StoreMessageListActivity", "zhidao", null, -1, -2147483648));
    atlas.put("/zhidao/StoreMineMemberActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.lanzhi.mvp.view.activity.StoreMineMemberActivity.class, "/zhidao/StoreMineMemberActivity", "zhidao", null, -1, -2147483648));
  }
}

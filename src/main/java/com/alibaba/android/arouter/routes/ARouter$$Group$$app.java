/*
 * Fills ARouter's route map with the thirteen activity routes of group "app". Each put keys the
 * map by a path string and stores a RouteMeta built from the same path, the group name "app", the
 * activity class, a null parameter map, priority -1 and extra -2147483648 (Integer.MIN_VALUE). The
 * group spans two package trees, com.quaravel.wallet.laijc and com.rensarix.lanzhi, so the path
 * prefix, not the package, decides which group a route is in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the app group, in the form ARouter's annotation processor writes them: the paths
 * of group "app" whose activities are in the build.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * ARouter passes in its route map and this method only adds to it, so entries from other groups
   * stay. Map.put replaces any earlier entry that has the same path string.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each line repeats the path, once as the map key and once as the RouteMeta path. If one is
    // edited without the other, the key resolves to a meta that names a different path. The fourth
    // argument, "app", must stay equal to the path's first segment.
    atlas.put("/app/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.welcome.WelcomeActivity.class, "/app/WelcomeActivity", "app", null, -1, -2147483648));
    // This route and the next point into com.rensarix.lanzhi.main. The other eleven point into
    // com.quaravel.wallet.laijc subpackages.
    atlas.put("/app/L2ToL3TransitionActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.main.L2ToL3TransitionActivity.class, "/app/L2ToL3TransitionActivity", "app", null, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.main.MainActivity.class, "/app/MainActivity", "app", null, -1, -2147483648));
    atlas.put("/app/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.first.GuideActivity.class, "/app/GuideActivity", "app", null, -1, -2147483648));
    atlas.put("/app/BranchShopSettleActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.balance.activity.BranchShopSettleActivity.class, "/app/BranchShopSettleActivity", "app", null, -1, -2147483648));
    atlas.put("/app/MyBranchStoreActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.search.activity.MyBranchStoreActivity.class, "/app/MyBranchStoreActivity", "app", null, -1, -2147483648));
    atlas.put("/app/MyClerkActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.shop.activity.MyClerkActivity.class, "/app/MyClerkActivity", "app", null, -1, -2147483648));
    atlas.put("/app/LanzhiWebActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.h5.LanzhiWebActivity.class, "/app/LanzhiWebActivity", "app", null, -1, -2147483648));
    atlas.put("/app/SettleAccountsActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.balance.activity.SettleAccountsActivity.class, "/app/SettleAccountsActivity", "app", null, -1, -2147483648));
    atlas.put("/app/CollectMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.main.activity.CollectMoneyActivity.class, "/app/CollectMoneyActivity", "app", null, -1, -2147483648));
    atlas.put("/app/DeviceActivationQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceActivationQRCodeActivity.class, "/app/DeviceActivationQRCodeActivity", "app", null, -1, -2147483648));
    atlas.put("/app/DeviceActivationSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceActivationSuccessActivity.class, "/app/DeviceActivationSuccessActivity", "app", null, -1, -2147483648));
    atlas.put("/app/DeviceLinkNetworkActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceLinkNetworkActivity.class, "/app/DeviceLinkNetworkActivity", "app", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the app group (the splash, the main screen and the branch settlement screen), in the
 * form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/BranchShopSettleActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.balance.activity.BranchShopSettleActivity.class, "/app/BranchShopSettleActivity", "app", null, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.main.MainActivity.class, "/app/MainActivity", "app", null, -1, -2147483648));
    atlas.put("/app/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.welcome.WelcomeActivity.class, "/app/WelcomeActivity", "app", null, -1, -2147483648));
  }
}

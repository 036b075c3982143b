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
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.wallet.laijc.ui.welcome.WelcomeActivity.class, "/app/WelcomeActivity", "app", null, -1, -2147483648));
    atlas.put("/app/L2ToL3TransitionActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.main.L2ToL3TransitionActivity.class, "/app/L2ToL3TransitionActivity", "app", null, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.main.MainActivity.class, "/app/MainActivity", "app", null, -1, -2147483648));
    atlas.put("/app/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.first.GuideActivity.class, "/app/GuideActivity", "app", null, -1, -2147483648));
  }
}

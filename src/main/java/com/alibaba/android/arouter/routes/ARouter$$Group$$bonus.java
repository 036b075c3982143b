package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the bonus screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$bonus implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bonus/BonusChartActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_bonus.ui.BonusChartActivity.class, "/bonus/BonusChartActivity", "bonus", null, -1, -2147483648));
    atlas.put("/bonus/BonusDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_bonus.ui.BonusDetailActivity.class, "/bonus/BonusDetailActivity", "bonus", null, -1, -2147483648));
    atlas.put("/bonus/BonusHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_bonus.ui.BonusHomeActivity.class, "/bonus/BonusHomeActivity", "bonus", null, -1, -2147483648));
    atlas.put("/bonus/BonusRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_bonus.ui.BonusRouterActivity.class, "/bonus/BonusRouterActivity", "bonus", null, -1, -2147483648));
  }
}

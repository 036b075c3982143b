/*
 * Adds the single activity route of group "overview", OverviewSwitchStoreActivity from
 * com.rensarix.overview.view, to ARouter's route map. Its path is used both as the key and as the
 * RouteMeta path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the overview screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$overview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/overview/OverviewSwitchStoreActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.overview.view.OverviewSwitchStoreActivity.class, "/overview/OverviewSwitchStoreActivity", "overview", null, -1, -2147483648));
  }
}

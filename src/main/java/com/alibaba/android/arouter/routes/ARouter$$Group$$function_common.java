/*
 * Adds the four activity routes of group "function_common" to ARouter's route map. The classes are
 * in com.quaravel.libs.common, in its webview, base and area packages. Some paths have extra
 * segments after the group, such as area/city.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the libs screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$function_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are matched as exact strings. This path and the two area paths are all lower case,
    // while LinkEmptyActivity keeps its capitals, so a caller must use each path's exact case to
    // find it.
    atlas.put("/function_common/browseractivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.libs.common.webview.BrowserActivity.class, "/function_common/browseractivity", "function_common", null, -1, -2147483648));
    atlas.put("/function_common/LinkEmptyActivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.libs.common.base.LinkEmptyActivity.class, "/function_common/LinkEmptyActivity", "function_common", null, -1, -2147483648));
    atlas.put("/function_common/area/city/listactivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.libs.common.area.CityListActivity.class, "/function_common/area/city/listactivity", "function_common", null, -1, -2147483648));
    atlas.put("/function_common/area/district/listactivity", RouteMeta.build(RouteType.ACTIVITY, com.quaravel.libs.common.area.DistrictListActivity.class, "/function_common/area/district/listactivity", "function_common", null, -1, -2147483648));
  }
}

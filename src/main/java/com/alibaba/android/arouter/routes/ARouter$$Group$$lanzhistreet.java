/*
 * Adds three activity routes of group "lanzhistreet" to ARouter's route map. The classes are in
 * com.rensarix.lanzhi_street.activity, whose package name has an underscore the group name lacks.
 * Each RouteMeta repeats its key as the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the lanzhistreet screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$lanzhistreet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lanzhistreet/HomeStreetActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_street.activity.HomeStreetActivity.class, "/lanzhistreet/HomeStreetActivity", "lanzhistreet", null, -1, -2147483648));
    // This key and the next one both lead to LanzhiStreetStoreDetailActivity. Only the path string
    // differs, so navigating to either path opens the same activity.
    atlas.put("/lanzhistreet/LanzhiStreetStoreDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_street.activity.LanzhiStreetStoreDetailActivity.class, "/lanzhistreet/LanzhiStreetStoreDetailActivity", "lanzhistreet", null, -1, -2147483648));
    atlas.put("/lanzhistreet/LanzhiStreetDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_street.activity.LanzhiStreetStoreDetailActivity.class, "/lanzhistreet/LanzhiStreetDetailActivity", "lanzhistreet", null, -1, -2147483648));
  }
}

/*
 * Adds the single activity route of group "socialize", SocializeHomeActivity from
 * com.rensarix.socialize.ui.activity, to ARouter's route map. It has no parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the socialize screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$socialize implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/socialize/SocializeHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.socialize.ui.activity.SocializeHomeActivity.class, "/socialize/SocializeHomeActivity", "socialize", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the business_common screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$business_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/business_common/CmccRightRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.business_common.activity.CmccRightRouterActivity.class, "/business_common/CmccRightRouterActivity", "business_common", null, -1, -2147483648));
    atlas.put("/business_common/CustomWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.business_common.webview.CustomWebViewActivity.class, "/business_common/CustomWebViewActivity", "business_common", null, -1, -2147483648));
    atlas.put("/business_common/HomeRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.business_common.activity.HomeRouterActivity.class, "/business_common/HomeRouterActivity", "business_common", null, -1, -2147483648));
    atlas.put("/business_common/ModifyMobileActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.business_common.activity.ModifyMobileActivity.class, "/business_common/ModifyMobileActivity", "business_common", null, -1, -2147483648));
    atlas.put("/business_common/ScanCodeFailActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.business_common.activity.ScanCodeFailActivity.class, "/business_common/ScanCodeFailActivity", "business_common", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the bill screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$bill implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bill/BillChartActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.bill.view.BillChartActivity.class, "/bill/BillChartActivity", "bill", null, -1, -2147483648));
    atlas.put("/bill/BillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.bill.view.BillDetailActivity.class, "/bill/BillDetailActivity", "bill", null, -1, -2147483648));
    atlas.put("/bill/SettlementActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.bill.view.SettlementActivity.class, "/bill/SettlementActivity", "bill", null, -1, -2147483648));
  }
}

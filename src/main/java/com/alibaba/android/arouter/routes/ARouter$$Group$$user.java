/*
 * Adds the three routes of group "user" to ARouter's route map. Two are activities from
 * com.rensarix.lanzhi_user.ui, and one is a provider from its provider package. Each RouteMeta
 * repeats its key as the path and has no parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the user screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/ModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_user.ui.ModifyPwdActivity.class, "/user/ModifyPwdActivity", "user", null, -1, -2147483648));
    // The path says BindMobilePhoneActivity but the class is BindPhoneNumActivity.
    atlas.put("/user/BindMobilePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_user.ui.BindPhoneNumActivity.class, "/user/BindMobilePhoneActivity", "user", null, -1, -2147483648));
    // This is the only route in these tables built with RouteType.PROVIDER instead of ACTIVITY.
    // Its path leads to UserModuleProviderImpl rather than to a screen.
    atlas.put("/user/UserModuleProvider", RouteMeta.build(RouteType.PROVIDER, com.rensarix.lanzhi_user.provider.UserModuleProviderImpl.class, "/user/UserModuleProvider", "user", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Providers of the lanzhi_user module, as ARouter's annotation processor writes them: the
 * UserModuleProvider that ARouter.navigation(UserModuleProvider.class) hands out (sign-out,
 * changed mobile, user module).
 */
public class ARouter$$Providers$$lanzhi_user implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.quaravel.libs.common.ljctemp.UserModuleProvider", RouteMeta.build(RouteType.PROVIDER, com.rensarix.lanzhi_user.provider.UserModuleProviderImpl.class, "/user/UserModuleProvider", "user", null, -1, -2147483648));
  }
}

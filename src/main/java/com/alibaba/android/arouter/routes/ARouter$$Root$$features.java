package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Root of the features part's route groups, as ARouter's annotation processor writes it (a group
 * is listed once its screens are in the build).
 */
public class ARouter$$Root$$features implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bonus", ARouter$$Group$$bonus.class);
    routes.put("lanzhistreet", ARouter$$Group$$lanzhistreet.class);
    routes.put("liuliang", ARouter$$Group$$liuliang.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("overview", ARouter$$Group$$overview.class);
  }
}

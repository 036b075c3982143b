package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the mine screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.setting.activity.AboutActivity.class, "/mine/AboutActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.account.AccountActivity.class, "/mine/AccountActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/AcquirerChangeResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.AcquirerResultActivity.class, "/mine/AcquirerChangeResultActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/AcquirerRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.AcquirerRouterActivity.class, "/mine/AcquirerRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/AuthShowRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.AuthShowRouterActivity.class, "/mine/AuthShowRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/AxqResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.AxqResultActivity.class, "/mine/AxqResultActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/BindAwardBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.BindAwardBankCardActivity.class, "/mine/BindAwardBankCardActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/CallXiaoErActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity.class, "/mine/CallXiaoErActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/ForcedUpdateActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.setting.activity.ForcedUpdateActivity.class, "/mine/ForcedUpdateActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/IdCardRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.IdCardRouterActivity.class, "/mine/IdCardRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MineAxqRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.MineAxqRouterActivity.class, "/mine/MineAxqRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/PermitRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.PermitRouterActivity.class, "/mine/PermitRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/PublicPushRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.setting.activity.PublicPushRouterActivity.class, "/mine/PublicPushRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.setting.activity.SettingActivity.class, "/mine/SettingActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/SpecialSignActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.SpecialSignActivity.class, "/mine/SpecialSignActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/StallUpgradeRouterActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.StallUpgradeRouterActivity.class, "/mine/StallUpgradeRouterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/UpdateResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.UpdateResultActivity.class, "/mine/UpdateResultActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/WxPublicBindActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi_mine.ui.activity.WxPublicBindActivity.class, "/mine/WxPublicBindActivity", "mine", null, -1, -2147483648));
  }
}

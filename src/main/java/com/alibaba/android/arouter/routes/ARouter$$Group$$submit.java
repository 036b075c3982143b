/*
 * Adds the twenty-one activity routes of group "submit" to ARouter's route map, in alphabetical
 * order of path. All but one class are in com.rensarix.lanzhi.submit.business.view.activity. Three
 * entries pass a parameter map as RouteMeta.build's fifth argument, and the rest pass null.
 * Several paths do not match their class's simple name, so the strings here are the only link
 * between a path and its screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the submit part, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$submit implements IRouteGroup {
  /**
   * Each put adds one entry keyed by path. Every key below differs, so no entry in this group
   * replaces another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, the target class, the path, the group, the parameter
    // map, the priority -1 and the extra Integer.MIN_VALUE. Those last two values are the same in
    // every entry of these tables.
    atlas.put("/submit/AcquirerSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.AcquirerSubmitActivity.class, "/submit/AcquirerSubmitActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/AgreementMultiActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.AgreementMultiActivity.class, "/submit/AgreementMultiActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/ApplyForStoreActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ApplyForStoreActivity.class, "/submit/ApplyForStoreActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/ApprovalActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity.class, "/submit/ApprovalActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/AuditFailureActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.AuditFailureActivity.class, "/submit/AuditFailureActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/AuditSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.AuditSuccessActivity.class, "/submit/AuditSuccessActivity", "submit", new java.util.HashMap<String, Integer>(){{put("skip", 0);}}, -1, -2147483648));
    atlas.put("/submit/AxqVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.AxqVerifyActivity.class, "/submit/AxqVerifyActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/BranchStoreSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.BranchStoreSubmitActivity.class, "/submit/BranchStoreSubmitActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/ChinaStoreExamineSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ChinaStoreExamineSuccessActivity.class, "/submit/ChinaStoreExamineSuccessActivity", "submit", new java.util.HashMap<String, Integer>(){{put("skip", 0);}}, -1, -2147483648));
    atlas.put("/submit/ChooseIdentifyActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ChooseIdentifyActivity.class, "/submit/ChooseIdentifyActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/ClerkJudgeActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ClerkJudgeActivity.class, "/submit/ClerkJudgeActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/DzJudgeActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.DzJudgeActivity.class, "/submit/DzJudgeActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/EmployeeScanActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.EmployeeScanActivity.class, "/submit/EmployeeScanActivity", "submit", null, -1, -2147483648));
    // The path says GroupApplyStoreActivity but the target class is OpenStoreActivity. A caller
    // navigating by this path reaches OpenStoreActivity.
    atlas.put("/submit/GroupApplyStoreActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.OpenStoreActivity.class, "/submit/GroupApplyStoreActivity", "submit", null, -1, -2147483648));
    // Path MerchantSubmitActivity opens MerchantAndChainSubmitActivity. Its parameter map names
    // one entry, "key_pay_code_submit_type", with the int 8, again built by an anonymous HashMap
    // subclass.
    atlas.put("/submit/MerchantSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.MerchantAndChainSubmitActivity.class, "/submit/MerchantSubmitActivity", "submit", new java.util.HashMap<String, Integer>(){{put("key_pay_code_submit_type", 8);}}, -1, -2147483648));
    atlas.put("/submit/ReSignActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ReSignActivity.class, "/submit/ReSignActivity", "submit", null, -1, -2147483648));
    // This class is the only one in this group from the submitprocess.activity package rather than
    // view.activity.
    atlas.put("/submit/RelateBranchActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.submitprocess.activity.RelateBranchActivity.class, "/submit/RelateBranchActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/ScanToActiveActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.ScanToActiveActivity.class, "/submit/ScanToActiveActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/StallUpgradeActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.StallUpgradeActivity.class, "/submit/StallUpgradeActivity", "submit", null, -1, -2147483648));
    // Path UpdateIdCardActivity opens UpdateJyzActivity. The name on either side alone does not
    // reveal the other.
    atlas.put("/submit/UpdateIdCardActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.UpdateJyzActivity.class, "/submit/UpdateIdCardActivity", "submit", null, -1, -2147483648));
    atlas.put("/submit/UpdateZzActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.lanzhi.submit.business.view.activity.UpdateZzActivity.class, "/submit/UpdateZzActivity", "submit", null, -1, -2147483648));
  }
}

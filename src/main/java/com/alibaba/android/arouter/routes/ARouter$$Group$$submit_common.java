/*
 * Adds the five activity routes of group "submit_common" to ARouter's route map. The classes are
 * in com.rensarix.submit_common.ui. Every RouteMeta has a null parameter map, priority -1 and
 * extra Integer.MIN_VALUE, and its group argument equals the path's first segment.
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
 * Routes of the submit_common screens, in the form ARouter's annotation processor writes them.
 */
public class ARouter$$Group$$submit_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/submit_common/BusinessCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.submit_common.ui.BusinessCategoryActivity.class, "/submit_common/BusinessCategoryActivity", "submit_common", null, -1, -2147483648));
    atlas.put("/submit_common/ChooseBankActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.submit_common.ui.ChooseBankActivity.class, "/submit_common/ChooseBankActivity", "submit_common", null, -1, -2147483648));
    // This path and the two after it start their last segment with a lower-case letter, unlike the
    // class names. Keys are matched exactly, so callers must keep that case.
    atlas.put("/submit_common/submitPhotoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.submit_common.ui.SubmitPhotoPreviewActivity.class, "/submit_common/submitPhotoPreviewActivity", "submit_common", null, -1, -2147483648));
    atlas.put("/submit_common/submitPhotoUploadActivity", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.submit_common.ui.SubmitPhotoUploadActivity.class, "/submit_common/submitPhotoUploadActivity", "submit_common", null, -1, -2147483648));
    // The trailing 2 in this path picks SubmitPhotoUploadWithIdActivity, while the path without it
    // opens SubmitPhotoUploadActivity. The two keys differ only by that suffix.
    atlas.put("/submit_common/submitPhotoUploadActivity2", RouteMeta.build(RouteType.ACTIVITY, com.rensarix.submit_common.ui.SubmitPhotoUploadWithIdActivity.class, "/submit_common/submitPhotoUploadActivity2", "submit_common", null, -1, -2147483648));
  }
}

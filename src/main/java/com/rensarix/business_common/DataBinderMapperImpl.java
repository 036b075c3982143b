/*
 * Turns a layout resource id and an inflated root view into the binding object for one of this
 * module's fifteen layouts. INTERNAL_LAYOUT_ID_LOOKUP maps each resource id to a small local
 * constant. The switch in getDataBinder then checks the root view's tag against the one tag
 * expected for that layout and builds the matching binding class. Layouts outside the table give
 * null. getLayoutId runs the reverse lookup, from a tag string to a resource id, through
 * InnerLayoutIdLookup.
 */
package com.rensarix.business_common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.databinding.CouponDialogBindingImpl;
import com.rensarix.business_common.databinding.CommonCouponBindingImpl;
import com.rensarix.business_common.databinding.UnusedCouponBindingImpl;
import com.rensarix.business_common.databinding.CouponConfigBindingImpl;
import com.rensarix.business_common.databinding.CouponListItemBaseBindingImpl;
import com.rensarix.business_common.databinding.CouponItemBaseBindingImpl;
import com.rensarix.business_common.databinding.EmployeeInfoBindingImpl;
import com.rensarix.business_common.databinding.TwoTextBindingImpl;
import com.rensarix.business_common.databinding.PdfViewBindingImpl;
import com.rensarix.business_common.databinding.ButtonTextBindingImpl;
import com.rensarix.business_common.databinding.CodeVerifyBindingImpl;
import com.rensarix.business_common.databinding.MobileFinishBindingImpl;
import com.rensarix.business_common.databinding.PhoneInputBindingImpl;
import com.rensarix.business_common.databinding.PlainBindingImpl;
import com.rensarix.business_common.databinding.ResultTextBindingImpl;

/**
 * Binding class names do not follow layout names; for example, activity_device_bind_scan is bound
 * by ButtonTextBindingImpl. Renaming a binding class therefore means changing its case in the
 * switch below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not in this table. Each value must stay unique and match its switch case.
   */
  private static final int LAYOUT_ACTIVITYDEVICEBINDSCAN = 1;

  private static final int LAYOUT_ACTIVITYMODIFYMOBILE = 2;

  private static final int LAYOUT_ACTIVITYMODIFYMOBILECHECK = 3;

  private static final int LAYOUT_ACTIVITYMODIFYMOBILESUCCESS = 4;

  private static final int LAYOUT_ACTIVITYSCANCODEEMPLOYEEERROR = 5;

  private static final int LAYOUT_ACTIVITYSCANCODETEXTRESULT = 6;

  private static final int LAYOUT_ACTIVITYPDFVIEW = 7;

  private static final int LAYOUT_ACTIVITYSCANCODEEMPLOYEERESULT = 8;

  private static final int LAYOUT_ACTIVITYSCANCODECMCCEMPLOYEERESULT = 9;

  private static final int LAYOUT_VIEWPACKCOUPON = 10;

  private static final int LAYOUT_VIEWPACKCOUPONSMALL = 11;

  private static final int LAYOUT_VIEWCOMMONCOUPONCENTER = 12;

  private static final int LAYOUT_VIEWCOMMONCOUPONSMALL = 13;

  private static final int LAYOUT_VIEWCOMMONCOUPON = 14;

  private static final int LAYOUT_DIALOGSMARTCOUPONCONFIRM = 15;

  /**
   * The capacity of 15 gives one slot per layout; SparseIntArray grows if more entries are put in.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // The keys are resource ids from this module's R class. A layout id not put here returns 0 and
    // ends in null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_bind_scan, LAYOUT_ACTIVITYDEVICEBINDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_mobile, LAYOUT_ACTIVITYMODIFYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_mobile_check, LAYOUT_ACTIVITYMODIFYMOBILECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_mobile_success, LAYOUT_ACTIVITYMODIFYMOBILESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code_employee_error, LAYOUT_ACTIVITYSCANCODEEMPLOYEEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code_text_result, LAYOUT_ACTIVITYSCANCODETEXTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_view, LAYOUT_ACTIVITYPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code_employee_result, LAYOUT_ACTIVITYSCANCODEEMPLOYEERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code_cmcc_employee_result, LAYOUT_ACTIVITYSCANCODECMCCEMPLOYEERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pack_coupon, LAYOUT_VIEWPACKCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pack_coupon_small, LAYOUT_VIEWPACKCOUPONSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_coupon_center, LAYOUT_VIEWCOMMONCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_coupon_small, LAYOUT_VIEWCOMMONCOUPONSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_coupon, LAYOUT_VIEWCOMMONCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_smart_coupon_confirm, LAYOUT_DIALOGSMARTCOUPONCONFIRM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_pdf_view maps to 7, which selects the PdfViewBindingImpl
    // case. An unlisted layout maps to 0 and skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For any listed layout the root view must carry a tag. A missing tag throws a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICEBINDSCAN: {
          // Each layout accepts only its own "layout/<name>_0" tag. Any other tag throws an
          // IllegalArgumentException that names the layout and the tag received.
          if ("layout/activity_device_bind_scan_0".equals(tag)) {
            return new ButtonTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_bind_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYMOBILE: {
          if ("layout/activity_modify_mobile_0".equals(tag)) {
            return new PhoneInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYMOBILECHECK: {
          if ("layout/activity_modify_mobile_check_0".equals(tag)) {
            return new CodeVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_mobile_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYMOBILESUCCESS: {
          if ("layout/activity_modify_mobile_success_0".equals(tag)) {
            return new MobileFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_mobile_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODEEMPLOYEEERROR: {
          if ("layout/activity_scan_code_employee_error_0".equals(tag)) {
            return new PlainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code_employee_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODETEXTRESULT: {
          if ("layout/activity_scan_code_text_result_0".equals(tag)) {
            return new ResultTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code_text_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFVIEW: {
          if ("layout/activity_pdf_view_0".equals(tag)) {
            return new PdfViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODEEMPLOYEERESULT: {
          if ("layout/activity_scan_code_employee_result_0".equals(tag)) {
            return new TwoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code_employee_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODECMCCEMPLOYEERESULT: {
          if ("layout/activity_scan_code_cmcc_employee_result_0".equals(tag)) {
            return new EmployeeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code_cmcc_employee_result is invalid. Received: " + tag);
        }
        // Both pack coupon layouts have their own binding classes, CouponItemBaseBindingImpl and
        // CouponListItemBaseBindingImpl. The classes are told apart by the tag checked here.
        case  LAYOUT_VIEWPACKCOUPON: {
          if ("layout/view_pack_coupon_0".equals(tag)) {
            return new CouponItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pack_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPACKCOUPONSMALL: {
          if ("layout/view_pack_coupon_small_0".equals(tag)) {
            return new CouponListItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pack_coupon_small is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONCOUPONCENTER: {
          if ("layout/view_common_coupon_center_0".equals(tag)) {
            return new CouponConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_coupon_center is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONCOUPONSMALL: {
          if ("layout/view_common_coupon_small_0".equals(tag)) {
            return new UnusedCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_coupon_small is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONCOUPON: {
          if ("layout/view_common_coupon_0".equals(tag)) {
            return new CommonCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSMARTCOUPONCONFIRM: {
          if ("layout/dialog_smart_coupon_confirm_0".equals(tag)) {
            return new CouponDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_smart_coupon_confirm is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only for layouts outside the table, since each listed case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the variant for a layout inflated as several root views. A null or empty array gives
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a listed layout it still requires a tag on the first view and throws when the tag is
    // absent. No case builds a binding from several views, so it then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so 0 stands for "no layout".
    if (tag == null) {
      return 0;
    }
    // The map is filled on the first call, because a nested class runs its static block only when
    // the class is first used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, so no variable name is given back.
    return null;
  }

  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 6 is below the 15 entries put in; the HashMap resizes while they are
     * added, and lookups give the same results.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      // The keys are the same tag strings that getDataBinder checks, so a tag read from a root
      // view maps back to the layout that accepts it.
      sKeys.put("layout/activity_device_bind_scan_0", com.rensarix.business_common.R.layout.activity_device_bind_scan);
      sKeys.put("layout/activity_modify_mobile_0", com.rensarix.business_common.R.layout.activity_modify_mobile);
      sKeys.put("layout/activity_modify_mobile_check_0", com.rensarix.business_common.R.layout.activity_modify_mobile_check);
      sKeys.put("layout/activity_modify_mobile_success_0", com.rensarix.business_common.R.layout.activity_modify_mobile_success);
      sKeys.put("layout/activity_scan_code_employee_error_0", com.rensarix.business_common.R.layout.activity_scan_code_employee_error);
      sKeys.put("layout/activity_scan_code_text_result_0", com.rensarix.business_common.R.layout.activity_scan_code_text_result);
      sKeys.put("layout/activity_pdf_view_0", com.rensarix.business_common.R.layout.activity_pdf_view);
      sKeys.put("layout/activity_scan_code_employee_result_0", com.rensarix.business_common.R.layout.activity_scan_code_employee_result);
      sKeys.put("layout/activity_scan_code_cmcc_employee_result_0", com.rensarix.business_common.R.layout.activity_scan_code_cmcc_employee_result);
      sKeys.put("layout/view_pack_coupon_0", com.rensarix.business_common.R.layout.view_pack_coupon);
      sKeys.put("layout/view_pack_coupon_small_0", com.rensarix.business_common.R.layout.view_pack_coupon_small);
      sKeys.put("layout/view_common_coupon_center_0", com.rensarix.business_common.R.layout.view_common_coupon_center);
      sKeys.put("layout/view_common_coupon_small_0", com.rensarix.business_common.R.layout.view_common_coupon_small);
      sKeys.put("layout/view_common_coupon_0", com.rensarix.business_common.R.layout.view_common_coupon);
      sKeys.put("layout/dialog_smart_coupon_confirm_0", com.rensarix.business_common.R.layout.dialog_smart_coupon_confirm);
    }
  }
}

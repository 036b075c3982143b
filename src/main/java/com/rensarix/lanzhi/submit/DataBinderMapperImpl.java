/*
 * Turns the root view, or root views, of one of this module's 39 layouts into its generated
 * binding class. It also maps back from a tag string to a layout resource id, and from a binding
 * variable id to its name. A layout resource id is first reduced through layoutIds to a local
 * number 1–39, and that number selects a switch case. The root's tag must then equal
 * "layout/<name>_0" exactly before the binding is constructed. The numbers in layoutIds and the
 * case labels must stay in step, as must the tag strings in the switches and in LayoutIdMap.
 */
package com.rensarix.lanzhi.submit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.databinding.AccountInfoBindingImpl;
import com.rensarix.lanzhi.submit.databinding.AccountSubmitBindingImpl;
import com.rensarix.lanzhi.submit.databinding.ActiveConfirmBindingImpl;
import com.rensarix.lanzhi.submit.databinding.AddressEditBinding;
import com.rensarix.lanzhi.submit.databinding.AuthInfoBinding;
import com.rensarix.lanzhi.submit.databinding.BankAccountBindingImpl;
import com.rensarix.lanzhi.submit.databinding.BusinessFormBinding;
import com.rensarix.lanzhi.submit.databinding.BusinessInfoBindingImpl;
import com.rensarix.lanzhi.submit.databinding.BusinessTypeBindingImpl;
import com.rensarix.lanzhi.submit.databinding.CategoryBinding;
import com.rensarix.lanzhi.submit.databinding.ChainScaleBindingImpl;
import com.rensarix.lanzhi.submit.databinding.CodeInputBinding;
import com.rensarix.lanzhi.submit.databinding.CorporateSubmitBindingImpl;
import com.rensarix.lanzhi.submit.databinding.EnterStoreBinding;
import com.rensarix.lanzhi.submit.databinding.FastInputBindingImpl;
import com.rensarix.lanzhi.submit.databinding.FastInputBindingImpl2;
import com.rensarix.lanzhi.submit.databinding.FastInputEditTextBindingImpl;
import com.rensarix.lanzhi.submit.databinding.FastInputFormBinding;
import com.rensarix.lanzhi.submit.databinding.FastInputSubmitBinding;
import com.rensarix.lanzhi.submit.databinding.ImageTextSubmitBinding;
import com.rensarix.lanzhi.submit.databinding.InputDialogAltBinding;
import com.rensarix.lanzhi.submit.databinding.InputDialogBinding;
import com.rensarix.lanzhi.submit.databinding.LawyerInfoBindingImpl;
import com.rensarix.lanzhi.submit.databinding.LawyerInputBindingImpl;
import com.rensarix.lanzhi.submit.databinding.LicenseInfoBindingImpl;
import com.rensarix.lanzhi.submit.databinding.MerchantInfoBindingImpl;
import com.rensarix.lanzhi.submit.databinding.PayCodeDetailBinding;
import com.rensarix.lanzhi.submit.databinding.PayCodeStateBindingImpl;
import com.rensarix.lanzhi.submit.databinding.PersonalSubmitBindingImpl;
import com.rensarix.lanzhi.submit.databinding.ProgressLineSubmitBinding;
import com.rensarix.lanzhi.submit.databinding.ScanBinding;
import com.rensarix.lanzhi.submit.databinding.SettleAccountBinding;
import com.rensarix.lanzhi.submit.databinding.SignConfirmBinding;
import com.rensarix.lanzhi.submit.databinding.SignPanelBinding;
import com.rensarix.lanzhi.submit.databinding.StallInfoBinding;
import com.rensarix.lanzhi.submit.databinding.SubmitConfirmBindingImpl;
import com.rensarix.lanzhi.submit.databinding.SubmitFormBindingImpl;
import com.rensarix.lanzhi.submit.databinding.SubmitTitleBarBinding;
import com.rensarix.lanzhi.submit.databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to the local numbers used as case labels. 0 is never stored, because
   * SparseIntArray.get returns 0 for a missing key; the "> 0" tests rely on that to mean "not one
   * of this module's layouts". Adding a layout needs a number here, a matching case and a
   * LayoutIdMap entry.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(39);
  static {
    // The numbers run from 1 to 39 without gaps, in the same order as the switch cases below.
    layoutIds.put(R.layout.activity_activation_info, 1);
    layoutIds.put(R.layout.activity_activation_success, 2);
    layoutIds.put(R.layout.activity_axq_verify, 3);
    layoutIds.put(R.layout.activity_branch_shop_info, 4);
    layoutIds.put(R.layout.activity_employee_scan, 5);
    layoutIds.put(R.layout.activity_open_store, 6);
    layoutIds.put(R.layout.activity_root_submit_merchant, 7);
    layoutIds.put(R.layout.activity_submit_acquirer, 8);
    layoutIds.put(R.layout.activity_submit_auth_confirm, 9);
    layoutIds.put(R.layout.activity_submit_choose_merchant_type, 10);
    layoutIds.put(R.layout.activity_submit_input_zcdz, 11);
    layoutIds.put(R.layout.activity_submit_input_zyyw, 12);
    layoutIds.put(R.layout.activity_submit_multi_agreement, 13);
    layoutIds.put(R.layout.activity_submit_resign, 14);
    layoutIds.put(R.layout.activity_submit_stall_update, 15);
    layoutIds.put(R.layout.activity_submit_update_jyz, 16);
    layoutIds.put(R.layout.activity_submit_update_zz, 17);
    layoutIds.put(R.layout.fragment_branch_store_dp, 18);
    layoutIds.put(R.layout.fragment_branch_store_qr, 19);
    layoutIds.put(R.layout.fragment_chain_ls, 20);
    layoutIds.put(R.layout.fragment_merchant_dp, 21);
    layoutIds.put(R.layout.fragment_merchant_jyz, 22);
    layoutIds.put(R.layout.fragment_merchant_qr, 23);
    layoutIds.put(R.layout.fragment_merchant_zh, 24);
    layoutIds.put(R.layout.fragment_merchant_zh_authed, 25);
    layoutIds.put(R.layout.fragment_merchant_zh_authorizer, 26);
    layoutIds.put(R.layout.fragment_merchant_zh_authorizer_acquirer, 27);
    layoutIds.put(R.layout.fragment_merchant_zh_legal_person, 28);
    layoutIds.put(R.layout.fragment_merchant_zh_legal_person_acquirer, 29);
    layoutIds.put(R.layout.fragment_merchant_zz, 30);
    layoutIds.put(R.layout.fragment_stall_upgrade_dp, 31);
    layoutIds.put(R.layout.fragment_stall_upgrade_qr, 32);
    layoutIds.put(R.layout.fragment_stall_upgrade_zh, 33);
    // Entries 34–39 are the include_ layouts, the only ones the View[] overload can bind.
    layoutIds.put(R.layout.include_confirm_dp, 34);
    layoutIds.put(R.layout.include_confirm_jyz, 35);
    layoutIds.put(R.layout.include_confirm_zh, 36);
    layoutIds.put(R.layout.include_confirm_zz, 37);
    layoutIds.put(R.layout.include_stall_upgrade_confirm_dp, 38);
    layoutIds.put(R.layout.include_stall_upgrade_confirm_zh, 39);
  }

  /**
   * Returns a new binding for a root view of one of this module's layouts, and null for a layout
   * id not in layoutIds. It throws for a known id whose root tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.include_confirm_zh becomes 36 here. With a root tagged
    // "layout/include_confirm_zh_0", case 36 then builds an AccountInfoBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared as a whole string with equals. Any other value, including a tag object
      // that is not a String, falls through to its case's IllegalArgumentException.
      Object tag = view.getTag();
      // A known layout with an untagged root fails here instead of returning null; only ids
      // outside layoutIds get null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1–33 pass the single root view to the binding constructor. Cases 34–39 wrap it in a
      // one-element array, because those bindings are constructed from a View array, the same form
      // the View[] overload passes through.
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact suffix _0 is accepted; a tag naming the same layout with any other
          // suffix still reaches the throw below.
          if ("layout/activity_activation_info_0".equals(tag)) {
            return new ActiveConfirmBindingImpl(component, view);
          }
          // The message names the layout and echoes the received tag, so a tag that does not
          // belong to the requested layout id can be traced.
          throw new IllegalArgumentException("The tag for activity_activation_info is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_activation_success_0".equals(tag)) {
            return new EnterStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activation_success is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_axq_verify_0".equals(tag)) {
            return new CodeInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_axq_verify is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_branch_shop_info_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_shop_info is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_employee_scan_0".equals(tag)) {
            return new ScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_scan is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_open_store_0".equals(tag)) {
            return new AddressEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_store is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_root_submit_merchant_0".equals(tag)) {
            return new SubmitTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_root_submit_merchant is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_submit_acquirer_0".equals(tag)) {
            return new SubmitFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_acquirer is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_submit_auth_confirm_0".equals(tag)) {
            return new AuthInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_auth_confirm is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_submit_choose_merchant_type_0".equals(tag)) {
            return new StallInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_choose_merchant_type is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_submit_input_zcdz_0".equals(tag)) {
            // InputDialogBinding here and InputDialogAltBinding in case 12 are separate classes
            // tied to different layouts.
            return new InputDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_input_zcdz is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_submit_input_zyyw_0".equals(tag)) {
            return new InputDialogAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_input_zyyw is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_submit_multi_agreement_0".equals(tag)) {
            return new SignPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_multi_agreement is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_submit_resign_0".equals(tag)) {
            return new ImageTextSubmitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_resign is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_submit_stall_update_0".equals(tag)) {
            return new ProgressLineSubmitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_stall_update is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_submit_update_jyz_0".equals(tag)) {
            return new FastInputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_update_jyz is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_submit_update_zz_0".equals(tag)) {
            return new BusinessFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_update_zz is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_branch_store_dp_0".equals(tag)) {
            return new PayCodeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branch_store_dp is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_branch_store_qr_0".equals(tag)) {
            return new PayCodeStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branch_store_qr is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_chain_ls_0".equals(tag)) {
            return new ChainScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chain_ls is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_merchant_dp_0".equals(tag)) {
            return new MerchantInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_dp is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_merchant_jyz_0".equals(tag)) {
            // FastInputBindingImpl here and FastInputBindingImpl2 in case 26 are separate classes;
            // exchanging them would construct a binding over the other layout's views.
            return new FastInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_jyz is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_merchant_qr_0".equals(tag)) {
            return new SubmitConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_qr is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_merchant_zh_0".equals(tag)) {
            return new AccountSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zh is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_merchant_zh_authed_0".equals(tag)) {
            return new LawyerInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zh_authed is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_merchant_zh_authorizer_0".equals(tag)) {
            return new FastInputBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zh_authorizer is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_merchant_zh_authorizer_acquirer_0".equals(tag)) {
            return new FastInputEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zh_authorizer_acquirer is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_merchant_zh_legal_person_0".equals(tag)) {
            // CorporateSubmitBindingImpl here and PersonalSubmitBindingImpl in case 29 bind the
            // two legal_person layouts; the class is chosen only by the case number.
            return new CorporateSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zh_legal_person is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_merchant_zh_legal_person_acquirer_0".equals(tag)) {
            return new PersonalSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zh_legal_person_acquirer is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_merchant_zz_0".equals(tag)) {
            return new FastInputSubmitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_zz is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_stall_upgrade_dp_0".equals(tag)) {
            return new CategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stall_upgrade_dp is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_stall_upgrade_qr_0".equals(tag)) {
            return new SignConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stall_upgrade_qr is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_stall_upgrade_zh_0".equals(tag)) {
            return new BankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stall_upgrade_zh is invalid. Received: " + tag);
        }
        // Case 34 is the first of the six layouts that the View[] overload also accepts. Here the
        // lone root is wrapped as new View[]{view}.
        case  34: {
          if ("layout/include_confirm_dp_0".equals(tag)) {
            return new BusinessInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_confirm_dp is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/include_confirm_jyz_0".equals(tag)) {
            return new LawyerInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_confirm_jyz is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/include_confirm_zh_0".equals(tag)) {
            return new AccountInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_confirm_zh is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/include_confirm_zz_0".equals(tag)) {
            return new LicenseInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_confirm_zz is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/include_stall_upgrade_confirm_dp_0".equals(tag)) {
            return new BusinessTypeBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_stall_upgrade_confirm_dp is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/include_stall_upgrade_confirm_zh_0".equals(tag)) {
            // SettleAccountBinding has no Impl suffix, but like the other classes in cases 34–39
            // it is built from a View array.
            return new SettleAccountBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_stall_upgrade_confirm_zh is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, since every number 1–39 has a case that
    // either returns or throws. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Same lookup as the single-view overload, but for a binding built over several root views
   * passed as one array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so that input raises no
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Example: R.layout.fragment_merchant_zh maps to 24, a known layout, but has no case below.
    // After the tag check passes, the method therefore returns null; a null tag still throws
    // first.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are handed to the binding
      // constructor without a tag check.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These cases repeat 34–39 from the single-view overload but pass the caller's array through
      // instead of wrapping one view.
      switch(localizedLayoutId) {
        case  34: {
          if ("layout/include_confirm_dp_0".equals(tag)) {
            return new BusinessInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_confirm_dp is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/include_confirm_jyz_0".equals(tag)) {
            return new LawyerInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_confirm_jyz is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/include_confirm_zh_0".equals(tag)) {
            return new AccountInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_confirm_zh is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/include_confirm_zz_0".equals(tag)) {
            return new LicenseInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_confirm_zz is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/include_stall_upgrade_confirm_dp_0".equals(tag)) {
            return new BusinessTypeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_stall_upgrade_confirm_dp is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/include_stall_upgrade_confirm_zh_0".equals(tag)) {
            return new SettleAccountBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for include_stall_upgrade_confirm_zh is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside layoutIds and for the known ids 1–33, which have no case in this
    // overload.
    return null;
  }

  /**
   * Lets a caller that holds only a root's tag string find the layout resource that the tag names.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutIdMap, so it does not trigger that holder
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: "layout/fragment_chain_ls_0" yields R.layout.fragment_chain_ls. Any tag not
    // listed, including one with a suffix other than _0, gives 0, the same value returned for
    // null.
    Integer tmpId = LayoutIdMap.idsByLayout.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Variable ids 0–7 resolve to names. Any other id returns null, because SparseArray.get yields
    // null for an absent key.
    String tmpVar = BrIdNames.namesById.get(localId);
    return tmpVar;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 is only an initial size and matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Each entry is a fresh instance of another module's mapper, so layouts and variable ids
    // unknown to this class can be resolved by those instances. The com.rensarix.lanzhi.res mapper
    // among them has an empty layout table.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quaravel.libs.common.DataBinderMapperImpl());
    result.add(new com.rensarix.business_common.DataBinderMapperImpl());
    result.add(new com.rensarix.chat.DataBinderMapperImpl());
    result.add(new com.rensarix.lanzhi.res.DataBinderMapperImpl());
    result.add(new com.rensarix.zhidaoUi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it, running its static block that fills 39 entries, only when
   * getLayoutId first reads idsByLayout. Code that never looks up a tag skips building the map.
   */
  private static class LayoutIdMap {
    /**
     * The keys are the same "layout/<name>_0" strings the getDataBinder cases compare against, and
     * the values are the R.layout ids used as keys in layoutIds.
     */
    static final HashMap<String, Integer> idsByLayout = new HashMap<String, Integer>(39);

    static {
      idsByLayout.put("layout/activity_activation_info_0", R.layout.activity_activation_info);
      idsByLayout.put("layout/activity_activation_success_0", R.layout.activity_activation_success);
      idsByLayout.put("layout/activity_axq_verify_0", R.layout.activity_axq_verify);
      idsByLayout.put("layout/activity_branch_shop_info_0", R.layout.activity_branch_shop_info);
      idsByLayout.put("layout/activity_employee_scan_0", R.layout.activity_employee_scan);
      idsByLayout.put("layout/activity_open_store_0", R.layout.activity_open_store);
      idsByLayout.put("layout/activity_root_submit_merchant_0", R.layout.activity_root_submit_merchant);
      idsByLayout.put("layout/activity_submit_acquirer_0", R.layout.activity_submit_acquirer);
      idsByLayout.put("layout/activity_submit_auth_confirm_0", R.layout.activity_submit_auth_confirm);
      idsByLayout.put("layout/activity_submit_choose_merchant_type_0", R.layout.activity_submit_choose_merchant_type);
      idsByLayout.put("layout/activity_submit_input_zcdz_0", R.layout.activity_submit_input_zcdz);
      idsByLayout.put("layout/activity_submit_input_zyyw_0", R.layout.activity_submit_input_zyyw);
      idsByLayout.put("layout/activity_submit_multi_agreement_0", R.layout.activity_submit_multi_agreement);
      idsByLayout.put("layout/activity_submit_resign_0", R.layout.activity_submit_resign);
      idsByLayout.put("layout/activity_submit_stall_update_0", R.layout.activity_submit_stall_update);
      idsByLayout.put("layout/activity_submit_update_jyz_0", R.layout.activity_submit_update_jyz);
      idsByLayout.put("layout/activity_submit_update_zz_0", R.layout.activity_submit_update_zz);
      idsByLayout.put("layout/fragment_branch_store_dp_0", R.layout.fragment_branch_store_dp);
      idsByLayout.put("layout/fragment_branch_store_qr_0", R.layout.fragment_branch_store_qr);
      idsByLayout.put("layout/fragment_chain_ls_0", R.layout.fragment_chain_ls);
      idsByLayout.put("layout/fragment_merchant_dp_0", R.layout.fragment_merchant_dp);
      idsByLayout.put("layout/fragment_merchant_jyz_0", R.layout.fragment_merchant_jyz);
      idsByLayout.put("layout/fragment_merchant_qr_0", R.layout.fragment_merchant_qr);
      idsByLayout.put("layout/fragment_merchant_zh_0", R.layout.fragment_merchant_zh);
      idsByLayout.put("layout/fragment_merchant_zh_authed_0", R.layout.fragment_merchant_zh_authed);
      idsByLayout.put("layout/fragment_merchant_zh_authorizer_0", R.layout.fragment_merchant_zh_authorizer);
      idsByLayout.put("layout/fragment_merchant_zh_authorizer_acquirer_0", R.layout.fragment_merchant_zh_authorizer_acquirer);
      idsByLayout.put("layout/fragment_merchant_zh_legal_person_0", R.layout.fragment_merchant_zh_legal_person);
      idsByLayout.put("layout/fragment_merchant_zh_legal_person_acquirer_0", R.layout.fragment_merchant_zh_legal_person_acquirer);
      idsByLayout.put("layout/fragment_merchant_zz_0", R.layout.fragment_merchant_zz);
      idsByLayout.put("layout/fragment_stall_upgrade_dp_0", R.layout.fragment_stall_upgrade_dp);
      idsByLayout.put("layout/fragment_stall_upgrade_qr_0", R.layout.fragment_stall_upgrade_qr);
      idsByLayout.put("layout/fragment_stall_upgrade_zh_0", R.layout.fragment_stall_upgrade_zh);
      idsByLayout.put("layout/include_confirm_dp_0", R.layout.include_confirm_dp);
      idsByLayout.put("layout/include_confirm_jyz_0", R.layout.include_confirm_jyz);
      idsByLayout.put("layout/include_confirm_zh_0", R.layout.include_confirm_zh);
      idsByLayout.put("layout/include_confirm_zz_0", R.layout.include_confirm_zz);
      idsByLayout.put("layout/include_stall_upgrade_confirm_dp_0", R.layout.include_stall_upgrade_confirm_dp);
      idsByLayout.put("layout/include_stall_upgrade_confirm_zh_0", R.layout.include_stall_upgrade_confirm_zh);
    }
  }

  /**
   * Holder class for variable names. Like LayoutIdMap, it is built only when convertBrIdToString
   * first reads namesById.
   */
  private static class BrIdNames {
    static final SparseArray<String> namesById = new SparseArray<>(9);
    static {
      // Id 0 is "_all". Id 1 "viewModel" and id 3 "viewmodel" are separate entries, because the
      // names are case-sensitive strings.
      namesById.put(0, "_all");
      namesById.put(1, "viewModel");
      namesById.put(2, "payCodeInfo");
      namesById.put(3, "viewmodel");
      namesById.put(4, "employeeInfo");
      namesById.put(5, "control");
      namesById.put(6, "xtyxcs");
      namesById.put(7, "bean");
    }
  }

}

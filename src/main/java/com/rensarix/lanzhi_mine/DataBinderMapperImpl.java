/*
 * Chooses the generated binding class for each data-bound layout in this module. getDataBinder
 * turns an R.layout ID into a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId does the reverse, from a tag string to a resource ID, and convertBrIdToString turns
 * a binding variable ID into its name. collectDependencies returns mappers from seven other
 * modules, which cover layouts this class does not know.
 */
package com.rensarix.lanzhi_mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.binding.AccountVerifyBinding2;
import com.rensarix.lanzhi_mine.binding.SignStateBindingImpl;
import com.rensarix.lanzhi_mine.binding.RecyclerViewBindingImpl;
import com.rensarix.lanzhi_mine.binding.QrCodeBindingImpl;
import com.rensarix.lanzhi_mine.binding.RecyclerListBindingImpl;
import com.rensarix.lanzhi_mine.binding.MinePageBindingImpl;
import com.rensarix.lanzhi_mine.binding.MineMainBinding;
import com.rensarix.lanzhi_mine.binding.InputCodeBinding;
import com.rensarix.lanzhi_mine.binding.AccountInfoBinding;
import com.rensarix.lanzhi_mine.binding.ReapplyBinding;
import com.rensarix.lanzhi_mine.binding.ContactBinding;
import com.rensarix.lanzhi_mine.binding.AcquirerItemBinding;
import com.rensarix.lanzhi_mine.binding.MineHeaderBinding;
import com.rensarix.lanzhi_mine.binding.QrCodeBinding2;
import com.rensarix.lanzhi_mine.binding.PermissionBinding;
import com.rensarix.lanzhi_mine.binding.RecyclerBinding;
import com.rensarix.lanzhi_mine.binding.CollectBinding;
import com.rensarix.lanzhi_mine.binding.AuthBinding;
import com.rensarix.lanzhi_mine.binding.SwitchButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local index used only as a switch label in getDataBinder. The
   * indices run from 1 to 19 with no gaps, and none is 0, because 0 is the value that marks a
   * layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTAUTHINFO = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTAXQVERIFY = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTPARTFAILED = 3;

  private static final int LAYOUT_ACTIVITYAXQRESULT = 4;

  private static final int LAYOUT_ACTIVITYCALLXIAOER = 5;

  private static final int LAYOUT_ACTIVITYMINEACQUIRERGUIDE = 6;

  private static final int LAYOUT_ACTIVITYMINEACQUIRERRESULT = 7;

  private static final int LAYOUT_ACTIVITYMINEAUTHINFO = 8;

  private static final int LAYOUT_ACTIVITYMINEAUTHMANAGER = 9;

  private static final int LAYOUT_ACTIVITYMINEAUTHSTORELIST = 10;

  private static final int LAYOUT_ACTIVITYMINECODEMANAGER = 11;

  private static final int LAYOUT_ACTIVITYMINEPRIVACYMANAGER = 12;

  private static final int LAYOUT_ACTIVITYMINEPUBLICPUSHSETTING = 13;

  private static final int LAYOUT_ACTIVITYMINESETTINGSIGNINFO = 14;

  private static final int LAYOUT_ACTIVITYMINETOUPDATEALL = 15;

  private static final int LAYOUT_ACTIVITYMINEWEIXINPUBLICBIND = 16;

  private static final int LAYOUT_ACTIVITYXIAOERCONTACTCHOOSE = 17;

  private static final int LAYOUT_FRAGMENTCHAINMINE = 18;

  private static final int LAYOUT_FRAGMENTMERCHANTSTALLMINE = 19;

  /**
   * Maps R.layout resource IDs to the local indices above. Its capacity of 19 matches the 19
   * entries put in the static block, and get returns 0 for any ID not put here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once when the class loads, so the table is complete before any getDataBinder call
    // reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_auth_info, LAYOUT_ACTIVITYACCOUNTAUTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_axq_verify, LAYOUT_ACTIVITYACCOUNTAXQVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_part_failed, LAYOUT_ACTIVITYACCOUNTPARTFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_axq_result, LAYOUT_ACTIVITYAXQRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_xiaoer, LAYOUT_ACTIVITYCALLXIAOER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_acquirer_guide, LAYOUT_ACTIVITYMINEACQUIRERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_acquirer_result, LAYOUT_ACTIVITYMINEACQUIRERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_auth_info, LAYOUT_ACTIVITYMINEAUTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_auth_manager, LAYOUT_ACTIVITYMINEAUTHMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_auth_store_list, LAYOUT_ACTIVITYMINEAUTHSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_code_manager, LAYOUT_ACTIVITYMINECODEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_privacy_manager, LAYOUT_ACTIVITYMINEPRIVACYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_public_push_setting, LAYOUT_ACTIVITYMINEPUBLICPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_setting_sign_info, LAYOUT_ACTIVITYMINESETTINGSIGNINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_to_update_all, LAYOUT_ACTIVITYMINETOUPDATEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_weixin_public_bind, LAYOUT_ACTIVITYMINEWEIXINPUBLICBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xiaoer_contact_choose, LAYOUT_ACTIVITYXIAOERCONTACTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chain_mine, LAYOUT_FRAGMENTCHAINMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant_stall_mine, LAYOUT_FRAGMENTMERCHANTSTALLMINE);
  }

  /**
   * Single-root case. It returns null only when layoutId is not one of this module's 19 layouts,
   * which tells the caller this mapper does not own it. For a known layout it either returns a
   * binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_axq_result gives 4 and leads to ReapplyBinding, while an
    // unrelated layout ID gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout known here whose root view has no tag counts as an error, not as an unknown
      // layout, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout. Any other tag, such as the tag of a
      // different layout, throws IllegalArgumentException naming the layout and the tag received.
      // The binding class is fixed per case, and its name need not echo the layout name:
      // activity_mine_code_manager, for instance, gives CollectBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTAUTHINFO: {
          if ("layout/activity_account_auth_info_0".equals(tag)) {
            return new AccountVerifyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_auth_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTAXQVERIFY: {
          if ("layout/activity_account_axq_verify_0".equals(tag)) {
            return new InputCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_axq_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTPARTFAILED: {
          if ("layout/activity_account_part_failed_0".equals(tag)) {
            return new AccountInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_part_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAXQRESULT: {
          if ("layout/activity_axq_result_0".equals(tag)) {
            return new ReapplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_axq_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLXIAOER: {
          if ("layout/activity_call_xiaoer_0".equals(tag)) {
            return new ContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_xiaoer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEACQUIRERGUIDE: {
          if ("layout/activity_mine_acquirer_guide_0".equals(tag)) {
            return new AcquirerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_acquirer_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEACQUIRERRESULT: {
          if ("layout/activity_mine_acquirer_result_0".equals(tag)) {
            return new MineHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_acquirer_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEAUTHINFO: {
          if ("layout/activity_mine_auth_info_0".equals(tag)) {
            return new QrCodeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_auth_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEAUTHMANAGER: {
          if ("layout/activity_mine_auth_manager_0".equals(tag)) {
            return new PermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_auth_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEAUTHSTORELIST: {
          if ("layout/activity_mine_auth_store_list_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_auth_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINECODEMANAGER: {
          if ("layout/activity_mine_code_manager_0".equals(tag)) {
            return new CollectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_code_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEPRIVACYMANAGER: {
          if ("layout/activity_mine_privacy_manager_0".equals(tag)) {
            return new AuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_privacy_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEPUBLICPUSHSETTING: {
          if ("layout/activity_mine_public_push_setting_0".equals(tag)) {
            return new SwitchButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_public_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESETTINGSIGNINFO: {
          if ("layout/activity_mine_setting_sign_info_0".equals(tag)) {
            return new SignStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_setting_sign_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINETOUPDATEALL: {
          if ("layout/activity_mine_to_update_all_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_to_update_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEWEIXINPUBLICBIND: {
          if ("layout/activity_mine_weixin_public_bind_0".equals(tag)) {
            return new QrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_weixin_public_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXIAOERCONTACTCHOOSE: {
          if ("layout/activity_xiaoer_contact_choose_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xiaoer_contact_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAINMINE: {
          if ("layout/fragment_chain_mine_0".equals(tag)) {
            return new MinePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chain_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMERCHANTSTALLMINE: {
          if ("layout/fragment_merchant_stall_mine_0".equals(tag)) {
            return new MineMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_stall_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local index is 0, because every index from 1 to 19 has a case that
    // returns or throws.
    return null;
  }

  /**
   * Multi-root overload. It returns null for a null or empty array. For a known layout it reads
   * the tag of the first view only and throws if that tag is missing. There is no switch here, so
   * no layout of this module gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/fragment_chain_mine_0" gives
   * R.layout.fragment_chain_mine. A null or unknown tag gives 0, the same no-match value that
   * INTERNAL_LAYOUT_ID_LOOKUP returns.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a missing Integer would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * IDs 0 to 4 map to names, for example 1 gives "viewModel" and 4 gives "status". Any other ID
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with seven new mapper instances on each call. Its capacity of 7 matches the
   * seven adds, so the list never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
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
   * Binding variable names keyed by ID. As a nested class, its static block runs only when sKeys
   * is first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "data");
      sKeys.put(3, "bean");
      sKeys.put(4, "status");
    }
  }

  /**
   * Tag-to-resource map used by getLayoutId. Its keys are the same 19 tag strings that
   * getDataBinder compares against, so when a layout is added or renamed, this map,
   * INTERNAL_LAYOUT_ID_LOOKUP and the switch must all change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_account_auth_info_0", R.layout.activity_account_auth_info);
      sKeys.put("layout/activity_account_axq_verify_0", R.layout.activity_account_axq_verify);
      sKeys.put("layout/activity_account_part_failed_0", R.layout.activity_account_part_failed);
      sKeys.put("layout/activity_axq_result_0", R.layout.activity_axq_result);
      sKeys.put("layout/activity_call_xiaoer_0", R.layout.activity_call_xiaoer);
      sKeys.put("layout/activity_mine_acquirer_guide_0", R.layout.activity_mine_acquirer_guide);
      sKeys.put("layout/activity_mine_acquirer_result_0", R.layout.activity_mine_acquirer_result);
      sKeys.put("layout/activity_mine_auth_info_0", R.layout.activity_mine_auth_info);
      sKeys.put("layout/activity_mine_auth_manager_0", R.layout.activity_mine_auth_manager);
      sKeys.put("layout/activity_mine_auth_store_list_0", R.layout.activity_mine_auth_store_list);
      sKeys.put("layout/activity_mine_code_manager_0", R.layout.activity_mine_code_manager);
      sKeys.put("layout/activity_mine_privacy_manager_0", R.layout.activity_mine_privacy_manager);
      sKeys.put("layout/activity_mine_public_push_setting_0", R.layout.activity_mine_public_push_setting);
      sKeys.put("layout/activity_mine_setting_sign_info_0", R.layout.activity_mine_setting_sign_info);
      sKeys.put("layout/activity_mine_to_update_all_0", R.layout.activity_mine_to_update_all);
      sKeys.put("layout/activity_mine_weixin_public_bind_0", R.layout.activity_mine_weixin_public_bind);
      sKeys.put("layout/activity_xiaoer_contact_choose_0", R.layout.activity_xiaoer_contact_choose);
      sKeys.put("layout/fragment_chain_mine_0", R.layout.fragment_chain_mine);
      sKeys.put("layout/fragment_merchant_stall_mine_0", R.layout.fragment_merchant_stall_mine);
    }
  }
}

/*
 * Maps this module's layout resources to their data-binding classes for the androidx data binding
 * runtime. A static SparseIntArray turns each R.layout id into a local index from 1 to 53.
 * getDataBinder then switches on that index, checks the root view's tag string and constructs the
 * binding class named in the matching case. getLayoutId works in the other direction, from a tag
 * string back to an R.layout id through a HashMap, and convertBrIdToString turns the three local
 * variable ids into names. collectDependencies returns the mappers of other modules, so layouts
 * this class answers with null can be looked up elsewhere; the two nested lookup holders build
 * their tables only when first used.
 */
package com.rensarix.lanzhi_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Null from either getDataBinder overload means this mapper has no binding for the layout, which
 * is different from the exceptions thrown for a known layout with a bad or missing tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not one of this module's layouts". Each constant must be unique and
   * must have its own case in the switch. The values run without gaps up to 53, which is also the
   * starting size of both lookup tables.
   */
  private static final int LAYOUT_ACTIVITYBIGQUANGUIDE = 1;

  private static final int LAYOUT_ACTIVITYCASHIERSSMHDEVICE = 2;

  private static final int LAYOUT_ACTIVITYDESKSET = 3;

  private static final int LAYOUT_ACTIVITYFOODCHARGECHOOSE = 4;

  private static final int LAYOUT_ACTIVITYFOODGGMANAGER = 5;

  private static final int LAYOUT_ACTIVITYFOODICONPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYFOODSALESMSG = 7;

  private static final int LAYOUT_ACTIVITYFOOFGGSET = 8;

  private static final int LAYOUT_ACTIVITYHOMECASHDELIVERSET = 9;

  private static final int LAYOUT_ACTIVITYHOMECASHDESKMANAGER = 10;

  private static final int LAYOUT_ACTIVITYHOMECASHDESKSCANRESULT = 11;

  private static final int LAYOUT_ACTIVITYHOMECASHFOODKWCREAT = 12;

  private static final int LAYOUT_ACTIVITYHOMECASHFOODKWEDIT = 13;

  private static final int LAYOUT_ACTIVITYHOMECASHFOODKWSHOW = 14;

  private static final int LAYOUT_ACTIVITYHOMECASHPARAMANAGER = 15;

  private static final int LAYOUT_ACTIVITYHOMECASHPRINTSETTING = 16;

  private static final int LAYOUT_ACTIVITYHOMECASHIERPC = 17;

  private static final int LAYOUT_ACTIVITYHOMECASHIERSHANSHANDEVICE = 18;

  private static final int LAYOUT_ACTIVITYHOMECHECKCUSTOM = 19;

  private static final int LAYOUT_ACTIVITYHOMEFOODCHARGEADD = 20;

  private static final int LAYOUT_ACTIVITYHOMEFOODCHARGEEDIT = 21;

  private static final int LAYOUT_ACTIVITYHOMEFOODCHARGEMANGER = 22;

  private static final int LAYOUT_ACTIVITYHOMEFOODCREAT = 23;

  private static final int LAYOUT_ACTIVITYHOMEFOODDEMO = 24;

  private static final int LAYOUT_ACTIVITYHOMEFOODDEMOSEARCH = 25;

  private static final int LAYOUT_ACTIVITYHOMEFOODEDIT = 26;

  private static final int LAYOUT_ACTIVITYHOMEFOODSORT = 27;

  private static final int LAYOUT_ACTIVITYHOMEFOODTYPECREAT = 28;

  private static final int LAYOUT_ACTIVITYHOMEFOODTYPEEDIT = 29;

  private static final int LAYOUT_ACTIVITYHOMEFOODTYPEMANGER = 30;

  private static final int LAYOUT_ACTIVITYHOMEFOODTYPESORT = 31;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASH = 32;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHDINNERACTIVE = 33;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHENDBILLSETTING = 34;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTDEVICELIST = 35;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTSETTING = 36;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTTEMPLATELIST = 37;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHSERVER = 38;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHSERVERCLOSE = 39;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHTABLEMANAGER = 40;

  private static final int LAYOUT_ACTIVITYHOMESHANSHANCASHVOICESETTING = 41;

  private static final int LAYOUT_ACTIVITYMEMBERGUIDE = 42;

  private static final int LAYOUT_ACTIVITYNETPHOTOCHECK = 43;

  private static final int LAYOUT_ACTIVITYPOSTERSADD = 44;

  private static final int LAYOUT_ACTIVITYPOSTERSBINDFOOD = 45;

  private static final int LAYOUT_ACTIVITYPOSTERSMANAGER2 = 46;

  private static final int LAYOUT_ACTIVITYPOSTERSSET = 47;

  private static final int LAYOUT_ACTIVITYPOSTERSTEMPLATE = 48;

  private static final int LAYOUT_ACTIVITYPOSTERSYD = 49;

  private static final int LAYOUT_ACTIVITYPRINTDEVICEDETAIL = 50;

  private static final int LAYOUT_ACTIVITYQQGUIDE = 51;

  private static final int LAYOUT_ACTIVITYRIGHTGUIDE = 52;

  /**
   * This is the highest index. Adding a layout takes four steps together: a new constant, a put in
   * the static block below, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYWMSETTING = 53;

  /**
   * Keys are app-wide R.layout resource ids and values are the local indexes above. The capacity
   * of 53 is only a starting size; the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // A layout left out of this block makes getDataBinder return null for it even when its switch
    // case exists, because the switch is reached only with a non-zero index. If two puts used the
    // same R.layout id, the later one would overwrite the earlier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_quan_guide, LAYOUT_ACTIVITYBIGQUANGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cashier_ssmhdevice, LAYOUT_ACTIVITYCASHIERSSMHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_desk_set, LAYOUT_ACTIVITYDESKSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_charge_choose, LAYOUT_ACTIVITYFOODCHARGECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_gg_manager, LAYOUT_ACTIVITYFOODGGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_icon_preview, LAYOUT_ACTIVITYFOODICONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_sales_msg, LAYOUT_ACTIVITYFOODSALESMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_foof_gg_set, LAYOUT_ACTIVITYFOOFGGSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_deliver_set, LAYOUT_ACTIVITYHOMECASHDELIVERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_desk_manager, LAYOUT_ACTIVITYHOMECASHDESKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_desk_scan_result, LAYOUT_ACTIVITYHOMECASHDESKSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_food_kw_creat, LAYOUT_ACTIVITYHOMECASHFOODKWCREAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_food_kw_edit, LAYOUT_ACTIVITYHOMECASHFOODKWEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_food_kw_show, LAYOUT_ACTIVITYHOMECASHFOODKWSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_para_manager, LAYOUT_ACTIVITYHOMECASHPARAMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cash_print_setting, LAYOUT_ACTIVITYHOMECASHPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cashier_pc, LAYOUT_ACTIVITYHOMECASHIERPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_cashier_shanshan_device, LAYOUT_ACTIVITYHOMECASHIERSHANSHANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_check_custom, LAYOUT_ACTIVITYHOMECHECKCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_charge_add, LAYOUT_ACTIVITYHOMEFOODCHARGEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_charge_edit, LAYOUT_ACTIVITYHOMEFOODCHARGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_charge_manger, LAYOUT_ACTIVITYHOMEFOODCHARGEMANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_creat, LAYOUT_ACTIVITYHOMEFOODCREAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_demo, LAYOUT_ACTIVITYHOMEFOODDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_demo_search, LAYOUT_ACTIVITYHOMEFOODDEMOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_edit, LAYOUT_ACTIVITYHOMEFOODEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_sort, LAYOUT_ACTIVITYHOMEFOODSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_type_creat, LAYOUT_ACTIVITYHOMEFOODTYPECREAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_type_edit, LAYOUT_ACTIVITYHOMEFOODTYPEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_type_manger, LAYOUT_ACTIVITYHOMEFOODTYPEMANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_food_type_sort, LAYOUT_ACTIVITYHOMEFOODTYPESORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash, LAYOUT_ACTIVITYHOMESHANSHANCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_dinneractive, LAYOUT_ACTIVITYHOMESHANSHANCASHDINNERACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_endbillsetting, LAYOUT_ACTIVITYHOMESHANSHANCASHENDBILLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_printdevicelist, LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_printsetting, LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_printtemplatelist, LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_server, LAYOUT_ACTIVITYHOMESHANSHANCASHSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_server_close, LAYOUT_ACTIVITYHOMESHANSHANCASHSERVERCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_tablemanager, LAYOUT_ACTIVITYHOMESHANSHANCASHTABLEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_shanshan_cash_voicesetting, LAYOUT_ACTIVITYHOMESHANSHANCASHVOICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_guide, LAYOUT_ACTIVITYMEMBERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_photo_check, LAYOUT_ACTIVITYNETPHOTOCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posters_add, LAYOUT_ACTIVITYPOSTERSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posters_bind_food, LAYOUT_ACTIVITYPOSTERSBINDFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posters_manager2, LAYOUT_ACTIVITYPOSTERSMANAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posters_set, LAYOUT_ACTIVITYPOSTERSSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posters_template, LAYOUT_ACTIVITYPOSTERSTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posters_yd, LAYOUT_ACTIVITYPOSTERSYD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_device_detail, LAYOUT_ACTIVITYPRINTDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qq_guide, LAYOUT_ACTIVITYQQGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_right_guide, LAYOUT_ACTIVITYRIGHTGUIDE);
    // This block has 53 puts, one for each constant, and the count must stay in step with the
    // constants and the switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wm_setting, LAYOUT_ACTIVITYWMSETTING);
  }

  /**
   * Builds the binding for a single inflated root view in three steps: R.layout id to local index,
   * tag check, then a constructor call. It returns null when layoutId is not in this module's
   * table. It throws RuntimeException if the view has no tag and IllegalArgumentException if the
   * tag differs from the one expected for that layout. The component argument is passed to the
   * binding constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id never put in the table, get yields 0. For example, R.layout.activity_desk_set
    // gives 3, while an unlisted id gives 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the index check, so views from layouts outside this module are
      // never required to carry a tag here. view itself must be non-null, because getTag is called
      // on it directly.
      final Object tag = view.getTag();
      // A known layout with no tag is reported instead of answered with null, since null would
      // look the same as an unknown layout to the caller.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case in this switch either returns or throws, so none falls through to the next. All
      // 53 indexes from 1 to 53 have a case, so an index taken from the table never leaves the
      // switch without a result.
      switch(localizedLayoutId) {
        // Worked case: a view inflated from activity_big_quan_guide whose tag is
        // "layout/activity_big_quan_guide_0" gets index 1, passes the equals test and yields a new
        // CheckDetailBinding. A tag of "layout/activity_big_quan_guide_1" fails the test and
        // throws, with that tag in the message.
        case  LAYOUT_ACTIVITYBIGQUANGUIDE: {
          // equals is called on the string literal, not on the tag. A tag that is not a String
          // therefore just fails the comparison instead of throwing ClassCastException.
          if ("layout/activity_big_quan_guide_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.CheckDetailBinding(component, view);
          }
          // The message is built by string concatenation, so a non-String tag shows up through its
          // toString value.
          throw new IllegalArgumentException("The tag for activity_big_quan_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHIERSSMHDEVICE: {
          if ("layout/activity_cashier_ssmhdevice_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.RecordItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cashier_ssmhdevice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDESKSET: {
          if ("layout/activity_desk_set_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.DeskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_desk_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOODCHARGECHOOSE: {
          if ("layout/activity_food_charge_choose_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.TypeSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_food_charge_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOODGGMANAGER: {
          if ("layout/activity_food_gg_manager_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.CheckListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_food_gg_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOODICONPREVIEW: {
          if ("layout/activity_food_icon_preview_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ImagePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_food_icon_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOODSALESMSG: {
          if ("layout/activity_food_sales_msg_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.MainFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_food_sales_msg is invalid. Received: " + tag);
        }
        // The expected tag is always "layout/" plus the layout resource name plus "_0", spelled
        // exactly as the resource name. Here that is activity_foof_gg_set, and a tag spelled any
        // other way throws.
        case  LAYOUT_ACTIVITYFOOFGGSET: {
          if ("layout/activity_foof_gg_set_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.PriceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_foof_gg_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHDELIVERSET: {
          if ("layout/activity_home_cash_deliver_set_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.CashDeliverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_deliver_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHDESKMANAGER: {
          if ("layout/activity_home_cash_desk_manager_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.DeskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_desk_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHDESKSCANRESULT: {
          if ("layout/activity_home_cash_desk_scan_result_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.StatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_desk_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHFOODKWCREAT: {
          if ("layout/activity_home_cash_food_kw_creat_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ItemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_food_kw_creat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHFOODKWEDIT: {
          if ("layout/activity_home_cash_food_kw_edit_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.NameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_food_kw_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHFOODKWSHOW: {
          if ("layout/activity_home_cash_food_kw_show_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.RecyclerSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_food_kw_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHPARAMANAGER: {
          if ("layout/activity_home_cash_para_manager_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.DeskSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_para_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHPRINTSETTING: {
          if ("layout/activity_home_cash_print_setting_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ActiveStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cash_print_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHIERPC: {
          if ("layout/activity_home_cashier_pc_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.RefreshStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cashier_pc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECASHIERSHANSHANDEVICE: {
          if ("layout/activity_home_cashier_shanshan_device_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.DeviceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_cashier_shanshan_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECHECKCUSTOM: {
          if ("layout/activity_home_check_custom_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.RecyclerRefreshLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_check_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODCHARGEADD: {
          if ("layout/activity_home_food_charge_add_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ConfirmRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_charge_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODCHARGEEDIT: {
          if ("layout/activity_home_food_charge_edit_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.AddTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_charge_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODCHARGEMANGER: {
          if ("layout/activity_home_food_charge_manger_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.SortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_charge_manger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODCREAT: {
          if ("layout/activity_home_food_creat_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.GoodsEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_creat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODDEMO: {
          if ("layout/activity_home_food_demo_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.SearchRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODDEMOSEARCH: {
          if ("layout/activity_home_food_demo_search_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_demo_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODEDIT: {
          if ("layout/activity_home_food_edit_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.GoodsStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODSORT: {
          if ("layout/activity_home_food_sort_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ListPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODTYPECREAT: {
          if ("layout/activity_home_food_type_creat_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.EditFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_type_creat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODTYPEEDIT: {
          if ("layout/activity_home_food_type_edit_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.MessageFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_type_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODTYPEMANGER: {
          if ("layout/activity_home_food_type_manger_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.SortListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_type_manger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFOODTYPESORT: {
          if ("layout/activity_home_food_type_sort_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_food_type_sort is invalid. Received: " + tag);
        }
        // The cases follow the same ascending order as the constants. Order has no effect on a
        // switch, but keeping it makes a missing case easy to spot.
        case  LAYOUT_ACTIVITYHOMESHANSHANCASH: {
          if ("layout/activity_home_shanshan_cash_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.CashierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHDINNERACTIVE: {
          if ("layout/activity_home_shanshan_cash_dinneractive_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_dinneractive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHENDBILLSETTING: {
          if ("layout/activity_home_shanshan_cash_endbillsetting_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.PrintItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_endbillsetting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTDEVICELIST: {
          if ("layout/activity_home_shanshan_cash_printdevicelist_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.PrintListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_printdevicelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTSETTING: {
          if ("layout/activity_home_shanshan_cash_printsetting_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.PrintCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_printsetting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHPRINTTEMPLATELIST: {
          if ("layout/activity_home_shanshan_cash_printtemplatelist_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.PrintTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_printtemplatelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHSERVER: {
          if ("layout/activity_home_shanshan_cash_server_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHSERVERCLOSE: {
          if ("layout/activity_home_shanshan_cash_server_close_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.TvBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_server_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHTABLEMANAGER: {
          if ("layout/activity_home_shanshan_cash_tablemanager_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.TipScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_tablemanager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHANSHANCASHVOICESETTING: {
          if ("layout/activity_home_shanshan_cash_voicesetting_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.PrintVoiceSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_shanshan_cash_voicesetting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERGUIDE: {
          if ("layout/activity_member_guide_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.LottieRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETPHOTOCHECK: {
          if ("layout/activity_net_photo_check_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_photo_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERSADD: {
          if ("layout/activity_posters_add_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.AddFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posters_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERSBINDFOOD: {
          if ("layout/activity_posters_bind_food_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.FoodTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posters_bind_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERSMANAGER2: {
          if ("layout/activity_posters_manager2_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.HomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posters_manager2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERSSET: {
          if ("layout/activity_posters_set_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.FoodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posters_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERSTEMPLATE: {
          if ("layout/activity_posters_template_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.RecyclerRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posters_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERSYD: {
          if ("layout/activity_posters_yd_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.ViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posters_yd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTDEVICEDETAIL: {
          if ("layout/activity_print_device_detail_0".equals(tag)) {
            // Each case constructs its own class independently, so changing the class built here
            // does not change what any other layout index returns.
            return new com.rensarix.lanzhi_home.databinding.PrintVoiceSetBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQQGUIDE: {
          if ("layout/activity_qq_guide_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.CheckDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qq_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIGHTGUIDE: {
          if ("layout/activity_right_guide_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.CheckDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_right_guide is invalid. Received: " + tag);
        }
        // This is the last case. A new layout's case must compare against the same tag string that
        // is registered in InnerLayoutIdLookup, or getLayoutId and getDataBinder will disagree
        // about it.
        case  LAYOUT_ACTIVITYWMSETTING: {
          if ("layout/activity_wm_setting_0".equals(tag)) {
            return new com.rensarix.lanzhi_home.databinding.SettingsFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wm_setting is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the index was 0, meaning the layout id is not listed in this
    // mapper.
    return null;
  }

  /**
   * This is the overload for a layout inflated into several root views. It returns null on every
   * normal path: for a null or empty array, for an unknown layout, and for a known layout whose
   * first view has a tag. It throws only when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard protects the views[0] access below, which would otherwise throw
    // ArrayIndexOutOfBoundsException on an empty array or NullPointerException on a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload, giving 0 for layouts not in this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined. views[0]
      // must be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so a known layout with a tagged first view also ends here
    // with null.
    return null;
  }

  /**
   * Reverses the binding lookup: it takes a tag string of the form "layout/<name>_0" and returns
   * the R.layout id registered for it, or 0 when the tag is null or unknown. For example,
   * "layout/activity_wm_setting_0" returns R.layout.activity_wm_setting, while
   * "layout/activity_wm_setting_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The map has no null key, so it would also yield 0 for null. Returning early here avoids
    // touching InnerLayoutIdLookup at all, so its class initializer does not run.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static initializer, so the 53-entry map
    // is built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before the Integer is unboxed to int; unboxing a missing key's null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a local id: 0 gives "_all", 1 gives "viewModel" and 2 gives
   * "bean". Any other id returns null, because SparseArray.get yields null for keys that were
   * never put.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call runs InnerBrLookup's static initializer, in the same way getLayoutId does for
    // the layout table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the other modules this one depends on, so the runtime can combine them
   * with this one for layouts this class does not resolve. Each call creates new mapper instances
   * and a new list. The capacity of 9 is a starting size, and eight mappers are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // This is the base-adapters mapper from the androidx data binding library; the entries after
    // it come from the app's other modules and libraries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quaravel.libs.common.DataBinderMapperImpl());
    result.add(new com.rensarix.business_common.DataBinderMapperImpl());
    result.add(new com.rensarix.chat.DataBinderMapperImpl());
    result.add(new com.rensarix.lanzhi.bill.DataBinderMapperImpl());
    result.add(new com.rensarix.lanzhi.res.DataBinderMapperImpl());
    // lanzhi_liuliang's mapper (not in the build yet) is joined by the app-wide mapper, androidx.databinding.DataBinderMapperImpl
    // result.add(new com.rensarix.lanzhi_liuliang.DataBinderMapperImpl());
    result.add(new com.rensarix.zhidaoUi.DataBinderMapperImpl());
    // The returned list is a fresh ArrayList built on this call, so it shares no state between
    // calls.
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. Keeping it in a nested class means it is
   * built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 is only a starting size for the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids 0 to 2 are the only keys. An id that is not put here makes convertBrIdToString return
      // null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "bean");
    }
  }

  /**
   * Maps a tag string to an R.layout id, the inverse of the tag tests in getDataBinder. Each key
   * must match exactly the string compared in that layout's switch case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 53 is a sizing hint only and does not limit the number of entries the map
     * can hold.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Every key ends in "_0", matching the single tag each switch case accepts. A repeated key
      // would replace the earlier value instead of adding a second entry.
      sKeys.put("layout/activity_big_quan_guide_0", R.layout.activity_big_quan_guide);
      sKeys.put("layout/activity_cashier_ssmhdevice_0", R.layout.activity_cashier_ssmhdevice);
      sKeys.put("layout/activity_desk_set_0", R.layout.activity_desk_set);
      sKeys.put("layout/activity_food_charge_choose_0", R.layout.activity_food_charge_choose);
      sKeys.put("layout/activity_food_gg_manager_0", R.layout.activity_food_gg_manager);
      sKeys.put("layout/activity_food_icon_preview_0", R.layout.activity_food_icon_preview);
      sKeys.put("layout/activity_food_sales_msg_0", R.layout.activity_food_sales_msg);
      sKeys.put("layout/activity_foof_gg_set_0", R.layout.activity_foof_gg_set);
      sKeys.put("layout/activity_home_cash_deliver_set_0", R.layout.activity_home_cash_deliver_set);
      sKeys.put("layout/activity_home_cash_desk_manager_0", R.layout.activity_home_cash_desk_manager);
      sKeys.put("layout/activity_home_cash_desk_scan_result_0", R.layout.activity_home_cash_desk_scan_result);
      sKeys.put("layout/activity_home_cash_food_kw_creat_0", R.layout.activity_home_cash_food_kw_creat);
      sKeys.put("layout/activity_home_cash_food_kw_edit_0", R.layout.activity_home_cash_food_kw_edit);
      sKeys.put("layout/activity_home_cash_food_kw_show_0", R.layout.activity_home_cash_food_kw_show);
      sKeys.put("layout/activity_home_cash_para_manager_0", R.layout.activity_home_cash_para_manager);
      sKeys.put("layout/activity_home_cash_print_setting_0", R.layout.activity_home_cash_print_setting);
      sKeys.put("layout/activity_home_cashier_pc_0", R.layout.activity_home_cashier_pc);
      sKeys.put("layout/activity_home_cashier_shanshan_device_0", R.layout.activity_home_cashier_shanshan_device);
      sKeys.put("layout/activity_home_check_custom_0", R.layout.activity_home_check_custom);
      sKeys.put("layout/activity_home_food_charge_add_0", R.layout.activity_home_food_charge_add);
      sKeys.put("layout/activity_home_food_charge_edit_0", R.layout.activity_home_food_charge_edit);
      sKeys.put("layout/activity_home_food_charge_manger_0", R.layout.activity_home_food_charge_manger);
      sKeys.put("layout/activity_home_food_creat_0", R.layout.activity_home_food_creat);
      sKeys.put("layout/activity_home_food_demo_0", R.layout.activity_home_food_demo);
      sKeys.put("layout/activity_home_food_demo_search_0", R.layout.activity_home_food_demo_search);
      sKeys.put("layout/activity_home_food_edit_0", R.layout.activity_home_food_edit);
      sKeys.put("layout/activity_home_food_sort_0", R.layout.activity_home_food_sort);
      sKeys.put("layout/activity_home_food_type_creat_0", R.layout.activity_home_food_type_creat);
      sKeys.put("layout/activity_home_food_type_edit_0", R.layout.activity_home_food_type_edit);
      sKeys.put("layout/activity_home_food_type_manger_0", R.layout.activity_home_food_type_manger);
      sKeys.put("layout/activity_home_food_type_sort_0", R.layout.activity_home_food_type_sort);
      sKeys.put("layout/activity_home_shanshan_cash_0", R.layout.activity_home_shanshan_cash);
      sKeys.put("layout/activity_home_shanshan_cash_dinneractive_0", R.layout.activity_home_shanshan_cash_dinneractive);
      sKeys.put("layout/activity_home_shanshan_cash_endbillsetting_0", R.layout.activity_home_shanshan_cash_endbillsetting);
      sKeys.put("layout/activity_home_shanshan_cash_printdevicelist_0", R.layout.activity_home_shanshan_cash_printdevicelist);
      sKeys.put("layout/activity_home_shanshan_cash_printsetting_0", R.layout.activity_home_shanshan_cash_printsetting);
      sKeys.put("layout/activity_home_shanshan_cash_printtemplatelist_0", R.layout.activity_home_shanshan_cash_printtemplatelist);
      sKeys.put("layout/activity_home_shanshan_cash_server_0", R.layout.activity_home_shanshan_cash_server);
      sKeys.put("layout/activity_home_shanshan_cash_server_close_0", R.layout.activity_home_shanshan_cash_server_close);
      sKeys.put("layout/activity_home_shanshan_cash_tablemanager_0", R.layout.activity_home_shanshan_cash_tablemanager);
      sKeys.put("layout/activity_home_shanshan_cash_voicesetting_0", R.layout.activity_home_shanshan_cash_voicesetting);
      sKeys.put("layout/activity_member_guide_0", R.layout.activity_member_guide);
      sKeys.put("layout/activity_net_photo_check_0", R.layout.activity_net_photo_check);
      sKeys.put("layout/activity_posters_add_0", R.layout.activity_posters_add);
      sKeys.put("layout/activity_posters_bind_food_0", R.layout.activity_posters_bind_food);
      sKeys.put("layout/activity_posters_manager2_0", R.layout.activity_posters_manager2);
      sKeys.put("layout/activity_posters_set_0", R.layout.activity_posters_set);
      sKeys.put("layout/activity_posters_template_0", R.layout.activity_posters_template);
      sKeys.put("layout/activity_posters_yd_0", R.layout.activity_posters_yd);
      sKeys.put("layout/activity_print_device_detail_0", R.layout.activity_print_device_detail);
      sKeys.put("layout/activity_qq_guide_0", R.layout.activity_qq_guide);
      sKeys.put("layout/activity_right_guide_0", R.layout.activity_right_guide);
      // This is the 53rd and last entry, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP; both
      // tables must list the same layouts.
      sKeys.put("layout/activity_wm_setting_0", R.layout.activity_wm_setting);
    }
  }
}

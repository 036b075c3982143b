/*
 * Turns Android layout resource ids and view tags into data-binding objects for 110 layouts of
 * this module. A static SparseIntArray maps each R.layout id to a position from 1 to 110.
 * getDataBinder checks that the root view carries a tag, then picks one of three switch methods by
 * the position's block of 50. That method builds the paired binding class only when the tag equals
 * the one string expected for that layout, and throws otherwise. getLayoutId does the reverse
 * lookup from tag string to R.layout id, convertBrIdToString names ten bindable-variable ids, and
 * collectDependencies lists the mappers of other modules. Every table is filled once in a static
 * initializer and only read after that.
 */
package com.quaravel.lanzhi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.databinding.AboutBinding;
import com.quaravel.lanzhi.databinding.AdvertiseItemBinding;
import com.quaravel.lanzhi.databinding.BackImageBinding;
import com.quaravel.lanzhi.databinding.BankStatsBindingImpl;
import com.quaravel.lanzhi.databinding.BannerRecyclerBinding;
import com.quaravel.lanzhi.databinding.BigQuanBindingImpl;
import com.quaravel.lanzhi.databinding.BigQuanStateBindingImpl;
import com.quaravel.lanzhi.databinding.BottomPaymentBinding;
import com.quaravel.lanzhi.databinding.CardItemBindingImpl;
import com.quaravel.lanzhi.databinding.CardPagerBindingImpl;
import com.quaravel.lanzhi.databinding.CardSettingBindingImpl;
import com.quaravel.lanzhi.databinding.CarefulStreetAroundBindingImpl;
import com.quaravel.lanzhi.databinding.ChooseItemBindingImpl;
import com.quaravel.lanzhi.databinding.CodeSaveBinding;
import com.quaravel.lanzhi.databinding.CollectBinding;
import com.quaravel.lanzhi.databinding.ColorPickerBinding;
import com.quaravel.lanzhi.databinding.ContentFrameBinding;
import com.quaravel.lanzhi.databinding.CostRankBindingImpl;
import com.quaravel.lanzhi.databinding.CouponDrainageSetBinding;
import com.quaravel.lanzhi.databinding.CouponEquityBinding;
import com.quaravel.lanzhi.databinding.CouponFilterBindingImpl;
import com.quaravel.lanzhi.databinding.CouponInputBindingImpl;
import com.quaravel.lanzhi.databinding.CouponListBinding2;
import com.quaravel.lanzhi.databinding.CouponListBinding3;
import com.quaravel.lanzhi.databinding.CouponPackBinding;
import com.quaravel.lanzhi.databinding.CouponPagerBindingImpl;
import com.quaravel.lanzhi.databinding.CouponSelectBindingImpl;
import com.quaravel.lanzhi.databinding.CouponSendSettingBinding;
import com.quaravel.lanzhi.databinding.CreateCardBinding2;
import com.quaravel.lanzhi.databinding.DeviceBindBindingImpl;
import com.quaravel.lanzhi.databinding.DeviceInfoBindingImpl;
import com.quaravel.lanzhi.databinding.DeviceSettingBinding;
import com.quaravel.lanzhi.databinding.DialogStoreAddCouponBindingImpl;
import com.quaravel.lanzhi.databinding.DialogStoreDrainageRegainBindingImpl;
import com.quaravel.lanzhi.databinding.DialogStoreDrainageStopBindingImpl;
import com.quaravel.lanzhi.databinding.DiscountConfigBindingImpl;
import com.quaravel.lanzhi.databinding.DiscountEditBinding;
import com.quaravel.lanzhi.databinding.DrainageBindingImpl;
import com.quaravel.lanzhi.databinding.DrainageDetailBinding2;
import com.quaravel.lanzhi.databinding.DrainageFilterBindingImpl;
import com.quaravel.lanzhi.databinding.DrainageHomeBindingImpl;
import com.quaravel.lanzhi.databinding.EditorDialogBindingImpl;
import com.quaravel.lanzhi.databinding.EditorWithLeftBindingImpl;
import com.quaravel.lanzhi.databinding.ErrorSaveBinding;
import com.quaravel.lanzhi.databinding.FaceCouponAnalysisBindingImpl;
import com.quaravel.lanzhi.databinding.FaceCouponBindingImpl;
import com.quaravel.lanzhi.databinding.FaceCouponFormBinding;
import com.quaravel.lanzhi.databinding.FrequencyFilterBindingImpl;
import com.quaravel.lanzhi.databinding.GiftConfigBinding;
import com.quaravel.lanzhi.databinding.GoodsEditBindingImpl;
import com.quaravel.lanzhi.databinding.ImagePreviewBinding;
import com.quaravel.lanzhi.databinding.IndicatorPagerBindingImpl;
import com.quaravel.lanzhi.databinding.InputEditorBindingImpl;
import com.quaravel.lanzhi.databinding.LogoEditBindingImpl;
import com.quaravel.lanzhi.databinding.ListDialogBinding;
import com.quaravel.lanzhi.databinding.MarketingCenterBinding;
import com.quaravel.lanzhi.databinding.MemberCardBinding;
import com.quaravel.lanzhi.databinding.MemberCardListBindingImpl;
import com.quaravel.lanzhi.databinding.MemberChargeBindingImpl;
import com.quaravel.lanzhi.databinding.MemberHomeBindingImpl;
import com.quaravel.lanzhi.databinding.MessageImageBindingImpl;
import com.quaravel.lanzhi.databinding.MessageListBinding;
import com.quaravel.lanzhi.databinding.MsgLayoutBindingImpl;
import com.quaravel.lanzhi.databinding.MsgListBinding;
import com.quaravel.lanzhi.databinding.NoDataRedPacketBindingImpl;
import com.quaravel.lanzhi.databinding.OrderItemBindingImpl;
import com.quaravel.lanzhi.databinding.PackCouponBindingImpl;
import com.quaravel.lanzhi.databinding.PaySuccessBindingImpl;
import com.quaravel.lanzhi.databinding.PhoneBinding;
import com.quaravel.lanzhi.databinding.PinnedListBinding;
import com.quaravel.lanzhi.databinding.PreviewPagerBindingImpl;
import com.quaravel.lanzhi.databinding.PriceFilterPanelBindingImpl;
import com.quaravel.lanzhi.databinding.PrintResultBinding;
import com.quaravel.lanzhi.databinding.PrintWaitingBindingImpl;
import com.quaravel.lanzhi.databinding.PublishBindingImpl;
import com.quaravel.lanzhi.databinding.RecordListBinding;
import com.quaravel.lanzhi.databinding.RecyclerBindingImpl;
import com.quaravel.lanzhi.databinding.RecyclerRefreshAltBinding;
import com.quaravel.lanzhi.databinding.RecyclerRefreshBinding2;
import com.quaravel.lanzhi.databinding.RefreshListBinding2;
import com.quaravel.lanzhi.databinding.RefreshListBinding3;
import com.quaravel.lanzhi.databinding.RefreshListBindingImpl;
import com.quaravel.lanzhi.databinding.RefreshRecyclerBinding;
import com.quaravel.lanzhi.databinding.RetryErrorBindingImpl;
import com.quaravel.lanzhi.databinding.SaveDialogBindingImpl;
import com.quaravel.lanzhi.databinding.SaveRecyclerBindingImpl;
import com.quaravel.lanzhi.databinding.SearchBindingImpl;
import com.quaravel.lanzhi.databinding.SelectPanelBindingImpl;
import com.quaravel.lanzhi.databinding.SignboardBinding;
import com.quaravel.lanzhi.databinding.SmartRefreshRecyclerBinding;
import com.quaravel.lanzhi.databinding.StoreBannerBinding;
import com.quaravel.lanzhi.databinding.StoreBindingImpl;
import com.quaravel.lanzhi.databinding.StoreDrainageBindingImpl;
import com.quaravel.lanzhi.databinding.StoreDrainageDetailBinding;
import com.quaravel.lanzhi.databinding.StoreInfoEditBindingImpl;
import com.quaravel.lanzhi.databinding.StoreMemberCardBinding;
import com.quaravel.lanzhi.databinding.StoreMineBinding;
import com.quaravel.lanzhi.databinding.SwipeListBindingImpl;
import com.quaravel.lanzhi.databinding.TaskListBindingImpl;
import com.quaravel.lanzhi.databinding.TabPagerBinding;
import com.quaravel.lanzhi.databinding.TemplateListBinding;
import com.quaravel.lanzhi.databinding.TextOptionsBinding;
import com.quaravel.lanzhi.databinding.TimingEditBindingImpl;
import com.quaravel.lanzhi.databinding.TipDialogBindingImpl;
import com.quaravel.lanzhi.databinding.TitleBarBindingImpl;
import com.quaravel.lanzhi.databinding.TopImageBindingImpl;
import com.quaravel.lanzhi.databinding.UnusedCouponBindingImpl;
import com.quaravel.lanzhi.databinding.UploadBinding;
import com.quaravel.lanzhi.databinding.VoiceSettingBinding;
import com.quaravel.lanzhi.databinding.WantOneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three structures must stay in step: INTERNAL_LAYOUT_ID_LOOKUP, the switch cases in the group
 * methods, and InnerLayoutIdLookup. If a layout is added to the lookup without a case, its
 * position falls out of the group switch and yields null. If a case is added without a lookup
 * entry, that case is never reached. If a tag key is added alone, getLayoutId reports a layout
 * that getDataBinder cannot bind.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Positions start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not know. A layout given position 0 could not be told
   * apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYASSISTAGRICULTUREINTROLAYOUT = 1;

  /**
   * Positions run contiguously from 1 to 110 in the order of the layout names. The block
   * arithmetic in getDataBinder depends only on each constant's numeric value, not on its name.
   */
  private static final int LAYOUT_ACTIVITYASSISTAGRICULTURELAYOUT = 2;

  private static final int LAYOUT_ACTIVITYASSISTAGRICULTURERESULTLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYASSISTAGRICULTURESUBMITLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYBIGQUANCAREFULSTORE = 5;

  private static final int LAYOUT_ACTIVITYBIGQUANCAREFULSTORECARD = 6;

  private static final int LAYOUT_ACTIVITYBIGQUANPULLRESULT = 7;

  private static final int LAYOUT_ACTIVITYCREATEMEMBERCARD = 8;

  private static final int LAYOUT_ACTIVITYCREATEPOSTER = 9;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 10;

  private static final int LAYOUT_ACTIVITYDISCOUNTIMAGEPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYDRAINAGEOFFLINE = 12;

  private static final int LAYOUT_ACTIVITYDRAINAGEREGAINLIST = 13;

  private static final int LAYOUT_ACTIVITYEDITMEMBERCARD = 14;

  private static final int LAYOUT_ACTIVITYFACECOUPONRESULT = 15;

  private static final int LAYOUT_ACTIVITYLANZHIBIGQUANCHOOSE = 16;

  private static final int LAYOUT_ACTIVITYLANZHIBIGQUANCHOOSEAWARD = 17;

  private static final int LAYOUT_ACTIVITYLANZHIBIGQUANOPEN = 18;

  private static final int LAYOUT_ACTIVITYLANZHIBIGQUANOPENNEW = 19;

  private static final int LAYOUT_ACTIVITYLANZHIBIGQUANUNUSED = 20;

  private static final int LAYOUT_ACTIVITYLANZHIFACEAUTOEDIT = 21;

  private static final int LAYOUT_ACTIVITYLANZHIFACECOUPON = 22;

  private static final int LAYOUT_ACTIVITYLANZHIFACECOUPONCENTER = 23;

  private static final int LAYOUT_ACTIVITYLANZHIFACECOUPONEDIT = 24;

  private static final int LAYOUT_ACTIVITYLANZHIFACECOUPONRETRIEVE = 25;

  private static final int LAYOUT_ACTIVITYLANZHIFACEGUIDE = 26;

  private static final int LAYOUT_ACTIVITYLANZHIFACEPREVIEW = 27;

  private static final int LAYOUT_ACTIVITYLANZHIFACETEACH = 28;

  private static final int LAYOUT_ACTIVITYLAYOUTZHIDAOADVERTMODIFY = 29;

  private static final int LAYOUT_ACTIVITYLAYOUTZHIDAOPOSTEROTHER = 30;

  private static final int LAYOUT_ACTIVITYPOSTERPRIVACYSETTING = 31;

  private static final int LAYOUT_ACTIVITYRECHARGERECORD = 32;

  private static final int LAYOUT_ACTIVITYREDENVELOPECODE = 33;

  private static final int LAYOUT_ACTIVITYSENDDISCOUNTTOCUSTOMER = 34;

  private static final int LAYOUT_ACTIVITYSENDSTOREMESSAGE = 35;

  private static final int LAYOUT_ACTIVITYSETFULLCARD = 36;

  private static final int LAYOUT_ACTIVITYSHANSHANSKMLIST = 37;

  private static final int LAYOUT_ACTIVITYSHANSHANABOUT = 38;

  private static final int LAYOUT_ACTIVITYSHANSHANAUDIOSETTING = 39;

  private static final int LAYOUT_ACTIVITYSHANSHANBIND = 40;

  private static final int LAYOUT_ACTIVITYSHANSHANFAKE = 41;

  private static final int LAYOUT_ACTIVITYSHANSHANGUIDE = 42;

  private static final int LAYOUT_ACTIVITYSHANSHANMAIN = 43;

  private static final int LAYOUT_ACTIVITYSHANSHANPASS = 44;

  private static final int LAYOUT_ACTIVITYSHANSHANTIMERCYCLE = 45;

  private static final int LAYOUT_ACTIVITYSHANSHANTIMEREDIT = 46;

  private static final int LAYOUT_ACTIVITYSHANSHANTIMERLIST = 47;

  private static final int LAYOUT_ACTIVITYSTOREDESCEDIT = 48;

  private static final int LAYOUT_ACTIVITYSTOREDEVICECENTER = 49;

  /**
   * Position 50 is the last of the first block: (50 - 1) / 50 = 0, so bindFirstGroup handles it.
   */
  private static final int LAYOUT_ACTIVITYSTOREDEVICECODE = 50;

  /**
   * Position 51 opens the second block: (51 - 1) / 50 = 1 routes it to bindSecondGroup.
   * Renumbering a constant across this edge means moving its case into the other method.
   */
  private static final int LAYOUT_ACTIVITYSTOREDEVICEORDERCODE = 51;

  private static final int LAYOUT_ACTIVITYSTOREDRAINAGECENTER = 52;

  private static final int LAYOUT_ACTIVITYSTOREDRAINAGEDETAIL = 53;

  private static final int LAYOUT_ACTIVITYSTOREDRAINAGESET = 54;

  private static final int LAYOUT_ACTIVITYSTOREDRAINAGESETSIMPLE = 55;

  private static final int LAYOUT_ACTIVITYSTOREDRAINAGESUCCESS = 56;

  private static final int LAYOUT_ACTIVITYSTOREEDIT = 57;

  private static final int LAYOUT_ACTIVITYSTOREENGAGEEDIT = 58;

  private static final int LAYOUT_ACTIVITYSTOREENVPREVIEW = 59;

  private static final int LAYOUT_ACTIVITYSTOREICONPREVIEW = 60;

  private static final int LAYOUT_ACTIVITYSTOREINTRODUCEEDIT = 61;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGE = 62;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGEFAIL = 63;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGELIST = 64;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGEMORE = 65;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGESUCCESS = 66;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDDETAIL = 67;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDLIST = 68;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDOFFLIST = 69;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCARDPUBLISH = 70;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCHARGESEARCH = 71;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERCHARGEDDETAIL = 72;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERDETAILS = 73;

  private static final int LAYOUT_ACTIVITYSTOREMEMBERPUBLISHSUCCESS = 74;

  private static final int LAYOUT_ACTIVITYSTOREMESSAGEDISPLAYIMAGE = 75;

  private static final int LAYOUT_ACTIVITYSTOREMESSAGESYSTEMIMAGE = 76;

  private static final int LAYOUT_ACTIVITYSTOREMINEMEMBER = 77;

  private static final int LAYOUT_ACTIVITYSTOREPACKAGECODE = 78;

  private static final int LAYOUT_ACTIVITYSTOREPACKAGECODEPREVIEW = 79;

  private static final int LAYOUT_ACTIVITYSTOREPHONEEDIT = 80;

  private static final int LAYOUT_ACTIVITYSTOREPREVIEW = 81;

  private static final int LAYOUT_ACTIVITYSTORESIGNBOARDEDIT = 82;

  /**
   * Dialog layouts take positions 83 to 87. Only the number decides their group, so they sit in
   * the second block beside activity layouts.
   */
  private static final int LAYOUT_DIALOGFACEAUTOCHOOSE = 83;

  private static final int LAYOUT_DIALOGFAKESSGUIDE = 84;

  private static final int LAYOUT_DIALOGSTOREADDCOUPON = 85;

  private static final int LAYOUT_DIALOGSTOREDRAINAGEREGAIN = 86;

  private static final int LAYOUT_DIALOGSTOREDRAINAGESTOP = 87;

  private static final int LAYOUT_FEAGMENTMERKETINGLAYOUT = 88;

  private static final int LAYOUT_FRAGMENTDEVICEINFOLAYOUT = 89;

  private static final int LAYOUT_FRAGMENTDRAINAGEDETAIL = 90;

  private static final int LAYOUT_FRAGMENTDRAINAGEDETAILZX = 91;

  private static final int LAYOUT_FRAGMENTLANZHISTOREV2 = 92;

  private static final int LAYOUT_FRAGMENTMEMBERCARDDETAIL = 93;

  private static final int LAYOUT_FRAGMENTPOSTERTEMPLATE = 94;

  private static final int LAYOUT_FRAGMENTPOSTERTEXT = 95;

  private static final int LAYOUT_FRAGMENTSTOREDEVICELIST = 96;

  private static final int LAYOUT_FRAGMENTSTOREDRAINAGELIST = 97;

  private static final int LAYOUT_FRAGMENTSTOREDRAINAGEREGAINEDLIST = 98;

  private static final int LAYOUT_FRAGMENTSTOREENVLIST = 99;

  /**
   * Position 100 closes the second block, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTSTOREMEMBERCHARGEDDETAIL = 100;

  /**
   * Position 101 starts the third block: (101 - 1) / 50 = 2 sends it to bindThirdGroup, which
   * holds only positions 101 to 110.
   */
  private static final int LAYOUT_FRAGMENTTRAFFICLAYOUT = 101;

  private static final int LAYOUT_VIEWCARDTYPEDISCOUNT = 102;

  private static final int LAYOUT_VIEWCARDTYPEMANZENG = 103;

  private static final int LAYOUT_VIEWCARDTYPEPAYDISCOUNT = 104;

  private static final int LAYOUT_VIEWCOMMONDRAINAGEDETAIL = 105;

  private static final int LAYOUT_VIEWCREATECOUPONDISCOUNT = 106;

  private static final int LAYOUT_VIEWCREATECOUPONFULLGIFT = 107;

  private static final int LAYOUT_VIEWMEMBERCARDMULTITYPE = 108;

  private static final int LAYOUT_VIEWMEMBERCARDPANELLAYOUT = 109;

  /**
   * This is the highest position. A new layout at 111 would still route to bindThirdGroup, because
   * (111 - 1) / 50 = 2. A position of 151 would give block 3, which has no case in getDataBinder
   * and so would return null.
   */
  private static final int LAYOUT_VIEWSTOREMINEDRAINAGE = 110;

  /**
   * Sized for the 110 entries put below. Keys are R.layout ids and values are the positions
   * declared above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(110);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it.
    // SparseIntArray keeps its keys sorted for binary search, so the order of these puts does not
    // affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assist_agriculture_intro_layout, LAYOUT_ACTIVITYASSISTAGRICULTUREINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assist_agriculture_layout, LAYOUT_ACTIVITYASSISTAGRICULTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assist_agriculture_result_layout, LAYOUT_ACTIVITYASSISTAGRICULTURERESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assist_agriculture_submit_layout, LAYOUT_ACTIVITYASSISTAGRICULTURESUBMITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_quan_careful_store, LAYOUT_ACTIVITYBIGQUANCAREFULSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_quan_careful_store_card, LAYOUT_ACTIVITYBIGQUANCAREFULSTORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_quan_pull_result, LAYOUT_ACTIVITYBIGQUANPULLRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_member_card, LAYOUT_ACTIVITYCREATEMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_poster, LAYOUT_ACTIVITYCREATEPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_image_preview, LAYOUT_ACTIVITYDISCOUNTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drainage_off_line, LAYOUT_ACTIVITYDRAINAGEOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drainage_regain_list, LAYOUT_ACTIVITYDRAINAGEREGAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_member_card, LAYOUT_ACTIVITYEDITMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_coupon_result, LAYOUT_ACTIVITYFACECOUPONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_big_quan_choose, LAYOUT_ACTIVITYLANZHIBIGQUANCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_big_quan_choose_award, LAYOUT_ACTIVITYLANZHIBIGQUANCHOOSEAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_big_quan_open, LAYOUT_ACTIVITYLANZHIBIGQUANOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_big_quan_open_new, LAYOUT_ACTIVITYLANZHIBIGQUANOPENNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_big_quan_unused, LAYOUT_ACTIVITYLANZHIBIGQUANUNUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_auto_edit, LAYOUT_ACTIVITYLANZHIFACEAUTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_coupon, LAYOUT_ACTIVITYLANZHIFACECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_coupon_center, LAYOUT_ACTIVITYLANZHIFACECOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_coupon_edit, LAYOUT_ACTIVITYLANZHIFACECOUPONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_coupon_retrieve, LAYOUT_ACTIVITYLANZHIFACECOUPONRETRIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_guide, LAYOUT_ACTIVITYLANZHIFACEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_preview, LAYOUT_ACTIVITYLANZHIFACEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_face_teach, LAYOUT_ACTIVITYLANZHIFACETEACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_zhidao_advert_modify, LAYOUT_ACTIVITYLAYOUTZHIDAOADVERTMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_zhidao_poster_other, LAYOUT_ACTIVITYLAYOUTZHIDAOPOSTEROTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_privacy_setting, LAYOUT_ACTIVITYPOSTERPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_envelope_code, LAYOUT_ACTIVITYREDENVELOPECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_discount_to_customer, LAYOUT_ACTIVITYSENDDISCOUNTTOCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_store_message, LAYOUT_ACTIVITYSENDSTOREMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_full_card, LAYOUT_ACTIVITYSETFULLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shan_shan_skm_list, LAYOUT_ACTIVITYSHANSHANSKMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_about, LAYOUT_ACTIVITYSHANSHANABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_audio_setting, LAYOUT_ACTIVITYSHANSHANAUDIOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_bind, LAYOUT_ACTIVITYSHANSHANBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_fake, LAYOUT_ACTIVITYSHANSHANFAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_guide, LAYOUT_ACTIVITYSHANSHANGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_main, LAYOUT_ACTIVITYSHANSHANMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_pass, LAYOUT_ACTIVITYSHANSHANPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_timer_cycle, LAYOUT_ACTIVITYSHANSHANTIMERCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_timer_edit, LAYOUT_ACTIVITYSHANSHANTIMEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shanshan_timer_list, LAYOUT_ACTIVITYSHANSHANTIMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_desc_edit, LAYOUT_ACTIVITYSTOREDESCEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_device_center, LAYOUT_ACTIVITYSTOREDEVICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_device_code, LAYOUT_ACTIVITYSTOREDEVICECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_device_order_code, LAYOUT_ACTIVITYSTOREDEVICEORDERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_drainage_center, LAYOUT_ACTIVITYSTOREDRAINAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_drainage_detail, LAYOUT_ACTIVITYSTOREDRAINAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_drainage_set, LAYOUT_ACTIVITYSTOREDRAINAGESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_drainage_set_simple, LAYOUT_ACTIVITYSTOREDRAINAGESETSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_drainage_success, LAYOUT_ACTIVITYSTOREDRAINAGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_edit, LAYOUT_ACTIVITYSTOREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_engage_edit, LAYOUT_ACTIVITYSTOREENGAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_env_preview, LAYOUT_ACTIVITYSTOREENVPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_icon_preview, LAYOUT_ACTIVITYSTOREICONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_introduce_edit, LAYOUT_ACTIVITYSTOREINTRODUCEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_charge, LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_charge_fail, LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_charge_list, LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_charge_more, LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_charge_success, LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_detail, LAYOUT_ACTIVITYSTOREMEMBERCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_list, LAYOUT_ACTIVITYSTOREMEMBERCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_off_list, LAYOUT_ACTIVITYSTOREMEMBERCARDOFFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_card_publish, LAYOUT_ACTIVITYSTOREMEMBERCARDPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_charge_search, LAYOUT_ACTIVITYSTOREMEMBERCHARGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_charged_detail, LAYOUT_ACTIVITYSTOREMEMBERCHARGEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_details, LAYOUT_ACTIVITYSTOREMEMBERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_member_publish_success, LAYOUT_ACTIVITYSTOREMEMBERPUBLISHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_message_display_image, LAYOUT_ACTIVITYSTOREMESSAGEDISPLAYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_message_system_image, LAYOUT_ACTIVITYSTOREMESSAGESYSTEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_mine_member, LAYOUT_ACTIVITYSTOREMINEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_package_code, LAYOUT_ACTIVITYSTOREPACKAGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_package_code_preview, LAYOUT_ACTIVITYSTOREPACKAGECODEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_phone_edit, LAYOUT_ACTIVITYSTOREPHONEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_preview, LAYOUT_ACTIVITYSTOREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_signboard_edit, LAYOUT_ACTIVITYSTORESIGNBOARDEDIT);
    // Dialog, fragment and view layouts use the same scheme as the activity layouts above. Each
    // R.layout id is put once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_face_auto_choose, LAYOUT_DIALOGFACEAUTOCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fake_ss_guide, LAYOUT_DIALOGFAKESSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_store_add_coupon, LAYOUT_DIALOGSTOREADDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_store_drainage_regain, LAYOUT_DIALOGSTOREDRAINAGEREGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_store_drainage_stop, LAYOUT_DIALOGSTOREDRAINAGESTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feagment_merketing_layout, LAYOUT_FEAGMENTMERKETINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info_layout, LAYOUT_FRAGMENTDEVICEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drainage_detail, LAYOUT_FRAGMENTDRAINAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drainage_detail_zx, LAYOUT_FRAGMENTDRAINAGEDETAILZX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lanzhi_store_v2, LAYOUT_FRAGMENTLANZHISTOREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_card_detail, LAYOUT_FRAGMENTMEMBERCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poster_template, LAYOUT_FRAGMENTPOSTERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poster_text, LAYOUT_FRAGMENTPOSTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_device_list, LAYOUT_FRAGMENTSTOREDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_drainage_list, LAYOUT_FRAGMENTSTOREDRAINAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_drainage_regained_list, LAYOUT_FRAGMENTSTOREDRAINAGEREGAINEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_env_list, LAYOUT_FRAGMENTSTOREENVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_member_charged_detail, LAYOUT_FRAGMENTSTOREMEMBERCHARGEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_traffic_layout, LAYOUT_FRAGMENTTRAFFICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_type_discount, LAYOUT_VIEWCARDTYPEDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_type_manzeng, LAYOUT_VIEWCARDTYPEMANZENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_type_pay_discount, LAYOUT_VIEWCARDTYPEPAYDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_drainage_detail, LAYOUT_VIEWCOMMONDRAINAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_create_coupon_discount, LAYOUT_VIEWCREATECOUPONDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_create_coupon_full_gift, LAYOUT_VIEWCREATECOUPONFULLGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_card_multitype, LAYOUT_VIEWMEMBERCARDMULTITYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_card_panel_layout, LAYOUT_VIEWMEMBERCARDPANELLAYOUT);
    // The last put maps to position 110, the top of the range that the three group methods cover
    // between them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_mine_drainage, LAYOUT_VIEWSTOREMINEDRAINAGE);
  }

  /**
   * Handles positions 1 to 50. For each one it compares slopLayoutTag with the single tag string
   * accepted for that layout and, on a match, constructs the paired binding over comp and view.
   * Any other tag raises IllegalArgumentException naming the layout and the received value,
   * including a tag object that is not a String, since String.equals is then false. Calling equals
   * on the literal means a null tag cannot cause a NullPointerException here, though getDataBinder
   * already rejects null.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent comp, View view, int localizedLayoutId,
      Object slopLayoutTag) {
    // Each case either returns or throws, so control never falls through from one layout's case
    // into the next.
    switch (localizedLayoutId) {
      // Position 1, the first entry of the lookup; (1 - 1) / 50 = 0 is why it lands in this
      // method.
      case  LAYOUT_ACTIVITYASSISTAGRICULTUREINTROLAYOUT: {
        if ("layout/activity_assist_agriculture_intro_layout_0".equals(slopLayoutTag)) {
          return new RefreshListBinding2(comp, view);
        }
        // String concatenation renders the received tag with its toString, so the message shows
        // whatever object the view carried. The exception propagates out of getDataBinder to its
        // caller.
        throw new IllegalArgumentException("The tag for activity_assist_agriculture_intro_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 2. Only the exact tag string below builds a BankStatsBindingImpl.
      case  LAYOUT_ACTIVITYASSISTAGRICULTURELAYOUT: {
        if ("layout/activity_assist_agriculture_layout_0".equals(slopLayoutTag)) {
          return new BankStatsBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_assist_agriculture_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 3. The result layout has its own tag and is not confused with the plain layout at
      // position 2, because equals needs the whole string to match.
      case  LAYOUT_ACTIVITYASSISTAGRICULTURERESULTLAYOUT: {
        if ("layout/activity_assist_agriculture_result_layout_0".equals(slopLayoutTag)) {
          return new PrintResultBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_assist_agriculture_result_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 4, the last of the four assist_agriculture layouts, which hold positions 1 to 4.
      case  LAYOUT_ACTIVITYASSISTAGRICULTURESUBMITLAYOUT: {
        if ("layout/activity_assist_agriculture_submit_layout_0".equals(slopLayoutTag)) {
          return new PrintWaitingBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_assist_agriculture_submit_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 5. Its tag is a prefix of position 6's tag without the _card part, but equals
      // compares whole strings, so each case accepts only its own tag.
      case  LAYOUT_ACTIVITYBIGQUANCAREFULSTORE: {
        if ("layout/activity_big_quan_careful_store_0".equals(slopLayoutTag)) {
          return new StoreBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_quan_careful_store is invalid. Received: " + slopLayoutTag);
      }
      // Position 6, the card variant of position 5, with a separate tag and binding class.
      case  LAYOUT_ACTIVITYBIGQUANCAREFULSTORECARD: {
        if ("layout/activity_big_quan_careful_store_card_0".equals(slopLayoutTag)) {
          return new SwipeListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_quan_careful_store_card is invalid. Received: " + slopLayoutTag);
      }
      // Position 7: (7 - 1) / 50 = 0, so this method is still the handler.
      case  LAYOUT_ACTIVITYBIGQUANPULLRESULT: {
        if ("layout/activity_big_quan_pull_result_0".equals(slopLayoutTag)) {
          return new BigQuanBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_quan_pull_result is invalid. Received: " + slopLayoutTag);
      }
      // Position 8. A matching tag yields CreateCardBinding2 and any other tag throws.
      case  LAYOUT_ACTIVITYCREATEMEMBERCARD: {
        if ("layout/activity_create_member_card_0".equals(slopLayoutTag)) {
          return new CreateCardBinding2(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_member_card is invalid. Received: " + slopLayoutTag);
      }
      // Position 9. Reached when the caller passes R.layout.activity_create_poster, which the
      // lookup maps to 9.
      case  LAYOUT_ACTIVITYCREATEPOSTER: {
        if ("layout/activity_create_poster_0".equals(slopLayoutTag)) {
          return new ColorPickerBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_poster is invalid. Received: " + slopLayoutTag);
      }
      // Position 10. Any tag other than the string below is rejected with
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYDEVICELIST: {
        if ("layout/activity_device_list_0".equals(slopLayoutTag)) {
          return new MsgListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 11, reached from R.layout.activity_discount_image_preview through the static
      // lookup.
      case  LAYOUT_ACTIVITYDISCOUNTIMAGEPREVIEW: {
        if ("layout/activity_discount_image_preview_0".equals(slopLayoutTag)) {
          return new ImagePreviewBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_image_preview is invalid. Received: " + slopLayoutTag);
      }
      // Position 12. The underscore in off_line is part of both the resource name and the tag, so
      // the tag must keep it.
      case  LAYOUT_ACTIVITYDRAINAGEOFFLINE: {
        if ("layout/activity_drainage_off_line_0".equals(slopLayoutTag)) {
          return new RecordListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_drainage_off_line is invalid. Received: " + slopLayoutTag);
      }
      // Position 13, reached from R.layout.activity_drainage_regain_list.
      case  LAYOUT_ACTIVITYDRAINAGEREGAINLIST: {
        if ("layout/activity_drainage_regain_list_0".equals(slopLayoutTag)) {
          return new ContentFrameBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_drainage_regain_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 14. Note that this is the edit layout: creating a member card uses position 8
      // instead.
      case  LAYOUT_ACTIVITYEDITMEMBERCARD: {
        if ("layout/activity_edit_member_card_0".equals(slopLayoutTag)) {
          return new CardSettingBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_member_card is invalid. Received: " + slopLayoutTag);
      }
      // Position 15, the face_coupon_result layout, which is not one of the lanzhi_face layouts at
      // positions 21 to 28.
      case  LAYOUT_ACTIVITYFACECOUPONRESULT: {
        if ("layout/activity_face_coupon_result_0".equals(slopLayoutTag)) {
          return new FaceCouponAnalysisBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_coupon_result is invalid. Received: " + slopLayoutTag);
      }
      // Position 16. Its tag is a prefix of position 17's tag, so the whole-string equals is what
      // keeps the two cases apart.
      case  LAYOUT_ACTIVITYLANZHIBIGQUANCHOOSE: {
        if ("layout/activity_lanzhi_big_quan_choose_0".equals(slopLayoutTag)) {
          return new CarefulStreetAroundBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_big_quan_choose is invalid. Received: " + slopLayoutTag);
      }
      // Position 17, the award variant of position 16, with its own binding class.
      case  LAYOUT_ACTIVITYLANZHIBIGQUANCHOOSEAWARD: {
        if ("layout/activity_lanzhi_big_quan_choose_award_0".equals(slopLayoutTag)) {
          return new CouponSelectBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_big_quan_choose_award is invalid. Received: " + slopLayoutTag);
      }
      // Position 18. Its tag differs from position 19's only by the _new part, and a tag carrying
      // _new never matches here.
      case  LAYOUT_ACTIVITYLANZHIBIGQUANOPEN: {
        if ("layout/activity_lanzhi_big_quan_open_0".equals(slopLayoutTag)) {
          return new BigQuanStateBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_big_quan_open is invalid. Received: " + slopLayoutTag);
      }
      // Position 19, the open_new layout, bound with CouponPagerBindingImpl rather than the class
      // used at position 18.
      case  LAYOUT_ACTIVITYLANZHIBIGQUANOPENNEW: {
        if ("layout/activity_lanzhi_big_quan_open_new_0".equals(slopLayoutTag)) {
          return new CouponPagerBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_big_quan_open_new is invalid. Received: " + slopLayoutTag);
      }
      // Position 20, the last of the lanzhi_big_quan layouts, which hold positions 16 to 20.
      case  LAYOUT_ACTIVITYLANZHIBIGQUANUNUSED: {
        if ("layout/activity_lanzhi_big_quan_unused_0".equals(slopLayoutTag)) {
          return new UnusedCouponBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_big_quan_unused is invalid. Received: " + slopLayoutTag);
      }
      // Position 21, the first lanzhi_face layout. That group continues to position 28.
      case  LAYOUT_ACTIVITYLANZHIFACEAUTOEDIT: {
        if ("layout/activity_lanzhi_face_auto_edit_0".equals(slopLayoutTag)) {
          return new CouponInputBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_auto_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 22. Its tag is a prefix of the tags at positions 23 to 25, and only an exact
      // match selects this case.
      case  LAYOUT_ACTIVITYLANZHIFACECOUPON: {
        if ("layout/activity_lanzhi_face_coupon_0".equals(slopLayoutTag)) {
          return new FaceCouponBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_coupon is invalid. Received: " + slopLayoutTag);
      }
      // Position 23, the center variant of face_coupon, bound with CouponFilterBindingImpl.
      case  LAYOUT_ACTIVITYLANZHIFACECOUPONCENTER: {
        if ("layout/activity_lanzhi_face_coupon_center_0".equals(slopLayoutTag)) {
          return new CouponFilterBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_coupon_center is invalid. Received: " + slopLayoutTag);
      }
      // Position 24. A matching tag yields FaceCouponFormBinding.
      case  LAYOUT_ACTIVITYLANZHIFACECOUPONEDIT: {
        if ("layout/activity_lanzhi_face_coupon_edit_0".equals(slopLayoutTag)) {
          return new FaceCouponFormBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_coupon_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 25, reached from R.layout.activity_lanzhi_face_coupon_retrieve.
      case  LAYOUT_ACTIVITYLANZHIFACECOUPONRETRIEVE: {
        if ("layout/activity_lanzhi_face_coupon_retrieve_0".equals(slopLayoutTag)) {
          return new CouponListBinding2(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_coupon_retrieve is invalid. Received: " + slopLayoutTag);
      }
      // Position 26. Its tag must match exactly; otherwise IllegalArgumentException is thrown with
      // the received tag.
      case  LAYOUT_ACTIVITYLANZHIFACEGUIDE: {
        if ("layout/activity_lanzhi_face_guide_0".equals(slopLayoutTag)) {
          return new BackImageBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_guide is invalid. Received: " + slopLayoutTag);
      }
      // Position 27, reached from R.layout.activity_lanzhi_face_preview.
      case  LAYOUT_ACTIVITYLANZHIFACEPREVIEW: {
        if ("layout/activity_lanzhi_face_preview_0".equals(slopLayoutTag)) {
          return new CouponPackBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_preview is invalid. Received: " + slopLayoutTag);
      }
      // Position 28, the last lanzhi_face layout, bound with TabPagerBinding.
      case  LAYOUT_ACTIVITYLANZHIFACETEACH: {
        if ("layout/activity_lanzhi_face_teach_0".equals(slopLayoutTag)) {
          return new TabPagerBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_lanzhi_face_teach is invalid. Received: " + slopLayoutTag);
      }
      // Position 29. The resource name itself contains activity_layout, and the tag repeats it
      // unchanged.
      case  LAYOUT_ACTIVITYLAYOUTZHIDAOADVERTMODIFY: {
        if ("layout/activity_layout_zhidao_advert_modify_0".equals(slopLayoutTag)) {
          return new AdvertiseItemBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_zhidao_advert_modify is invalid. Received: " + slopLayoutTag);
      }
      // Position 30, the second zhidao layout, bound with RefreshListBinding3.
      case  LAYOUT_ACTIVITYLAYOUTZHIDAOPOSTEROTHER: {
        if ("layout/activity_layout_zhidao_poster_other_0".equals(slopLayoutTag)) {
          return new RefreshListBinding3(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_zhidao_poster_other is invalid. Received: " + slopLayoutTag);
      }
      // Position 31, reached from R.layout.activity_poster_privacy_setting.
      case  LAYOUT_ACTIVITYPOSTERPRIVACYSETTING: {
        if ("layout/activity_poster_privacy_setting_0".equals(slopLayoutTag)) {
          return new ListDialogBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_privacy_setting is invalid. Received: " + slopLayoutTag);
      }
      // Position 32. A matching tag yields RefreshRecyclerBinding.
      case  LAYOUT_ACTIVITYRECHARGERECORD: {
        if ("layout/activity_recharge_record_0".equals(slopLayoutTag)) {
          return new RefreshRecyclerBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + slopLayoutTag);
      }
      // Position 33. Any other tag, for example one from a different layout, throws here instead
      // of binding the wrong class.
      case  LAYOUT_ACTIVITYREDENVELOPECODE: {
        if ("layout/activity_red_envelope_code_0".equals(slopLayoutTag)) {
          return new CollectBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_envelope_code is invalid. Received: " + slopLayoutTag);
      }
      // Position 34, reached from R.layout.activity_send_discount_to_customer.
      case  LAYOUT_ACTIVITYSENDDISCOUNTTOCUSTOMER: {
        if ("layout/activity_send_discount_to_customer_0".equals(slopLayoutTag)) {
          return new CouponEquityBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_discount_to_customer is invalid. Received: " + slopLayoutTag);
      }
      // Position 35. A matching tag yields MarketingCenterBinding.
      case  LAYOUT_ACTIVITYSENDSTOREMESSAGE: {
        if ("layout/activity_send_store_message_0".equals(slopLayoutTag)) {
          return new MarketingCenterBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_store_message is invalid. Received: " + slopLayoutTag);
      }
      // Position 36, reached from R.layout.activity_set_full_card.
      case  LAYOUT_ACTIVITYSETFULLCARD: {
        if ("layout/activity_set_full_card_0".equals(slopLayoutTag)) {
          return new StoreMemberCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_full_card is invalid. Received: " + slopLayoutTag);
      }
      // Position 37. Its resource and tag are spelled shan_shan with an extra underscore, unlike
      // the shanshan layouts at 38 to 47, and the tag must keep that spelling.
      case  LAYOUT_ACTIVITYSHANSHANSKMLIST: {
        if ("layout/activity_shan_shan_skm_list_0".equals(slopLayoutTag)) {
          return new MessageListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shan_shan_skm_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 38, the first of the shanshan layouts, which run to position 47.
      case  LAYOUT_ACTIVITYSHANSHANABOUT: {
        if ("layout/activity_shanshan_about_0".equals(slopLayoutTag)) {
          return new AboutBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_about is invalid. Received: " + slopLayoutTag);
      }
      // Position 39, reached from R.layout.activity_shanshan_audio_setting.
      case  LAYOUT_ACTIVITYSHANSHANAUDIOSETTING: {
        if ("layout/activity_shanshan_audio_setting_0".equals(slopLayoutTag)) {
          return new VoiceSettingBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_audio_setting is invalid. Received: " + slopLayoutTag);
      }
      // Position 40. A matching tag yields DeviceBindBindingImpl.
      case  LAYOUT_ACTIVITYSHANSHANBIND: {
        if ("layout/activity_shanshan_bind_0".equals(slopLayoutTag)) {
          return new DeviceBindBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_bind is invalid. Received: " + slopLayoutTag);
      }
      // Position 41, reached from R.layout.activity_shanshan_fake.
      case  LAYOUT_ACTIVITYSHANSHANFAKE: {
        if ("layout/activity_shanshan_fake_0".equals(slopLayoutTag)) {
          return new DeviceSettingBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_fake is invalid. Received: " + slopLayoutTag);
      }
      // Position 42. This is a different layout from dialog_fake_ss_guide at position 84, with a
      // different tag.
      case  LAYOUT_ACTIVITYSHANSHANGUIDE: {
        if ("layout/activity_shanshan_guide_0".equals(slopLayoutTag)) {
          return new WantOneBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_guide is invalid. Received: " + slopLayoutTag);
      }
      // Position 43, reached from R.layout.activity_shanshan_main.
      case  LAYOUT_ACTIVITYSHANSHANMAIN: {
        if ("layout/activity_shanshan_main_0".equals(slopLayoutTag)) {
          return new DeviceInfoBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_main is invalid. Received: " + slopLayoutTag);
      }
      // Position 44. A matching tag yields TopImageBindingImpl.
      case  LAYOUT_ACTIVITYSHANSHANPASS: {
        if ("layout/activity_shanshan_pass_0".equals(slopLayoutTag)) {
          return new TopImageBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_pass is invalid. Received: " + slopLayoutTag);
      }
      // Position 45. The three timer layouts, at positions 45 to 47, each have their own tag and
      // binding.
      case  LAYOUT_ACTIVITYSHANSHANTIMERCYCLE: {
        if ("layout/activity_shanshan_timer_cycle_0".equals(slopLayoutTag)) {
          return new TitleBarBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_timer_cycle is invalid. Received: " + slopLayoutTag);
      }
      // Position 46, the timer edit layout.
      case  LAYOUT_ACTIVITYSHANSHANTIMEREDIT: {
        if ("layout/activity_shanshan_timer_edit_0".equals(slopLayoutTag)) {
          return new TimingEditBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_timer_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 47, the timer list layout and the last of the shanshan group.
      case  LAYOUT_ACTIVITYSHANSHANTIMERLIST: {
        if ("layout/activity_shanshan_timer_list_0".equals(slopLayoutTag)) {
          return new TaskListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_shanshan_timer_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 48, the first store layout handled in this method.
      case  LAYOUT_ACTIVITYSTOREDESCEDIT: {
        if ("layout/activity_store_desc_edit_0".equals(slopLayoutTag)) {
          return new InputEditorBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_desc_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 49. A matching tag yields PaySuccessBindingImpl.
      case  LAYOUT_ACTIVITYSTOREDEVICECENTER: {
        if ("layout/activity_store_device_center_0".equals(slopLayoutTag)) {
          return new PaySuccessBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_device_center is invalid. Received: " + slopLayoutTag);
      }
      // Position 50, the final case of this method; position 51 goes to bindSecondGroup.
      case  LAYOUT_ACTIVITYSTOREDEVICECODE: {
        if ("layout/activity_store_device_code_0".equals(slopLayoutTag)) {
          return new SaveDialogBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_device_code is invalid. Received: " + slopLayoutTag);
      }
    }
    // Reached only for a position without a case above. getDataBinder sends only positions 1 to 50
    // here, and each of them has a case, so those positions never return null from this method.
    return null;
  }

  /**
   * Handles positions 51 to 100 with the same rule as bindFirstGroup: an exact tag match
   * constructs the paired binding, and anything else throws IllegalArgumentException.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent comp, View view, int localizedLayoutId,
      Object slopLayoutTag) {
    switch (localizedLayoutId) {
      // Position 51, the first case here, because (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYSTOREDEVICEORDERCODE: {
        if ("layout/activity_store_device_order_code_0".equals(slopLayoutTag)) {
          return new SaveRecyclerBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_device_order_code is invalid. Received: " + slopLayoutTag);
      }
      // Position 52. A matching tag yields IndicatorPagerBindingImpl.
      case  LAYOUT_ACTIVITYSTOREDRAINAGECENTER: {
        if ("layout/activity_store_drainage_center_0".equals(slopLayoutTag)) {
          return new IndicatorPagerBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_drainage_center is invalid. Received: " + slopLayoutTag);
      }
      // Position 53. This activity layout is separate from the fragment_drainage_detail layouts at
      // 90 and 91 and the view layout at 105.
      case  LAYOUT_ACTIVITYSTOREDRAINAGEDETAIL: {
        if ("layout/activity_store_drainage_detail_0".equals(slopLayoutTag)) {
          return new StoreDrainageDetailBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_drainage_detail is invalid. Received: " + slopLayoutTag);
      }
      // Position 54. Its tag is a prefix of position 55's tag, and only the exact string matches
      // here.
      case  LAYOUT_ACTIVITYSTOREDRAINAGESET: {
        if ("layout/activity_store_drainage_set_0".equals(slopLayoutTag)) {
          return new CouponSendSettingBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_drainage_set is invalid. Received: " + slopLayoutTag);
      }
      // Position 55, the simple variant of position 54, bound with CouponDrainageSetBinding.
      case  LAYOUT_ACTIVITYSTOREDRAINAGESETSIMPLE: {
        if ("layout/activity_store_drainage_set_simple_0".equals(slopLayoutTag)) {
          return new CouponDrainageSetBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_drainage_set_simple is invalid. Received: " + slopLayoutTag);
      }
      // Position 56, reached from R.layout.activity_store_drainage_success.
      case  LAYOUT_ACTIVITYSTOREDRAINAGESUCCESS: {
        if ("layout/activity_store_drainage_success_0".equals(slopLayoutTag)) {
          return new CostRankBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_drainage_success is invalid. Received: " + slopLayoutTag);
      }
      // Position 57: (57 - 1) / 50 = 1, which is how this method is chosen.
      case  LAYOUT_ACTIVITYSTOREEDIT: {
        if ("layout/activity_store_edit_0".equals(slopLayoutTag)) {
          return new StoreInfoEditBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 58. A matching tag yields EditorDialogBindingImpl.
      case  LAYOUT_ACTIVITYSTOREENGAGEEDIT: {
        if ("layout/activity_store_engage_edit_0".equals(slopLayoutTag)) {
          return new EditorDialogBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_engage_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 59, reached from R.layout.activity_store_env_preview.
      case  LAYOUT_ACTIVITYSTOREENVPREVIEW: {
        if ("layout/activity_store_env_preview_0".equals(slopLayoutTag)) {
          return new PreviewPagerBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_env_preview is invalid. Received: " + slopLayoutTag);
      }
      // Position 60. A matching tag yields LogoEditBindingImpl.
      case  LAYOUT_ACTIVITYSTOREICONPREVIEW: {
        if ("layout/activity_store_icon_preview_0".equals(slopLayoutTag)) {
          return new LogoEditBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_icon_preview is invalid. Received: " + slopLayoutTag);
      }
      // Position 61. This is a separate layout from activity_store_desc_edit at position 48, which
      // is handled in bindFirstGroup.
      case  LAYOUT_ACTIVITYSTOREINTRODUCEEDIT: {
        if ("layout/activity_store_introduce_edit_0".equals(slopLayoutTag)) {
          return new EditorWithLeftBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_introduce_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 62. Its tag is a prefix of the tags at positions 63 to 66, and equals needs the
      // whole string.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGE: {
        if ("layout/activity_store_member_card_charge_0".equals(slopLayoutTag)) {
          return new RefreshListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_charge is invalid. Received: " + slopLayoutTag);
      }
      // Position 63, the fail variant of the charge layout.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGEFAIL: {
        if ("layout/activity_store_member_card_charge_fail_0".equals(slopLayoutTag)) {
          return new RetryErrorBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_charge_fail is invalid. Received: " + slopLayoutTag);
      }
      // Position 64, the charge list layout, bound with FrequencyFilterBindingImpl.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGELIST: {
        if ("layout/activity_store_member_card_charge_list_0".equals(slopLayoutTag)) {
          return new FrequencyFilterBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_charge_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 65, reached from R.layout.activity_store_member_card_charge_more.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGEMORE: {
        if ("layout/activity_store_member_card_charge_more_0".equals(slopLayoutTag)) {
          return new PriceFilterPanelBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_charge_more is invalid. Received: " + slopLayoutTag);
      }
      // Position 66, the success variant and the last of the charge layouts.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDCHARGESUCCESS: {
        if ("layout/activity_store_member_card_charge_success_0".equals(slopLayoutTag)) {
          return new OrderItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_charge_success is invalid. Received: " + slopLayoutTag);
      }
      // Position 67. A matching tag yields SelectPanelBindingImpl.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDDETAIL: {
        if ("layout/activity_store_member_card_detail_0".equals(slopLayoutTag)) {
          return new SelectPanelBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_detail is invalid. Received: " + slopLayoutTag);
      }
      // Position 68. Its tag is not a prefix match for position 69's off_list tag, because the
      // strings differ after member_card_.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDLIST: {
        if ("layout/activity_store_member_card_list_0".equals(slopLayoutTag)) {
          return new PublishBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 69, reached from R.layout.activity_store_member_card_off_list.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDOFFLIST: {
        if ("layout/activity_store_member_card_off_list_0".equals(slopLayoutTag)) {
          return new RecyclerBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_off_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 70. This is different from activity_store_member_publish_success at position 74.
      case  LAYOUT_ACTIVITYSTOREMEMBERCARDPUBLISH: {
        if ("layout/activity_store_member_card_publish_0".equals(slopLayoutTag)) {
          return new DiscountConfigBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_card_publish is invalid. Received: " + slopLayoutTag);
      }
      // Position 71. A matching tag yields SearchBindingImpl.
      case  LAYOUT_ACTIVITYSTOREMEMBERCHARGESEARCH: {
        if ("layout/activity_store_member_charge_search_0".equals(slopLayoutTag)) {
          return new SearchBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_charge_search is invalid. Received: " + slopLayoutTag);
      }
      // Position 72. The activity and fragment charged_detail layouts, at 72 and 100, have
      // separate tags and bindings.
      case  LAYOUT_ACTIVITYSTOREMEMBERCHARGEDDETAIL: {
        if ("layout/activity_store_member_charged_detail_0".equals(slopLayoutTag)) {
          return new MemberChargeBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_charged_detail is invalid. Received: " + slopLayoutTag);
      }
      // Position 73, reached from R.layout.activity_store_member_details.
      case  LAYOUT_ACTIVITYSTOREMEMBERDETAILS: {
        if ("layout/activity_store_member_details_0".equals(slopLayoutTag)) {
          return new MemberHomeBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_details is invalid. Received: " + slopLayoutTag);
      }
      // Position 74. A matching tag yields MsgLayoutBindingImpl.
      case  LAYOUT_ACTIVITYSTOREMEMBERPUBLISHSUCCESS: {
        if ("layout/activity_store_member_publish_success_0".equals(slopLayoutTag)) {
          return new MsgLayoutBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_member_publish_success is invalid. Received: " + slopLayoutTag);
      }
      // Position 75. The two store_message image layouts, at positions 75 and 76, are
      // distinguished only by display versus system in the tag.
      case  LAYOUT_ACTIVITYSTOREMESSAGEDISPLAYIMAGE: {
        if ("layout/activity_store_message_display_image_0".equals(slopLayoutTag)) {
          return new ChooseItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_message_display_image is invalid. Received: " + slopLayoutTag);
      }
      // Position 76, the system image variant.
      case  LAYOUT_ACTIVITYSTOREMESSAGESYSTEMIMAGE: {
        if ("layout/activity_store_message_system_image_0".equals(slopLayoutTag)) {
          return new MessageImageBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_message_system_image is invalid. Received: " + slopLayoutTag);
      }
      // Position 77, reached from R.layout.activity_store_mine_member.
      case  LAYOUT_ACTIVITYSTOREMINEMEMBER: {
        if ("layout/activity_store_mine_member_0".equals(slopLayoutTag)) {
          return new MemberCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_mine_member is invalid. Received: " + slopLayoutTag);
      }
      // Position 78. Its tag is a prefix of position 79's tag, so only an exact match reaches this
      // binding.
      case  LAYOUT_ACTIVITYSTOREPACKAGECODE: {
        if ("layout/activity_store_package_code_0".equals(slopLayoutTag)) {
          return new CodeSaveBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_package_code is invalid. Received: " + slopLayoutTag);
      }
      // Position 79, the preview variant of the package code layout.
      case  LAYOUT_ACTIVITYSTOREPACKAGECODEPREVIEW: {
        if ("layout/activity_store_package_code_preview_0".equals(slopLayoutTag)) {
          return new ErrorSaveBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_package_code_preview is invalid. Received: " + slopLayoutTag);
      }
      // Position 80. A matching tag yields PhoneBinding.
      case  LAYOUT_ACTIVITYSTOREPHONEEDIT: {
        if ("layout/activity_store_phone_edit_0".equals(slopLayoutTag)) {
          return new PhoneBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_phone_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 81. The plain store_preview tag is distinct from the env and icon preview tags at
      // 59 and 60.
      case  LAYOUT_ACTIVITYSTOREPREVIEW: {
        if ("layout/activity_store_preview_0".equals(slopLayoutTag)) {
          return new StoreBannerBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_preview is invalid. Received: " + slopLayoutTag);
      }
      // Position 82, the last activity layout in the numbering.
      case  LAYOUT_ACTIVITYSTORESIGNBOARDEDIT: {
        if ("layout/activity_store_signboard_edit_0".equals(slopLayoutTag)) {
          return new SignboardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_signboard_edit is invalid. Received: " + slopLayoutTag);
      }
      // Position 83, the first dialog layout, routed here because (83 - 1) / 50 = 1.
      case  LAYOUT_DIALOGFACEAUTOCHOOSE: {
        if ("layout/dialog_face_auto_choose_0".equals(slopLayoutTag)) {
          return new DrainageFilterBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_face_auto_choose is invalid. Received: " + slopLayoutTag);
      }
      // Position 84. A matching tag yields TipDialogBindingImpl.
      case  LAYOUT_DIALOGFAKESSGUIDE: {
        if ("layout/dialog_fake_ss_guide_0".equals(slopLayoutTag)) {
          return new TipDialogBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fake_ss_guide is invalid. Received: " + slopLayoutTag);
      }
      // Position 85, reached from R.layout.dialog_store_add_coupon.
      case  LAYOUT_DIALOGSTOREADDCOUPON: {
        if ("layout/dialog_store_add_coupon_0".equals(slopLayoutTag)) {
          return new DialogStoreAddCouponBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_add_coupon is invalid. Received: " + slopLayoutTag);
      }
      // Position 86. The regain and stop dialogs, at 86 and 87, each accept only their own tag.
      case  LAYOUT_DIALOGSTOREDRAINAGEREGAIN: {
        if ("layout/dialog_store_drainage_regain_0".equals(slopLayoutTag)) {
          return new DialogStoreDrainageRegainBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_drainage_regain is invalid. Received: " + slopLayoutTag);
      }
      // Position 87, the last dialog layout.
      case  LAYOUT_DIALOGSTOREDRAINAGESTOP: {
        if ("layout/dialog_store_drainage_stop_0".equals(slopLayoutTag)) {
          return new DialogStoreDrainageStopBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_drainage_stop is invalid. Received: " + slopLayoutTag);
      }
      // Position 88. The resource is spelled feagment_merketing_layout, and the tag must use that
      // exact spelling to match.
      case  LAYOUT_FEAGMENTMERKETINGLAYOUT: {
        if ("layout/feagment_merketing_layout_0".equals(slopLayoutTag)) {
          return new NoDataRedPacketBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for feagment_merketing_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 89, reached from R.layout.fragment_device_info_layout.
      case  LAYOUT_FRAGMENTDEVICEINFOLAYOUT: {
        if ("layout/fragment_device_info_layout_0".equals(slopLayoutTag)) {
          return new DrainageHomeBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 90. Its tag is a prefix of position 91's tag, and whole-string equals keeps them
      // apart.
      case  LAYOUT_FRAGMENTDRAINAGEDETAIL: {
        if ("layout/fragment_drainage_detail_0".equals(slopLayoutTag)) {
          return new DrainageDetailBinding2(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drainage_detail is invalid. Received: " + slopLayoutTag);
      }
      // Position 91, the zx variant, bound with CouponListBinding3.
      case  LAYOUT_FRAGMENTDRAINAGEDETAILZX: {
        if ("layout/fragment_drainage_detail_zx_0".equals(slopLayoutTag)) {
          return new CouponListBinding3(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drainage_detail_zx is invalid. Received: " + slopLayoutTag);
      }
      // Position 92, reached from R.layout.fragment_lanzhi_store_v2.
      case  LAYOUT_FRAGMENTLANZHISTOREV2: {
        if ("layout/fragment_lanzhi_store_v2_0".equals(slopLayoutTag)) {
          return new StoreMineBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lanzhi_store_v2 is invalid. Received: " + slopLayoutTag);
      }
      // Position 93. A matching tag yields PinnedListBinding.
      case  LAYOUT_FRAGMENTMEMBERCARDDETAIL: {
        if ("layout/fragment_member_card_detail_0".equals(slopLayoutTag)) {
          return new PinnedListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_card_detail is invalid. Received: " + slopLayoutTag);
      }
      // Position 94. The two poster fragments, at positions 94 and 95, are separate cases with
      // separate tags.
      case  LAYOUT_FRAGMENTPOSTERTEMPLATE: {
        if ("layout/fragment_poster_template_0".equals(slopLayoutTag)) {
          return new TemplateListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poster_template is invalid. Received: " + slopLayoutTag);
      }
      // Position 95, the poster text fragment.
      case  LAYOUT_FRAGMENTPOSTERTEXT: {
        if ("layout/fragment_poster_text_0".equals(slopLayoutTag)) {
          return new TextOptionsBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poster_text is invalid. Received: " + slopLayoutTag);
      }
      // Position 96, reached from R.layout.fragment_store_device_list.
      case  LAYOUT_FRAGMENTSTOREDEVICELIST: {
        if ("layout/fragment_store_device_list_0".equals(slopLayoutTag)) {
          return new BannerRecyclerBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_device_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 97. Its tag differs from position 98's regained_list tag, and only this exact
      // string matches here.
      case  LAYOUT_FRAGMENTSTOREDRAINAGELIST: {
        if ("layout/fragment_store_drainage_list_0".equals(slopLayoutTag)) {
          return new RecyclerRefreshBinding2(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_drainage_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 98. A matching tag yields RecyclerRefreshAltBinding.
      case  LAYOUT_FRAGMENTSTOREDRAINAGEREGAINEDLIST: {
        if ("layout/fragment_store_drainage_regained_list_0".equals(slopLayoutTag)) {
          return new RecyclerRefreshAltBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_drainage_regained_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 99, reached from R.layout.fragment_store_env_list.
      case  LAYOUT_FRAGMENTSTOREENVLIST: {
        if ("layout/fragment_store_env_list_0".equals(slopLayoutTag)) {
          return new UploadBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_env_list is invalid. Received: " + slopLayoutTag);
      }
      // Position 100, the final case here, since (100 - 1) / 50 = 1 while 101 gives 2.
      case  LAYOUT_FRAGMENTSTOREMEMBERCHARGEDDETAIL: {
        if ("layout/fragment_store_member_charged_detail_0".equals(slopLayoutTag)) {
          return new SmartRefreshRecyclerBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_member_charged_detail is invalid. Received: " + slopLayoutTag);
      }
    }
    // As in bindFirstGroup, every position from 51 to 100 has a case above, so this null is
    // reached only if the method is called with a position outside its block.
    return null;
  }

  /**
   * Covers positions 101 to 110, so it has ten cases rather than fifty. It applies the same
   * match-or-throw rule to the tag.
   */
  private final ViewDataBinding bindThirdGroup(DataBindingComponent comp, View view, int localizedLayoutId,
      Object slopLayoutTag) {
    switch (localizedLayoutId) {
      // Position 101, the first case of the third block, because (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTTRAFFICLAYOUT: {
        if ("layout/fragment_traffic_layout_0".equals(slopLayoutTag)) {
          return new BottomPaymentBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_traffic_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 102. The three view_card_type layouts, at 102 to 104, each have their own tag.
      case  LAYOUT_VIEWCARDTYPEDISCOUNT: {
        if ("layout/view_card_type_discount_0".equals(slopLayoutTag)) {
          return new DiscountEditBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_card_type_discount is invalid. Received: " + slopLayoutTag);
      }
      // Position 103, reached from R.layout.view_card_type_manzeng.
      case  LAYOUT_VIEWCARDTYPEMANZENG: {
        if ("layout/view_card_type_manzeng_0".equals(slopLayoutTag)) {
          return new GiftConfigBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_card_type_manzeng is invalid. Received: " + slopLayoutTag);
      }
      // Position 104. A matching tag yields MemberCardListBindingImpl.
      case  LAYOUT_VIEWCARDTYPEPAYDISCOUNT: {
        if ("layout/view_card_type_pay_discount_0".equals(slopLayoutTag)) {
          return new MemberCardListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_card_type_pay_discount is invalid. Received: " + slopLayoutTag);
      }
      // Position 105, reached from R.layout.view_common_drainage_detail.
      case  LAYOUT_VIEWCOMMONDRAINAGEDETAIL: {
        if ("layout/view_common_drainage_detail_0".equals(slopLayoutTag)) {
          return new StoreDrainageBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_common_drainage_detail is invalid. Received: " + slopLayoutTag);
      }
      // Position 106. The two view_create_coupon layouts, at 106 and 107, are told apart by the
      // last part of the tag.
      case  LAYOUT_VIEWCREATECOUPONDISCOUNT: {
        if ("layout/view_create_coupon_discount_0".equals(slopLayoutTag)) {
          return new GoodsEditBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_create_coupon_discount is invalid. Received: " + slopLayoutTag);
      }
      // Position 107. A matching tag yields PackCouponBindingImpl.
      case  LAYOUT_VIEWCREATECOUPONFULLGIFT: {
        if ("layout/view_create_coupon_full_gift_0".equals(slopLayoutTag)) {
          return new PackCouponBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_create_coupon_full_gift is invalid. Received: " + slopLayoutTag);
      }
      // Position 108. A matching tag yields CardItemBindingImpl.
      case  LAYOUT_VIEWMEMBERCARDMULTITYPE: {
        if ("layout/view_member_card_multitype_0".equals(slopLayoutTag)) {
          return new CardItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_member_card_multitype is invalid. Received: " + slopLayoutTag);
      }
      // Position 109, reached from R.layout.view_member_card_panel_layout.
      case  LAYOUT_VIEWMEMBERCARDPANELLAYOUT: {
        if ("layout/view_member_card_panel_layout_0".equals(slopLayoutTag)) {
          return new CardPagerBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_member_card_panel_layout is invalid. Received: " + slopLayoutTag);
      }
      // Position 110, the highest position, reached because (110 - 1) / 50 = 2.
      case  LAYOUT_VIEWSTOREMINEDRAINAGE: {
        if ("layout/view_store_mine_drainage_0".equals(slopLayoutTag)) {
          return new DrainageBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for view_store_mine_drainage is invalid. Received: " + slopLayoutTag);
      }
    }
    // Every position from 101 to 110 has a case above, so null is returned only if the method is
    // called with a position outside that range.
    return null;
  }

  /**
   * Entry point for a single root view. The R.layout id is translated to a position, and 0 means
   * the layout is not one of this module's, so the method returns null without reading the view.
   * For a known layout a missing tag raises RuntimeException, because the group methods need the
   * tag to confirm the layout. Example: R.layout.activity_store_edit maps to position 57, and (57
   * - 1) / 50 = 1 selects bindSecondGroup, which returns a StoreInfoEditBindingImpl when the tag
   * is the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was not put in the static block, and the check
    // below relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts are never
      // inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 to keep each method small.
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 first maps 1 to 50 to block 0, 51 to 100 to block 1, and 101 to 110 to
        // block 2. Without it, position 50 would give block 1 and bindSecondGroup has no case for
        // 50, so it would return null.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindThirdGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Every known id maps to a position from 1 to 110, which always hits one of the three cases
    // above, so in practice only an unknown layout id gets here.
    return null;
  }

  /**
   * Variant for a layout whose content is given as an array of views. A null or empty array
   * returns null at once. For a known layout a missing tag on the first view still raises
   * RuntimeException, but after that check the method returns null for every input: no binding is
   * built from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup. A tag string such as "layout/activity_store_edit_0" returns
   * R.layout.activity_store_edit. A null tag, or a tag missing from the map, returns 0, the same
   * value the internal lookup uses for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading the result into an Integer before returning avoids unboxing a null for an unknown
    // tag, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-variable id into its name; for example, 1 gives "viewModel". Ids outside 0 to
   * 9 give null, because SparseArray.get returns null for a missing key and the value is returned
   * unchecked.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding nine new mapper instances on each call: one from the androidx
   * databinding base adapters package and the rest from other modules. The capacity of 9 matches
   * the number of adds. None of those modules' layouts appear in the tables of this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quaravel.libs.common.DataBinderMapperImpl());
    result.add(new com.rensarix.business_common.DataBinderMapperImpl());
    result.add(new com.rensarix.chat.DataBinderMapperImpl());
    result.add(new com.rensarix.doodle.DataBinderMapperImpl());
    result.add(new com.rensarix.lanzhi.res.DataBinderMapperImpl());
    result.add(new com.rensarix.lanzhi_liuliang.DataBinderMapperImpl());
    result.add(new com.rensarix.zhidaoUi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept as a nested class so that its table is built on the first call to convertBrIdToString,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * This is an initial capacity only. Ten keys, 0 to 9, are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys are dense from 0 to 9, so every id in that range has a name, with "_all" at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "data");
      sKeys.put(3, "isFace");
      sKeys.put(4, "dpxxData");
      sKeys.put(5, "isEdit");
      sKeys.put(6, "bigQuanData");
      sKeys.put(7, "requestBean");
      sKeys.put(8, "bean");
      sKeys.put(9, "info");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Like InnerBrLookup it is a nested class, so the
   * HashMap is filled on first use. Each key matches, character for character, the tag string that
   * the corresponding case in the group methods accepts, which keeps getLayoutId consistent with
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings. Values are R.layout ids, the same ids used as keys of
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(110);

    static {
      // Entries follow the order of the positions, so this first key belongs to position 1 and the
      // last to position 110. Each key is the layout name between "layout/" and "_0".
      sKeys.put("layout/activity_assist_agriculture_intro_layout_0", R.layout.activity_assist_agriculture_intro_layout);
      sKeys.put("layout/activity_assist_agriculture_layout_0", R.layout.activity_assist_agriculture_layout);
      sKeys.put("layout/activity_assist_agriculture_result_layout_0", R.layout.activity_assist_agriculture_result_layout);
      sKeys.put("layout/activity_assist_agriculture_submit_layout_0", R.layout.activity_assist_agriculture_submit_layout);
      sKeys.put("layout/activity_big_quan_careful_store_0", R.layout.activity_big_quan_careful_store);
      sKeys.put("layout/activity_big_quan_careful_store_card_0", R.layout.activity_big_quan_careful_store_card);
      sKeys.put("layout/activity_big_quan_pull_result_0", R.layout.activity_big_quan_pull_result);
      sKeys.put("layout/activity_create_member_card_0", R.layout.activity_create_member_card);
      sKeys.put("layout/activity_create_poster_0", R.layout.activity_create_poster);
      sKeys.put("layout/activity_device_list_0", R.layout.activity_device_list);
      sKeys.put("layout/activity_discount_image_preview_0", R.layout.activity_discount_image_preview);
      sKeys.put("layout/activity_drainage_off_line_0", R.layout.activity_drainage_off_line);
      sKeys.put("layout/activity_drainage_regain_list_0", R.layout.activity_drainage_regain_list);
      sKeys.put("layout/activity_edit_member_card_0", R.layout.activity_edit_member_card);
      sKeys.put("layout/activity_face_coupon_result_0", R.layout.activity_face_coupon_result);
      sKeys.put("layout/activity_lanzhi_big_quan_choose_0", R.layout.activity_lanzhi_big_quan_choose);
      sKeys.put("layout/activity_lanzhi_big_quan_choose_award_0", R.layout.activity_lanzhi_big_quan_choose_award);
      sKeys.put("layout/activity_lanzhi_big_quan_open_0", R.layout.activity_lanzhi_big_quan_open);
      sKeys.put("layout/activity_lanzhi_big_quan_open_new_0", R.layout.activity_lanzhi_big_quan_open_new);
      sKeys.put("layout/activity_lanzhi_big_quan_unused_0", R.layout.activity_lanzhi_big_quan_unused);
      sKeys.put("layout/activity_lanzhi_face_auto_edit_0", R.layout.activity_lanzhi_face_auto_edit);
      sKeys.put("layout/activity_lanzhi_face_coupon_0", R.layout.activity_lanzhi_face_coupon);
      sKeys.put("layout/activity_lanzhi_face_coupon_center_0", R.layout.activity_lanzhi_face_coupon_center);
      sKeys.put("layout/activity_lanzhi_face_coupon_edit_0", R.layout.activity_lanzhi_face_coupon_edit);
      sKeys.put("layout/activity_lanzhi_face_coupon_retrieve_0", R.layout.activity_lanzhi_face_coupon_retrieve);
      sKeys.put("layout/activity_lanzhi_face_guide_0", R.layout.activity_lanzhi_face_guide);
      sKeys.put("layout/activity_lanzhi_face_preview_0", R.layout.activity_lanzhi_face_preview);
      sKeys.put("layout/activity_lanzhi_face_teach_0", R.layout.activity_lanzhi_face_teach);
      sKeys.put("layout/activity_layout_zhidao_advert_modify_0", R.layout.activity_layout_zhidao_advert_modify);
      sKeys.put("layout/activity_layout_zhidao_poster_other_0", R.layout.activity_layout_zhidao_poster_other);
      sKeys.put("layout/activity_poster_privacy_setting_0", R.layout.activity_poster_privacy_setting);
      sKeys.put("layout/activity_recharge_record_0", R.layout.activity_recharge_record);
      sKeys.put("layout/activity_red_envelope_code_0", R.layout.activity_red_envelope_code);
      sKeys.put("layout/activity_send_discount_to_customer_0", R.layout.activity_send_discount_to_customer);
      sKeys.put("layout/activity_send_store_message_0", R.layout.activity_send_store_message);
      sKeys.put("layout/activity_set_full_card_0", R.layout.activity_set_full_card);
      sKeys.put("layout/activity_shan_shan_skm_list_0", R.layout.activity_shan_shan_skm_list);
      sKeys.put("layout/activity_shanshan_about_0", R.layout.activity_shanshan_about);
      sKeys.put("layout/activity_shanshan_audio_setting_0", R.layout.activity_shanshan_audio_setting);
      sKeys.put("layout/activity_shanshan_bind_0", R.layout.activity_shanshan_bind);
      sKeys.put("layout/activity_shanshan_fake_0", R.layout.activity_shanshan_fake);
      sKeys.put("layout/activity_shanshan_guide_0", R.layout.activity_shanshan_guide);
      sKeys.put("layout/activity_shanshan_main_0", R.layout.activity_shanshan_main);
      sKeys.put("layout/activity_shanshan_pass_0", R.layout.activity_shanshan_pass);
      sKeys.put("layout/activity_shanshan_timer_cycle_0", R.layout.activity_shanshan_timer_cycle);
      sKeys.put("layout/activity_shanshan_timer_edit_0", R.layout.activity_shanshan_timer_edit);
      sKeys.put("layout/activity_shanshan_timer_list_0", R.layout.activity_shanshan_timer_list);
      sKeys.put("layout/activity_store_desc_edit_0", R.layout.activity_store_desc_edit);
      sKeys.put("layout/activity_store_device_center_0", R.layout.activity_store_device_center);
      sKeys.put("layout/activity_store_device_code_0", R.layout.activity_store_device_code);
      sKeys.put("layout/activity_store_device_order_code_0", R.layout.activity_store_device_order_code);
      sKeys.put("layout/activity_store_drainage_center_0", R.layout.activity_store_drainage_center);
      sKeys.put("layout/activity_store_drainage_detail_0", R.layout.activity_store_drainage_detail);
      sKeys.put("layout/activity_store_drainage_set_0", R.layout.activity_store_drainage_set);
      sKeys.put("layout/activity_store_drainage_set_simple_0", R.layout.activity_store_drainage_set_simple);
      sKeys.put("layout/activity_store_drainage_success_0", R.layout.activity_store_drainage_success);
      sKeys.put("layout/activity_store_edit_0", R.layout.activity_store_edit);
      sKeys.put("layout/activity_store_engage_edit_0", R.layout.activity_store_engage_edit);
      sKeys.put("layout/activity_store_env_preview_0", R.layout.activity_store_env_preview);
      sKeys.put("layout/activity_store_icon_preview_0", R.layout.activity_store_icon_preview);
      sKeys.put("layout/activity_store_introduce_edit_0", R.layout.activity_store_introduce_edit);
      sKeys.put("layout/activity_store_member_card_charge_0", R.layout.activity_store_member_card_charge);
      sKeys.put("layout/activity_store_member_card_charge_fail_0", R.layout.activity_store_member_card_charge_fail);
      sKeys.put("layout/activity_store_member_card_charge_list_0", R.layout.activity_store_member_card_charge_list);
      sKeys.put("layout/activity_store_member_card_charge_more_0", R.layout.activity_store_member_card_charge_more);
      sKeys.put("layout/activity_store_member_card_charge_success_0", R.layout.activity_store_member_card_charge_success);
      sKeys.put("layout/activity_store_member_card_detail_0", R.layout.activity_store_member_card_detail);
      sKeys.put("layout/activity_store_member_card_list_0", R.layout.activity_store_member_card_list);
      sKeys.put("layout/activity_store_member_card_off_list_0", R.layout.activity_store_member_card_off_list);
      sKeys.put("layout/activity_store_member_card_publish_0", R.layout.activity_store_member_card_publish);
      sKeys.put("layout/activity_store_member_charge_search_0", R.layout.activity_store_member_charge_search);
      sKeys.put("layout/activity_store_member_charged_detail_0", R.layout.activity_store_member_charged_detail);
      sKeys.put("layout/activity_store_member_details_0", R.layout.activity_store_member_details);
      sKeys.put("layout/activity_store_member_publish_success_0", R.layout.activity_store_member_publish_success);
      sKeys.put("layout/activity_store_message_display_image_0", R.layout.activity_store_message_display_image);
      sKeys.put("layout/activity_store_message_system_image_0", R.layout.activity_store_message_system_image);
      sKeys.put("layout/activity_store_mine_member_0", R.layout.activity_store_mine_member);
      sKeys.put("layout/activity_store_package_code_0", R.layout.activity_store_package_code);
      sKeys.put("layout/activity_store_package_code_preview_0", R.layout.activity_store_package_code_preview);
      sKeys.put("layout/activity_store_phone_edit_0", R.layout.activity_store_phone_edit);
      sKeys.put("layout/activity_store_preview_0", R.layout.activity_store_preview);
      sKeys.put("layout/activity_store_signboard_edit_0", R.layout.activity_store_signboard_edit);
      sKeys.put("layout/dialog_face_auto_choose_0", R.layout.dialog_face_auto_choose);
      sKeys.put("layout/dialog_fake_ss_guide_0", R.layout.dialog_fake_ss_guide);
      sKeys.put("layout/dialog_store_add_coupon_0", R.layout.dialog_store_add_coupon);
      sKeys.put("layout/dialog_store_drainage_regain_0", R.layout.dialog_store_drainage_regain);
      sKeys.put("layout/dialog_store_drainage_stop_0", R.layout.dialog_store_drainage_stop);
      sKeys.put("layout/feagment_merketing_layout_0", R.layout.feagment_merketing_layout);
      sKeys.put("layout/fragment_device_info_layout_0", R.layout.fragment_device_info_layout);
      sKeys.put("layout/fragment_drainage_detail_0", R.layout.fragment_drainage_detail);
      sKeys.put("layout/fragment_drainage_detail_zx_0", R.layout.fragment_drainage_detail_zx);
      sKeys.put("layout/fragment_lanzhi_store_v2_0", R.layout.fragment_lanzhi_store_v2);
      sKeys.put("layout/fragment_member_card_detail_0", R.layout.fragment_member_card_detail);
      sKeys.put("layout/fragment_poster_template_0", R.layout.fragment_poster_template);
      sKeys.put("layout/fragment_poster_text_0", R.layout.fragment_poster_text);
      sKeys.put("layout/fragment_store_device_list_0", R.layout.fragment_store_device_list);
      sKeys.put("layout/fragment_store_drainage_list_0", R.layout.fragment_store_drainage_list);
      sKeys.put("layout/fragment_store_drainage_regained_list_0", R.layout.fragment_store_drainage_regained_list);
      sKeys.put("layout/fragment_store_env_list_0", R.layout.fragment_store_env_list);
      sKeys.put("layout/fragment_store_member_charged_detail_0", R.layout.fragment_store_member_charged_detail);
      sKeys.put("layout/fragment_traffic_layout_0", R.layout.fragment_traffic_layout);
      sKeys.put("layout/view_card_type_discount_0", R.layout.view_card_type_discount);
      sKeys.put("layout/view_card_type_manzeng_0", R.layout.view_card_type_manzeng);
      sKeys.put("layout/view_card_type_pay_discount_0", R.layout.view_card_type_pay_discount);
      sKeys.put("layout/view_common_drainage_detail_0", R.layout.view_common_drainage_detail);
      sKeys.put("layout/view_create_coupon_discount_0", R.layout.view_create_coupon_discount);
      sKeys.put("layout/view_create_coupon_full_gift_0", R.layout.view_create_coupon_full_gift);
      sKeys.put("layout/view_member_card_multitype_0", R.layout.view_member_card_multitype);
      sKeys.put("layout/view_member_card_panel_layout_0", R.layout.view_member_card_panel_layout);
      // This is the last of 110 entries. A new layout needs a line here as well as a position
      // constant, a lookup put and a case, or getLayoutId and getDataBinder will disagree about
      // it.
      sKeys.put("layout/view_store_mine_drainage_0", R.layout.view_store_mine_drainage);
    }
  }
}

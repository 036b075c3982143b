/*
 * Shows the merchant's profile: logo, shop name, business licence name, legal person, ID number
 * and shop type. initViews asks the presenter to load data, which comes back through
 * showServiceMessage (logo only, which is also re-posted as event 3001) and showServiceAction
 * (cached in queryHeaderInfo, then used to fill every row). Tapping the shop name row opens
 * ModifyMerchantNameActivity, and event 3003 then updates both the row and the cached header.
 * Subclasses can change the row label, whether it can be edited, and the presenter. Whether the
 * account is self-operated decides which name field is used and which placeholder image is shown.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.ljctemp.utils.ImageLoader;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.contract.ServiceContract;
import com.rensarix.lanzhi_mine.present.AvatarPresenter;
import com.rensarix.lanzhi_mine.ui.activity.ModifyMerchantNameActivity;
import com.rensarix.lib_widget.view.IconTextRow;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseUserInfoFragment extends MvpFragment implements ServiceContract.ServiceView {
  /**
   * Stays null until showServiceAction runs, so the edit action and the 3003 handler both check
   * for null before using it.
   */
  protected QueryHeaderActionInfo queryHeaderInfo;
  @BindView(R2.id.head_text)
  TextView headText;
  @BindView(R2.id.pic_arrow)
  ImageView pic_arrow;
  @BindView(R2.id.shop_pic)
  ImageView mShopPic;
  @BindView(R2.id.head_layout)
  RelativeLayout mHeadLayout;
  @BindView(R2.id.shopNameLayout)
  IconTextRow mShopNameLayout;
  @BindView(R2.id.shopBusinessNameLayout)
  IconTextRow mShopBusinessNameLayout;
  @BindView(R2.id.legalPersonName)
  IconTextRow mLegalPersonName;
  @BindView(R2.id.cardLayout)
  IconTextRow mCardLayout;
  @BindView(R2.id.shopTypeLayout)
  IconTextRow mShopTypeLayout;

  @Override
  protected LoadView createPresenter() {
    // initViews casts the result to ServiceContract.ServicePresenter, so any newPresenter override
    // must return that type.
    return newPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with unregister in onDestroy, so the subscription lasts exactly as long as the
    // fragment.
    EventBusUtils.register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    super.initViews(view, savedInstanceState);
    ((ServiceContract.ServicePresenter) getPresenter()).loadServiceList();
    // This sets the row's label from a resource; the actual name is filled in later as sub text.
    mShopNameLayout.setText(getShopName());
    mShopNameLayout.setRightIconVisible(isShopNameEditable());
  }

  @Override
  protected void setListeners() {
    super.setListeners();
    // The same flag shows the right arrow in initViews and decides here whether the row takes
    // clicks.
    mShopNameLayout.setEnabled(isShopNameEditable());
    com.jakewharton.rxbinding2.view.RxView.clicks(mShopNameLayout)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe((Consumer<Object>) e -> onShopNameClick(e));

  }

  private void onShopNameClick(Object v) throws Exception {
    modifyShopName(getShopName());
  }

  protected boolean isShopNameEditable() {
    return true;
  }

  protected String getShopName() {
    return getString(getShopNameResId());
  }

  protected int getShopNameResId() {
    return R.string.user_info_setting_shop_name;
  }

  @Override
  public void showServiceMessage(String shopLogo) {
    loadShopPic(shopLogo);
    // Code 3001 passes the logo URL on to other subscribers.
    EventBus.getDefault().post(new EventMessage<>(3001, shopLogo));
  }

  @Override
  public void showServiceAction(QueryHeaderActionInfo queryHeaderActionInfo) {
    queryHeaderInfo = queryHeaderActionInfo;
    if (null != queryHeaderInfo) {
      // Any exception while filling the rows is printed, and the remaining rows keep their earlier
      // text.
      try {
        loadShopPic(queryHeaderActionInfo.path);
        mShopNameLayout.setSubText(queryHeaderActionInfo.shmcjc);
        mShopTypeLayout.setSubText(queryHeaderActionInfo.sjlxmc);
        mLegalPersonName.setSubText(queryHeaderActionInfo.frxm);
        mShopBusinessNameLayout.setSubText(queryHeaderActionInfo.yyzzmc);
        mCardLayout.setSubText(queryHeaderActionInfo.frzjh);
        refreshSubTextGravity();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void loadShopPic(String url) {
    // Self-operated accounts fall back to the user placeholder and all others to the store icon,
    // both while loading and on error.
    if (UserSession.isSelfOperated()) {
      ImageLoader.loadCircle(url, mShopPic, R.mipmap.default_image_user, R.mipmap.default_image_user);
    } else {
      ImageLoader.loadCircle(url, mShopPic, R.mipmap.ic_default_icon_store, R.mipmap.ic_default_icon_store);
    }
  }

  private void refreshSubTextGravity() {
    final TextView textView = mShopNameLayout.getSubTextView();
    // Posting runs the check after the view has laid out the new text, so getLineCount counts the
    // lines of the new text and not the old.
    textView.post(() -> updateGravity(textView));
  }

  private static void updateGravity(TextView textView) {
    // A name that fits on one line is aligned right, like a value column, while wrapped text
    // starts at the left so every line begins at the same edge.
    if (textView.getLineCount() == 1) {
      textView.setGravity(Gravity.RIGHT);
    } else {
      textView.setGravity(Gravity.START);
    }
  }

  protected void modifyShopName(CharSequence shopName) {
    if (isShopNameEditable() && queryHeaderInfo != null) {
      // Nothing happens until queryHeaderInfo is loaded; the field passed matches the one the 3003
      // handler updates.
      ModifyMerchantNameActivity.start(getHostActivity(), shopName, UserSession.isSelfOperated() ? queryHeaderInfo.name : queryHeaderInfo.shmcjc);
    }
  }

  private void setShopNameText(CharSequence shopName) {
    mShopNameLayout.setSubText(shopName);
    refreshSubTextGravity();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMerchantNameChangedEvent(EventMessage<String> message) {
    if (message != null) {
      // Only code 3003 is handled; every other code is ignored.
      switch (message.code) {
        case 3003:
          setShopNameText(message.data);
          // Updating the cached field means the next edit starts from the new name, not from the
          // one loaded at first.
          if (queryHeaderInfo != null) {
            if (UserSession.isSelfOperated()) {
              queryHeaderInfo.name = message.data;
            } else {
              queryHeaderInfo.shmcjc = message.data;
            }
          }
          break;
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_base_user_info;
  }

  protected AvatarPresenter newPresenter() {
    return new AvatarPresenter();
  }

  @Override
  protected boolean isLazyLoad() {
    // Loading is deferred until the fragment is visible, so loadServiceList in initViews is not
    // run early.
    return true;
  }

  @Override
  protected boolean useLightStatusBar() {
    return true;
  }
}

/*
 * Shows the WeChat signing success screen. Pressing done posts an EventMessage with code 3007 and
 * an empty payload, then closes this screen.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatButton;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;

import org.greenrobot.eventbus.EventBus;

public class WeiXinSuccessActivity extends BaseActivity {

  private AppCompatButton doneButton;

  public static void launch(Context context) {
    Intent intent = new Intent(context, WeiXinSuccessActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_weixin_success;
  }

  @Override
  protected void initViews() {
    doneButton = findViewById(R.id.btn_done);
  }

  @Override
  public void onViewReady() {
    RxViews.bindClick(doneButton, this, this::onDone);
  }

  private void onDone() {
    // Posting before finish lets subscribers such as WeiXinSignActivity, which finishes on 3007,
    // close as well, so the user does not land back on the sign screen.
    EventBus.getDefault().post(new EventMessage<String>(3007, ""));
    finish();
  }
}

/*
 * When ARouter injects the activity, copies the "key_pay_code_submit_type" string extra from its
 * intent into the submitType field. The field is null when the extra is absent, and the activity
 * uses it to choose its navigation graph.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MerchantAndChainSubmitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MerchantAndChainSubmitActivity substitute = (MerchantAndChainSubmitActivity)target;
    substitute.submitType = substitute.getIntent().getStringExtra("key_pay_code_submit_type");
  }
}

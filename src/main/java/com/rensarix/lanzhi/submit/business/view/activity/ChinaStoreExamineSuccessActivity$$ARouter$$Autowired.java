/*
 * Fills ChinaStoreExamineSuccessActivity's skip field from the boolean intent extra "skip". The
 * field keeps its current value when the extra is absent.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChinaStoreExamineSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChinaStoreExamineSuccessActivity substitute = (ChinaStoreExamineSuccessActivity)target;
    // With no extra, the field's own default of false stays in place.
    substitute.skip = substitute.getIntent().getBooleanExtra("skip", substitute.skip);
  }
}

/*
 * Fills AuditSuccessActivity fields from its launch intent for ARouter: inject casts the target
 * and reads the boolean extra "skip" into skipped, keeping the current value (false by default)
 * when the extra is absent.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuditSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuditSuccessActivity substitute = (AuditSuccessActivity)target;
    substitute.skipped = substitute.getIntent().getBooleanExtra("skip", substitute.skipped);
  }
}

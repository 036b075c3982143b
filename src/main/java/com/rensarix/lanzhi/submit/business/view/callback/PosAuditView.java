package com.rensarix.lanzhi.submit.business.view.callback;

import com.quaravel.libs.common.base.PairListener;

/**
 * description: POS机审核通过结果页视图
 */
public interface PosAuditView extends PairListener {
}

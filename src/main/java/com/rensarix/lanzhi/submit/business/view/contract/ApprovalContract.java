/*
 * Declares both sides of an approval-status screen. The presenter loads approval status and clerk
 * identity and can retry; the view receives the results through showApprovalResult,
 * showClerkJudgeResult and setLoading. showSubmitStatus and onDetach have empty defaults, so
 * implementers override them only when needed.
 */
package com.rensarix.lanzhi.submit.business.view.contract;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface ApprovalContract {
    interface View2 extends LegacyMarker {
        /**
         * 审批状态回调
         *
         * @param approvalBean 审批状态
         */
        void showApprovalResult(ApprovalBean approvalBean);

        /**
         * 提交审核回调
         */
        default void showSubmitStatus(boolean isLoadSuccess, String code, String message, PayCodeStateInfo result) {

        }

        /**
         * 设置加载状态
         */
        void setLoading(boolean loading);

        void showClerkJudgeResult(ClerkJudgeBean entryStatusBean);
    }

    interface Presenter extends LoadView<View2> {
        /**
         * 加载审批状态
         */
        void loadApprovalStatus();

        /**
         * 加载店员身份判定
         */
        void loadClerkJudge();

        /**
         * 重试加载数据
         */
        void retryLoad();

        /**
         * 清理资源
         */
        default void onDetach() {
        }
    }
}

/*
 * Pairs the service screen's view and presenter. ServicePresenter loads the service list and
 * submits feedback text. ServiceView receives either a QueryHeaderActionInfo for the service entry
 * or a plain message string.
 */
package com.rensarix.lanzhi_mine.contract;

import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

/**
 * 客服和反馈Contract
 */
public interface ServiceContract {
    public interface ServiceView extends LegacyMarker {
        /**
         * 显示客服信息
         *
         * @param serviceAction 客服接口
         */
        void showServiceAction(QueryHeaderActionInfo serviceAction);

        void showServiceMessage(String string);
    }

    public interface ServicePresenter extends LoadView<ServiceView> {
        /**
         * 查询问题
         */
        void loadServiceList();

        /**
         * 提交意见反馈信息
         *
         * @param content 反馈内容
         */
        void submitFeedback(String content);
    }
}

package com.rensarix.submit_common.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.api.resource.ResourceRepository;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.submit_common.view.IndustryView;

public class BusinessCategoryPresenter extends BasePresenter {

    private IndustryView view;

    public BusinessCategoryPresenter(IndustryView view) {
        this.view = view;
    }

    /**
     * Same request as loadCategory but with type "02"; results for this type never get the keyword
     * copied onto them.
     */
    public void loadIndustry(AppCompatActivity activity, String keyWord, String parentId) {
        requestIndustry(activity, keyWord, "02", parentId);
    }

    public void loadCategory(AppCompatActivity activity, String keyWord, String parentId) {
        requestIndustry(activity, keyWord, "01", parentId);
    }

    /**
     * Results and errors reach the view on the main thread, and the subscription is bound to this
     * presenter's lifecycle.
     */
    public void requestIndustry(AppCompatActivity activity, final String keyWord, final String type, String parentId) {
        ResourceRepository.getIndustryCategory(keyWord, type, parentId, "")
                .compose(RxSchedulers.ioToMainFlowableDefault(activity))
                .as(bindToLifecycle())
                .subscribe(new ResponseConsumer<IndustryArrayInfo>() {
                    @Override
                    protected void onSuccess(IndustryArrayInfo industryArrayInfo) {
                        // Only type "01" results carry back the keyword that produced them; a null
                        // result skips this and is still passed to the view.
                        if ("01".equals(type) && industryArrayInfo != null) {
                            industryArrayInfo.keyWord = keyWord;
                        }
                        view.onIndustryLoaded(industryArrayInfo);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // Every error first reports an empty list to the view, then falls through
                        // to the base handling.
                        view.onIndustryListEmpty();
                        return super.shouldHandle(throwable);
                    }
                });
    }

}

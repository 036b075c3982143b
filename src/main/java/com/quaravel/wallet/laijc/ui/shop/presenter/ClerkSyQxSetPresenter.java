/*
 * Saves one clerk authority for a given day. It wraps that single authority in a list for
 * HomeApi.updateClerkRightsByDay and reports true or false through ResultCallback. The
 * subscription is bound to the presenter lifecycle with bindLifecycle, and no scheduler
 * transformer is applied. The callback therefore runs on whichever thread the API observable
 * delivers on.
 */
package com.quaravel.wallet.laijc.ui.shop.presenter;

import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_home.api.HomeApi;

import java.util.ArrayList;
import java.util.List;

public class ClerkSyQxSetPresenter extends BasePresenter {

    public void saveClerkAuthority(String clerkMobile, String sqId, String day,
                                   ClerkAuthorityInfo.ClerkAuthority authority, final ResultCallback callback){
        // updateClerkRightsByDay takes a list, so the single authority becomes a one-element list.
        List<ClerkAuthorityInfo.ClerkAuthority> list = new ArrayList<>();
        list.add(authority);
        HomeApi.updateClerkRightsByDay(clerkMobile, sqId, day, list)
                .as(this.<CommonResp<NullInfo>>bindLifecycle()).subscribe(new ResponseConsumer<NullInfo>() {
            @Override
            protected void onSuccess(NullInfo result) {
                callback.onResult(true);
            }
        }, new ErrorConsumer(){
            @Override
            public boolean shouldHandle(Throwable e) {
                // The caller gets false before the default error handling runs. callback must be
                // non-null, because it is used on both paths.
                callback.onResult(false);
                return super.shouldHandle(e);
            }
        });
    }

    public interface ResultCallback{
        void onResult(boolean success);
    }
}

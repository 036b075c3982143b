/*
 * Loads bank lists through BankRepository and passes them to a BankView. Both loaders run the
 * request off the main thread, with an optional loading indicator, and bind it to the presenter's
 * lifecycleOwner. A success calls onBanksLoaded, with the first argument marking which loader
 * produced the list. A failure calls onBankLoadFailed and returns false from shouldHandle.
 */
package com.rensarix.submit_common.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.submit_common.view.BankView;

public class ChooseBankPresenter extends BasePresenter {

    private BankView view;

    public ChooseBankPresenter(BankView view) {
        this.view = view;
    }

    /**
     * 加载银行信息
     */
    public void loadBanks(AppCompatActivity activity, final String keyWord, boolean isShowLoading,
                          boolean isNeedCache) {
        // Searches banks by name. isNeedCache is forwarded to the repository, and isShowLoading
        // controls the indicator through ioToMainFlowableWithHooks.
        BankRepository
                .fetchBankByName(keyWord, isNeedCache)
                .compose(RxSchedulers.ioToMainFlowableWithHooks(activity, isShowLoading))
                .as(CommonUtils.bindLifecycle(this.lifecycleOwner))
                .subscribe(new ResponseConsumer<BankArrayInfo>() {
                    @Override
                    protected void onSuccess(BankArrayInfo bankInfo) {
                        // false marks this result as coming from the name search, not from
                        // loadBankBranches. Only the yhlist field of the response reaches the
                        // view.
                        view.onBanksLoaded(false, bankInfo.yhlist);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // Returning false tells ErrorConsumer not to handle the error itself, so
                        // the view's failure callback is the only reaction.
                        view.onBankLoadFailed();
                        return false;
                    }
                });
    }

    public void loadBankBranches(AppCompatActivity activity, String keyWord, boolean isShowLoading, boolean isNeedCache) {
        BankRepository
                .fetchHotBank(keyWord, isNeedCache)
                .compose(RxSchedulers.ioToMainFlowableWithHooks(activity, isShowLoading))
                .as(CommonUtils.bindLifecycle(this.lifecycleOwner))
                .subscribe(new ResponseConsumer<BankArrayInfo>() {
                    @Override
                    protected void onSuccess(BankArrayInfo bankInfo) {
                        // Calls fetchHotBank and reports its list with true, so the view can tell
                        // it apart from a name search.
                        view.onBanksLoaded(true, bankInfo.yhlist);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        view.onBankLoadFailed();
                        return false;
                    }
                });
    }

}

/*
 * Loads a poster list and a summary state for a view, choosing the source from the session's pay
 * code state: fixed values built in code, records from UserRoomStore for the logged-in user, or a
 * request through ApiRepository. Both methods test isL1 before isL2, so isL1 wins if both hold,
 * and only when neither holds does a request go out. Results reach the view through PosterListView
 * callbacks, synchronously in the first two branches and later for requests.
 */
package com.quaravel.lanzhi.mvp.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.lib_bean.bean.lanzhi.DiscoverState;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhiDaoPosterListPresenter extends BasePresenter {

    /**
     * Receives every result; it is set once in the constructor and called from both load methods.
     */
    private PosterListView view;

    public ZhiDaoPosterListPresenter(PosterListView view) {
        this.view = view;
    }

    public void loadPosterList(AppCompatActivity activity, String posterId, int pageNumber, int pageSize) {
        if (UserSession.getPayCodeStateInfo().isL1()){
            // Parsed into one poster item with fixed counts, matching the fixed values in
            // loadDiscoverState.
            String jsonStr = "{\"cxsj\":\"2021/01/12 17:18:13\",\"zys\":\"1\",\"yfbsl\":\"1\",\"dataList\":[{\"cjsj\":\"2020/12/09 13:06:51\",\"tpid\":\"20201209501306443QAQK9EKS982010403\",\"bt\":\"店铺海报\",\"bgsj\":\"2020/05/02 09:05:00\",\"tpurl\":\"https://files.example/app-file/files/fastdfs/showImage?path=M00/01/BE/CmUCC1_QW2SAdj2MAAKybDG3ZO8360.png\",\"ms\":\"将店铺的商品或活动做成海报并上传，能够让更多的顾客看到，从而提升店铺客流量哦\",\"dzl\":666,\"gkl\":888,\"id\":\"\",\"fbsj\":\"2020/05/02 09:05:00\",\"isDemoMode\":\"true\",\"ewmurl\":\"https://files.example/app-file/files/fastdfs/showImage?path=M00/00/4B/CmUCDF75qqiABM-tAACEfDi2NeM453.jpg\"}]}";
            ZhiDaoPosterInfo posterInfo = GsonUtils.fromJson(jsonStr, ZhiDaoPosterInfo.class);
            view.onPosterListLoaded(posterInfo);
        }else if (UserSession.getPayCodeStateInfo().isL2()){
            // In this branch posterId and the paging arguments are ignored; all stored items for
            // the user are returned at once.
            List<ZhiDaoPosterInfo.PosterItem> posterItems =  UserRoomStore.getInstance().getPosterItems(UserSession.getLoginUserInfo().userId);
            ZhiDaoPosterInfo zhiDaoPosterInfo = new ZhiDaoPosterInfo();
            zhiDaoPosterInfo.dataList = (ArrayList<ZhiDaoPosterInfo.PosterItem>) posterItems;
            view.onPosterListLoaded(zhiDaoPosterInfo);
        }else{
            // The request is bound to the activity's lifecycle rather than the presenter's, so it
            // stops with that activity.
            ApiRepository.queryPosterList(posterId, pageNumber, pageSize)
                    .as(CommonUtils.bindLifecycle(activity))
                    .subscribe(new ResponseConsumer<ZhiDaoPosterInfo>() {
                        @Override
                        protected void onSuccess(ZhiDaoPosterInfo posterInfo) {
                            view.onPosterListLoaded(posterInfo);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Routes the raw object to the handleError override below, so every
                            // failure ends with a view callback.
                            handleError((Throwable) o);
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            super.handleError(throwable);
                            // Null reaches the view on failure, so onPosterListLoaded must accept
                            // a null argument.
                            view.onPosterListLoaded(null);
                        }
                    });
        }
    }

    public void loadDiscoverState() {
        if (UserSession.getPayCodeStateInfo().isL1()){
            DiscoverState discoverState = new DiscoverState();
            discoverState.setGkl("888");
            discoverState.setDzl("666");
            discoverState.setHbl("1");
            view.onDiscoverStateLoaded(discoverState);
        }else if (UserSession.getPayCodeStateInfo().isL2()){
            DiscoverState discoverState = new DiscoverState();
            discoverState.setGkl("0");
            discoverState.setDzl("0");
            // The count comes from the same store lookup as loadPosterList, so it matches the
            // number of items that list shows, for example 3 stored items give "3".
            discoverState.setHbl(UserRoomStore.getInstance().getPosterItems(UserSession.getLoginUserInfo().userId).size()+"");
            view.onDiscoverStateLoaded(discoverState);
        }else{
            ApiRepository.getDiscoverState()
                    .as(bindLifecycle())
                    .subscribe(new ResponseConsumer<DiscoverState>() {
                        @Override
                        protected void onSuccess(DiscoverState discoverState) {
                            view.onDiscoverStateLoaded(discoverState);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public boolean shouldHandle(Throwable throwable) {
                            // Returning false for every throwable means a failed request gives no
                            // onDiscoverStateLoaded call, unlike the poster list, which reports
                            // null.
                            return false;
                        }
                    });
        }

    }

    /**
     * Implemented by the screen; each method may be called from any of the three branches above.
     */
    public interface PosterListView {
        void onDiscoverStateLoaded(DiscoverState discoverState);
        void onPosterListLoaded(ZhiDaoPosterInfo posterInfo);
    }

}

/*
 * Builds request maps for resource lookups and passes them to a ResourceApi proxy that ApiFactory
 * creates on first use. Each method starts from BaseReq.getBaseReqMap() and adds its own keys. It
 * then returns the API's Flowable or Observable unchanged, with no schedulers applied, so callers
 * choose the threads and subscribe.
 */
package com.quaravel.libs.common.api.resource;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.ErrorCodeBean;
import com.quaravel.lib_bean.bean.H5PathInfo;
import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.lib_bean.bean.ResPromotionInfo;
import com.quaravel.lib_bean.bean.ResVerResp;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.bean.NetClipInfo;
import com.quaravel.libs.common.network.ApiFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.HashMap;

/**
 * description: 资源相关仓库
 */

public class ResourceRepository {

    /**
     * Volatile, so a proxy published by one thread is seen fully built by the others in the
     * double-checked lock below.
     */
    private static volatile ResourceApi api;

    public static ResourceApi getResourceApi() {
        if (api == null) {
            synchronized (ResourceApi.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a proxy.
                if (api == null) {
                    api = ApiFactory.getInstance()
                            .create(ResourceApi.class);
                }
            }
        }
        return api;
    }

    public static Flowable<CommonResp<IndustryArrayInfo>> getIndustryCategory(
        String cxtj,String cxlx,String qylx,String flbm) {
        HashMap<String, String> options = BaseReq.getBaseReqMap();
        options.put("cxtj", cxtj);
        options.put("cxlx", cxlx);
        // A null or empty qylx or flbm is sent as an empty string, so both keys are always present
        // in the request.
        options.put("qylx", TextUtils.isEmpty(qylx)?"":qylx);
        options.put("flbm", TextUtils.isEmpty(flbm)?"":flbm);
        return getResourceApi().queryIndustryCategory(options);
    }
    /**
     * 获取用户资源
     */
    public static Observable<CommonListRespV2<ResVerResp>> getUserResource() {
        return getResourceApi().queryUserResource(BaseReq.getBaseReqMap());
    }

    /**
     * 通过资源类型获取APP资源
     * @param flbm  资源类型
     */
    public static Observable<CommonListRespV2<ResPromotionInfo>> getAppResource(String flbm){
        HashMap<String, String> options = BaseReq.getBaseReqMap();
        options.put("zylx", flbm);
        return getResourceApi().queryAppResource(options);
    }

    /**
     * 获取H5路径信息
     */
    public static Observable<CommonListRespV2<H5PathInfo>> getH5Path() {
        return getResourceApi().queryH5Path(BaseReq.getBaseReqMap());
    }

    /**
     * 获取服务器错误提示
     */
    public static Observable<CommonListRespV2<ErrorCodeBean>> getErrorCodes() {
        return getResourceApi().queryErrorCodes(BaseReq.getBaseReqMap());
    }

    /**
     * 获取剪切板配置信息
     */
    public static Observable<CommonResp<NetClipInfo>> getNetClip() {
        HashMap<String, String> options = BaseReq.getBaseReqMap();
        // The zyid value is fixed here, so every call asks for the same entry and the method takes
        // no arguments.
        options.put("zyid", "02008");
        return getResourceApi().queryNetClip(options);
    }
}

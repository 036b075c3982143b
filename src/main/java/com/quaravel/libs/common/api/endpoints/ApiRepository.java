/*
 * Wraps the server API in static methods that return RxJava streams. Most methods start from the
 * shared map given by BaseReq.getBaseReqMap, add their own keys, call one LanzhiApiService created
 * lazily by getService, subscribe on the IO scheduler and, in most cases, deliver results on the
 * Android main thread. The image recognition path starts at recognizeImage. It compresses the file
 * with Luban and rejects results above 2 MiB. It then dispatches on tplx to one of four multipart
 * builders, which add base fields, the URL-encoded file part, a computed tply code and optional
 * jd/wd coordinates before uploading. addFormField and encodeFileName are the helpers those
 * builders share.
 */
package com.quaravel.libs.common.api.endpoints;

import io.reactivex.schedulers.Schedulers;
import android.location.Address;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.RightBean;
import com.quaravel.lib_bean.bean.StoreMessageRecBean;
import com.quaravel.lib_bean.bean.StoreMessageTypeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.lanzhi.DiscoverState;
import com.quaravel.lib_bean.bean.lanzhi.LanzhiAdvertiseBean;
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo;
import com.quaravel.lib_bean.bean.lanzhi.MyMemberInfo;
import com.quaravel.lib_bean.bean.lanzhi.StoreMemberCardStateBean2;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.utils.FileUtils2;
import com.quaravel.libs.common.utils.LocationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ApiRepository {
    /**
     * Shared service proxy. It is volatile so a thread that sees it non-null also sees the fully
     * built object under double-checked locking.
     */
    private static volatile LanzhiApiService apiService;

    /**
     * Creates the proxy once through ApiFactory on first use; the second null check inside the
     * lock stops two racing threads from each creating one. Every request method in this class
     * goes through here.
     */
    public static LanzhiApiService getService(){
        if (apiService==null){
            synchronized (ApiRepository.class){
                if (apiService==null){
                    apiService = ApiFactory.getInstance().create(LanzhiApiService.class);
                }
            }
        }
        return apiService;
    }

    public static Observable<CommonResp<RightBean>> queryByHdid(String hdid){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("hdid",hdid);
        return getService().queryRight(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cxsj is left out of the map when it is null or empty. page and max are sent as decimal
     * strings, so page 2 with max 20 sends "2" and "20".
     */
    public static Observable<CommonResp<ZhiDaoPosterInfo>> queryPosters(String cxsj, int page, int max){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        if(!TextUtils.isEmpty(cxsj)){
            map.put("cxsj",cxsj);
        }
        map.put("page", String.valueOf(page));
        map.put("max", String.valueOf(max));

        return getService().getDiscover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same parameters as queryPosters but sends them to getPlaybillInfo instead of
     * getDiscover.
     */
    public static Observable<CommonResp<ZhiDaoPosterInfo>> queryPosterList(String cxsj, int page, int max){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        if(!TextUtils.isEmpty(cxsj)){
            map.put("cxsj",cxsj);
        }
        map.put("page", String.valueOf(page));
        map.put("max", String.valueOf(max));

        return getService().getPlaybillInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates with an empty ytpid. addFormField is not involved here, so the map still holds the
     * ytpid key with an empty value.
     */
    public static Observable<CommonResp<NullInfo>> updatePoster(String tpid, String bt, String ms, String tpqx){
        return savePosterInfo(tpid, bt, ms, "", tpqx);
    }
    /**
     * dpmc and sjid come from UserSession at call time. There is no observeOn here, so subscribers
     * receive the result on an IO thread and must switch threads themselves before touching views.
     */
    public static Observable<CommonResp<NullInfo>> savePosterInfo(String tpid, String bt, String ms, String ytpid, String tpqx){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("tpid",tpid);
        map.put("ytpid",ytpid);
        map.put("bt",bt);
        map.put("ms",ms);
        map.put("dpmc", UserSession.getMdmc());
        map.put("sjid", UserSession.getSjid());
        map.put("tpqx", tpqx);

        return getService().createDiscover(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends to editDiscover without the session fields that savePosterInfo adds, and like it
     * leaves results on the IO thread.
     */
    public static Observable<CommonResp<ZhiDaoPosterInfo.PosterItem>> fetchPosterItem(String tpid, String bt, String ms, String tpqx){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("tpid",tpid);
        map.put("bt",bt);
        map.put("ms", ms);
        map.put("tpqx", tpqx);

        return getService().editDiscover(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns a Flowable rather than an Observable, as the next two methods do, because that is
     * the type the service methods return.
     */
    public static Flowable<CommonResp<NullInfo>> removePoster(String id){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("tpid",id);
        return getService().deleteDiscover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Flowable<CommonResp<NullInfo>> cancelPoster(String id){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("tpid",id);
        return getService().cancelDiscover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the id under the key tpid to the deleteAdvertising endpoint.
     */
    public static Flowable<CommonResp<NullInfo>> revokePoster(String tpid){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("tpid",tpid);
        return getService().deleteAdvertising(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<DiscoverState>> getDiscoverState(){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        return getService().getDiscoverStat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * gltpid is sent only when non-empty; bt, ms and tpid are always put, even when null.
     */
    public static Observable<CommonResp<NullInfo>> bindPosterGroup(String bt, String ms, String tpid, String gltpid){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("bt",bt);
        map.put("ms",ms);
        map.put("tpid",tpid);
        if (!TextUtils.isEmpty(gltpid))
            map.put("gltpid",gltpid);
        return getService().postAdvertising(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<LanzhiAdvertiseBean>> getLanzhiAdvertise(){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        return getService().getAdvertising(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<ZhiDaoDialogMouldBean>> getDialogMould(String mbid){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("mbid",mbid);
        return getService().getSeeTemplate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Unlike queryPosters, page and max are taken as strings and passed through unchanged, and the
     * response uses CommonListRespV2.
     */
    public static Observable<CommonListRespV2<MyMemberInfo>> queryMemberPosters(String cxsj, String page, String max){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        if(!TextUtils.isEmpty(cxsj)){
            map.put("cxsj",cxsj);
        }
        map.put("page", page);
        map.put("max", max);

        return getService().queryStoreMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<CommonResp<MemberPosterMessageInfo>> queryMemberPosterMessages(String cxsj, String page, String max){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        if(!TextUtils.isEmpty(cxsj)){
            map.put("cxsj",cxsj);
        }
        map.put("page", page);
        map.put("max", max);

        return getService().getMemberMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<StoreMessageTypeInfo>> queryStoreMessageTypes(String cxlx){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("cxlx",cxlx);
        return getService().getStoreMessageType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * yesx is sent only when it is non-null and non-empty, the same test TextUtils.isEmpty makes
     * elsewhere in this class.
     */
    public static Observable<CommonResp<StoreMessageRecBean>> queryStoreMessageRecords(String fsmblx, String yesx){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("fsmblx",fsmblx);
        if((yesx!=null)&&(yesx.length()>0)){
            map.put("yesx",yesx);
        }
        return getService().getStoreMessageRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Caller parameters are copied after the base fields, so a caller key with the same name as a
     * base field replaces the base value.
     */
    public static Observable<CommonResp<String>> queryWithParams(Map<String, String> params){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.putAll(params);
        return getService().getStoreMessageText(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<StoreMemberCardStateBean2>> getStoreMemberCardState(){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        return getService().getStoreMemberCardState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pz is always put; each of the four optional fields is left out of the map when null or
     * empty.
     */
    public static Observable<CommonResp<NullInfo>> updatePosterTemplate(String pz,String mbid,String mbmc,String zssc,String mburl){
        HashMap<String,String> map=BaseReq.getBaseReqMap();
        map.put("pz",pz);

        if (!TextUtils.isEmpty(mbid)) {
            map.put("mbid",mbid);
        }
        if (!TextUtils.isEmpty(mbmc)) {
            map.put("mbmc",mbmc);
        }
        if (!TextUtils.isEmpty(zssc)) {
            map.put("zssc",zssc);
        }
        if (!TextUtils.isEmpty(mburl)) {
            map.put("mburl",mburl);
        }

        return getService().setLzjConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Field values come from a freshly filled BaseReq. A null field still goes out as an empty
     * part because of addFormField. Unlike the other three builders, this one also sends sblx, and
     * its tply mapping for "01" is reversed: lbs "01" gives "03" instead of "04".
     */
    public static Observable<CommonResp<ALiOcrInfo>> uploadOcrImage(File avatarFile,String sblx,String tply,String lbs,String gps){
        // The whole file is streamed as the body of the file part with a multipart/form-data media
        // type.
        RequestBody avatarRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
        BaseReq req=new BaseReq().fillBaseFields();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //这里是拼接参数
        addFormField(builder, "base_sbid",req.base_sbid);
        addFormField(builder, "base_sblx",req.base_sblx);
        addFormField(builder, "base_sbcs",req.base_sbcs);
        addFormField(builder, "base_sbxh",req.base_sbxh);
        addFormField(builder, "base_czxtbb",req.base_czxtbb);
        addFormField(builder, "base_qqsj",req.base_qqsj);
        addFormField(builder, "base_mark",req.base_mark);
        addFormField(builder, "base_mobile",req.base_mobile);
        addFormField(builder, "base_version",req.base_version);
        addFormField(builder, "base_appid",req.base_appid);
        addFormField(builder, "base_jkbb",req.base_jkbb);
        addFormField(builder, "pjid",req.pjid);
        addFormField(builder, "uid",req.uid);
        addFormField(builder,"sblx",sblx);
        // The file name is URL-encoded before it goes into the part header, so "my photo.jpg" is
        // sent as "my+photo.jpg".
        String fileName=encodeFileName(avatarFile.getName());
        builder.addFormDataPart("file", fileName, avatarRequestBody);


        // tply and lbs select one code. For example, recognizeImage passes tply "02", so lbs "01"
        // sends "06" and any other lbs sends "05". A null or unmatched tply gives "02" when lbs is
        // "01" and "01" otherwise.
        if(tply!=null) {
            switch (tply) {
                case "01":
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "03");
                    }else{
                        addFormField(builder, "tply", "04");
                    }
                    break;
                case "02":
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "06");
                    }else{
                        addFormField(builder, "tply", "05");
                    }
                    break;
                default:
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "02");
                    }else{
                        addFormField(builder, "tply", "01");
                    }
                    break;
            }
        }else {
            if(lbs!=null&&lbs.equals("01")) {
                addFormField(builder, "tply", "02");
            }else{
                addFormField(builder, "tply", "01");
            }
        }

        // When lbs is "01", coordinates come from LocationUtil's last known address and nothing is
        // sent if there is none. Otherwise they are parsed from the gps string.
        if(lbs!=null&&lbs.equals("01")) {
            Address address = LocationUtil.instance.getMLastLocation();
            if (address != null) {
                addFormField(builder, "jd", address.getLongitude() + "");
                addFormField(builder, "wd", address.getLatitude() + "");
            }
        }else{
            // Index 0 is sent under jd and index 1 under wd, matching the longitude and latitude
            // keys in the branch above. A value of exactly zero is treated as absent and leaves
            // that key out.
            Double[] gpdir=FileUtils2.getGpsLocation(gps);
            if(gpdir[0]!=0) {
                addFormField(builder, "jd",gpdir[0].toString());
            }
            if(gpdir[1]!=0) {
                addFormField(builder, "wd", gpdir[1].toString());
            }
        }

        // Building the body is needed only to get the finished list of parts, which the service
        // method takes directly. The file part is always present, so the list is never empty.
        List<MultipartBody.Part> parts = builder.build().parts();
        return getService().recognizeIdCard(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same base and file parts as uploadOcrImage but sends no sblx. It uses the mapping
     * in which tply "01" gives "04" when lbs is "01" and "03" otherwise, and posts to
     * recognizeBusinessLicense.
     */
    public static Observable<CommonResp<ALiOcrInfo>> uploadOcrParts(File avatarFile,String tply,String lbs,String gps){
        RequestBody avatarRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
        BaseReq req=new BaseReq().fillBaseFields();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //这里是拼接参数
        addFormField(builder, "base_sbid",req.base_sbid);
        addFormField(builder, "base_sblx",req.base_sblx);
        addFormField(builder, "base_sbcs",req.base_sbcs);
        addFormField(builder, "base_sbxh",req.base_sbxh);
        addFormField(builder, "base_czxtbb",req.base_czxtbb);
        addFormField(builder, "base_qqsj",req.base_qqsj);
        addFormField(builder, "base_mark",req.base_mark);
        addFormField(builder, "base_mobile",req.base_mobile);
        addFormField(builder, "base_version",req.base_version);
        addFormField(builder, "base_appid",req.base_appid);
        addFormField(builder, "base_jkbb",req.base_jkbb);
        addFormField(builder, "pjid",req.pjid);
        addFormField(builder, "uid",req.uid);

        String fileName=encodeFileName(avatarFile.getName());
        builder.addFormDataPart("file", fileName, avatarRequestBody);

            // Same tply table as uploadOcrImageCompat and uploadOcrImageSimple; only
            // uploadOcrImage differs, in the "01" case.
            if(tply!=null) {
                switch (tply) {
                    case "01":
                        if(lbs!=null&&lbs.equals("01")) {
                            addFormField(builder, "tply", "04");
                        }else{
                            addFormField(builder, "tply", "03");
                        }
                        break;
                    case "02":
                        if(lbs!=null&&lbs.equals("01")) {
                            addFormField(builder, "tply", "06");
                        }else{
                            addFormField(builder, "tply", "05");
                        }
                        break;
                    default:
                        if(lbs!=null&&lbs.equals("01")) {
                            addFormField(builder, "tply", "02");
                        }else{
                            addFormField(builder, "tply", "01");
                        }
                        break;
                }
            }else {
                if(lbs!=null&&lbs.equals("01")) {
                    addFormField(builder, "tply", "02");
                }else{
                    addFormField(builder, "tply", "01");
                }
            }

        // Coordinate rules match uploadOcrImage: last known address when lbs is "01", otherwise
        // nonzero values parsed from gps.
        if(lbs!=null&&lbs.equals("01")) {
            Address address = LocationUtil.instance.getMLastLocation();
            if (address != null) {
                addFormField(builder, "jd", address.getLongitude() + "");
                addFormField(builder, "wd", address.getLatitude() + "");
            }
        }else {
            Double[] gpdir = FileUtils2.getGpsLocation(gps);
            if (gpdir[0] != 0) {
                addFormField(builder, "jd", gpdir[0].toString());
            }
            if (gpdir[1] != 0) {
                addFormField(builder, "wd", gpdir[1].toString());
            }
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        return getService().recognizeBusinessLicense(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical in parameters to uploadOcrParts except that the parts go to recognizeBankCard.
     */
    public static Observable<CommonResp<ALiOcrInfo>> uploadOcrImageCompat(File avatarFile,String tply,String lbs,String gps){
        RequestBody avatarRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
        BaseReq req=new BaseReq().fillBaseFields();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //构建body
        //参数
        addFormField(builder, "base_sbid",req.base_sbid);
        addFormField(builder, "base_sblx",req.base_sblx);
        addFormField(builder, "base_sbcs",req.base_sbcs);
        addFormField(builder, "base_sbxh",req.base_sbxh);
        addFormField(builder, "base_czxtbb",req.base_czxtbb);
        addFormField(builder, "base_qqsj",req.base_qqsj);
        addFormField(builder, "base_mark",req.base_mark);
        addFormField(builder, "base_mobile",req.base_mobile);
        addFormField(builder, "base_version",req.base_version);
        addFormField(builder, "base_appid",req.base_appid);
        addFormField(builder, "base_jkbb",req.base_jkbb);
        addFormField(builder, "pjid",req.pjid);
        addFormField(builder, "uid",req.uid);
        //图片  file需要与接口定义的字段名称一致
        String fileName=encodeFileName(avatarFile.getName());
        // The part name must stay "file", since that is the field name the upload endpoint reads.
        builder.addFormDataPart("file", fileName, avatarRequestBody);

        if(tply!=null) {
            switch (tply) {
                case "01":
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "04");
                    }else{
                        addFormField(builder, "tply", "03");
                    }
                    break;
                case "02":
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "06");
                    }else{
                        addFormField(builder, "tply", "05");
                    }
                    break;
                default:
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "02");
                    }else{
                        addFormField(builder, "tply", "01");
                    }
                    break;
            }
        }else {
            if(lbs!=null&&lbs.equals("01")) {
                addFormField(builder, "tply", "02");
            }else{
                addFormField(builder, "tply", "01");
            }
        }

        if(lbs!=null&&lbs.equals("01")) {
            Address address = LocationUtil.instance.getMLastLocation();
            if (address != null) {
                addFormField(builder, "jd", address.getLongitude() + "");
                addFormField(builder, "wd", address.getLatitude() + "");
            }
        }else{
            Double[] gpdir=FileUtils2.getGpsLocation(gps);
            if(gpdir[0]!=0) {
                addFormField(builder, "jd",gpdir[0].toString());
            }
            if(gpdir[1]!=0) {
                addFormField(builder, "wd", gpdir[1].toString());
            }
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        return getService().recognizeBankCard(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The base fields and file part come from BaseReq.multiBuilder rather than being added here;
     * the tply and coordinate steps then match uploadOcrImageCompat before posting to
     * recognizeAccountOpening.
     */
    public static Observable<CommonResp<ALiOcrInfo>> uploadOcrImageSimple(File avatarFile,String tply,String lbs,String gps) {
        MultipartBody.Builder builder = BaseReq.multiBuilder(avatarFile);

        if(tply!=null) {
            switch (tply) {
                case "01":
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "04");
                    }else{
                        addFormField(builder, "tply", "03");
                    }
                    break;
                case "02":
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "06");
                    }else{
                        addFormField(builder, "tply", "05");
                    }
                    break;
                default:
                    if(lbs!=null&&lbs.equals("01")) {
                        addFormField(builder, "tply", "02");
                    }else{
                        addFormField(builder, "tply", "01");
                    }
                    break;
            }
        }else {
            if(lbs!=null&&lbs.equals("01")) {
                addFormField(builder, "tply", "02");
            }else{
                addFormField(builder, "tply", "01");
            }
        }

        if(lbs!=null&&lbs.equals("01")) {
            Address address = LocationUtil.instance.getMLastLocation();
            if (address != null) {
                addFormField(builder, "jd", address.getLongitude() + "");
                addFormField(builder, "wd", address.getLatitude() + "");
            }
        }else{
            Double[] gpdir=FileUtils2.getGpsLocation(gps);
            if(gpdir[0]!=0) {
                addFormField(builder, "jd",gpdir[0].toString());
            }
            if(gpdir[1]!=0) {
                addFormField(builder, "wd", gpdir[1].toString());
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return getService().recognizeAccountOpening(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 压缩图片后按识别类型上传
     * tplx: IDCardFront, IDCardBack, bankCard, general, accountOpening
     */
    public static Observable<CommonResp<ALiOcrInfo>> recognizeImage(File avatarFile,String tplx,String lbs,String gps) {
        // Compression runs inside flatMap on the thread that subscribes here. The subscribeOn
        // calls apply only to the upload streams created afterward, so callers wanting compression
        // off the main thread need their own subscribeOn. A compression error skips the upload and
        // reaches the subscriber.
        return compressImage(avatarFile).flatMap((Function<File, ObservableSource<? extends CommonResp<ALiOcrInfo>>>) compressFile ->
                dispatchOcr(tplx, lbs, gps, compressFile));
    }

    /**
     * Every branch passes tply "02", so uploads carry "06" when lbs is "01" and "05" otherwise.
     * The ID card sides differ only in the sblx value "1" or "2". A null tplx throws when the
     * switch runs, and any unlisted value reaches the null return.
     */
    private static ObservableSource dispatchOcr(String tplx, String lbs, String gps, File compressFile) throws Exception {
        switch (tplx) {
            case "IDCardFront":
                return uploadOcrImage(compressFile, "1", "02", lbs, gps);
            case "IDCardBack":
                return uploadOcrImage(compressFile, "2", "02", lbs, gps);
            case "bankCard":
                return uploadOcrImageCompat(compressFile, "02", lbs, gps);
            case "general":
                return uploadOcrParts(compressFile, "02", lbs, gps);
            case "accountOpening":
                return uploadOcrImageSimple(compressFile, "02", lbs, gps);
        }

        // RxJava 2 does not accept null from a flatMap mapper, so an unlisted tplx ends the stream
        // with an error instead of an upload.
        return null;
    }

    /**
     * 压缩
     */
    private static Observable<File> compressImage(File originFile) {
        // Wrapping the file in just and then flatMap makes the compression lazy: it runs per
        // subscription, not when recognizeImage is called.
        return Observable.just(originFile).flatMap((Function<File, ObservableSource<? extends File>>) file -> compressAndCheckSize(file));
    }

    /**
     * 压缩并检查大小
     */

    private static ObservableSource compressAndCheckSize(File file) throws Exception {
        // Each pass feeds the previous output back into Luban and keeps the first file of the
        // returned list. Any exception from get() is thrown out of the mapper and becomes an error
        // event.
        File mFile = null;
        mFile =file;
        int inint=5;
        for (int i = 0; i < inint; i++) {
            // Luban's ignoreBy threshold is in kilobytes, so with 2048 a pass leaves a file of
            // less than 2048 KB uncompressed.
            mFile = (File) Luban.with(BaseCleanApplication.getApplication()).load(mFile).ignoreBy(2048).get().get(
                    0);

        }
        // The limit is 2097152 bytes, which is 2 × 1024 × 1024. For example, a result of 2,200,000
        // bytes fails the check and produces the error below, while 2,000,000 bytes is emitted.
        if (mFile !=null&&mFile.length() <= 2097152L)
            return Observable.just(mFile);// (上传) 将压缩后的文件返回

        // The error carries a CommonResp with code "503" and a user-facing message that the image
        // is too large, wrapped in ClientException so subscribers can read it from the error.
        return Observable.error(new ClientException(new CommonResp("503","图片过大，请重新上传")));
    }
    /**
     * 对原有的文件名进行URL编码规则的encode
     *
     * @param fileName 文件名
     * @return 编码后的文件名，编码失败时返回原文件名
     */
    private static String encodeFileName(String fileName) {
        try {
            // UTF-8 is a charset every Java platform must support, so in practice this call does
            // not throw. URLEncoder turns spaces into "+" and non-ASCII characters into %XX
            // escapes.
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return fileName;
    }


    /**
     * 添加参数
     * @param builder
     * @param key
     * @param value
     */
    public static void addFormField(MultipartBody.Builder builder, String key, String value) {
        // A null builder makes this a no-op, and an empty or null key adds nothing.
        if(builder==null)
            return;
        if (!TextUtils.isEmpty(key)) {
            // A null or empty value is still sent as an empty-string part, so the key is always
            // present in the form once the key itself is non-empty.
            if (!TextUtils.isEmpty(value)){
                builder.addFormDataPart(key, value);
            } else {
                builder.addFormDataPart(key, "");
            }
        }
    }
}

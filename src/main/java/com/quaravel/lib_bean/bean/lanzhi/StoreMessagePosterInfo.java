/*
 * Poster reference holding an id and a URL, used when store information is edited. It can be
 * cleared with reset, filled from another instance or from a ZhiDaoPosterInfo.PosterItem, and
 * checked with isValid before it is used.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import java.io.Serializable;

//店铺信息海报信息请求实体类
public class StoreMessagePosterInfo implements Serializable {
    //海报自动编号
    public String tpid;

    //海报地址
    public String tpurl;


    /**
     * Sets both fields to "" and not null, which still makes isValid false. Returns this so calls
     * can be chained.
     */
    public StoreMessagePosterInfo reset() {
         this.tpid = "";
         this.tpurl = "";
        return this;
    }

    //供修改店铺信息时使用
    public void copy(StoreMessagePosterInfo posterInfo) {
        // A null source leaves the current values untouched and does not clear them.
        if(posterInfo != null) {
            this.tpid = posterInfo.tpid;
            this.tpurl = posterInfo.tpurl;
        }
    }

    //海报Id,OSS图片url 不能为null 也不能为空
    public boolean isValid(){
        // Both values must be non-null and non-empty. For example, tpid="7" with tpurl="" gives
        // false.
        return !TextUtils.isEmpty(tpid) && !TextUtils.isEmpty(tpurl);
    }


    /**
     * Builds a new instance and does not change the item. A null posterItem throws
     * NullPointerException.
     */
    public static StoreMessagePosterInfo copy(ZhiDaoPosterInfo.PosterItem posterItem) {
       StoreMessagePosterInfo storeMessagePosterInfo = new StoreMessagePosterInfo();
       storeMessagePosterInfo.tpid = posterItem.tpid;
       storeMessagePosterInfo.tpurl = posterItem.tpurl;
       return storeMessagePosterInfo;
    }
}

/*
 * Builds server addresses from ServerUrls: file display links from fileBaseUrl, static resources
 * from cdnBaseUrl, and H5 pages and the captcha image from baseUrl. trim drops one trailing slash
 * from the last two bases before a path starting with / is added, so a base with or without that
 * slash gives the same address. getBaseUrl returns fileBaseUrl as it is. Query values go through
 * Uri.encode, and a null value becomes empty.
 */
package com.quaravel.libs.common.ljctemp.config;

import android.net.Uri;
import android.text.TextUtils;

import com.quaravel.libs.common.support.ServerUrls;

/**
 * 服务器页面与文件的地址：图片通过 getBaseUrl() + "showImage?path=..." 显示，
 * H5 页面在接口服务器的 h5/ 下，静态资源（引导动图等）在 CDN 的 resource/ 下
 */
public class LjcUrlHelper {

    /**
     * 文件服务地址，以 / 结尾
     */
    public static String getBaseUrl() {
        return ServerUrls.fileBaseUrl;
    }

    /**
     * 文件地址：完整地址原样返回，文件路径拼成文件服务的显示地址
     */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // The path is added without encoding, so a/b.jpg becomes the base followed by
        // showImage?path=a/b.jpg.
        return getBaseUrl() + "showImage?path=" + path;
    }

    /**
     * 静态资源地址，以 / 结尾
     */
    public static String getResourceBaseUrl() {
        return trim(ServerUrls.cdnBaseUrl) + "/resource/";
    }

    /**
     * 名为 name 的 H5 页面
     */
    public static String getUrl(String name) {
        return trim(ServerUrls.baseUrl) + "/h5/" + name;
    }

    /**
     * 来聚财授权页：授权后打开 endPage（为空时停在授权页）
     */
    public static String buildUrl(String endPage) {
        String url = getUrl("ljc/auth");
        // endPage is encoded, so an endPage like "x?y=1" keeps its ? and = as part of the value
        // instead of starting new parameters.
        return TextUtils.isEmpty(endPage) ? url : url + "?endPage=" + Uri.encode(endPage);
    }

    /**
     * 一笔交易的订单页
     */
    public static String buildUrl(String uid, String pjid, String source) {
        // uid and pjid are always present, empty if null. source is added only when it is not
        // empty.
        return getUrl("trade/order") + "?uid=" + Uri.encode(nonNull(uid)) + "&pjid=" + Uri.encode(nonNull(pjid))
                + (TextUtils.isEmpty(source) ? "" : "&source=" + Uri.encode(source));
    }

    /**
     * 商城商品详情页
     */
    public static String getGoodsUrl(String goodsId) {
        return getUrl("mall/goods") + "?goodsId=" + Uri.encode(nonNull(goodsId));
    }

    /**
     * 门店收银服务页
     */
    public static String buildShopUrl(String shopId) {
        return getUrl("cash/server") + "?shopId=" + Uri.encode(nonNull(shopId));
    }

    /**
     * 结算报表页，范围为 beginDate 到 endDate
     */
    public static String buildSettlementUrl(String beginDate, String endDate) {
        return getUrl("settlement/report") + "?beginDate=" + Uri.encode(nonNull(beginDate))
                + "&endDate=" + Uri.encode(nonNull(endDate));
    }

    /**
     * 图形验证码图片，地址已带参数，调用方接着拼 "&key=value"
     */
    public static String buildCaptchaUrl(String businessType, String uuid) {
        return trim(ServerUrls.baseUrl) + "/captcha/image?businessType=" + Uri.encode(nonNull(businessType))
                + "&uuid=" + Uri.encode(nonNull(uuid));
    }

    /**
     * 闪闪（音箱）兑换页
     */
    public static String getWebUrl() {
        return getUrl("shanshan/convert");
    }

    /**
     * 闪闪（音箱）购买页
     */
    public static String getBuyShanshanUrl() {
        return getUrl("shanshan/buy");
    }

    /**
     * 中国移动权益页
     */
    public static String getCmccRightsUrl() {
        return getUrl("cmcc/rights");
    }

    /**
     * 中国移动认证服务条款
     */
    public static String getMobileTermsUrl() {
        return getUrl("cmcc/terms");
    }

    /**
     * 助农活动页
     */
    public static String getCustomWebUrl() {
        return getUrl("assist/agriculture");
    }

    /**
     * 会员卡开通页
     */
    public static String getMemberCardUrl() {
        return getUrl("member/card");
    }

    private static String trim(String url) {
        // Removes just one trailing slash, so "host/" gives "host" and "host//" gives "host/". A
        // null url comes back as the text "null" through String.valueOf.
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : String.valueOf(url);
    }

    private static String nonNull(String s) {
        // Keeps Uri.encode from receiving null, so a missing value becomes an empty parameter.
        return s == null ? "" : s;
    }
}

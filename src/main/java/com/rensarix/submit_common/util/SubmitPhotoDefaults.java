/*
 * Builds the default photo slot lists for the merchant submission upload screens. Every method
 * creates a new ArrayList on each call, so a caller can modify what it gets without affecting
 * later calls. Each SubmitPhotoBean pairs a placeholder image with a tip string and, in many
 * slots, a code string. Several lists vary by merchant type, ID type, account type or the
 * organisation code held by UserSession. The same image can appear under different codes depending
 * on which list it belongs to.
 */
package com.rensarix.submit_common.util;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.submit_common.R;

import java.util.ArrayList;

/**
 * 提交图片申明一些默认值
 */
public class SubmitPhotoDefaults {

    /**
     * @return <b>营业执照</b>图片信息
     */
    public static ArrayList<SubmitPhotoBean> businessLicensePhotos() {
        // Capacity arguments throughout are only sizing hints; each list holds exactly what is
        // added.
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(1);
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_tzhy, R.string.merchant_upload_default_tzyg_tip, "11"));
        return photos;
    }

    /**
     * @return <b>银行账户开户证明</b>图片信息
     */
    public static ArrayList<SubmitPhotoBean> bankOpeningPhotos() {
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(1);
        // Built with the two-argument constructor, so unlike the business license slot it carries
        // no code string.
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_tzhy, R.string.merchant_upload_default_yhyg_tip));
        return photos;
    }

    /**
     * @param merchantType 商户类型
     * @return <b>店面照片</b>图片信息
     */
    public static ArrayList<SubmitPhotoBean> merchantPhotos(String merchantType) {
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(3);
        // TextUtils.equals is null-safe, so a null merchantType takes the else branch.
        if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), merchantType)) {
            photos.add(new SubmitPhotoBean(R.mipmap.stall_upload_default_mt, R.string.stall_upload_default_mt_tip, "02"));
        } else {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_mt, R.string.merchant_upload_default_mt_tip, "02"));
        }
        // These two slots, codes 26 and 27, are added for every merchant type.
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_cj, R.string.merchant_upload_default_cj_tip, "26"));
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_syt, R.string.merchant_upload_default_syt_tip, "27"));
        // The organisation code is read on each call, so the extra slot follows the current
        // session.
        String orgCode = UserSession.getSdjgbm();
        // 按机构编码追加额外的图片
        if ("80001".equals(orgCode)) {
            SubmitPhotoBean ainhuiPhoto = new SubmitPhotoBean(R.mipmap.merchant_upload_default_dwzmh, R.string.merchant_upload_default_dwzmh_tip, "32");
            // Only this extra slot is explicitly set not forced; the 40001 slot keeps whatever its
            // constructor sets.
            ainhuiPhoto.setForce(false);
            photos.add(ainhuiPhoto);
        } else if ("40001".equals(orgCode)) {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_mpz, R.string.merchant_upload_default_mpz_tip, "33"));
        }
        // For example, a small stall under code 40001 gets four slots: the stall storefront (02),
        // then 26, 27 and 33.
        return photos;
    }

    /**
     * 门头
     *
     * @return 门头照片
     */
    public static ArrayList<SubmitPhotoBean> storefrontPhotos() {
        ArrayList<SubmitPhotoBean> photos;
        photos = new ArrayList<>(1);
        // Same image and code 02 as the non-stall storefront slot in merchantPhotos, but with a
        // different tip string.
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_mt, R.string.merchant_upload_default_mt_tip2, "02"));
        return photos;
    }

    /**
     * 店面
     *
     * @return 店面招牌照片
     */
    public static ArrayList<SubmitPhotoBean> shopSignPhotos() {
        ArrayList<SubmitPhotoBean> photos;
        photos = new ArrayList<>(1);
        // No code string here, although it reuses the business license image.
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_tzhy, R.string.fd_dp_tz_tip));
        return photos;
    }


    /**
     * @return 经营证照
     */
    public static ArrayList<SubmitPhotoBean> certificatePhotos() {
        ArrayList<SubmitPhotoBean> photos;
        photos = new ArrayList<>(1);
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_zz, R.string.merchant_upload_default_zz_tip, "01"));
        return photos;
    }

    /**
     * @return 经营证照提示
     */
    public static ArrayList<SubmitPhotoBean> certificateTipPhotos(boolean needTip) {
        ArrayList<SubmitPhotoBean> photos;
        photos = new ArrayList<>(1);
        // needTip only switches the tip string; the image and the absent code are the same in both
        // branches.
        if (needTip) {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_zz, R.string.merchant_upload_default_zz_tip3));
        } else {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_zz, R.string.merchant_upload_default_zz_tip2));
        }
        return photos;
    }

    /**
     * @param merchantType 商户类型
     * @param idType       证件类型
     * @return 证件图片信息
     */
    public static ArrayList<SubmitPhotoBean> idCardPhotos(String merchantType, String idType) {
        // idType 1 and the final else build identical lists, so any value other than 2 or 3,
        // including null, gets the front and back slots (03, 04).
        if (TextUtils.equals(idType, "1")) {
            ArrayList<SubmitPhotoBean> photos = new ArrayList<>(3);
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_front, R.string.merchant_upload_default_sfz_dl_front_tip, "03"));
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_back, R.string.merchant_upload_default_sfz_dl_back_tip, "04"));
            // A small stall gets a third slot with code 17.
            if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), merchantType)) {
                photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_hand, R.string.stall_upload_default_sfz_dl_hand_tip, "17"));
            }
            return photos;
        } else if (TextUtils.equals(idType, "2")) {
            ArrayList<SubmitPhotoBean> photos = new ArrayList<>(1);
            // Types 2 and 3 each yield one slot with no code string, whatever the merchantType.
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_gat, R.string.merchant_upload_default_sfz_gat_tip));
            return photos;
        } else if (TextUtils.equals(idType, "3")) {
            ArrayList<SubmitPhotoBean> photos = new ArrayList<>(1);
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_hz, R.string.merchant_upload_default_sfz_hz_tip));
            return photos;
        } else {
            ArrayList<SubmitPhotoBean> photos = new ArrayList<>(3);
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_front, R.string.merchant_upload_default_sfz_dl_front_tip, "03"));
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_back, R.string.merchant_upload_default_sfz_dl_back_tip, "04"));
            if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), merchantType)) {
                photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_hand, R.string.stall_upload_default_sfz_dl_hand_tip, "17"));
            }
            return photos;
        }
    }

    /**
     * @param accountType 账户类型type
     * @return 账户证件
     */
    public static ArrayList<SubmitPhotoBean> accountPhotos(String accountType) {
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(1);
        // G selects the code 07 slot; S and every other value, including null, get the code 05
        // slot.
        if (TextUtils.equals(accountType, "G")) {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_dgzh, R.string.merchant_upload_default_dgzh_tip, "07"));
        } else if (TextUtils.equals(accountType, "S")) {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_yhk, R.string.merchant_upload_default_yhk_tip, "05"));
        } else {
            photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_yhk, R.string.merchant_upload_default_yhk_tip, "05"));
        }
        return photos;
    }

    /**
     * @return <b>法人身份证</b>图片信息
     */
    public static ArrayList<SubmitPhotoBean> legalPersonIdPhotos() {
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(3);
        // Uses the same images as the ID card front and back slots but codes 08 and 09 instead of
        // 03 and 04, so the list a slot comes from decides its code.
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_front, R.string.merchant_upload_default_sfz_dl_front_tip, "08"));
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_sfz_dl_back, R.string.merchant_upload_default_sfz_dl_back_tip, "09"));
        return photos;
    }

    /**
     * @return <b>授权人</b>相关图片信息
     */
    public static ArrayList<SubmitPhotoBean> authorizerPhotos() {
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(3);
        // These two slots use drawable resources rather than mipmaps.
        photos.add(new SubmitPhotoBean(R.drawable.merchant_upload_default_sqjss, R.string.merchant_upload_default_sqjss_tip, "10"));
        photos.add(new SubmitPhotoBean(R.drawable.merchant_upload_default_authorizer_hy, R.string.merchant_upload_default_authorizer_hy_tip, "34"));
        return photos;
    }

    /**
     * @return <b>对公账户</b>图片信息
     */
    public static ArrayList<SubmitPhotoBean> corporateAccountPhotos() {
        ArrayList<SubmitPhotoBean> photos = new ArrayList<>(1);
        // Produces the same single slot as the G case of accountPhotos.
        photos.add(new SubmitPhotoBean(R.mipmap.merchant_upload_default_dgzh, R.string.merchant_upload_default_dgzh_tip, "07"));
        return photos;
    }

}

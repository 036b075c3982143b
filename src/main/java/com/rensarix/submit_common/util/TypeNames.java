/*
 * Turns stored type values into display names by comparing them with TypeBean constants. Each
 * method first rejects blank input through StringUtils.isBlankObject. It then tests the TypeBean
 * values in order and returns the name of the first match. Blank or unmatched input yields an
 * empty string.
 */
package com.rensarix.submit_common.util;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.libs.common.utils.StringUtils;

public class TypeNames {
    /**
     * 获取商户类型名称
     *
     * @param typeValue 商户类型value
     * @return 商户类型名称
     */
    public static String getMerchantTypeName(String typeValue) {
        // For example, TypeBean.SMALL_STALL.getValue() fails the first two tests and returns
        // SMALL_STALL's name; an unknown value falls through to the empty string.
        if (!StringUtils.isBlankObject(typeValue)) {
            if (TextUtils.equals(typeValue, TypeBean.ENTERPRISE.getValue())) {
                return TypeBean.ENTERPRISE.getName();
            } else if (TextUtils.equals(typeValue, TypeBean.INDIVIDUAL.getValue())) {
                return TypeBean.INDIVIDUAL.getName();
            } else if (TextUtils.equals(typeValue, TypeBean.SMALL_STALL.getValue())) {
                return TypeBean.SMALL_STALL.getName();
            }
        }
        return "";
    }

    /**
     * 获取证件类型名称
     *
     * @param idType 证件名称value
     * @return 证件名称
     */
    public static String getIdTypeName(String idType) {
        // Recognises only these three ID types; any other value gives an empty string, even though
        // idCardPhotos treats unknown values like type 1.
        if (!StringUtils.isBlankObject(idType)) {
            if (TextUtils.equals(idType, TypeBean.ID_CARD.getValue())) {
                return TypeBean.ID_CARD.getName();
            } else if (TextUtils.equals(idType, TypeBean.PASS_CARD.getValue())) {
                return TypeBean.PASS_CARD.getName();
            } else if (TextUtils.equals(idType, TypeBean.PASS_PORT.getValue())) {
                return TypeBean.PASS_PORT.getName();
            }
        }
        return "";
    }

    /**
     * 获取经营证照（证件）类型名称
     *
     * @param certificateType 经营证照（证件）类型value
     * @return 经营证照（证件）类型名称
     */
    public static String getCertificateTypeName(String certificateType) {
        // Only the two certificate types are recognised.
        if (!StringUtils.isBlankObject(certificateType)) {
            if (TextUtils.equals(certificateType, TypeBean.BUSINESS_CERTIFICATE.getValue())) {
                return TypeBean.BUSINESS_CERTIFICATE.getName();
            } else if (TextUtils.equals(certificateType, TypeBean.LEGAL_PERSON_CERTIFICATE.getValue())) {
                return TypeBean.LEGAL_PERSON_CERTIFICATE.getName();
            }
        }
        return "";
    }

    /**
     * 获取账户类型名称
     *
     * @param accountType 账户类型value
     * @return 账户类型名称
     */
    public static String getAccountTypeName(String accountType) {
        // Compares against TypeBean account values, not the G and S literals that
        // SubmitPhotoDefaults.accountPhotos checks.
        if (!StringUtils.isBlankObject(accountType)) {
            if (TextUtils.equals(accountType, TypeBean.PERSON_ACCOUNT.getValue())) {
                return TypeBean.PERSON_ACCOUNT.getName();
            } else if (TextUtils.equals(accountType, TypeBean.COMPANY_ACCOUNT.getValue())) {
                return TypeBean.COMPANY_ACCOUNT.getName();
            }
        }
        return "";
    }


    /**
     * 获取主体类型（法人/授权人）名称
     *
     * @param partyType 主体类型value
     * @return 主体类型名称
     */
    public static String getPartyTypeName(String partyType) {
        // Returns the legal person or authorizer name; any other non-blank value yields an empty
        // string.
        if (!StringUtils.isBlankObject(partyType)) {
            if (TextUtils.equals(partyType, TypeBean.LEGAL_PERSON.getValue())) {
                return TypeBean.LEGAL_PERSON.getName();
            } else if (TextUtils.equals(partyType, TypeBean.AUTHORIZER.getValue())) {
                return TypeBean.AUTHORIZER.getName();
            }
        }
        return "";
    }
}

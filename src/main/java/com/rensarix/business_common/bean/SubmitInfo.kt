/*
 * Gathers a merchant's submission into one mutable request that extends BaseReq. The data is split
 * into six nested Serializable sections: base, certificate, license, store, account and other
 * details. Java callers read and write the fields directly, and nothing here validates them.
 * Helper methods work across sections: setCardType copies one certificate type into the account
 * and certificate sections, and the quick-open and legal-person checks compare flag strings held
 * in otherInfo, accountInfo and at the top level.
 */
package com.rensarix.business_common.bean

import android.text.TextUtils
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.libs.common.bean.BaseReq
import java.io.Serializable

class SubmitInfo : BaseReq() {
    @JvmField var axqTpid: String? = null
    @JvmField var lawyerBankPhotoId: String? = null
    @JvmField var otherFile1: String? = null
    @JvmField var otherFile2: String? = null
    @JvmField var otherFile3: String? = null
    @JvmField var otherFile4: String? = null
    @JvmField var isSign = false    // 是否签名
    @JvmField var isAgree = false    // 是否同意协议
    @JvmField var gnqdm: String? = null
    @JvmField var jsjgdm: String? = null
    @JvmField var contractNo: String? = null//默认空
    /**
     * Each section starts as an empty instance, so callers can fill fields without null checks.
     * Assigning a new section replaces all of its values at once.
     */
    @JvmField var baseInfo: BaseInfo = BaseInfo()
    @JvmField var certInfo: CertInfo = CertInfo()
    @JvmField var licenseInfo: LicenseInfo = LicenseInfo()
    @JvmField var merchantInfo: MerchantInfo = MerchantInfo()
    @JvmField var accountInfo: AccountInfo = AccountInfo()
    @JvmField var otherInfo: OtherInfo = OtherInfo()

    /**
     * Starts empty rather than null, like the category names and protocol below and unlike the
     * other top-level strings.
     */
    @JvmField var dzxybbh: String? = ""

    @JvmField var firstCategoryName: String? = ""//默认空
    @JvmField var secondCategoryName: String? = ""//默认空
    @JvmField var thirdCategoryName: String? = ""//默认空
    @JvmField var protocol: String? = ""//默认空
    val merchantInfoFlag: String = "1"

    //坐标类型
    var zblx: String = "bd09"

    /**
     * Writes the same type into both the account holder's and the legal person's certificate type,
     * overwriting both. If the two must differ, set one of them directly after this call.
     */
    fun setCardType(type: String) {
        accountInfo.openBankPersonCertType = type
        certInfo.lawyerCertType = type
    }

    //是否拥有快捷开通权限 1-是 0-否
    @JvmField var kjlsktsqbs: String? = null

    @JvmField var yxzhrz: String? = null

    //是否快捷开通
    fun isQuick(): Boolean {
        // A null xlsbj, or any value other than exactly "1", counts as not quick-opened.
        return "1" == otherInfo.xlsbj
    }

    //快捷开通权限标记
    fun hasQuickAuth(): Boolean {
        // Reads the top-level kjlsktsqbs and nothing in otherInfo, so the result does not depend
        // on isQuick.
        return "1" == kjlsktsqbs
    }

    //结算-个人，授权-法人时展示
    fun showLegalPersonFast(): Boolean {
        // Returns true only when the settle account type matches the person-account value and the
        // auth account type matches the legal-person value. TextUtils.equals accepts null
        // arguments, so unset account types do not throw.
        return TextUtils.equals(
            accountInfo.settleAccountType,
            TypeBean.PERSON_ACCOUNT.value
        )
                && TextUtils.equals(accountInfo.authAccountType, TypeBean.LEGAL_PERSON.value)
    }

    class BaseInfo : Serializable {
        companion object {
            /**
             * A fixed version id for Java serialization. Changing it makes previously serialized
             * BaseInfo objects fail to deserialize, and the same holds for each section's own id.
             */
            private const val serialVersionUID = -6139425822010436946L
        }

        @JvmField var organization: String? = null
        @JvmField var walletId: String? = null
        @JvmField var parentOrgPath: String? = null
        @JvmField var merchantType: String? = null
        @JvmField var userId: String? = null
        @JvmField var shopId: String? = null
        @JvmField var organizationName: String? = null
        /**
         * Defaults to "0" rather than null, so a new BaseInfo reads as non-chain until it is set.
         */
        @JvmField var chainScale: String? = "0"//是否是连锁版，0-非连锁，1-连锁

    }

    class CertInfo : Serializable {
        companion object {
            private const val serialVersionUID = -1536807165349628445L
        }

        @JvmField var lawyerCertNo: String? = null
        @JvmField var lawyerCertPhotoIdBack: String? = null
        @JvmField var lawyerCertPhotoIdFront: String? = null
        @JvmField var lawyerCertPhotoIdGroup: String? = null
        @JvmField var lawyerCertTimeEnd: String? = null
        @JvmField var lawyerCertTimeStart: String? = null
        /**
         * Also written by setCardType, together with AccountInfo.openBankPersonCertType.
         */
        @JvmField var lawyerCertType: String? = null
        @JvmField var lawyerName: String? = null
    }

    //营业执照
    class LicenseInfo : Serializable {
        companion object {
            private const val serialVersionUID = 8083573418562032852L
        }

        @JvmField var businessCertPhotoId: String? = null
        @JvmField var businessLicenseAddress: String? = null
        @JvmField var businessLicenseCode: String? = null
        @JvmField var businessLicenseName: String? = null
        @JvmField var businessLicensePhotoId: String? = null
        @JvmField var businessLicenseType: String? = null
        @JvmField var licenseTimeEnd: String? = null
        @JvmField var licenseTimeStart: String? = null
        @JvmField var registeredCapital: String? = null
        @JvmField var mainBusiness: String? = null//经营范围
    }

    class MerchantInfo : Serializable {
        companion object {
            private const val serialVersionUID = 2875918210707420615L
        }

        /**
         * The only MerchantInfo field that defaults to an empty string; all the others start as
         * null.
         */
        @JvmField var cityid: String? = ""//默认空
        @JvmField var areaName: String? = null
        @JvmField var businessAddress: String? = null
        @JvmField var cityName: String? = null
        @JvmField var classification: String? = null
        @JvmField var classificationName: String? = null
        @JvmField var compType: String? = null
        @JvmField var latitude: String? = null
        @JvmField var longitude: String? = null
        @JvmField var merchantName: String? = null
        @JvmField var partAddress: String? = null
        @JvmField var provinceName: String? = null
        @JvmField var stallLocationPhotoId: String? = null
        @JvmField var stallPhotoId: String? = null
        @JvmField var storeCashierPhotoId: String? = null
        @JvmField var storeHallPhotoId: String? = null
        @JvmField var storeHeadPhotoId: String? = null
        @JvmField var storeShopPhotoId: String? = null
        @JvmField var street: String? = null
        @JvmField var streetNumber: String? = null
        @JvmField var telephone: String? = null

        /**
         * Joins province, city and area with no separator and treats null as empty. For example,
         * province "P", city null and area "A" give "PA", and all null gives an empty string.
         */
        fun showAddress(): String {
            return StringBuilder().apply {
                append(provinceName ?: "")
                append(cityName ?: "")
                append(areaName ?: "")
            }.toString()
        }

        /**
         * Handles null the same way for street and streetNumber. partAddress and businessAddress
         * are not included.
         */
        fun showPart(): String {
            return StringBuilder().apply {
                append(street ?: "")
                append(streetNumber ?: "")
            }.toString()
        }
    }

    class AccountInfo : Serializable {
        companion object {
            private const val serialVersionUID = -8858593967663383060L
        }

        @JvmField var authAccountType: String? = null
        @JvmField var bankCardPhotoIdBack: String? = null
        @JvmField var bankCardPhotoIdFront: String? = null
        @JvmField var corporateAccount: String? = null
        @JvmField var corporateAccountNo: String? = null
        @JvmField var corporateOpenBank: String? = null
        @JvmField var corporateOpenBankCode: String? = null
        @JvmField var corporateOpenSubBank: String? = null
        @JvmField var corporateOpeningLicensePhotoId: String? = null
        @JvmField var openBank: String? = null
        @JvmField var openBankCertPhotoIdBack: String? = null
        @JvmField var openBankCertPhotoIdFront: String? = null
        @JvmField var openBankCode: String? = null
        @JvmField var openBankPersonCertNo: String? = null
        @JvmField var openBankPersonCertTimeEnd: String? = null
        @JvmField var openBankPersonCertTimeStart: String? = null
        @JvmField var openBankPersonCertType: String? = null
        @JvmField var openBankReservePhone: String? = null
        @JvmField var openSubBank: String? = null
        @JvmField var openingLicenseAccountPhotoId: String? = null
        @JvmField var settleAccount: String? = null
        @JvmField var settleAccountNo: String? = null
        /**
         * Read by showLegalPersonFast, together with authAccountType above.
         */
        @JvmField var settleAccountType: String? = null
        @JvmField var settleAuthLetterJoinPhotoId: String? = null
        @JvmField var settleAuthLetterPhotoId: String? = null
    }

    class OtherInfo : Serializable {
        companion object {
            private const val serialVersionUID = -1003561909685909923L
        }

        @JvmField var acqOrgCode: String? = null
        @JvmField var acquiringAgreementPhotoId: String? = null//默认空
        @JvmField var authUid: String? = null
        @JvmField var authmode: String? = null
        @JvmField var authAccountMode: String? = null
        @JvmField var authCashierId: String? = null
        @JvmField var authMerchantId: String? = null
        /**
         * Defaults to "A"; it is the only preset value in OtherInfo.
         */
        @JvmField var authType: String? = "A"
        /**
         * Separate from the top-level SubmitInfo.contractNo, so setting one leaves the other
         * unchanged.
         */
        @JvmField var contractNo: String? = null
        @JvmField var crmAccountFlag: String? = null
        @JvmField var easySignCode: String? = null
        @JvmField var easySignFlag: String? = null
        @JvmField var email: String? = null
        @JvmField var lawyerExpandPhotoId: String? = null
        @JvmField var operateOrgCode: String? = null
        @JvmField var operationStaffId: String? = null
        @JvmField var otherOperationStaffId: String? = null
        @JvmField var serviceTel: String? = null
        /**
         * isQuick compares this value with "1".
         */
        @JvmField var xlsbj: String? = null//快捷开通标记
        @JvmField var fullAcquiringAgreementPhotoId: String? = null
    }
}

/*
 * Serializable holder for one receiving account's details, plus two lists of per-branch change
 * results in bgcgList and bgsbList. Its helper methods build display strings from those lists and
 * from bgzh, which show success names, failure names, the current account and failure reasons.
 */
package com.quaravel.lib_bean.bean.mine

import java.io.Serializable

data class AccountInfo(
        //内部记录编号
        val skzhid: String?,
        //账户属性
        val zhsx: String?,
        //银行卡号
        val yhkh: String?,
        //OpenId类型
        val khzj: String?,
        //OpenIdNumber
        val khzjh: String?,
        //银行代号
        val khlhh: String?,
        //开户行名称
        val khh: String?,
        //银行卡开户名称
        val khmc: String?,
        //关联开户名称
        val khzhm: String?,
        //经营状态
        val zt: String?,
        //提示是否可选状态
        val tsbs: String?,
        //提示信息
        val ms: String?,
        //检测结算账户是否可提现标识
        val sdjgbm: String?,
        //当前收款账户
        val bgzh: String?,
        //辅助代码
        val axq: String?,
        val bgkzlhh: String?,
        //上传--照片URL
        val uploadUrl: String?,
        //对公否标志
        var dgzhxxblbs: String?,
        //营业执照名称
        var businessLicenseName: String?,
        //变更失败列表
        val bgsbList: List<AccountResultBean>?,
        //变更成功列表
        val bgcgList: List<AccountResultBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 5378842302099060015
    }


    /**
     * Wraps each entry's dpmc in 【】 and then appends 变更成功. A null or empty list yields just 变更成功,
     * and a null dpmc prints as 【null】. For example, entries A and B give 【A】【B】变更成功.
     */
    fun getPartSuccessName(): String {
        val builder = StringBuilder()
        bgcgList?.forEach {
            builder.append("【${it.dpmc}】")
        }
        builder.append("变更成功")
        return builder.toString()
    }

    /**
     * Mirrors getPartSuccessName but reads bgsbList and ends with 变更失败.
     */
    fun getPartFailName(): String {
        val builder = StringBuilder()
        bgsbList?.forEach {
            builder.append("【${it.dpmc}】")
        }
        builder.append("变更失败")
        return builder.toString()
    }

    /**
     * A null bgzh is rendered as the text null after the label.
     */
    fun getAccountText(): String = "${"当前收款账户："}$bgzh"

    /**
     * Builds one line per failed entry whose sbyy is non-empty, formatted as dpmc：sbyy. A newline
     * is inserted only between lines, so there is no trailing newline. Entries without a reason
     * are skipped, so with A(no reason) and B(timeout) the result is B：timeout.
     */
    fun getPartFailReason(): String {
        val builder = StringBuilder()
        bgsbList?.forEach {
            if (!it.sbyy.isNullOrEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                builder.append(it.dpmc).append("：").append(it.sbyy)
            }
        }
        return builder.toString()
    }

    /**
     * True only when at least one failed entry carries a reason, so failures that have only names
     * keep this hidden.
     */
    fun showPartFail() = getPartFailReason().isNotEmpty()

}

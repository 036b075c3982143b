/*
 * Decides which items of a change form to show. bgxm is read as a string of per-position "1"
 * flags, tczd is searched for field codes, and zhlxkz gives the account type.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class AcquirerChangeControl(
    val bgxm: String?,//变更项目
    val tczd: String?,
    val qylx: String?,
    val skrlx: String?,
    val settleAccount: String?,
    val zhlxkz: String?//用于公、私户展示控制  1 公，2私
) : Serializable {

    /**
     * Reads position 0 of bgxm. The next three methods read positions 1 to 3, each guarded by a
     * length check, so a short string gives false. Example: bgxm "1010" makes showDP and showJYZ
     * true, and showZZ and showZH false.
     */
    fun showDP(): Boolean {
        return bgxm != null && bgxm.startsWith("1")
    }

    fun showZZ(): Boolean {
        // This item is also hidden when qylx is exactly "0". A null qylx does not hide it.
        return bgxm != null && bgxm.length > 1 && bgxm[1].toString() == "1" && qylx != "0"
    }

    fun showJYZ(): Boolean {
        return bgxm != null && bgxm!!.length > 2 && bgxm!![2].toString() == "1"
    }

    fun showZH(): Boolean {
        return bgxm != null && bgxm!!.length > 3 && bgxm!![3].toString() == "1"
    }

    fun showSHJC(): Boolean {
        // A null or empty tczd shows every field. Otherwise a substring match is used, so
        // "shjc,lxdh" shows both of those fields.
        return tczd.isNullOrEmpty() || tczd.contains("shjc")
    }

    fun showLXDH(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("lxdh")
    }

    fun showSHLX(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("shlx")
    }

    fun showJYLB(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("jylb")
    }

    fun showYYDZ(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("yydz")
    }

    fun showDPZP(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("dpzp")
    }

    fun showTZHY(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("tzhy")
    }

    fun showYHHY(): Boolean {
        return tczd.isNullOrEmpty() || tczd.contains("yhhy")
    }

    /**
     * "1" means public and "2" means personal. Any other value, null included, means neither.
     */
    fun isAccountPublic() : Boolean{
        return "1" == zhlxkz
    }

    fun isAccountPersonal() : Boolean{
        return "2" == zhlxkz
    }

    companion object {
        /**
         * Fixed explicitly, so Java serialization does not compute its own id from the class
         * shape.
         */
        private const val serialVersionUID: Long = -80
    }
}

/*
 * Wraps one dyjg result code; isSuccess is true only when it equals CODE_SUCCESS "1", and the
 * companion holds the other codes.
 */
package com.quaravel.lanzhi.mvp.data.bean.agric

data class AgricResultBean(
    // 结果
    val dyjg: String?
) {
    val isSuccess: Boolean
        get() = CODE_SUCCESS == dyjg

    companion object{
        // 推手关系验证通过
        const val CODE_SUCCESS = "1"

        // 推手重复提交
        const val CODE_REPEAT = "2"

        const val CODE_OFFLINE = "3"

        // 没有权限
        const val CODE_NO_PERM = "4"

    }
}

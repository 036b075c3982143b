/*
 * A serializable generic envelope for list responses: a state and message string, plus a nested
 * Result that holds a list of T items next to the cxsj and zys values. Each level builds its own
 * toString, and the outer one embeds the nested Result's text.
 */
package com.rensarix.displayblock.common

import java.io.Serializable

class CommonListResp<T> : Serializable {

    var state: String? = null
    var message: String? = null
    /**
     * Null until it is assigned; toString then prints the word null, because string concatenation
     * accepts null operands.
     */
    var result: Result<T>? = null

    override fun toString(): String {
        return "CommonListResp{" +
                "state='" + state + '\''.toString() +
                ", message='" + message + '\''.toString() +
                ", result=" + result +
                '}'.toString()
    }

    class Result<T> : Serializable {
        var cxsj: String? = null
        var zys: Int = 0

        /**
         * toString labels this field datalist rather than dataList.
         */
        var dataList: List<T>? = null

        override fun toString(): String {
            return "Result{" +
                    "cxsj='" + cxsj + '\''.toString() +
                    ", zys=" + zys +
                    ", datalist=" + dataList +
                    '}'.toString()
        }

        companion object {

            private val serialVersionUID = -4297056783096261778L
        }
    }

    companion object {

        /**
         * The outer and nested classes each keep their own fixed identifier, so their serialized
         * forms are versioned separately.
         */
        private val serialVersionUID = -6049023347845786942L
    }
}

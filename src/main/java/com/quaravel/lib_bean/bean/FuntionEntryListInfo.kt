/*
 * Holds a serializable tree of entries: each FuntionEntryInfo carries a FontBean and a list of
 * ContentBean, and each ContentBean nests FontBean and ButtonBean. Every field starts null except
 * px, so readers must null-check each level. Every class fixes its own serialVersionUID.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * 功能入口列表基础
 */
class FuntionEntryListInfo : Serializable {

    /**
     * The setter is private, so code outside this class can read aver but cannot assign it.
     */
    var aver: String? = null
        private set
    var dataList: List<FuntionEntryInfo>? = null

    class FuntionEntryInfo : Serializable {
        @JvmField
        var wz: String? = null
        var bt: FontBean? = null
        var list: List<ContentBean>? = null

        companion object {
            private const val serialVersionUID = 3361257495349026564L
        }
    }

    class FontBean : Serializable {
        constructor() : super()
        var nr: String? = null
        var sz: String? = null
        /**
         * Defaults to 0, so an absent value looks the same as an explicit 0.
         */
        var px = 0

        companion object {
            private const val serialVersionUID = -2926280055054772538L
        }
    }

    class ContentBean : Serializable {
        constructor() : super()
        var tplj: String? = null
        var bjtlj: String? = null
        var bt: FontBean? = null
        var ms: FontBean? = null
        var an: ButtonBean? = null
        var gnlj: String? = null

        companion object {
            private const val serialVersionUID = 2396322565357590008L
        }
    }

    class ButtonBean : Serializable {
        constructor() : super()
        var nr: String? = null
        var bjsz: String? = null
        var wzsz: String? = null

        companion object {
            private const val serialVersionUID = 3217505581029166431L
        }
    }

    companion object {
        private const val serialVersionUID = -8378265665550954953L
    }
}

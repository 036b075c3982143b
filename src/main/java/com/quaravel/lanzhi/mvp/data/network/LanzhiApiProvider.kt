/*
 * Supplies LanzhiApi through invoke() or getService(), and both have ApiFactory create it.
 */
package com.quaravel.lanzhi.mvp.data.network

import com.quaravel.libs.common.network.ApiFactory

object LanzhiApiProvider : () -> LanzhiApi {

    override fun invoke(): LanzhiApi {
        return getService()
    }

    fun getService(): LanzhiApi {
        return ApiFactory.getInstance().create(LanzhiApi::class.java)
    }

}

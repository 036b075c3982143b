/*
 * Wraps four store message requests to `ApiRepository`: message records, the member card state,
 * the message types and a message submission. Each request is bound to the presenter's lifecycle
 * and pairs a `ResponseConsumer`, which forwards the result to the caller's lambda, with an
 * `ErrorConsumer`. Failures reach the caller only for the card state and the message types, which
 * report null. Failed record loads and failed submissions leave the callback uncalled and rely on
 * the base `ErrorConsumer`.
 */
package com.quaravel.lanzhi.mvp.presenter

import com.quaravel.lib_bean.bean.StoreMessageRecBean
import com.quaravel.lib_bean.bean.StoreMessageTypeInfo
import com.quaravel.lib_bean.bean.lanzhi.StoreMemberCardStateBean2
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer

class SendStoreMessagePresenter : BasePresenter() {

    private val pageSize: Int = 10
    private var currentPage: Int = 1
    private var totalPages: Int = 1
    private var cursor: String = ""

    /**
     * Forwards the records body as is, including null.
     */
    class StoreMessageRecCallback(private val callBack: (StoreMessageRecBean?) -> Unit) :
        ResponseConsumer<StoreMessageRecBean>() {
        override fun onSuccess(info: StoreMessageRecBean?) {
            callBack(info)
        }
    }

    class StoreMessageRecErrorHandler :
        ErrorConsumer() {
        override fun shouldHandle(t: Throwable): Boolean {
            return super.shouldHandle(t)
        }
    }

    /**
     * A null `type` is sent as an empty string, and `fsmblx` is sent unchanged.
     */
    fun loadMessageRecords(fsmblx: String, type: String?, callBack: (StoreMessageRecBean?) -> Unit) {
        ApiRepository
            .queryStoreMessageRecords(fsmblx, type.orEmpty())
            .`as`(bindLifecycle())
            .subscribe(StoreMessageRecCallback(callBack), StoreMessageRecErrorHandler())
    }

    class MemberCardStateCallback(private val callBack: (StoreMemberCardStateBean2?) -> Unit) :
        ResponseConsumer<StoreMemberCardStateBean2>() {
        override fun onSuccess(info: StoreMemberCardStateBean2?) {
            callBack(info)
        }
    }

    /**
     * Gives the caller null on failure, the same value a null success body produces. The caller
     * cannot tell the two apart.
     */
    class MemberCardStateErrorHandler(private val callBack: (StoreMemberCardStateBean2?) -> Unit) :
        ErrorConsumer() {
        override fun shouldHandle(t: Throwable): Boolean {
            callBack(null)
            return super.shouldHandle(t)
        }
    }

    fun loadMemberCardState(callback: (StoreMemberCardStateBean2?) -> Unit) {
        ApiRepository
            .getStoreMemberCardState()
            .`as`(bindLifecycle())
            .subscribe(MemberCardStateCallback(callback), MemberCardStateErrorHandler(callback))
    }


    /**
     * The response text is ignored; any successful response counts as sent.
     */
    class SendResultCallback(private val callBack: (Boolean) -> Unit) :
        ResponseConsumer<String>() {
        override fun onSuccess(info: String?) {
            callBack(true)
        }
    }

    class SendResultErrorHandler :
        ErrorConsumer() {
        override fun shouldHandle(t: Throwable): Boolean {
            return super.shouldHandle(t)
        }
    }

    /**
     * The parameters are passed to `queryWithParams` as given. `callBack` only ever receives true
     * from this presenter, and a failed request leaves it uncalled.
     */
    fun submitMessage(params: Map<String, String>, callBack: (Boolean) -> Unit) {
        ApiRepository
            .queryWithParams(params)
            .`as`(bindLifecycle())
            .subscribe(SendResultCallback(callBack), SendResultErrorHandler())
    }

    class MessageTypesCallback(private val callBack: (StoreMessageTypeInfo?) -> Unit) :
        ResponseConsumer<StoreMessageTypeInfo>() {
        override fun onSuccess(info: StoreMessageTypeInfo?) {
            callBack(info)
        }
    }

    /**
     * Reports a failed type query to the caller as null, then defers to `ErrorConsumer`.
     */
    class MessageTypesErrorHandler(private val callBack: (StoreMessageTypeInfo?) -> Unit) :
        ErrorConsumer() {
        override fun shouldHandle(t: Throwable): Boolean {
            callBack(null)
            return super.shouldHandle(t)
        }
    }

    /**
     * `cxlx` is forwarded unchanged as the query argument.
     */
    fun loadMessageTypes(cxlx: String, callback: (StoreMessageTypeInfo?) -> Unit) {
        ApiRepository
            .queryStoreMessageTypes(cxlx)
            .`as`(bindLifecycle())
            .subscribe(MessageTypesCallback(callback), MessageTypesErrorHandler(callback))
    }
}

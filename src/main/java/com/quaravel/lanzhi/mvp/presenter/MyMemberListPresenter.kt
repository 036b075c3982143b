/*
 * Pages through member posters and hands each page to the caller as a nullable list. loadFirstPage
 * resets the page counter to 1 and requests with an empty cursor. On success, its callback stores
 * the returned cursor and total page count on the presenter. loadNextPage then advances the
 * counter and reuses that stored cursor.
 */
package com.quaravel.lanzhi.mvp.presenter

import android.content.Context
import com.quaravel.lib_bean.bean.lanzhi.MyMemberInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer

class MyMemberListPresenter : BasePresenter() {
    private val pageSize: Int = 10
    private var currentPage: Int = 1
    /**
     * Starts at 1, so calling loadNextPage before a first page has succeeded returns null at once,
     * because page 2 is greater than 1.
     */
    private var totalPages: Int = 1
    private var cursor: String = ""

    class FirstPageSuccessCallback(
        private val callBack: (List<MyMemberInfo>?) -> Unit,
        private val presenter: MyMemberListPresenter
    ) : ResponseConsumer<CommonListResult<MyMemberInfo>>() {
        override fun onSuccess(info: CommonListResult<MyMemberInfo>?) {
            if (info != null) {
                callBack(info.dataList)
                // The cursor and page count are updated only for a non-null response; a null
                // response keeps the previous values.
                presenter.cursor = info.cxsj.orEmpty()
                presenter.totalPages = info.zys
            } else {
                callBack(null)
            }
        }
    }

    class FirstPageErrorCallback(private val callBack: (List<MyMemberInfo>?) -> Unit) :
        ErrorConsumer() {
        override fun shouldHandle(throwable: Throwable): Boolean {
            // The caller gets null before the base handling runs, so a failed request looks the
            // same to it as a null response.
            callBack(null)
            return super.shouldHandle(throwable)
        }
    }

    fun loadFirstPage(
        context: Context,
        isDialogHooks: Boolean,
        callBack: (List<MyMemberInfo>?) -> Unit
    ) {
        this.currentPage = 1
        ApiRepository
            .queryMemberPosters("", "1", pageSize.toString())
            .compose(
                RxSchedulers.ioToMainObservableWithHooks(
                    context,
                    isDialogHooks
                )
            )
            .`as`(bindLifecycle())
            .subscribe(FirstPageSuccessCallback(callBack, this), FirstPageErrorCallback(callBack))
    }

    class NextPageSuccessCallback(private val callBack: (List<MyMemberInfo>?) -> Unit) :
        ResponseConsumer<CommonListResult<MyMemberInfo>>() {
        override fun onSuccess(info: CommonListResult<MyMemberInfo>?) {
            if (info != null) {
                callBack(info.dataList)
            } else {
                callBack(null)
            }
        }
    }

    class NextPageErrorCallback : ErrorConsumer() {
        override fun shouldHandle(throwable: Throwable): Boolean {
            return super.shouldHandle(throwable)
        }
    }

    fun loadNextPage(callBack: (List<MyMemberInfo>?) -> Unit) {
        // The counter moves forward before the check and is not reverted here. With totalPages =
        // 3, page 3 becomes 4 and returns null, and later calls keep returning null until
        // loadFirstPage resets it.
        currentPage++
        if (currentPage > totalPages) {
            callBack(null)
            return
        }
        val requestedPage = currentPage
        ApiRepository
            .queryMemberPosters(cursor, currentPage.toString(), pageSize.toString())
            .doOnError { if (currentPage == requestedPage) currentPage = requestedPage - 1 }
            .`as`(bindLifecycle())
            .subscribe(NextPageSuccessCallback(callBack), NextPageErrorCallback())
    }
}

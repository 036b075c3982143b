/*
 * Pages through member poster messages ten at a time. loadFirstPage resets the page number and
 * stores the cursor (cxsj) and total page count (zys) from its response, and loadNextPage sends
 * that cursor and compares against that total. So loadNextPage should follow a successful first
 * load, or it sends the empty cursor and stops after page 1. Both methods hand the caller either
 * the page or null.
 */
package com.quaravel.lanzhi.mvp.presenter

import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer

/**
 * 门店消息列表数据处理者
 *
 */
class StoreMessageListPresenter : BasePresenter() {
    // 每页数量
    private val pageSize = 10

    //当前页码
    private var pageNo: Int = 1

    // 总页数
    private var totalPages: Int = 1

    //分页游标初始为空
    private var cursor: String = ""

    //加载第一页
    fun loadFirstPage(callBack: (MemberPosterMessageInfo?) -> Unit) {
        pageNo = 1
        // The first request always uses an empty cursor and page "1", with all values passed as
        // strings.
        ApiRepository.queryMemberPosterMessages("", "1", pageSize.toString())
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<MemberPosterMessageInfo>() {
                override fun onSuccess(info: MemberPosterMessageInfo?) {
                    if (info != null) {
                        callBack(info)
                        // The cursor and page total are stored after the callback has run, so code
                        // inside the callback still sees the previous values.
                        cursor = info.cxsj
                        totalPages = info.zys
                    } else {
                        callBack(null)
                    }
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    // A failed first load still answers the caller with null before the default
                    // error handling runs.
                    callBack(null)
                    return super.shouldHandle(e)
                }
            })
    }

    //获取下一页
    fun loadNextPage(page: Int, callBack: (MemberPosterMessageInfo?) -> Unit) {
        // The page number rises before the check, even when no page is left. For example, with
        // totalPages 3, successive calls fetch pages 2 and 3 and then return null, and pageNo
        // keeps growing until loadFirstPage resets it.
        pageNo++
        if (pageNo > totalPages) {
            // 没有更多页面
            callBack(null)
        } else {
            ApiRepository.queryMemberPosterMessages(cursor, pageNo.toString(), pageSize.toString())
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<MemberPosterMessageInfo>() {
                    override fun onSuccess(info: MemberPosterMessageInfo?) {
                        if (info!=null) {
                            callBack(info)
                        } else {
                            callBack(null)
                        }
                    }
                }, object : ErrorConsumer() {
                    // This handler does not call back, so after a failed next page only the
                    // default error handling runs and the caller gets no reply.
                    override fun shouldHandle(e: Throwable): Boolean {
                        return super.shouldHandle(e)
                    }
                })
        }
    }
}

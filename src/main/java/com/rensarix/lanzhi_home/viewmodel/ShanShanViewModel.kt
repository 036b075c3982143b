/*
 * Bridges restaurant-admin screens to backend calls for dishes, categories, tastes, keywords,
 * takeaway and delivery settings, tables, printers and posters. Nearly every public method starts
 * a coroutine in viewModelScope, calls Api() once, and passes the result to a data callback;
 * failures go either to getExceptionInfo with the caller's error callback or, for Boolean-result
 * calls, become false. uploadFile runs outside that scope through an observer subscription. Two
 * pure helpers reorder category lists so special codes lead, one of them gated by a stored switch.
 * Private suspend helpers call DishRepository directly and judge success by a state of "0".
 */
package com.rensarix.lanzhi_home.viewmodel

import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.base.BaseViewModel
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DeskManagerInfo
import com.rensarix.lanzhi_home.bean.DestAddResBean
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.DishesParaManageBean
import com.rensarix.lanzhi_home.bean.DishesPrintDeviceBean
import com.rensarix.lanzhi_home.bean.DishesSearchMsgBean
import com.rensarix.lanzhi_home.bean.DishesTableManageBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.bean.FoodTypeItemBean
import com.rensarix.lanzhi_home.bean.FoodTypeManagerBean
import com.rensarix.lanzhi_home.bean.FoodTypeSortBean
import com.rensarix.lanzhi_home.bean.FoodXsMsgInfo
import com.rensarix.lanzhi_home.bean.PostersListInfo
import com.rensarix.lanzhi_home.bean.PostersTemplateInfo
import com.rensarix.lanzhi_home.bean.ShanShanActiveBean
import java.io.File
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own, so calls are independent: a fresh Api() is obtained per request and
 * nothing is cached, and two calls issued back to back may complete in either order.
 */
class ShanShanViewModel : BaseViewModel() {
    //查询菜品列表
    fun loadDishesMsg(
        dataCallBack: ((DishesMsgBean) -> Unit), errorCallBack: ((Boolean, String) -> Unit)
    ) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a request still in flight
        // then never reaches either callback.
        viewModelScope.launch {
            try {
                val dishesMsgBean = Api().getShopCpMsg()
                // The callback runs inside the try, so an exception thrown by the caller's own
                // dataCallBack is also caught and reported through errorCallBack as if the request
                // had failed.
                dataCallBack(dishesMsgBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //保存菜品类别
    fun saveFoodCategory(
        czlx: String,
        lbmc: String,
        lbbm: String,
        mlms: String,
        flpx: String,
        bdbs: String?,
        dataCallBack: ((FoodTypeManagerBean) -> Unit),
        errorCallBack: ((Boolean, String) -> Unit)
    ) {
        viewModelScope.launch {
            try {
                // The six strings are forwarded positionally and unchanged; bdbs may be null and
                // is passed on as null rather than replaced.
                val dataBox = Api().insertOrEditor(czlx, lbmc, lbbm, mlms, flpx, bdbs)
                dataCallBack(dataBox)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //创建/修改菜品
    fun editDishes(
        dishesBean: DishesBean,
        xsjg: String,
        lxz: Boolean,
        zpid: String,
        glktrs: String,
        jlflids: String,
        dataCallBack: ((DishesBean.DishesEditBean) -> Unit),
        errorCallBack: ((Boolean, String) -> Unit)
    ) {
        viewModelScope.launch {
            try {
                // Differs from updateDishes only by also forwarding the lxz flag; both return the
                // same DishesEditBean type to the callback.
                val notifyRes = Api().saveFoodInfo(dishesBean, xsjg, lxz, zpid, glktrs, jlflids)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //修改菜品
    fun updateDishes(
        dishesBean: DishesBean,
        xsjg: String,
        zpid: String,
        glktrs: String,
        jlflids: String,
        dataCallBack: ((DishesBean.DishesEditBean) -> Unit),
        errorCallBack: ((Boolean, String) -> Unit)
    ) {
        viewModelScope.launch {
            try {
                val notifyRes = Api().editFoodInfo(dishesBean, xsjg, zpid, glktrs, jlflids)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //为菜品添加分类
    fun addDishesToCategory(spids: String?, fldm: String?, dataCallBack: ((Boolean) -> Unit)) {
        // Reports only a Boolean: any exception becomes false with no message, so callers cannot
        // tell a network error from a rejected request.
        viewModelScope.launch {
            try {
                val dataBox = Api().addDishesToCategory(spids, fldm)
                dataCallBack(dataBox)
            } catch (e: Exception) {
                dataCallBack(false)
            }
        }
    }
    //删除菜品
    fun deleteDish(
        spid: String,
        dataCallBack: ((DishesBean.DishesEditBean) -> Unit),
        errorCallBack: ((Boolean, String) -> Unit)
    ) {
        viewModelScope.launch {
            try {
                val dishesBean = Api().deleteDish(spid)
                dataCallBack(dishesBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //查询可售时间段列表
    fun loadActiveList(
        dataCallBack: (ShanShanActiveBean) -> Unit, errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val shanShanActiveBean = Api().getSsHdList()
                dataCallBack(shanShanActiveBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //修改菜品分类排序
    fun sortFoodTypes(
        flList: List<FoodTypeSortBean?>,
        dataCallBack: (Any) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The list may hold null entries and is sent as given; its order is the order the
                // server receives.
                val notifyRes = Api().updateCpflPx(flList)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //查询口味信息
    fun loadTasteMessages(
        dataCallBack: ((DishesBean._TastesMsgBean) -> Unit),
        errorCallBack: ((Boolean, String) -> Unit)
    ) {
        viewModelScope.launch {
            try {
                val tasteBean = Api().getWmMsgManage()
                dataCallBack(tasteBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    /**
     * The three trailing parameters default to empty strings, so callers without time-limited
     * pricing can omit them; because they follow the callbacks, they must be passed by name.
     */
    fun addDishes(
        lycpid: String,
        spmc: String,
        lbbm: String,
        xsjg: String,
        yj: String,
        zpid: String,
        tastes: List<DishesBean.TastesPostBean>?,
        spList: List<DishesGGBean?>?,
        glktrs: String,
        jlflids: String,
        dataCallBack: (DishesBean.FoodAddResultBean) -> Unit,
        errorCallBack: (Boolean, String) -> Unit,
        hdjg: String = "",
        hdkssj: String = "",
        hdjssj: String = ""
    ) {
        viewModelScope.launch {
            try {
                // Argument order here differs from this method's parameter order: hdjg, hdkssj and
                // hdjssj are inserted after yj and before zpid, and because they are passed
                // positionally, moving any of them would silently send values in the wrong slots.
                val notifyRes = Api().addFoodInfo(
                    lycpid,
                    spmc,
                    lbbm,
                    xsjg,
                    yj,
                    hdjg,
                    hdkssj,
                    hdjssj,
                    zpid,
                    tastes,
                    spList,
                    glktrs,
                    jlflids
                )
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    fun createTasteGroup(
        sxms: String,
        sxxx: String,
        dataCallBack: (DishesBean.FoodCreateResultBean) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The explicit type pins the result to FoodCreateResultBean, matching what
                // dataCallBack expects.
                val dataBox: DishesBean.FoodCreateResultBean = Api().createKwMessage(sxms, sxxx)
                dataCallBack(dataBox)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    /**
     * 上传文件
     */
    fun uploadFile(
        path: String,
        callBack: (String) -> Unit
    ) {
        // Unlike the other calls this is not tied to viewModelScope, so clearing the ViewModel
        // does not stop it; success and failure both reach callBack only through
        // UploadFileObserver, and the path is not checked for existence here.
        UploadRepository.uploadCompressed(File(path))
            .subscribe(UploadFileObserver(callBack))
    }

    //设置关键字
    fun saveKeyword(
        kwid: String,
        kwlb: String,
        kwlbms: String,
        dataCallBack: (Any) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val notifyRes = Api().setZdKwMsg(kwid, kwlb, kwlbms)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    /**
     * Same shape as saveKeyword: the untyped result goes to dataCallBack, and failures go to
     * errorCallBack.
     */
    fun deleteKeyword(
        kwid: String,
        dataCallBack: (Any) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val notifyRes = Api().deleteZdKwMsgInfo(kwid)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //按照菜品名称查找菜品
    fun searchDishes(
        cpmc: String,
        dataCallBack: (DishesSearchMsgBean) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dishesSearchMsgBean = Api().searchFoodList(cpmc)
                dataCallBack(dishesSearchMsgBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //查询参数管理
    fun loadParaManage(
        dataCallBack: (DishesParaManageBean) -> Unit, errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dishesParaManageBean = Api().getSxHdCount()
                dataCallBack(dishesParaManageBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //修改外带设置
    fun saveTakeawaySwitch(wsms: String, dataCallBack: (Any) -> Unit, errorCallBack: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            try {
                val notifyRes = Api().changeWsms(wsms)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //修改预约时长
    fun updateStatus(yyzt: String?, yykssj: String?, yyjssj: String?, dataCallBack: (Any) -> Unit, errorCallBack: (Boolean, String) -> Unit) {
        // All three values may be null and are forwarded without defaults, so any defaulting is
        // left to the callee.
        viewModelScope.launch {
            try {
                val notifyRes = Api().changeYyTime(yyzt, yykssj, yyjssj)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //修改外卖设置
    fun saveDeliveryConfig(wmkg: String?, wmpsf: String?, wmdbfs: String?, wmdbf: String?, wmqsj: String?, wmlxdh: String?, dataCallBack: (Any) -> Unit, errorCallBack: (Boolean, String) -> Unit) {
        // Six nullable settings are forwarded positionally in the same order as the parameters.
        viewModelScope.launch {
            try {
                val notifyRes = Api().changeWmMsg(wmkg, wmpsf, wmdbfs, wmdbf, wmqsj, wmlxdh)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }
    //桌位管理-查
    fun loadTableManage(
        dataCallBack: (DishesTableManageBean) -> Unit, errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dishesTableManageBean = Api().queryDcewmNum()
                dataCallBack(dishesTableManageBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //修改设备开关
    fun setDeviceEnabled(sbid: String, isEnabled: Boolean, isCode: Boolean, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // callBack is handed to the task, so on success the task itself decides what to
                // report; this block only calls it directly when the task throws.
                ChangeVoiceSetTask(sbid, isEnabled, isCode, callBack).runSuspend()
            } catch (e: Exception) {
                // The message and flag from getExceptionInfo are discarded; the caller only ever
                // sees false on failure.
                getExceptionInfo(e) { _, _ ->
                    callBack(false)
                }
            }
        }
    }

    //语音测试反馈结果
    fun submitFeedback(nr: String) {
        // Fire-and-forget: there is no callback, and the empty catch discards every failure, so
        // the caller never learns whether the feedback was sent.
        viewModelScope.launch {
            try {
                Api().changeVoiceTest(nr)
            } catch (e: Exception) {
            }
        }
    }

    //查询所有连接的打印机
    fun loadPrintDevices(
        dataCallBack: (DishesPrintDeviceBean) -> Unit, errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dishesPrintDeviceBean = Api().getPrintDeviceList()
                dataCallBack(dishesPrintDeviceBean)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //修改打印开关
    fun togglePrint(
        dykg: String,
        dataCallBack: (Any) -> Unit, errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val notifyRes = Api().changePrintDeviceState(dykg)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    /**
     * 整理菜品分类列表，将杉杉推荐类别移动到列表前
     */
    fun sortFoodTypeList(list: List<FoodTypeBean>): List<FoodTypeBean> {
        // Non-special entries keep their input order; C0000, B0000 and A0000 are each held aside
        // and later pushed to index 0 in that sequence, which places them in reverse. For input
        // [X, A0000, C0000, Y, B0000] the result is [A0000, B0000, C0000, X, Y] with the switch
        // on.
        val beans = ArrayList<FoodTypeBean>()
        var mBean: FoodTypeBean?=null
        var nBean: FoodTypeBean?= null
        var aBean: FoodTypeBean? = null // 杉杉推荐
        // If a special code appears more than once, only its last occurrence is kept; earlier
        // duplicates are dropped from the result.
        list.forEach { bean ->
            if (bean.flbm.orEmpty() == "A0000")
                aBean = bean
            else if(bean.flbm.orEmpty() == "B0000") {
                nBean = bean
            }else if (bean.flbm=="C0000"){
                mBean=bean
            }
            else {
                beans.add(bean)
            }
        }
        if (mBean!=null){
            beans.add(0,mBean!!)
        }
        if (nBean != null) {
            beans.add(0,nBean!!)
        }
        var  sp = KvStore.getDefaultStore()
        // The switch defaults to true when the key was never stored; when it is false the A0000
        // entry is dropped entirely rather than left in place.
        if (sp.decodeBool("key_recommend_switch",true)&&aBean!=null)
        {
            beans.add(0, aBean!!)
        }
       
        return beans
    }

    /**
     * 整理店铺分类列表，将杉杉推荐类别移动到列表前
     */
    fun sortFoodTypeItems(list: List<FoodTypeItemBean>): List<FoodTypeItemBean> {
        // Same ordering rule as sortFoodTypeList but keyed on fldm: C0000, then B0000, then A0000
        // are inserted at index 0, so with the switch on A0000 ends first, B0000 second and C0000
        // third.
        val beans = ArrayList<FoodTypeItemBean>()
        var mBean: FoodTypeItemBean?=null
        var nBean: FoodTypeItemBean?= null
        var aBean: FoodTypeItemBean? = null // 杉杉推荐
        list.forEach { bean ->
            if (bean.fldm.orEmpty() == "A0000") {
                aBean = bean
            } else if (bean.fldm.orEmpty() == "B0000") {
                nBean = bean
            }else if (bean.fldm=="C0000"){
                mBean=bean
            }
            else {
                beans.add(bean)
            }
        }

        if (mBean!=null){
            beans.add(0, mBean!!)
        }
        if (nBean != null) {
            beans.add(0, nBean!!)
        }
        var  sp = KvStore.getDefaultStore()
        // Reads the same stored key as sortFoodTypeList, so both lists show or hide the A0000
        // entry together.
        if (sp.decodeBool("key_recommend_switch",true)&&aBean!=null)
        {
            beans.add(0, aBean!!)
        }
        return beans
    }
    //queryPostersInfo
    fun loadPosters(
        dataCallBack: (PostersListInfo) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dataBox = Api().queryPostersInfo()
                dataCallBack(dataBox)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //删除海报
    fun deletePoster(zpid: String?, hbid: String?, dataCallBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Both ids may be null and are forwarded as is; the server's Boolean is passed
                // straight through.
                val notifyRes = Api().deletePoster(zpid, hbid)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e) { _, _ ->
                    dataCallBack(false)
                }
            }
        }
    }

    //关联菜品
    fun bindProduct(zpid: String?, tzlj: String?, cpid: String, dataCallBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Failure reaches the caller only as false, through the getExceptionInfo lambda
                // below.
                val notifyRes = Api().savePostersLink(zpid, tzlj, cpid)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e) { _, _ ->
                    dataCallBack(false)
                }
            }
        }
    }

    //setPosters
    fun updateRecommend(
        yzpid: String?,
        zpid: String?,
        tzlj: String?,
        tzcs: String?,
        hbid: String?,
        dataCallBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // yzpid is sent next to zpid, letting the call carry both values; tzcs is
                // forwarded unchanged.
                val notifyRes = Api().setPosters(yzpid, zpid, tzlj, tzcs, hbid)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e) { _, _ ->
                    dataCallBack(false)
                }
            }
        }
    }

    //QueryPostersMbInfo
    fun loadPosterTemplates(
        dataCallBack: (PostersTemplateInfo) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dataBox = Api().queryPostersMbInfo()
                dataCallBack(dataBox)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //zpPx
    fun savePosters(list: List<PostersListInfo.PostersBean?>, dataCallBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // The list order as given is what gets sent; null entries are allowed and are not
                // filtered out.
                val notifyRes = Api().savePosterOrder(list)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e) { _, _ ->
                    dataCallBack(false)
                }
            }
        }
    }

    //cpxsTj
    fun loadFoodDisplayInfo(
        cxlx: String?,
        pxfs: String?,
        dataCallBack: (FoodXsMsgInfo) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // cxlx and pxfs are forwarded, nullable, without defaults.
                val dataBox = Api().cpxsTj(cxlx, pxfs)
                dataCallBack(dataBox)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //queryKwMessage
    fun loadDeskManager(
        cxlx: String?,
        dataCallBack: (DeskManagerInfo) -> Unit,
        errorCallBack: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dataBox = Api().queryKwMessage(cxlx)
                dataCallBack(dataBox)
            } catch (e: Exception) {
                getExceptionInfo(e, errorCallBack)
            }
        }
    }

    //setKwMessage
    fun updateSeatInfo(
        tabid: String?,
        ztmc: String?,
        rnrs: String?,
        czlx: String?,
        dataCallBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // czlx may be null here; this path does not apply the "1" default that
                // setTablesBody uses.
                val notifyRes = Api().setKwMessage(tabid, ztmc, rnrs, czlx)
                dataCallBack(notifyRes)
            } catch (e: Exception) {
                getExceptionInfo(e) { _, _ ->
                    dataCallBack(false)
                }
            }
        }
    }

    //addKwMessage
    fun addDestination(ztmc: String?, dataCallBack: (DestAddResBean) -> Unit) {
        // Has no error callback: on failure the exception goes only to handleException, so the
        // caller's dataCallBack is simply never invoked.
        viewModelScope.launch {
            try {
                val dataBox = Api().addKwMessage(ztmc)
                dataCallBack(dataBox)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }


    /**
     * Every nullable string becomes "" via orEmpty before the repository call; tastes and gg stay
     * nullable. A null result makes the !! throw, which lands in the catch and is reported as
     * onResult(false, "").
     */
    private suspend fun addFoodBody(
        lycpid: String?,
        spmc: String?,
        lbbm: String?,
        xsjg: String?,
        yj: String?,
        hdjg: String?,
        hdkssj: String?,
        hdjssj: String?,
        zpid: String?,
        tastes: List<DishesBean.TastesPostBean>?,
        gg: List<DishesGGBean>?,
        glktrs: String?,
        jlflids: String?,
        onSuccess: (DishesBean.FoodAddResultBean) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        try {
            val body = DishRepository.addDish(
                lycpid.orEmpty(), spmc.orEmpty(), lbbm.orEmpty(), xsjg.orEmpty(), yj.orEmpty(), hdjg.orEmpty(),
                hdkssj.orEmpty(), hdjssj.orEmpty(), zpid.orEmpty(), tastes, gg, glktrs.orEmpty(), jlflids.orEmpty()
            )
            onSuccess(body.result!!)
        } catch (e: Exception) {
            handleException(e)
            onResult(false, "")
        }
    }

    /**
     * Unlike the other helpers, this one checks the response state instead of trusting result
     * directly.
     */
    private suspend fun queryFoodListBody(
        onSuccess: (DishesMsgBean) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        try {
            val body = DishRepository.getDishesMsg()
            // Only the exact state "0" counts as success; any other value, including null, reports
            // the server message or "" when absent.
            if (body.state == "0") {
                onSuccess(body.result!!)
            } else {
                onResult(false, body.message ?: "")
            }
        } catch (e: Exception) {
            // A ClientException carries the server response, so its message is surfaced; any other
            // exception reports an empty message.
            if (e is ClientException) {
                onResult(false, e.resp?.message ?: "")
            } else {
                onResult(false, "")
            }
        }
    }

    /**
     * keyword null is searched as ""; a null result throws at the !! and is reported as failure
     * with an empty message.
     */
    private suspend fun searchFoodListBody(
        keyword: String?,
        onSuccess: (DishesSearchMsgBean) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        try {
            val body = DishRepository.searchDishes(keyword.orEmpty())
            onSuccess(body.result!!)
        } catch (e: Exception) {
            handleException(e)
            onResult(false, "")
        }
    }

    private suspend fun setPostersBody(
        cpid: String?,
        yzpid: String?,
        zpid: String?,
        tzlj: String?,
        hbid: String?,
        onResult: (Boolean) -> Unit
    ) {
        // A null cpid is written as the text null, giving {"cpid":"null"}.
        val jsonString = "{\"cpid\":\"$cpid\"}"
        // Only the JSON text carries cpid; the other nullable ids become "".
        try {
            val body = DishRepository.updatePosterLink(
                yzpid.orEmpty(), zpid.orEmpty(), tzlj.orEmpty(), jsonString, hbid.orEmpty()
            )
            // Success means state exactly "0"; anything else reports false without a message.
            if (body.state == "0") {
                onResult(true)
            } else {
                onResult(false)
            }
        } catch (e: Exception) {
            // The caller is told of failure before handleException runs, so the result is
            // delivered first.
            onResult(false)
            handleException(e)
        }
    }

    /**
     * Shares setPostersBody's success rule: state "0" gives true, anything else or any exception
     * gives false.
     */
    private suspend fun setTablesBody(
        tabid: String?,
        ztmc: String?,
        rnrs: String?,
        czlx: String?,
        onResult: (Boolean) -> Unit
    ) {
        try {
            // Missing strings become "", except czlx, which falls back to "1" when null.
            val body = DishRepository.updateTableStatus(
                tabid.orEmpty(), ztmc.orEmpty(),
                rnrs.orEmpty(), czlx ?: "1"
            )
            if (body.state == "0") {
                onResult(true)
            } else {
                onResult(false)
            }
        } catch (e: Exception) {
            onResult(false)
            handleException(e)
        }
    }

}

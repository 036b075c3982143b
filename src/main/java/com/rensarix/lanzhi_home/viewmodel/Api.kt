package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.toPrettyJson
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
import com.rensarix.lanzhi_home.bean.FoodTypeManagerBean
import com.rensarix.lanzhi_home.bean.FoodTypeSortBean
import com.rensarix.lanzhi_home.bean.FoodXsMsgInfo
import com.rensarix.lanzhi_home.bean.PostersListInfo
import com.rensarix.lanzhi_home.bean.PostersTemplateInfo
import com.rensarix.lanzhi_home.bean.ShanShanActiveBean

/**
 * The ShanShan calls as plain suspend functions: each returns the answer's result when its state
 * is "0" and throws a ClientException carrying the answer otherwise. The requests are the ones
 * DishRepository builds.
 */
class Api {

    @Suppress("UNCHECKED_CAST")
    private fun <T> CommonResp<T>.body(): T {
        if (state != "0") throw ClientException(this)
        return result as T
    }

    suspend fun getShopCpMsg(): DishesMsgBean = DishRepository.getDishesMsg().body()

    suspend fun insertOrEditor(czlx: String, lbmc: String, lbbm: String, mlms: String, flpx: String, bdbs: String?): FoodTypeManagerBean =
        DishRepository.saveFoodCategory(czlx, lbmc, lbbm, mlms, flpx, bdbs).body()

    suspend fun saveFoodInfo(bean: DishesBean, xsjg: String, lxz: Boolean, zpid: String, glktrs: String, jlflids: String): DishesBean.DishesEditBean =
        DishRepository.updateDish(bean, xsjg, lxz, zpid, glktrs, jlflids).body()

    suspend fun editFoodInfo(bean: DishesBean, xsjg: String, zpid: String, glktrs: String, jlflids: String): DishesBean.DishesEditBean =
        DishRepository.updateDish(bean, xsjg, false, zpid, glktrs, jlflids).body()

    /** Puts the dishes spids (comma separated) into the category fldm; true when the server took it. */
    suspend fun addDishesToCategory(spids: String?, fldm: String?): Boolean =
        DishRepository.setDishField(spids.orEmpty(), fldm.orEmpty()).state == "0"

    suspend fun deleteDish(spid: String): DishesBean.DishesEditBean = DishRepository.deleteDish(spid).body()

    suspend fun getSsHdList(): ShanShanActiveBean {
        val active = DishRepository.getShanShanActive().body()
        UserCache.setCkdm(active?.ckdm ?: "")
        UserCache.setSpptyhid(active?.spptyhid ?: "")
        return active
    }

    suspend fun updateCpflPx(flList: List<FoodTypeSortBean?>): Any =
        DishRepository.saveFoodTypeSort(flList.filterNotNull()).body() ?: Unit

    suspend fun getWmMsgManage(): DishesBean._TastesMsgBean = DishRepository.getTastesMsg().body()

    suspend fun addFoodInfo(
        lycpid: String, spmc: String, lbbm: String, xsjg: String, yj: String, hdjg: String, hdkssj: String,
        hdjssj: String, zpid: String, tastes: List<DishesBean.TastesPostBean>?, spList: List<DishesGGBean?>?,
        glktrs: String, jlflids: String
    ): DishesBean.FoodAddResultBean = DishRepository.addDish(
        lycpid, spmc, lbbm, xsjg, yj, hdjg, hdkssj, hdjssj, zpid, tastes, spList?.filterNotNull(), glktrs, jlflids
    ).body()

    suspend fun createKwMessage(kwlb: String, kwlbms: String): DishesBean.FoodCreateResultBean =
        DishRepository.createTasteGroup(kwlb, kwlbms).body()

    suspend fun setZdKwMsg(kwid: String, kwlb: String, kwlbms: String): Any =
        DishRepository.updateTasteGroup(kwid, kwlb, kwlbms).body() ?: Unit

    suspend fun deleteZdKwMsgInfo(kwid: String): Any = DishRepository.deleteTasteGroup(kwid).body() ?: Unit

    suspend fun searchFoodList(cpmc: String): DishesSearchMsgBean = DishRepository.searchDishes(cpmc).body()

    suspend fun getSxHdCount(): DishesParaManageBean = DishRepository.getDishParamManage().body()

    suspend fun changeWsms(wsms: String): Any = DishRepository.setTakeawaySwitch(wsms).body() ?: Unit

    suspend fun changeYyTime(yyzt: String?, yykssj: String?, yyjssj: String?): Any =
        DishRepository.setBusinessHours(yyzt ?: "", yykssj ?: "", yyjssj ?: "").body() ?: Unit

    suspend fun changeWmMsg(wmkg: String?, wmpsf: String?, wmdbfs: String?, wmdbf: String?, wmqsj: String?, wmlxdh: String?): Any =
        DishRepository.setDeliveryConfig(wmkg ?: "", wmpsf ?: "", wmdbfs ?: "", wmdbf ?: "", wmqsj ?: "", wmlxdh ?: "").body() ?: Unit

    suspend fun queryDcewmNum(): DishesTableManageBean = DishRepository.getTableManage().body()

    suspend fun changeVoiceTest(yynr: String): Any? = DishRepository.updateBusinessNotice(yynr).body()

    suspend fun getPrintDeviceList(): DishesPrintDeviceBean = DishRepository.getPrintDevices().body()

    suspend fun changePrintDeviceState(dykg: String): Any = DishRepository.setPrintSwitch(dykg).body() ?: Unit

    suspend fun queryPostersInfo(): PostersListInfo = DishRepository.getPosterList().body()

    suspend fun deletePoster(zpid: String?, hbid: String?): Boolean =
        DishRepository.deletePoster(zpid.orEmpty(), hbid.orEmpty()).state == "0"

    suspend fun savePostersLink(zpid: String?, tzlj: String?, cpid: String): Boolean =
        DishRepository.savePosterLink(zpid.orEmpty(), tzlj.orEmpty(), "{\"cpid\":\"$cpid\"}", "0").state == "0"

    suspend fun setPosters(yzpid: String?, zpid: String?, tzlj: String?, tzcs: String?, hbid: String?): Boolean =
        DishRepository.updatePosterLink(yzpid.orEmpty(), zpid.orEmpty(), tzlj.orEmpty(), tzcs.orEmpty(), hbid.orEmpty()).state == "0"

    suspend fun queryPostersMbInfo(): PostersTemplateInfo = DishRepository.getPosterTemplates().body()

    /** Sends the posters' new order: each hbid with its place, counting from 1. */
    suspend fun savePosterOrder(list: List<PostersListInfo.PostersBean?>): Boolean {
        val sortList = list.filterNotNull().mapIndexed { i, it -> PostersListInfo.PostersSortBean(it.hbid, "${i + 1}") }
        return DishRepository.savePosterOrder(sortList.toPrettyJson()).state == "0"
    }

    suspend fun cpxsTj(cxlx: String?, pxfs: String?): FoodXsMsgInfo =
        DishRepository.getFoodSalesMsg(cxlx.orEmpty(), pxfs.orEmpty()).body()

    suspend fun queryKwMessage(cxlx: String?): DeskManagerInfo = DishRepository.getDeskManage(cxlx ?: "2").body()

    suspend fun setKwMessage(tabid: String?, ztmc: String?, rnrs: String?, czlx: String?): Boolean =
        DishRepository.updateTableStatus(tabid.orEmpty(), ztmc.orEmpty(), rnrs.orEmpty(), czlx ?: "1").state == "0"

    suspend fun addKwMessage(ztmc: String?): DestAddResBean = DishRepository.addTable(ztmc ?: "").body()
}

/**
 * Hands a failed call to its error callback: the server's message for a refused answer, an empty
 * one otherwise, then lets the common handler deal with the exception.
 */
fun getExceptionInfo(e: Exception, errorCallBack: (Boolean, String) -> Unit) {
    if (e is ClientException) {
        errorCallBack(false, e.resp?.message ?: "")
    } else {
        errorCallBack(false, "")
    }
    e.handleException()
}

/*
 * Builds a form-parameter map for each dish, category, taste-group, store-setting, printer, poster
 * and table request, then sends it through one shared DishApi proxy. Every method starts from
 * BaseReq.getBaseReqMap(), adds its own keys (most also add ckdm and spptyhid read from UserCache
 * at call time), awaits the matching service call and returns the CommonResp unchanged. Nothing
 * here catches errors, so whatever the awaited call throws reaches the caller. Apart from the
 * service instance the object holds no state, so the calls do not depend on each other's order.
 */
package com.rensarix.lanzhi_home.api

import android.text.TextUtils
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.quaravel.libs.common.support.toPrettyJson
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
import com.rensarix.lanzhi_home.bean.SortDishesMsgBean

/**
 * 菜品管理协程数据源
 */
object DishRepository {
    /**
     * Created on first access, that is, on the first method call, and then reused by every later
     * call; Kotlin's default lazy initialises it under a lock, so concurrent first calls still
     * build a single proxy.
     */
    private val service: DishApi by lazy {
        ApiFactory.getInstance().create(DishApi::class.java)
    }

    /**
     * Only czlx is always sent. The other four strings are added only when non-empty, so passing
     * "" leaves the key out of the request entirely instead of sending it blank.
     */
    suspend fun saveFoodCategory(
        czlx: String,
        lbmc: String,
        lbbm: String,
        mlms: String,
        flpx: String,
        bdbs: String?,
    ): CommonResp<FoodTypeManagerBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid())
        map.put("czlx", czlx)
        if (lbmc.isNotEmpty()) map.put("lbmc", lbmc)
        if (lbbm.isNotEmpty()) map.put("lbbm", lbbm)
        if (mlms.isNotEmpty()) map.put("mlms", mlms)
        if (flpx.isNotEmpty()) map.put("flpx", flpx)
        // TextUtils.isEmpty treats null and "" alike, so both omit bdbs. Inside the branch bdbs is
        // already non-null, and the elvis only satisfies the nullable type.
        if (!TextUtils.isEmpty(bdbs)) {
            map.put("bdbs", bdbs ?: "")
        }
        return service.getFoodTypes(map).await()
    }

    /**
     * Merges explicit arguments with fields from the passed bean; the bean itself is only read,
     * never changed.
     */
    suspend fun updateDish(
        bean: DishesBean,
        xsjg: String,
        flag: Boolean,
        zpid: String,
        glktrs: String,
        jlflids: String,
    ): CommonResp<DishesBean.DishesEditBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid())
        map.put("spid", bean.spid)
        map.put("spmc", bean.spmc)
        map.put("lbbm", bean.flbm)
        map.put("zpid", zpid)
        // A non-empty xsjg argument overrides the bean's price. yj is always the bean's own xsjg,
        // so bean.xsjg "12" with argument "10" sends xsjg=10 and yj=12. With an empty argument
        // both keys carry "12".
        if (xsjg.isNotEmpty()) {
            map.put("xsjg", xsjg)
        } else {
            map.put("xsjg", bean.xsjg)
        }
        map.put("hdjg", bean.hdjg ?: "")
        map.put("hdkssj", bean.hdkssj ?: "")
        map.put("hdjssj", bean.hdjssj ?: "")
        map.put("yj", bean.xsjg)
        map.put("zt", bean.sjbs)
        // sfyh is the inverse of sqbs: "1" sends "0", and any other value sends "1".
        if (bean.sqbs.equals("1")) {
            map.put("sfyh", "0")
        } else {
            map.put("sfyh", "1")
        }
        map.put("jlflids", jlflids)
        // A null kwList omits the key. A non-null list, even an empty one, is re-wrapped element
        // by element into TastesPostBean and sent as a JSON string.
        bean.kwList?.let {
            val list = ArrayList<DishesBean.TastesPostBean>()
            for (i in it){
                val post = DishesBean.TastesPostBean(i)
                list.add(post)
            }
            map.put("kwList", list.toPrettyJson())
        }
        // Unlike kwList, ggList is always present: the JSON of cpggList, or "" when that list is
        // null.
        val ggJson = bean.cpggList?.toPrettyJson()
        map.put("ggList", ggJson ?: "")
        map.put("glktrs", glktrs)
        return service.loadDishForEdit(map).await()
    }

    /**
     * spids is passed through as one string, so a caller changing several dishes must join the ids
     * itself before calling.
     */
    suspend fun setDishField(spids: String, fldm: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid())
        map.put("spids", spids)
        map.put("fldm", fldm)
        return service.execCommand(map).await()
    }

    suspend fun deleteDish(spid: String): CommonResp<DishesBean.DishesEditBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid())
        map.put("spid", spid)
        return service.deleteDish(map).await()
    }

    suspend fun getDishesMsg(): CommonResp<DishesMsgBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        // Here a null spptyhid becomes "", whereas saveFoodCategory, updateDish, setDishField,
        // deleteDish and addDish put the value exactly as UserCache returns it.
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getDishesMsg(map).await()
    }

    suspend fun getSortDishesMsg(): CommonResp<SortDishesMsgBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getSortDishesMsg(map).await()
    }

    /**
     * Reads no UserCache values. It sends four ids from UserSession plus the fixed literals yhlx
     * "M", sbbs "0" and appid "30".
     */
    suspend fun getShanShanActive(): CommonResp<ShanShanActiveBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("yhlx", "M")
        map.put("sbbs", "0")
        map.put("zzdm", UserSession.getZzdm())
        map.put("dpid", UserSession.getDpid())
        map.put("ztid", UserSession.getZtid())
        map.put("sjid", UserSession.getSjid())
        map.put("appid", "30")
        return service.getShanShanActive(map).await()
    }

    /**
     * The whole list is serialised into a single JSON string under cpList and sent through the
     * DishApi method named toggleDishStatus.
     */
    suspend fun saveDishesSort(cpList: List<DishesBean.DishesSortBean>): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("cpList", cpList.toPrettyJson())
        return service.toggleDishStatus(map).await()
    }

    /**
     * The same pattern as saveDishesSort: flList becomes one JSON string, sent through
     * deleteDishes.
     */
    suspend fun saveFoodTypeSort(flList: List<FoodTypeSortBean>): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("flList", flList.toPrettyJson())
        return service.deleteDishes(map).await()
    }

    suspend fun getTastesMsg(): CommonResp<DishesBean._TastesMsgBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getTastesMsg(map).await()
    }

    /**
     * Creating a taste group sends kwlb and kwlbms without an id. Update and delete below identify
     * the group by kwid and go through generateFoodCode and getFoodSerial respectively.
     */
    suspend fun createTasteGroup(kwlb: String, kwlbms: String): CommonResp<DishesBean.FoodCreateResultBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("kwlb", kwlb)
        map.put("kwlbms", kwlbms)
        return service.createFood(map).await()
    }

    suspend fun updateTasteGroup(kwid: String, kwlb: String, kwlbms: String): CommonResp<String> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("kwid", kwid)
        map.put("kwlb", kwlb)
        map.put("kwlbms", kwlbms)
        return service.generateFoodCode(map).await()
    }

    suspend fun deleteTasteGroup(kwid: String): CommonResp<String> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("kwid", kwid)
        return service.getFoodSerial(map).await()
    }

    /**
     * Unlike updateDish, every value arrives as an argument, and the status fields are fixed for a
     * new dish.
     */
    suspend fun addDish(
        lycpid: String,
        spmc: String,
        lbbm: String,
        xsjg: String,
        yj: String,
        hdjg: String,
        hdkssj: String,
        hdjssj: String,
        zpid: String,
        kwList: List<DishesBean.TastesPostBean>?,
        ggList: List<DishesGGBean>?,
        glktrs: String,
        jlflids: String,
    ): CommonResp<DishesBean.FoodAddResultBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid())
        map.put("spmc", spmc)
        map.put("lbbm", lbbm)
        map.put("xsjg", xsjg)
        // lycpid, yj and zpid are optional and are omitted when empty. hdjg, hdkssj and hdjssj are
        // always sent, even as blank strings.
        if (lycpid.isNotEmpty()) map.put("lycpid", lycpid)
        if (yj.isNotEmpty()) map.put("yj", yj)
        if (zpid.isNotEmpty()) map.put("zpid", zpid)
        map.put("hdjg", hdjg)
        map.put("hdkssj", hdkssj)
        map.put("hdjssj", hdjssj)
        // A new dish is always sent with zt "Y" and sfyh "1"; callers cannot override either value
        // here.
        map.put("zt", "Y")
        map.put("sfyh", "1")
        // Both lists are added only when non-null and non-empty. An empty kwList or ggList
        // therefore sends no key, whereas updateDish still sends an empty kwList and always sends
        // ggList.
        if (kwList != null && kwList.isNotEmpty()) {
            map.put("kwList", kwList.toPrettyJson())
        }
        if (ggList != null && ggList.isNotEmpty()) {
            map.put("ggList", ggList.toPrettyJson())
        }
        map.put("glktrs", glktrs)
        map.put("jlflids", jlflids)
        return service.addFood(map).await()
    }

    /**
     * Sends only the base map plus cpmc. No ckdm or spptyhid is added here, unlike the other calls
     * in this object.
     */
    suspend fun searchDishes(cpmc: String): CommonResp<DishesSearchMsgBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("cpmc", cpmc)
        return service.searchDishes(map).await()
    }

    suspend fun getDishParamManage(): CommonResp<DishesParaManageBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getDishParaManage(map).await()
    }

    /**
     * setTakeawaySwitch, setBusinessHours and setDeliveryConfig all post to saveDishPara, each
     * with only its own subset of keys, so one call carries one group of settings.
     */
    suspend fun setTakeawaySwitch(wsms: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("wsms", wsms)
        return service.saveDishPara(map).await()
    }

    suspend fun setBusinessHours(yyzt: String, yykssj: String, yyjssj: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("yyzt", yyzt)
        map.put("yykssj", yykssj)
        map.put("yyjssj", yyjssj)
        return service.saveDishPara(map).await()
    }

    /**
     * All six values are sent as given, with no emptiness checks, so blank strings reach the
     * request unchanged.
     */
    suspend fun setDeliveryConfig(
        wmkg: String,
        wmpsf: String,
        wmdbfs: String,
        wmdbf: String,
        wmqsj: String,
        wmlxdh: String,
    ): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("wmkg", wmkg)
        map.put("wmpsf", wmpsf)
        map.put("wmdbfs", wmdbfs)
        map.put("wmdbf", wmdbf)
        map.put("wmqsj", wmqsj)
        map.put("wmlxdh", wmlxdh)
        return service.saveDishPara(map).await()
    }

    suspend fun getTableManage(): CommonResp<DishesTableManageBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getDishTableManage(map).await()
    }

    /**
     * The notice text goes through saveTableSetting rather than saveDishPara.
     */
    suspend fun updateBusinessNotice(yynr: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("yynr", yynr)
        return service.saveTableSetting(map).await()
    }

    suspend fun getPrintDevices(): CommonResp<DishesPrintDeviceBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getPrintDevices(map).await()
    }

    /**
     * Sends only the dykg value, through updatePrintDevice; no device id is added.
     */
    suspend fun setPrintSwitch(dykg: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("dykg", dykg)
        return service.updatePrintDevice(map).await()
    }

    suspend fun getPosterList(): CommonResp<PostersListInfo> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getPostersList(map).await()
    }

    suspend fun deletePoster(zpid: String, hbid: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("zpid", zpid)
        map.put("hbid", hbid)
        return service.deletePoster(map).await()
    }

    /**
     * xh is added only when non-empty, while the other link fields are always sent.
     */
    suspend fun savePosterLink(zpid: String, tzlj: String, tzcs: String, xh: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("zpid", zpid)
        map.put("tzlj", tzlj)
        map.put("tzcs", tzcs)
        if (xh.isNotEmpty()) map.put("xh", xh)
        return service.savePoster(map).await()
    }

    /**
     * Carries both yzpid and zpid together with hbid, and goes through publishPoster.
     */
    suspend fun updatePosterLink(yzpid: String, zpid: String, tzlj: String, tzcs: String, hbid: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("yzpid", yzpid)
        map.put("zpid", zpid)
        map.put("tzlj", tzlj)
        map.put("tzcs", tzcs)
        map.put("hbid", hbid)
        return service.publishPoster(map).await()
    }

    /**
     * hbList is already a string and is put as-is, unlike cpList and flList, which are serialised
     * here.
     */
    suspend fun savePosterOrder(hbList: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("hbList", hbList)
        return service.offlinePoster(map).await()
    }

    suspend fun getPosterTemplates(): CommonResp<PostersTemplateInfo> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        return service.getPostersTemplate(map).await()
    }


    /**
     * cxlx and pxfs are passed through unchanged and go to getFoodXsMsg.
     */
    suspend fun getFoodSalesMsg(cxlx: String, pxfs: String): CommonResp<FoodXsMsgInfo> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("cxlx", cxlx)
        map.put("pxfs", pxfs)
        return service.getFoodXsMsg(map).await()
    }

    suspend fun getDeskManage(cxlx: String): CommonResp<DeskManagerInfo> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("cxlx", cxlx)
        return service.getDeskManager(map).await()
    }

    /**
     * A single call covers several table actions: czlx is forwarded with tabid, ztmc and rnrs
     * through deleteDesk.
     */
    suspend fun updateTableStatus(tabid: String, ztmc: String, rnrs: String, czlx: String): CommonResp<Any?> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("tabid", tabid)
        map.put("ztmc", ztmc)
        map.put("rnrs", rnrs)
        map.put("czlx", czlx)
        return service.deleteDesk(map).await()
    }

    /**
     * Only the name ztmc is sent. The result type is DestAddResBean, carried back in the
     * CommonResp.
     */
    suspend fun addTable(ztmc: String): CommonResp<DestAddResBean> {
        val map = BaseReq.getBaseReqMap()
        map.put("ckdm", UserCache.getCkdm())
        map.put("spptyhid", UserCache.getSpptyhid() ?: "")
        map.put("ztmc", ztmc)
        return service.addDestination(map).await()
    }
}

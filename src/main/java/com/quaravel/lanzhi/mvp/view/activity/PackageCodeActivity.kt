/*
 * Shows a store's package code screen: it loads the package data over the network and either shows
 * an empty layout or a savable code view plus a sorted list of right items. initData fetches the
 * response once as a raw string and reads it twice, once through Gson into
 * CommonResp<StorePackageInfo> for the header and code view, and once as a JSONObject so each list
 * element's own JSON can feed UrlParamBuilder. Tapping a right item either looks up a drainage
 * template and opens its detail or setup screen, or opens the item's link in a web view. Both scan
 * buttons start a scan with requestCode; a successful result sets needsRefresh, and onResume then
 * reloads the data. initData relies on the immersionBar instance that setStatusBarColor assigns.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BaseCodeSaveBinding
import com.quaravel.lanzhi.mvp.data.bean.StorePackageInfo
import com.quaravel.lanzhi.mvp.data.bean.StorePackageRightBean
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.PermissionUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.business_common.helper.UrlParamBuilder
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.commonui.dialog.SetPermissionDialog
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PackageCodeActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, BaseCodeSaveBinding>() {

    /**
     * Built lazily, on first access in initView; the binder below redraws every field of a row, so
     * rows reused by the list never keep text or visibility from another item.
     */
    private val rightAdapter by lazy {
        KotlinAdapter
            .KotlinAdapterBuilder<StorePackageRightBean>(R.layout.item_store_package_right)
            .setItemBinder { holder, item ->
                Glide.with(this@PackageCodeActivity).load(item.tpUrl).error(R.drawable.common_default_hori)
                    .into(holder.getView<ImageView>(R.id.imageView))

                // The end text is still set below when hidden, so it is correct again if a later
                // bind makes it visible.
                holder.setGone(R.id.endText, item.isDqq())

                // Three cases: no jlsxsj shows a fixed running message, a value toIntOrZero turns
                // into 0 or less clears the text, and a positive value is shown after the prefix.
                if (item.jlsxsj.isNullOrEmpty()) {
                    holder.setText(R.id.endText, "活动正在火热进行中~")
                } else {
                    if (item.jlsxsj.toIntOrZero() <= 0) {
                        holder.setText(R.id.endText, "")
                    } else {
                        val spannableStringBuilder = SpannableString("距离活动结束还有: ${item.jlsxsj}")
                        // The prefix is eight characters, a colon and a space, so index 9 is the
                        // space; for jlsxsj "12" the text has 12 characters and the span covers
                        // indices 9 to 12, " 12".
                        val indexToCheck = 9
                        val offcolor = ""
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor(offcolor)),
                            indexToCheck,
                            spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.endText, spannableStringBuilder)
                    }
                }

                holder.setGone(R.id.getText, item.isDqq() || item.dkje.toDoubleOrZero() <= 0)
                val s = SpannableString("${item.dkje}")
                // The span runs from index 4 to the end of the dkje text; for "100.00" it colors
                // indices 4 to 6, the final "00".
                val indexToCheck = 4
                val offcolor = ""
                s.setSpan(
                    ForegroundColorSpan(Color.parseColor(offcolor)),
                    indexToCheck,
                    s.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.getText, s)
            }
            .setItemClick {
                openRightItem(it)
            }
            .build()
    }

    /**
     * Two routes: face-code items need a network lookup of a drainage template first, and every
     * other item just opens its stored link.
     */
    private fun openRightItem(bean: StorePackageRightBean) {
        if (bean.isFaceHbm()) {
            // Launched in lifecycleScope, so the request is cancelled if the activity is destroyed
            // before it returns.
            lifecycleScope.launch {

                val baseParams = BaseReq.getBaseReqMap()
                baseParams[""] = UserSession.getShi()
                baseParams["syrflid"] = UserSession.getSyrflid()
                // 1.先获取模板
                val response = NetClient.request<com.rensarix.common_network.CommonResp<StoreMineDrainageInfo>>(
                    "",
                    baseParams,
                    object : TypeToken<com.rensarix.common_network.CommonResp<StoreMineDrainageInfo>>() {}.type,
                    false,
                    null
                )
                // A null response or result leaves template null and falls through to the log
                // branch below.
                val data = response?.result
                // The template is chosen by the item's yklgn value.
                val template = data?.getDrainageByType(bean.yklgn)
                if (template != null) {
                    // A template in the using or paused state already exists and opens in detail;
                    // any other state goes to the setup screen.
                    if (template.isStateUsing() || template.isStatePause()) {
                        DrainageDetailActivity.start(this@PackageCodeActivity, template)
                    } else {
                        // 2.根据模块跳转设置引流页
                        DrainageSetActivity.DrainageSetLauncher.start(
                            this@PackageCodeActivity,
                            template,
                            false
                        )
                    }
                } else {
                    // The user gets no message here; the tap silently does nothing beyond this
                    // log.
                    LogUtil.error("main", "no red code template!")
                }
            }
        } else {
            // 其他的规则打开对应的链接
            val url = bean.ymtzlj
            // An item without ymtzlj does nothing when tapped.
            if (!url.isNullOrEmpty()) {
                // urlParam is filled in initData from ymtzlj and the item's raw JSON; a null value
                // is treated as empty.
                val params = bean.urlParam ?: ""
                val finalUrl = if (params.contains("?")) {
                    params + ""
                } else {
                    params + ""
                }
                // The web view is opened through the router by path, with the link in the "url"
                // extra.
                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                    .withString("url", finalUrl)
                    .navigation()
            }
        }
    }

    override fun initView() {
        bindingView.rightRecyclerView.adapter = rightAdapter
        bindingView.storeNameText.text = UserSession.getMdmc() + ""

        // 上边距设为状态栏高度
        bindingView.statusBarLayout.apply {
            // The cast throws if the parent does not give this view margin-type layout params;
            // reassigning layoutParams makes the new top margin take effect.
            val params = bindingView.statusBarLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ImmersionBar.getStatusBarHeight(this@PackageCodeActivity)
            layoutParams = params
        }

        // Inflating with a null root means the footer's own root layout attributes are not
        // applied.
        val footview = LayoutInflater.from(this).inflate(R.layout.common_empty_footer, null)
        rightAdapter.setFooterView(footview)
    }

    override fun initListeners() {
        bindingView.backImage.setOnClickListener { finish() }

        // The activity is passed as owner to all four click bindings below.
        val owner = this

        RxViews.bindClick(bindingView.activeText, 1000L, owner, object : ClickListener {
            override fun handleClick() {
                // activeText and addText start the same scan; the shared requestCode is what
                // onActivityResult checks for.
                ScanCodeRouter.startScan(this@PackageCodeActivity, requestCode)
            }
        })

        RxViews.bindClick(bindingView.addText, 1000L, owner, object : ClickListener {
            override fun handleClick() {
                ScanCodeRouter.startScan(this@PackageCodeActivity, requestCode)
            }
        })

        RxViews.bindClick(bindingView.previewText, 1000L, owner, object : ClickListener {
            override fun handleClick() {
                // The preview gets whatever data saveView currently holds, as set by initData.
                PackageCodePreviewActivity.start(
                    this@PackageCodeActivity,
                    bindingView.saveView.getData()
                )
            }
        })

        RxViews.bindClick(bindingView.downloadText, 1000L, owner, object : ClickListener {
            override fun handleClick() {
                // With permission already held the code view is saved at once; otherwise an
                // explaining dialog runs first.
                if (PermissionUtils.hasPermissions(this@PackageCodeActivity)) {
                    bindingView.saveView.save()
                } else {
                    val errorMsg =
                        getString(R.string.res_app_name) + "开启存储权限用于下载码牌、保存图片、上传图片等场景"
                    PermissionDialog(this@PackageCodeActivity, errorMsg) {
                        // The callback reports whether access was granted and whether a tip should
                        // lead the user to settings.
                        requestStoragePermission { granted, showTip ->
                            if (granted) {
                                bindingView.saveView.save()
                            } else if (showTip) {
                                val tip = ResourceVersionManager.getErrorDesc("")
                                SetPermissionDialog(
                                    this@PackageCodeActivity,
                                    if (tip.isNullOrEmpty()) "$errorMsg\n请在设置->应用管理中打开权限" else tip
                                ) {
                                    SettingsLauncher.openAppSettings(this@PackageCodeActivity)
                                }.show()
                            }
                        }
                    }.show()
                }
            }
        })
    }

    /**
     * Reloads everything on each call; onResume calls it again after a scan result.
     */
    override fun initData() {
        lifecycleScope.launch {
            // Network exceptions are printed and end the load, and a null response also ends it,
            // leaving the screen as it was.
            val response = try {
                NetClient.request<String>(
                    "",
                    BaseReq.getBaseReqMap(),
                    String::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            } ?: return@launch

            try {
                val resp = GsonUtils.fromJson<CommonResp<StorePackageInfo>>(
                    response, object : TypeToken<CommonResp<StorePackageInfo>>() {}.type
                )
                // A null or unsuccessful response is posted as a ClientException on the default
                // EventBus and no views change.
                if (resp == null || !resp.isSuccess()) {
                    EventBus.getDefault().post(ClientException(resp))
                    return@launch
                }
                val data = resp.result
                val img = data?.hbm?.ysnr
                // Without ysnr on hbm the screen switches to its empty state: dark status bar
                // icons, no top background or add button, and the empty layout instead of the code
                // layout.
                if (img.isNullOrEmpty()) {
                    immersionBar.statusBarDarkFont(true, 0.2f).init()

                    bindingView.topBackground.visibility = View.GONE
                    bindingView.backImage.setImageResource(R.mipmap.nav_icon_share_black)
                    bindingView.titleText.setTextColor(Color.parseColor(""))
                    bindingView.addText.visibility = View.GONE
                    bindingView.emptyLayout.visibility = View.VISIBLE
                    bindingView.codeLayout.visibility = View.GONE
                } else {
                    // With ysnr present the screen shows the top background, light status bar
                    // icons, the add button and the code layout.
                    immersionBar.statusBarDarkFont(false, 0.2f).init()

                    bindingView.topBackground.visibility = View.VISIBLE
                    bindingView.backImage.setImageResource(R.mipmap.nav_icon_back_white)
                    bindingView.titleText.setTextColor(Color.parseColor(""))
                    bindingView.addText.visibility = View.VISIBLE
                    bindingView.emptyLayout.visibility = View.GONE
                    bindingView.codeLayout.visibility = View.VISIBLE

                    // 设置码牌数据
                    data?.hbm?.let { bean ->
                        bindingView.saveView.setData(mutableListOf(bean), bean.bjtpUrl)
                    }

                    // 设置列表数据
                    try {
                        // The raw JSON is parsed again so each array element's string is
                        // available, which the typed Gson result does not keep.
                        val jo = JSONObject(response)

                        val rightList = arrayListOf<StorePackageRightBean>()
                        jo.getJSONObject("result").getJSONArray("").apply {
                            for (i in 0 until this.length()) {
                                val str = this[i].toString()
                                val item = GsonUtils.fromJson(str, StorePackageRightBean::class.java)
                                // Each item gets the parent's ggkje, since that value lives on the
                                // package and not on the element.
                                item.ggkje = data?.ggkje
                                item.urlParam = UrlParamBuilder.appendUrlParams(
                                    item.ymtzlj ?: "",
                                    str
                                )
                                // An element that fails to parse throws into the catch below, and
                                // then no list is set for this load.
                                rightList.add(item)
                            }
                        }

                        // 排序
                        if (rightList.size > 1) {
                            // sortBy is stable, so items with equal px keep their response order.
                            rightList.sortBy { it.px }
                        }
                        // setNewInstance replaces any list from an earlier load instead of
                        // appending to it.
                        rightAdapter.setNewInstance(rightList)
                    } catch (e: Exception) {
                    }

                    // This runs even when list parsing failed above, and depends on qylbList being
                    // non-empty.
                    bindingView.rightTitleText.visibility =
                        if (data?.qylbList.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                // Catches parse and view errors from the whole typed-response path.
                e.printStackTrace()
            }
        }
    }

    /**
     * Set by onActivityResult and cleared by onResume.
     */
    private var needsRefresh = false
    /**
     * Shared by both scan buttons and compared against the result in onActivityResult.
     */
    private val requestCode = 100

    override fun onResume() {
        super.onResume()
        // When returning from a started activity, onActivityResult runs before onResume, so a scan
        // result sets the flag in time for this check.
        if (needsRefresh) {
            initData()
            // Cleared right after initData starts its coroutine, not after the load finishes.
            needsRefresh = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or a result for another request leaves needsRefresh unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            needsRefresh = true
            // A result without a "code" extra is passed on as an empty string.
            val stringExtra = data?.getStringExtra("code") ?: ""
            ScanCodeRouter.openScanResult(this, stringExtra)
        }
    }

    override fun getLayoutId() = R.layout.activity_store_package_code

    /**
     * The color argument is ignored; this assigns the immersionBar that initData later switches
     * between dark and light icons.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            val bar = ImmersionBar.with(this)
            immersionBar = bar

            // Starts with light icons, which matches the state initData sets when ysnr is present.
            immersionBar.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

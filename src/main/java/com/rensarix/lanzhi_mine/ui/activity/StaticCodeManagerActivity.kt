/*
 * Shows the user's static collection codes and lets them add, close or save one as an image. Each
 * onResume loads the code info from FinanceModel into staticInfo, fills the list adapter and
 * decides whether the add button shows. Adding starts a scan and forwards the scanned string with
 * cjz=1 appended, and closing calls FinanceModel after a confirm dialog. Saving draws either one
 * plain QR code into the fixed layout or a template of text and QR views built from
 * staticInfo.dataList. The QR views are filled through imageBeanMap, and saveContainer is then
 * captured to the album once storage permission is granted.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.ljctemp.GlideRequestHelper
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.QrCodeUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.binding.CollectBaseBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * 我的收款码页面（静态码）
 * 需要根据收款码明细中的[StaticQrcodeInfo.StaticQrcodeBean]包含的数据动态生成二维码图片
 */
class StaticCodeManagerActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CollectBaseBinding>() {

    /**
     * 收款码信息
     */
    private var staticInfo: StaticQrcodeInfo? = null

    /**
     * 动态二维码信息
     */
    private val imageBeanMap = HashMap<ImageView, StaticQrcodeInfo.StaticQrcodeBean>()

    /**
     * 动态生成的二维码图片
     */
    private val imageViews = ArrayList<ImageView>()
    /**
     * Bitmaps made by rebuildImageViews, kept so clearImageViews can recycle them after the
     * capture.
     */
    private val bitmaps = ArrayList<Bitmap>()

    /**
     * Assigned in initView; onResume and initData both use it, so initView has to run before them.
     */
    private lateinit var rightBtn: TextView
    private val codeAdapter: CodeAdapter by lazy { CodeAdapter() }

    /**
     * Passed to ScanCodeRouter.startScan and compared in onActivityResult, so only this screen's
     * scan result is handled.
     */
    private val requestCode: Int = 200

    override fun getLayoutId(): Int = R.layout.activity_mine_code_manager

    override fun initView() {
        setTitleText("我的收款码")
        rightBtn = findViewById(R.id.btn_right)
        rightBtn.text = "添加"
        bindingView.recyclerView.adapter = codeAdapter
    }

    /**
     * Runs on every resume, so the list and the add button reload after returning from the scanner
     * or the scan result screen.
     */
    override fun onResume() {
        super.onResume()
        launch {
            try {
                staticInfo = FinanceModel.getStaticQRCode()
                // Only codes that are not closed are counted here; the adapter below still gets
                // the whole list, closed ones included.
                val list: MutableList<StaticQrcodeInfo.QrCodeBean> = ArrayList()
                staticInfo?.qrCodeList?.let {
                    for (bean in it) {
                        if (!bean.closed()) list.add(bean)
                    }
                }
                // 收款码已达到最大值后，隐藏右上角的添加按钮
                val countNum = list.size
                // For example, 3 open codes against a max of 3 hide the add button, while 2
                // against 3 show it.
                val maxNum = staticInfo?.max.toIntOrZero()
                rightBtn.visibility = if (countNum >= maxNum) View.GONE else View.VISIBLE
                codeAdapter.setNewInstance(staticInfo?.qrCodeList)
                // The empty view is set once, and later resumes find it already present and skip
                // this step.
                if (!codeAdapter.hasEmptyView()) {
                    codeAdapter.setEmptyView(R.layout.empty_mine_static_code_list)
                }
                bindingView.maxTipText.text = "最多可添加${staticInfo?.max}张码牌"
                // The limit tip shows only when the list has at least one code, whether open or
                // closed.
                bindingView.maxTipText.visibility =
                    if (staticInfo?.qrCodeList.isNullOrEmpty()) View.GONE else View.VISIBLE
                GlideRequestHelper.with(this@StaticCodeManagerActivity)
                    .load(staticInfo?.qrcodeimgpath)
                    .into(bindingView.qrcodeImage)
            } catch (e: Exception) {
                // A failure at any step skips the remaining updates for this resume.
                handleException(e)
            }
        }
    }

    override fun initData() {
        // The add button opens the scanner, and the result comes back through onActivityResult
        // with requestCode.
        RxViews.bindClick(rightBtn, 1000L, this as? LifecycleOwner, ClickListener {
            ScanCodeRouter.startScan(this@StaticCodeManagerActivity, requestCode)
        })
        // Only codeClose and codeSave reach this listener, because those are the ids registered in
        // CodeAdapter's init.
        codeAdapter.setOnItemChildClickListener { _, view, position ->
            val item = codeAdapter.getItem(position)
            if (view.id == R.id.codeClose) {
                // 关闭弹窗
                SmartDialog.with(this)
                    .setTitle("关闭该收款码后,对应码牌将无法再进行收款").setTitleSize(15)
                    .setTitleTextTypeface(Typeface.DEFAULT_BOLD).setNegative("返回") {
                        it.dismiss()
                    }.setPositive("确认关闭") {
                        // The confirm dialog stays open while the request runs and is dismissed
                        // only on success; the loading dialog closes in either case.
                        launch {
                            LoadingDialog.show(this@StaticCodeManagerActivity)
                            try {
                                FinanceModel.queryOrderByQrCode(item.qrCode)
                                // The row is updated from the local item without reloading the
                                // list; the next onResume reloads the full list.
                                item.qrState = "C"
                                codeAdapter.notifyItemChanged(position)
                                it.dismiss()
                                // Closing a code frees one slot under the max, so the add button
                                // is shown again.
                                rightBtn.visibility = View.VISIBLE
                            } catch (e: Exception) {
                                handleException(e)
                            }
                            LoadingDialog.close()
                        }
                    }.setNegativeColor("#1882FB").setPositiveColor("#0F1E34").show()
            } else if (view.id == R.id.codeSave) {
                // 动态生成二维码
                val dataList = staticInfo?.dataList
                // There are two save modes. With no template fields, the item's qrUrl becomes the
                // content of one plain QR code; otherwise each template field is filled from the
                // item.
                if (dataList.isNullOrEmpty()) {
                    // 未配置的生成公共二维码并保存
                    staticInfo?.ewmcs = item.qrUrl
                } else {
                    // 解析选中的收款码详情生成二维码之后进行保存
                    // 1.根据配置的需生成二维码的字段返回该字段的值
                    staticInfo?.dataList?.forEach {
                        if (!TextUtils.isEmpty(it.fieldName)) {
                            try {
                                // The item is turned into JSON and the key named by fieldName is
                                // read, so fieldName "qrNo" puts that item's qrNo into ysnr. A
                                // missing key throws JSONException, which is printed, and ysnr
                                // keeps its old value.
                                it.ysnr = JSONObject(GsonUtils.toJson(item)).getString(it.fieldName)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // 2.根据样式要求添加视图组件
                    clearImageViews()
                    // Views and map entries from an earlier save are removed first, so they are
                    // not captured again.
                    bindingView.templateContainer.removeAllViews()
                    // Fills templateContainer and imageBeanMap; handleSaveResult below then
                    // renders and saves them.
                    addContentViews(staticInfo!!.dataList)
                }
                // 3.保存二维码
                handleSaveResult()
            }
        }
    }

    /**
     * 生成二维码
     */
    private fun renderQrCode() {
        // Uses the same dataList test as the click handler, so it renders whichever mode that
        // handler prepared.
        val dataList = staticInfo?.dataList
        if (dataList.isNullOrEmpty()) {
            // 保存公共二维码
            val bitmap = QrCodeUtils.createQrCode(staticInfo?.ewmcs, 495, 495)
            bindingView.commonQrImage.setImageBitmap(bitmap)
            bindingView.codeNumText.text = staticInfo?.ewmbh
            bindingView.nameText.text = staticInfo?.ztmc
            // The capture runs 100 ms later, after the new bitmap and texts have had a chance to
            // lay out. Afterwards the views are emptied and the bitmap is recycled.
            bindingView.saveContainer.postDelayed({
                saveQrImage()
                bindingView.commonQrImage.setImageDrawable(null)
                bindingView.codeNumText.text = ""
                bindingView.nameText.text = ""
                bitmap?.recycle()
            }, 100)

        } else {
            // 模版二维码
            rebuildImageViews()
            bindingView.saveContainer.postDelayed({
                saveQrImage()
                clearImageViews()
            }, 100)
        }
    }

    /**
     * 保存二维码图片
     */
    private fun saveQrImage() {
        // The random UUID keeps repeated saves of the same code from overwriting each other, e.g.
        // QRCode-<mobile>-<uuid>.jpg.
        val fileName = "QRCode-${UserSession.getMobile()}-${UUID.randomUUID()}.jpg"
        // The whole saveContainer view is written as the image, not just the QR code, under
        // StorageDirs.IMAGE_DIR.
        ImageUtils.saveViewToAlbum(getActivity(), bindingView.saveContainer, StorageDirs.IMAGE_DIR + fileName)
    }

    /**
     * 生成动态二维码
     */
    private fun rebuildImageViews() {
        // The lists are reset so that clearImageViews later recycles only the bitmaps made in this
        // call.
        imageViews.clear()
        bitmaps.clear()
        if (imageBeanMap.isNotEmpty()) {
            for ((iv, bean) in imageBeanMap.entries) {
                // An empty width or height (a wrap-content view) gets no bitmap, as a zero size
                // can't make one.
                if (bean.w.toIntOrZero() <= 0 || bean.h.toIntOrZero() <= 0) continue
                // Each bitmap matches its view's size; for example, w "300" and h "300" give a 300
                // by 300 code of ysnr.
                val bitmap =
                    QrCodeUtils.createQrCode(bean.ysnr, bean.w.toIntOrZero(), bean.h.toIntOrZero())
                iv.setImageBitmap(bitmap)
                imageViews.add(iv)
                bitmaps.add(bitmap)
            }
        }
    }

    /**
     * 根据不同的内容类型动态添加所需样式，支持TextView和二维码ImageView
     */
    private fun addContentViews(list: List<StaticQrcodeInfo.StaticQrcodeBean>) {
        // Elements are placed in list order inside a FrameLayout, so where they overlap, later
        // ones draw over earlier ones.
        for (bean in list) {
            // yslx "1" makes a text element and "2" makes a QR image; any other value adds
            // nothing.
            if (TextUtils.equals(bean.yslx, "1")) {
                // 添加TextView
                val textView = TextView(this)
                // WRAP_CONTENT is kept whenever w or h is empty.
                textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                textView.text = bean.ysnr
                if (!TextUtils.isEmpty(bean.ztdx)) {
                    // ztdx is read as pixels, not sp, so "24" gives 24 px text on every screen
                    // density.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.ztdx.toFloat())
                }
                if (!TextUtils.isEmpty(bean.ztys)) {
                    // ztys is passed to Color.parseColor, so it takes colour strings such as
                    // "#FF0000".
                    textView.setTextColor(Color.parseColor(bean.ztys))
                }
                // ct "0" means bold; any other value, including empty, gives the normal face.
                if (TextUtils.equals(bean.ct, "0")) {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                } else {
                    textView.setTypeface(Typeface.DEFAULT)
                }
                val textParams = textView.layoutParams as FrameLayout.LayoutParams
                // w and h are pixel sizes; for example, w "300" with h "" gives a view 300 px wide
                // with wrap-content height.
                textParams.width = if (TextUtils.isEmpty(bean.w)) FrameLayout.LayoutParams.WRAP_CONTENT else bean.w.toInt()
                textParams.height = if (TextUtils.isEmpty(bean.h)) FrameLayout.LayoutParams.WRAP_CONTENT else bean.h.toInt()
                // sfjz "0" centres the view horizontally and uses only y as its top margin.
                // Otherwise x and y become the left and top margins, each 0 when empty.
                if (TextUtils.equals(bean.sfjz, "0")) {
                    textParams.gravity = Gravity.CENTER_HORIZONTAL
                    textParams.topMargin = if (TextUtils.isEmpty(bean.y)) 0 else bean.y.toInt()
                } else {
                    textParams.leftMargin = if (TextUtils.isEmpty(bean.x)) 0 else bean.x.toInt()
                    textParams.topMargin = if (TextUtils.isEmpty(bean.y)) 0 else bean.y.toInt()
                }
                textView.layoutParams = textParams
                bindingView.templateContainer.addView(textView)
            } else if (TextUtils.equals(bean.yslx, "2")) {
                // 添加二维码ImageView
                val imageView = ImageView(this)
                imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                val imageParams = imageView.layoutParams as FrameLayout.LayoutParams
                // The QR view uses the same sizing and placement rules as the text element above.
                imageParams.width = if (TextUtils.isEmpty(bean.w)) FrameLayout.LayoutParams.WRAP_CONTENT else bean.w.toInt()
                imageParams.height = if (TextUtils.isEmpty(bean.h)) FrameLayout.LayoutParams.WRAP_CONTENT else bean.h.toInt()
                if (TextUtils.equals(bean.sfjz, "0")) {
                    imageParams.gravity = Gravity.CENTER_HORIZONTAL
                    imageParams.topMargin = if (TextUtils.isEmpty(bean.y)) 0 else bean.y.toInt()
                } else {
                    imageParams.leftMargin = if (TextUtils.isEmpty(bean.x)) 0 else bean.x.toInt()
                    imageParams.topMargin = if (TextUtils.isEmpty(bean.y)) 0 else bean.y.toInt()
                }
                imageView.layoutParams = imageParams
                // Only QR views are added to imageBeanMap, and rebuildImageViews later draws a
                // code of bean.ysnr into each one.
                bindingView.templateContainer.addView(imageView)
                // 将添加的二维码视图放到imageBeanMap用于动态生成二维码图片
                imageBeanMap[imageView] = bean
            }
        }
    }

    /**
     * 资源回收
     */
    private fun clearImageViews() {
        imageBeanMap.clear()
        // Images are detached from their views before their bitmaps are recycled, because a
        // recycled bitmap can't be drawn again.
        if (!ListUtils.isEmpty(imageViews)) {
            for (iv in imageViews) {
                iv.setImageDrawable(null)
            }
        }
        if (!ListUtils.isEmpty(bitmaps)) {
            for (bitmap in bitmaps) {
                bitmap.recycle()
            }
        }
    }

    /**
     * 请求存储权限，处理保存结果
     */
    private fun handleSaveResult() {
        // Rendering runs only after permission is granted, so a denial never reaches renderQrCode.
        requestStoragePermission { granted, shouldShowRequestPermissionRationale ->
            if (granted) {
                // 动态生成收款码并保存
                LoadingDialog.show(this, R.string.common_static_code_saving)
                renderQrCode()
                LoadingDialog.close()
            } else {
                // When this flag is false, nothing is shown for the denial.
                if (shouldShowRequestPermissionRationale) {
                    // A description configured for code "AAD006" replaces the default message
                    // whenever it is present.
                    val errorDesc = ResourceVersionManager
                        .getErrorDesc("AAD006")
                    SettingsLauncher.showSettingDialog(
                        this, if (errorDesc.isNullOrEmpty()) {
                            "缺少存储权限，使用这个功能，请在设置->应用管理中打开权限。"
                        } else {
                            errorDesc
                        }
                    )
                }
            }
        }
    }

    /**
     * 扫码结果处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            // A missing "code" extra becomes an empty string, which turns into "?cjz=1" on the
            // next line.
            var code: String = data.getStringExtra("code").orEmpty()
            // Adds cjz=1 as the first or an extra query parameter; for example, "abc" becomes
            // "abc?cjz=1" and "abc?x=1" becomes "abc?x=1&cjz=1".
            code += (if (code.contains("?")) "&" else "?") + "cjz=1"
            ScanCodeRouter.openScanResult(this, code)
        }
    }

    inner class CodeAdapter : BaseQuickAdapter<StaticQrcodeInfo.QrCodeBean, BaseViewHolder>(
        R.layout.item_mine_code_manager
    ) {

        init {
            // Registers the two buttons so that taps on them reach setOnItemChildClickListener in
            // initData.
            addChildClickViewIds(R.id.codeClose, R.id.codeSave)
        }

        override fun convert(holder: BaseViewHolder, item: StaticQrcodeInfo.QrCodeBean) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: BaseViewHolder, item: StaticQrcodeInfo.QrCodeBean) {
            holder.setText(R.id.codeNum, "码牌编号:${item.qrNo}")
            // The item's closed() result switches the row: open rows show the close and save
            // buttons, while closed rows show only codeClosedTip.
            holder.setGone(R.id.codeClose, item.closed())
            holder.setGone(R.id.codeSave, item.closed())
            holder.setGone(R.id.codeClosedTip, !item.closed())
        }
    }

}

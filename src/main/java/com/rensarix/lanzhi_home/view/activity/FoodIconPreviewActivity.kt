/*
 * Shows a dish picture full screen and lets the user delete it or choose a replacement, returning
 * the outcome to the launching FoodEditActivity. The launcher puts an image address under "url"
 * and, optionally, a DishesSearchBean under "netInfo". initListeners reads both and shows either
 * the image or a default icon. A delete, a local pick through MediaPicker (request 1000) and a
 * network pick through NetPhotoCheckActivity (request 1001) each end with result code 1 and
 * finish. A delete or local pick sends a "path" extra, which is empty for a delete, while a
 * network pick sends the chosen bean under "data".
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.databinding.ImagePreviewBaseBinding
import com.rensarix.lanzhi_home.viewmodel.CashierPCViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.metadata.MediaPicker

class FoodIconPreviewActivity : BaseDataBindingCoroutineScopeActivity<CashierPCViewModel, ImagePreviewBaseBinding>() {

    /**
     * Filled from the "netInfo" extra and replaced by a network pick. Its zpid is passed to
     * NetPhotoCheckActivity, or an empty string when the bean is null.
     */
    private var searchBean: DishesSearchBean? = null
    private var url = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_food_icon_preview
    }

    override fun initData() {
        bindingView.imgBack.bindClick(this){
            finish()
        }
        bindingView.delete.bindClick(this){
            ConfirmDialog.Builder(getActivity())
                .setContent("确定删除菜品图片吗？")
                .setContentColor("#000000")
                .setNegativeButton(R.string.common_cancel) {
                }.setPositiveButton("确认") {
                    // An empty "path" is how a deletion is reported, using the same result code 1
                    // as a real pick.
                    val intent = Intent()
                    intent.putExtra("path", "")
                    setResult(1,intent)
                    finish()
                }.build().show()

        }
        bindingView.upload.bindClick(this){
            showPhotoSheet()
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.black
    }

    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        val url = intent.getStringExtra("url") ?: ""
        try {
            // A missing extra or a failed cast leaves searchBean null, so the network picker then
            // starts with an empty zpid.
            searchBean = intent?.getSerializableExtra("netInfo") as DishesSearchBean?
        }catch (e : Exception){

        }
        if (!TextUtils.isEmpty(url)){
            ImageLoader.loadImageOriginal(this,url,bindingView.previewImage)
        }else{
            bindingView.previewImage.setImageResource(R.mipmap.ic_default_icon_store)
        }
    }

    companion object{
        /**
         * Both launchers take a FoodEditActivity and start for a result from it, so the result is
         * delivered to that activity.
         */
        fun launch(context:FoodEditActivity,url:String,requestCode:Int){
            val intent = Intent(context,FoodIconPreviewActivity::class.java)
            intent.putExtra("url",url)
            context.startActivityForResult(intent,requestCode)
        }

        fun launchWithBean(context:FoodEditActivity,url:String,bean: DishesSearchBean?,requestCode:Int) {
            val intent = Intent(context, FoodIconPreviewActivity::class.java)
            intent.putExtra("netInfo", bean)
            intent.putExtra("url", url)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun showPhotoSheet() {
        val dialog = BottomSheetDialog(this)
        // 设置自定义弹窗布局
        val view = LayoutInflater.from(this).inflate(R.layout.bttom_phone_check_dialog, null)
        dialog.setContentView(view)

        val checkNet =  view.findViewById<TextView>(R.id.check_net)
        val checkBd =  view.findViewById<TextView>(R.id.check_bd)
        val tv_cancel =  view.findViewById<TextView>(R.id.tv_cancel)
        checkBd.setOnClickListener {
            dialog.dismiss()
            // The picker is limited to one item with aspect ratio 0.75. Request code 1000 routes
            // its result to onActivityResult.
            MediaPicker
                .setMaxCount(1)
                .setAspectRatio(0.75f)
                .setColumnCount(1)
                .start(this, 1000)
        }
        checkNet.setOnClickListener {
            dialog.dismiss()
            NetPhotoCheckActivity.start(this,searchBean?.zpid?:"",1001)
        }
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun initView() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000){
            val pages: List<MediaEntity>? = MediaPicker.getResult(data)
            // If the picker returns nothing, or the first entry has no path, the method returns
            // early and the preview stays open.
            if(pages.isNullOrEmpty() || pages[0].path.isNullOrEmpty()) return
            val path = pages[0].path
            val intent = Intent()
            intent.putExtra("path", path ?: "")
            setResult(1,intent)
            finish()
        }else if (requestCode == 1001) {
            val resultBean = data?.getSerializableExtra("data") as DishesSearchBean?
            if (resultBean != null) {
                searchBean = resultBean
                // The result intent here is this activity's own launch intent with "data" added,
                // so the caller also gets back the "url" and "netInfo" extras it sent.
                this@FoodIconPreviewActivity.intent.putExtra("data", resultBean)
                setResult(1, intent)
                finish()
            }
        }

    }

}

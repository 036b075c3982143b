/*
 * Builds a two-tab social home screen and sends the add button into publishing. initView sets up a
 * title navigator and a pager that are kept in step. initData wires the back and add buttons. A
 * tap on add goes through openPublish to an ImageSourceDialog, whose camera or album callback
 * starts a picker with request code 16 or 17, and onActivityResult turns the returned paths into a
 * list for SocializePublishActivity.open. A long press skips the dialog and opens publishing with
 * no images, and both paths are refused with a message dialog when UserSession.isExtraFlagTwo() is
 * false.
 */
package com.rensarix.socialize.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.metadata.MediaPicker
import com.rensarix.mediapicker.ui.CameraXActivity
import com.rensarix.socialize.R
import com.rensarix.socialize.SocializeViewModel
import com.rensarix.socialize.databinding.MagicTabBaseBinding
import com.rensarix.socialize.ui.analytics.SocializeEventReporter
import com.rensarix.socialize.ui.dialog.ConfirmDialogs
import com.rensarix.socialize.ui.dialog.ImageSourceDialog
import com.rensarix.socialize.ui.message.MessageListFragment
import com.rensarix.socialize.ui.message.SocializeHomeFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.io.File

/**
 * Implements ImageSourceListener so that openPublish can pass this activity to the dialog as its
 * callback.
 */
class SocializeHomeActivity : BaseDataBindingCoroutineScopeActivity<SocializeViewModel, MagicTabBaseBinding>(),
    ImageSourceDialog.ImageSourceListener{

    override fun getLayoutId(): Int {
        return R.layout.activity_socialize_home
    }

    override fun initView() {
        initTabs()
    }

    override fun initData() {
        // Back only finishes the activity and sets no result.
        RxViews.bindClick(bindingView.backButton, this) {
            onBackClick()
        }
        RxViews.bindClick(bindingView.sendMsgView, this) {
            onAddClick()
        }
        // The long-press handler returns onAddLongClick's value, and because that value is true
        // the press is consumed and the tap handler is not also run on release.
        bindingView.sendMsgView.setOnLongClickListener{
            onAddLongClick(it)
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * 点击添加
     */
    private fun onAddClick() {
        // The tap and the long press report the same event, and they report it before openPublish
        // checks the flag, so a refused attempt is still reported.
        SocializeEventReporter.INSTANCE.reportEvent0002()
        openPublish(false)
    }

    /**
     * 长按添加
     */
    private fun onAddLongClick(view: View): Boolean {
        SocializeEventReporter.INSTANCE.reportEvent0002()
        openPublish(true)
        return true
    }

    override fun onCameraChosen() {
        //相机
        try{
            // Sets the column count on the shared PickerConfig before launching the camera.
            // Exceptions are only printed, so a failed launch leaves the user on this screen.
            PickerConfig.columnCount = 1
            startActivityForResult(Intent(this, CameraXActivity::class.java), 16)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onPhotoChosen() {
        //相册
        try{
            // Allows up to 9 items in one column with no camera entry. The request code here must
            // match the 17 branch below.
            MediaPicker.setMaxCount(9)
                .setColumnCount(1)
                .setShowCamera(false)
                .start(this, 17)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for both request codes.
        if(resultCode == Activity.RESULT_OK){
            when (requestCode) {
                16 -> {
                    //相机返回
                    val filePath =  data?.getStringExtra("outputFilePath") ?: ""
                    if(!TextUtils.isEmpty(filePath) && File(filePath).exists()){
                        SocializePublishActivity.open(this, arrayListOf(filePath))
                    }else{
                        LogUtil.error("SocializeHomeActivity", "error select invalid file!")
                    }
                }
                17 -> {
                    //相册返回
                    if (data != null) {
                        val list = MediaPicker.getResult(data)
                        // A null or empty picker result does nothing.
                        if(!list.isNullOrEmpty()){
                            val imgList = ArrayList<String>()
                            list.forEach {
                                // Items with empty paths are skipped. For example, three results
                                // where one path is empty give a two-path list.
                                if(!TextUtils.isEmpty(it.path)){
                                    imgList.add(it.path?: "")
                                }
                            }
                            SocializePublishActivity.open(this, imgList)
                        }
                    }
                }
            }
        }
    }

    private fun openPublish(textOnly: Boolean) {
        // Both tap and long press pass through this gate. When it fails, only the message dialog
        // is shown.
        if(UserSession.isExtraFlagTwo()){
            // The long press opens publishing directly. The tap shows the dialog, which calls back
            // onCameraChosen or onPhotoChosen.
            if(textOnly){
                SocializePublishActivity.open(this)
            }else{
                val dialog = ImageSourceDialog(this)
                dialog.setCallback(this@SocializeHomeActivity)
                dialog.show(supportFragmentManager, "SelectImageDialog")
            }
        }else{
            ConfirmDialogs.showMessageDialog(this, "您因为多次发布违规内容，暂不允许进行发布操作")
        }
    }

    private fun initTabs() {
        // The titles and fragments are matched by index. The navigator counts titles and the pager
        // counts fragments, so both lists must stay the same length, two here, for a tab to map to
        // its page.
        val titleList = listOf("老板圈", "我的")
        val fragmentList = arrayListOf<BaseFragment<SocializeViewModel, *>>(
            SocializeHomeFragment.newInstance(),
            MessageListFragment.create()
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return ListUtils.size(titleList)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Switches to bold on selection and back to the default on deselection, while the
                // super calls keep the colour transition.
                val titleView = object : ColorTransitionPagerTitleView(context) {
                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        typeface = Typeface.DEFAULT_BOLD
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        typeface = android.graphics.Typeface.DEFAULT
                    }
                }
                titleView.text = titleList[index]
                titleView.textSize = 18f
                titleView.normalColor =
                    Color.parseColor("#9A9CA4")
                titleView.selectedColor =
                    Color.parseColor("#0F1E34")
                // A tap on a title moves the pager. ViewPagerHelper.bind below carries pager
                // scrolls back to the indicator.
                titleView.setOnClickListener {
                    bindingView.viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(
                    Color.parseColor("#1882FB")
                )
                // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title's width.
                // Sizes are converted from dp to px, so 3dp at density 2 gives 6px.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtils.dpToPx(context, 3f).toFloat()
                indicator.lineWidth = ScreenUtils.dpToPx(context, 30f).toFloat()
                indicator.roundRadius = ScreenUtils.dpToPx(context, 1.5f).toFloat()
                return indicator
            }
        }
        bindingView.magicIndicator.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE

        // With only two pages, a limit of 2 keeps both fragments' views alive while switching.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
        bindingView.viewPager.offscreenPageLimit = 2
        bindingView.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                // Returns the prebuilt instances. FragmentPagerAdapter calls getItem only when no
                // fragment is already attached for that position, so fragments restored after
                // recreation take the place of these.
                return fragmentList[position]
            }
        }
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    override fun onResume() {
        super.onResume()
        // Reports on every resume, including each return from the picker or the publish screen.
        SocializeEventReporter.INSTANCE.reportEvent0001()
    }

    companion object

}

/*
 * Builds a poster by placing text items on a template bitmap inside a doodle canvas, then saving
 * the result as a JPEG and returning its path to the caller. A two-tab view pager hosts a template
 * fragment and a text fragment. The text fragment's callbacks add or copy text items on the shared
 * IDoodle, while template choices arrive as event-bus messages that swap the canvas bitmap. The
 * doodle field is only set once the DoodleView reports onReady, so code that reads it before then
 * gets null. Saving runs from DoodleView.save through onSaved and a storage permission request to
 * saveBitmapToFile, which sets the result and finishes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import cn.forward.androids.ScaleGestureDetectorApi27
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ColorPickerLayoutBinding
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateBean
import com.quaravel.lanzhi.mvp.fragment.PosterTemplateFragment
import com.quaravel.lanzhi.mvp.fragment.PosterTextFragment
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.IoUtils
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.doodle.DoodleColor
import com.rensarix.doodle.DoodleOnTouchGestureListener
import com.rensarix.doodle.DoodlePen
import com.rensarix.doodle.DoodleShape
import com.rensarix.doodle.DoodleText
import com.rensarix.doodle.DoodleTouchDetector
import com.rensarix.doodle.DoodleView
import com.rensarix.doodle.IDoodleListener
import com.rensarix.doodle.core.IDoodle
import com.rensarix.doodle.core.IDoodleItem
import com.rensarix.doodle.core.IDoodleSelectableItem
import com.rensarix.doodle.dialog.DialogController
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.mediapicker.image.view.IMGColorGroup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * On success the result intent carries the saved file path under the "path" extra with RESULT_OK.
 * Leaving through the confirm dialog finishes without setting a result.
 */
class CreatePosterActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ColorPickerLayoutBinding>() {
    companion object {
        @JvmStatic
        fun launch(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, CreatePosterActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var templateFragment: PosterTemplateFragment? = null
    private var textFragment: PosterTextFragment? = null
    /**
     * Created in setupDoodleView, and stays null if the bundled template fails to decode.
     */
    private var doodleView: DoodleView? = null
    /**
     * Holds the current selection; the text, copy, scale and edit paths all read or assign its
     * selectedItem.
     */
    private var gestureHandler: DoodleOnTouchGestureListener? = null
    /**
     * Canvas interface delivered by onReady, later than doodleView itself; every item count, add
     * and colour change goes through it.
     */
    private var doodle: IDoodle? = null
    /**
     * Order fixes the tab order: index 0 is templates and 1 is text, matching the titles in
     * setupMagicIndicator and the positions checked in onPageSelected.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId() = R.layout.activity_create_poster

    override fun initView() {
        setTitleText("海报制作")
        // Pushes the title bar down by the status bar height, because ImmersionBar lets content
        // draw under the status bar.
        ImmersionBar.setTitleBarMarginTop(this, findViewById<View>(R.id.mStatusBarView))
        setupMagicIndicator()
    }

    /**
     * Replaces the plain back action with a confirmation dialog. Only the positive button finishes
     * the activity, and no result is set, so the caller sees a cancel.
     */
    override fun bindBackButton() {
        getActivity().findViewById<View>(com.quaravel.libs.common.R.id.img_back)?.let { 
            RxViews.bindClick(it, getActivity() as LifecycleOwner) { 
                SmartDialog.with(this).setTitle("确认放弃本次编辑？").setPositive(
                    R.string.confirm
                ) { dialog ->
                    dialog.dismiss()
                    finish()
                }.show()
            }
        }
    }

    override fun initData() {
        // Recolours the first selected selectable item in list order and then stops. If nothing is
        // selected, picking a colour changes nothing on the canvas.
        findViewById<IMGColorGroup>(R.id.cgColorsGroup).setOnCheckedChangeListener { _, _ ->
            (doodle?.allItem as List<IDoodleItem>).forEach { 
                if (it is IDoodleSelectableItem && it.isSelected) {
                    it.setColor(DoodleColor(findViewById<IMGColorGroup>(R.id.cgColorsGroup).checkColor))
                    return@setOnCheckedChangeListener
                }
            }
        }
        // Save is asynchronous: the rendered bitmap comes back later in the onSaved callback of
        // the listener built in setupDoodleView.
        RxViews.bindClick(findViewById<TextView>(R.id.tvSend), this) {
            doodleView?.save()
        }
    }

    override fun initObservers() {

    }

    override fun initListeners() {
        templateFragment = PosterTemplateFragment.newInstance()
        textFragment = PosterTextFragment.newInstance()
        textFragment?.setListener(object : PosterTextFragment.TextOptionListener {
            override fun onNewTextSelected() {
                // The cap of 20 counts every item on the doodle, not only texts. A null doodle
                // counts as 0.
                if ((doodle?.allItem?.size ?: 0) >= 20) {
                    ToastUtils.showToast("无法创建更多")
                    return
                }
                findViewById<IMGColorGroup>(R.id.cgColorsGroup).visibility = View.GONE
                // The new text takes the doodle's current size (26 units from onReady) and colour.
                // It is placed 160 left of and 20 above the bitmap centre: a 1080x1920 bitmap
                // gives (380, 940).
                val text = DoodleText(
                    doodle,
                    "双击修改文字",
                    doodle?.size!!,
                    doodle?.color,
                    (doodleView?.bitmap?.width!! / 2).toFloat() - 160,
                    (doodleView?.bitmap?.height!! / 2).toFloat() - 20
                )
                // The new text is made the selection before it is added, so the colour strip and
                // pinch scaling act on it at once.
                gestureHandler!!.selectedItem = text
                doodle?.addItem(text)
            }

            // Copies only the text, size and colour of the selected item into a new DoodleText
            // placed exactly at the bitmap centre, with no offset: a 1080x1920 bitmap gives (540,
            // 960). Returns quietly when nothing is selected.
            override fun onCopySelected() {
                if ((doodle?.allItem?.size ?: 0) >= 20) {
                    ToastUtils.showToast("无法创建更多")
                    return
                }
                findViewById<IMGColorGroup>(R.id.cgColorsGroup).visibility = View.GONE
                val allItem = doodle?.allItem as List<IDoodleItem>
                if (allItem.isNotEmpty()) {
                    val currentDoodle =
                        allItem.firstOrNull { it is IDoodleSelectableItem && it.isSelected } ?: return
                    val textItem: DoodleText = currentDoodle as DoodleText
                    val text = textItem.text
                    val textSize = textItem.size
                    val color = textItem.color
                    val width = (doodleView?.bitmap?.width!! / 2).toFloat()
                    val height = (doodleView?.bitmap?.height!! / 2).toFloat()
                    val shallowClone = DoodleText(
                        doodle,
                        text,
                        textSize,
                        color,
                        width,
                        height
                    )
                    // The selection stays on the source item, not on the copy just created.
                    gestureHandler?.selectedItem = textItem
                    doodle?.addItem(shallowClone)
                }
            }

            // Only reveals the strip; the actual recolouring happens in the listener registered in
            // initData.
            override fun onTextColorSelected() {
                findViewById<IMGColorGroup>(R.id.cgColorsGroup).visibility = View.VISIBLE
            }
        })
        fragments.add(templateFragment as Fragment)
        fragments.add(textFragment as Fragment)
        findViewById<ViewPager>(R.id.mViewPager).adapter =
            PosterPagerAdapter(supportFragmentManager, fragments)
        // Default canvas background. If decoding returns null, setupDoodleView returns early and
        // no canvas is added to the card.
        setupDoodleView(
            BitmapFactory.decodeResource(
                resources, R.drawable.lanzhi_poster_template
            )
        )
    }

    /**
     * Ignores colorId and always uses a dark status bar font. Any exception from ImmersionBar is
     * printed and swallowed.
     */
    override fun setStatusBarColor(colorId: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.keyboardEnable(false, 32).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupMagicIndicator() {
        val titles = arrayListOf("模版", "文字")
        // 初始化
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return ListUtils.size(titles)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(this@CreatePosterActivity, R.color.color_0F1E34)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(this@CreatePosterActivity, R.color.colorAccent)
                // Tapping a title switches the pager page; ViewPagerHelper.bind below keeps the
                // indicator in step when the user swipes instead.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.mViewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(this@CreatePosterActivity, R.color.colorAccent))
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Removes dividers between the title views.
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        ViewPagerHelper.bind(
            findViewById(R.id.magicIndicator),
            findViewById(R.id.mViewPager)
        )
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 always hides the colour strip. Page 1 shows it only while the text fragment
            // reports its colour option as selected.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    findViewById<IMGColorGroup>(R.id.cgColorsGroup).visibility = View.GONE
                } else if (position == 1) {
                    if (null != textFragment && textFragment!!.isTextColorSelected()) {
                        findViewById<IMGColorGroup>(R.id.cgColorsGroup).visibility = View.VISIBLE
                    } else {
                        findViewById<IMGColorGroup>(R.id.cgColorsGroup).visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Builds the canvas from the given bitmap and wires its save, ready, selection and edit
     * callbacks.
     */
    private fun setupDoodleView(bitmap: Bitmap?) {
        if (bitmap == null) return
        doodleView =
            DoodleView(this, bitmap, object : IDoodleListener {
                override fun onSaved(
                    doodle: IDoodle?,
                    bitmap: Bitmap?,
                    runnable: Runnable?
                ) {
                    // If permission is granted, the bitmap is saved. If it is denied with isAlways
                    // set, a settings dialog is shown, using the server error text when it is
                    // non-empty and the storage permission string otherwise. Any other denial does
                    // nothing.
                    requestStoragePermission { granted, isAlways ->
                        if (granted) {
                            saveBitmapToFile(bitmap)
                        } else if (isAlways) {
                            var errorMsg = ResourceVersionManager.getErrorDesc("AAD006")
                            SettingsLauncher.showSettingDialog(
                                this@CreatePosterActivity,
                                if (TextUtils.isEmpty(errorMsg)) {
                                    getString(R.string.permission_request_storage)
                                } else {
                                    errorMsg
                                }
                            )
                        }
                    }
                }

                override fun onReady(doodle: IDoodle) {
                    // Text size scales with the canvas unit size, so new texts keep the same
                    // relative size across bitmap resolutions.
                    doodle.size = 26 * doodle.unitSize
                    this@CreatePosterActivity.doodle = doodle
                }
            })
        gestureHandler = ScaleGestureHandler(doodleView, object : DoodleOnTouchGestureListener.ISelectionListener {
            override fun onSelectedItem(doodle: IDoodle?, item: IDoodleSelectableItem?, selected: Boolean) {
                // Syncs the colour strip to the selected text's colour. Selecting any other item
                // type leaves the strip as it is.
                if (item is DoodleText) {
                    findViewById<IMGColorGroup>(R.id.cgColorsGroup).checkColor = (item.color as DoodleColor).color
                }
            }

            // Acts only with the TEXT pen. Items are walked in list order: a tap inside the edit
            // area of a selected item opens editing, otherwise the first item containing the point
            // is selected. A tap on empty space creates nothing.
            override fun onCreateSelectableItem(doodle: IDoodle, x: Float, y: Float) {
                if (doodle.pen != DoodlePen.TEXT) return
                doodle.allItem.forEach {
                    if (it is IDoodleSelectableItem) {
                        if (it.isSelected && it.isInEditArea(x, y)) {
                            doodle.editItem(it)
                            return
                        }
                        if (it.contains(x, y)) {
                            gestureHandler?.selectedItem = it
                            return
                        }
                    }
                }
            }

            override fun onEditText(doodle: IDoodle, oldText: String) {
                // The placeholder text is shown as an empty field so the user need not delete it.
                // The dialog reports the input through the clicked view's tag.
                DialogController.showInputTextDialog(this@CreatePosterActivity, if (oldText == "双击修改文字") "" else oldText, View.OnClickListener { view ->
                    val tag = "" + view.tag
                    val text = tag.trim { it <= ' ' }
                    // Input that is empty after trimming leaves the text unchanged.
                    if (TextUtils.isEmpty(text)) return@OnClickListener
                    doodle.allItem.forEach {
                        if (it is DoodleText && it.isSelected) {
                            it.text = text
                            it.bounds.width()
                            // The bounds are read after the new text is assigned, and the item is
                            // re-centred on the bitmap: with a 1080-wide bitmap and 300-wide
                            // bounds, x = 540 - 150 = 390.
                            val paraX = (doodleView?.bitmap?.width!! / 2).toFloat() - it.bounds.width() / 2
                            val paraY = (doodleView?.bitmap?.height!! / 2).toFloat() - it.bounds.height() / 2
                            it.setLocation(paraX, paraY)
                            return@OnClickListener
                        }
                    }
                }, null)
            }
        })
        // Routes touches through the custom handler, so pinch scaling and the selection callbacks
        // above take effect.
        val touchDetector = DoodleTouchDetector(this, gestureHandler)
        doodleView?.setDefaultTouchDetector(touchDetector)
        // The TEXT pen is required for onCreateSelectableItem to act, and white becomes the colour
        // given to new texts.
        doodleView?.pen = DoodlePen.TEXT
        doodleView?.shape = DoodleShape.HAND_WRITE
        doodleView?.color = DoodleColor(Color.WHITE)
        findViewById<CardView>(R.id.cardView).addView(doodleView)
    }

    private fun saveBitmapToFile(bmp: Bitmap?) {
        // The millisecond timestamp makes each saved file name distinct, and the parent directory
        // is created if it is missing.
        val file = File(StorageDirs.TEMP_DIR + "Poster_" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile?.exists()!!) {
            IoUtils.makeDirs(file.parentFile)
        }
        try {
            FileOutputStream(file).use { out ->
                if (bmp != null) {
                    // JPEG at quality 100.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                out.flush()
            }
        } catch (e: IOException) {
            // On a write failure the partial file is removed and a toast is shown, and the
            // activity stays open so the user can try again.
            e.printStackTrace()
            file.delete()
            ToastUtils.showToast("保存失败")
            return
        }
        // Registers the file with the media scanner, then hands its path back through the "path"
        // extra and closes.
        MediaScannerConnection.scanFile(this, arrayOf(file.path), null, null)
        val intent = Intent()
        intent.putExtra("path", file.path)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Pinch gestures resize the selected item instead of zooming the whole canvas.
     */
    private class ScaleGestureHandler(
        doodleView: DoodleView?,
        listener: DoodleOnTouchGestureListener.ISelectionListener?
    ) : DoodleOnTouchGestureListener(doodleView, listener) {
        /**
         * With an item selected, its size is multiplied by detector.scaleFactor and the event is
         * consumed.
         * With no selection, the base class handles it.
         */
        override fun onScale(detector: ScaleGestureDetectorApi27): Boolean {
            val item = selectedItem
            if (item != null) {
                // The factor compounds on each scale event: a size of 52 with a factor of 1.1
                // becomes 57.2.
                item.size = item.size * detector.scaleFactor
                return true
            }
            return super.onScale(detector)
        }
    }

    /**
     * Delivered on the main thread, and only messages with code 6001 are handled. A local template
     * reloads the bundled drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(eventMessage: EventMessage<PosterTemplateBean>) {
        if (eventMessage.code == 6001) {
            val bean = eventMessage.data
            if (bean.isLocal) {
                doodleView?.replaceBitmap(
                    BitmapFactory.decodeResource(
                        resources, R.drawable.lanzhi_poster_template
                    )
                )
            } else {
                // A remote template is fetched on a plain background thread, and the bitmap swap
                // is posted back to the UI thread. If loading returns null, the canvas keeps its
                // current bitmap.
                Thread {
                    val bitmap = ImageLoader.loadBitmap(this, bean.ytUrl)
                    bitmap?.let {
                        runOnUiThread { doodleView?.replaceBitmap(it) }
                    }
                }.start()
            }
        }
    }

    /**
     * Behaviour 0 is the legacy setUserVisibleHint mode. getItem returns the prebuilt instances
     * from the list and does not create new fragments.
     */
    private class PosterPagerAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>) :
        FragmentPagerAdapter(fm, 0) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return ListUtils.size(fragmentList)
        }
    }

}

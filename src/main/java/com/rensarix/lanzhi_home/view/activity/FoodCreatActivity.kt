/*
 * Builds a dish from user input and submits it through ShanShanViewModel.addDishes: name, one
 * photo (a local copy or a network image), categories, tastes, either a single price or a spec
 * list, optional charge items and an optional activity price with a date range. Child screens
 * return data through onActivityResult by request code, which fills the shared state: kwList,
 * ggList, selectedTypes, photoPath, searchBean, price and priceEmpty. initView wires views and
 * adapters, initData preselects categories and switches between single-price and spec layouts by
 * type, initListeners builds the date pickers, and bindBackButton wires both the back icon and the
 * submit button. On submit, the fields are checked in a fixed order before the image decides which
 * addDishes path runs.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.helper.limitDecimal
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.databinding.FoodCreatBinding
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lanzhi_home.viewmodel.CashierPCViewModel
import com.rensarix.lanzhi_home.view.cashier.FoodTypeConstants
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.view.RoundAngleImageView
import com.rensarix.mediapicker.metadata.MediaPicker

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 创建食品
 */
class FoodCreatActivity : BaseDataBindingCoroutineScopeActivity<CashierPCViewModel, FoodCreatBinding>(){
    companion object {}

    /**
     * Set from a network-image pick (request 1003) and cleared when a local photo is picked. When
     * photoPath is empty, its zpid is sent in the image slot of addDishes.
     */
    private var searchBean: DishesSearchBean? = null
    /**
     * Created in initView. Submit calls it with ?., so nothing is sent while it is null.
     */
    private var shanShanViewModel: ShanShanViewModel? = null
    /**
     * Shows selectedTypes in a wrapping flex row. Tapping any item reopens the category sheet.
     */
    private var typeAdapter: BaseQuickAdapter<FoodTypeBean, BaseViewHolder>? = null
    /**
     * Shows kwList after the taste screen returns (the default branch of onActivityResult).
     */
    private var kwAdapter: BaseQuickAdapter<DishesBean.TastesPostBean, BaseViewHolder>? = null
    override fun getLayoutId() = R.layout.activity_home_food_creat
    /**
     * Built in initListeners and rebuilt whenever an end date is picked. Tapping beginDateText
     * before it is built would throw UninitializedPropertyAccessException.
     */
    private lateinit var beginDayPicker: TimePickerView
    private lateinit var endDayPicker: TimePickerView
    /**
     * Passed to FoodKWShowActivity only when non-empty. It is refilled in place from the returned
     * list and sent unchanged to addDishes.
     */
    var kwList = ArrayList<DishesBean.TastesPostBean>()
    /**
     * Replaced by the spec list returned for request 1001. The cheapest spec's jg becomes price in
     * spec mode.
     */
    var ggList =ArrayList<DishesGGBean>()
    /**
     * Full category list from the "key_cplbList" extra. It is the source list shown in the
     * category sheet.
     */
    private var typeList =ArrayList<FoodTypeBean>()
    /**
     * In type "1" it is read from et_cost at submit time. Otherwise it is set to the chosen spec's
     * jg in the 1001 branch. An empty value blocks submission.
     */
    var price: String = ""
        private set
    /**
     * "1" means a single-price dish. Any other value, including ones passed in the "type" extra,
     * selects spec mode.
     */
    var type = "1"
    /**
     * Part of the back-button "nothing entered" test. In type "1" it is read from et_cost once,
     * when bindBackButton runs. After a spec result it is true only if the spec fingerprint did
     * not change.
     */
    private var priceEmpty: Boolean = true

    /**
     * Lazily built list of charge items. Its data is sent to FoodChargeAddActivity, replaced by
     * the 1002 result, and its fzid values are joined on submit while chargeSwitch is on.
     */
    private val chargeAdapter by lazy {
        com.quaravel.libs.common.kotlin.adapter.KotlinAdapter.KotlinAdapterBuilder<FoodChargeBean>(R.layout.item_food_charge)
            .setItemBinder(ItemBinder::bindItem)
            .build()
    }

    // 开始日期，取当天 00:00:00
    private var startCalendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    // 结束日期，默认 2100-12-31 23:59:59
    private var endCalendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2100)
        set(Calendar.MONTH, 11)
        set(Calendar.DAY_OF_MONTH, 31)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Wires the click handlers and both adapters. It runs with photoPath emptied, so no local
     * photo is assumed at start.
     */
    override fun initView() {
        photoPath = ""

        shanShanViewModel = ViewModelProvider(this).get(ShanShanViewModel::class.java)
        setTitleText("")
        // Opens a sheet offering a local album pick (request 1000) or a network image (request
        // 1003).
        findViewById<RoundAngleImageView>(R.id.iv_upload).setOnClickListener {
            showPhotoSheet()
        }
        findViewById<LinearLayout>(R.id.layout_add_kw).setOnClickListener {
            // Request code 1 matches no explicit branch in onActivityResult, so the returned
            // tastes are handled by its else branch.
            val intent = Intent(this, FoodKWShowActivity::class.java)
            if (!kwList.isNullOrEmpty()) {
                intent.putExtra("kwList", kwList)
            }
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.layout_gg).setOnClickListener {
            // The spec list is returned under "data" for request 1001.
            FoodGgManagerActivity.start(this, null, "", 1001)
        }
        findViewById<LinearLayout>(R.id.layout_type_select).setOnClickListener {
            openTypeSheet()
        }
        findViewById<TextView>(R.id.fg_tv).setOnClickListener {
            openTypeSheet()
        }
        //菜品分类名称
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(this)
        // Rows wrap, and items are pushed to the end of each line and aligned to the bottom of the
        // cross axis.
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW//设置主轴方向
        // 主轴排列方式
        layoutManager.justifyContent = JustifyContent.FLEX_END
        // 交叉轴对齐方式
        layoutManager.alignItems = AlignItems.FLEX_END
        val typeRecyclerView = findViewById<RecyclerView>(R.id.type_recyclerView)
        typeRecyclerView?.layoutManager = layoutManager

        typeAdapter = KotlinAdapter.KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_type_show_sub)
            .bindItem { _, _ ->
            }
            .setItemClick { _, _ ->
                openTypeSheet()
            }
            .build()
        findViewById<RecyclerView>(R.id.type_recyclerView)?.adapter = typeAdapter
        //口味
        kwAdapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean.TastesPostBean>(R.layout.item_food_kw_show_sub)
            .bindItem { _, _ ->
            }
            .build()
        findViewById<RecyclerView>(R.id.kw_recycleview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.kw_recycleview)?.adapter = kwAdapter

        //价格
        findViewById<AppCompatEditText>(R.id.et_cost)?.filters = arrayOf(DecimalInputFilter())
        // If the parsed amount exceeds 9999.99, the text is cut to its first four characters. For
        // example, "12345" becomes "1234". The setText below triggers this listener again, but
        // "1234" is within the limit, so it stops there.
        RxViews.bindTextChange(bindingView.amountEditor, this) { sequence ->
            // 超过 9999.99 时截断输入
            if (AmountFormatter.parseDoubleSafe(sequence.toString()) > 9999.99) {
                val str = sequence.toString().substring(0, 4)
                bindingView.amountEditor.setText(str)
                // Puts the cursor after the shortened text so typing continues at the end.
                bindingView.amountEditor.setSelection(str.length)
            }
        }

        // 联系人
        findViewById<CheckedTextView>(R.id.ivCheckLinkPerson).setOnClickListener {
            // Flips the checked state on each tap.
            findViewById<CheckedTextView>(R.id.ivCheckLinkPerson).toggle()
        }

        //收费项目
        bindingView.chargeRecyclerView.adapter = chargeAdapter
        // Hides or shows the charge list. On submit, charge ids are collected only while this
        // switch is on.
        bindingView.chargeSwitch.setOnCheckedChangeListener { _, b ->
            bindingView.chargeLayout.visibility = if (b) View.VISIBLE else View.GONE
        }
        RxViews.bindClick(bindingView.chargeTitle, 1000L, this, ClickListener {
            val intent = Intent(this, FoodChargeAddActivity::class.java)
            // The cast requires the adapter's list to be Serializable; otherwise it throws
            // ClassCastException. The edited list comes back for request 1002.
            intent.putExtra("data", chargeAdapter.data as Serializable)
            startActivityForResult(intent, 1002)
        })
    }

    /**
     * Preselects the categories whose code carries the FoodTypeConstants prefix, then lays out the
     * price area by type.
     */
    override fun initData() {
        super.initData()
        if(intent.getSerializableExtra("key_cplbList")!=null){
            // Unchecked cast. The extra must really be an ArrayList of FoodTypeBean.
            typeList = intent.getSerializableExtra("key_cplbList") as ArrayList<FoodTypeBean>
            typeList.forEach {
                // A null flbm compares as null, not true, so it is never preselected.
                if(it.flbm?.startsWith(FoodTypeConstants.get()) == true){
                    selectedTypes.add(it)
                }
            }
            // These same bean objects are in typeList, so the sheet's contains() finds them
            // checked.
            typeAdapter?.setList(selectedTypes)
        }
        // A missing extra falls back to single-price mode.
        type = intent.getStringExtra("type") ?: "1"
        // Single price: show the cost input and hide the spec entry. Spec mode: show the spec
        // entry and hide the spec cost display until a 1001 result swaps layout_gg_cost and
        // log_gg_cost.
        if (type == "1") {
            findViewById<LinearLayout>(R.id.layout_price).visibility = View.VISIBLE
            findViewById<View>(R.id.line1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_gg).visibility = View.GONE
            findViewById<View>(R.id.line2).visibility = View.GONE
            bindingView.singlePriceLayout.visibility = View.VISIBLE
            bindingView.singlePriceLine.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_price).visibility = View.GONE
            findViewById<View>(R.id.line1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_gg).visibility = View.VISIBLE
            findViewById<View>(R.id.line2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_gg_cost).visibility = View.GONE
            findViewById<ImageView>(R.id.log_gg_cost).visibility = View.VISIBLE
            bindingView.singlePriceLayout.visibility = View.GONE
            bindingView.singlePriceLine.visibility = View.GONE
        }
    }

    /**
     * On a pick, startCalendar is moved to the start of that day. The end picker is then rebuilt
     * with a range from the new start to maxCalendar, and the text is shown as yyyy/MM/dd.
     */
    private val beginDayBuilder: TimePickerBuilder by lazy {
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            startCalendar.time = date
            startCalendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // 结束日期不能早于开始日期
            endDayPicker = endDayBuilder.setRangDate(startCalendar, maxCalendar).build()
            bindingView.beginDateText.text = DateUtils.formatMillis(startCalendar.timeInMillis, "yyyy/MM/dd")
        })
            .setLabel("", "", "", "", "", "")
    }

    /**
     * On a pick, endCalendar is moved to 23:59:59 of that day. The begin picker is then rebuilt
     * with a range from today to the new end.
     */
    private val endDayBuilder: TimePickerBuilder by lazy {
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            endCalendar.time = date
            endCalendar.apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }
            // 开始日期不能晚于结束日期
            beginDayPicker = beginDayBuilder.setRangDate(todayCalendar, endCalendar).build()
            bindingView.endDateText.text = DateUtils.formatMillis(endCalendar.timeInMillis, "yyyy/MM/dd")
        })
            .setLabel("", "", "", "", "", "")
    }
    /**
     * Captured on first use, including the time of day, and fixed for the life of the activity.
     */
    private val todayCalendar by lazy { Calendar.getInstance() }
    /**
     * Today's date and time moved to the year 2100. Unlike endCalendar, it is not forced to Dec
     * 31.
     */
    private val maxCalendar by lazy { Calendar.getInstance().apply { set(Calendar.YEAR, 2100) } }
    override fun initListeners() {
        // Initial ranges: begin from today to endCalendar (2100-12-31 by default), end from
        // today's midnight to maxCalendar. Each picked date rebuilds the other picker.
        beginDayPicker = beginDayBuilder.setRangDate(todayCalendar, endCalendar).build()
        endDayPicker = endDayBuilder.setRangDate(startCalendar, maxCalendar).build()

        // When off, submit skips the activity checks and sends empty strings for activity price
        // and dates.
        bindingView.activitySwitch.setOnCheckedChangeListener { _, b ->
            bindingView.activityContentLayout.visibility = if (b) View.VISIBLE else View.GONE
        }

        bindingView.aPriceEditor.limitDecimal("") {
        }
        bindingView.beginDateText.setOnClickListener {
            // Hides the soft keyboard opened by the activity price field before the picker
            // appears.
            CommonUtils.hideInput(this, bindingView.aPriceEditor)
            beginDayPicker.show()
        }
        bindingView.endDateText.setOnClickListener {
            CommonUtils.hideInput(this, bindingView.aPriceEditor)
            endDayPicker.show()
        }
    }

    override fun bindBackButton() {
        // The id comes from the common library. If the layout has no such view, only the submit
        // button gets bound.
        val backView = getActivity().findViewById<View>(com.quaravel.libs.common.R.id.img_back)
        if (backView != null) {
            if (type == "1") {
                val text = findViewById<AppCompatEditText>(R.id.et_cost).text
                // Read only here, so later typing in et_cost does not change this flag.
                priceEmpty = text?.toString().isNullOrEmpty()
            }
            RxViews.bindClick(backView, getActivity() as LifecycleOwner) {
                val name = findViewById<AppCompatEditText>(R.id.et_name).text
                // 未填写任何内容时直接退出
                if (name.isNullOrEmpty() && priceEmpty && photoPath.isEmpty() && searchBean == null
                    && kwList.size < 1 && selectedTypes.size == 1
                    && selectedTypes[0].flbm?.startsWith(FoodTypeConstants.get()) == true) {
                    getActivity().finish()
                } else {
                    ConfirmDialog.Builder(getActivity())
                        .setContent("")
                        .setContentColor("")
                        .setNegativeButton(R.string.common_cancel) { }
                        .setPositiveButton("") { getActivity().finish() }
                        .build()
                        .show()
                }
            }
        }
        // Checks run in order: name, price, activity fields, at least one category, invalid
        // characters. Only when all pass does the image decide which submit path runs.
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            if (type == "1") {
                // In spec mode price keeps the value set by the 1001 branch.
                price = findViewById<AppCompatEditText>(R.id.et_cost).text?.toString() ?: ""
            }
            if (findViewById<AppCompatEditText>(R.id.et_name).text?.isEmpty()!!) {
                ToastUtils.showToast("")
            } else if (price.isEmpty()) {
                if (type == "1") {
                    ToastUtils.showToast("")
                } else {
                    ToastUtils.showToast("")
                }
            } else {
                // With the activity on, the activity price, begin date and end date must each be
                // non-empty. All three failures show the same toast and return early.
                if (bindingView.activitySwitch.isChecked) {
                    if (bindingView.aPriceEditor.text.isNullOrEmpty()) {
                        ToastUtils.showToast("\u6d3b\u52a8\u8bbe\u7f6e\u9519\u8bef")
                        return@setOnClickListener
                    }
                    if (bindingView.beginDateText.text.isNullOrEmpty()) {
                        ToastUtils.showToast("\u6d3b\u52a8\u8bbe\u7f6e\u9519\u8bef")
                        return@setOnClickListener
                    }
                    if (bindingView.endDateText.text.isNullOrEmpty()) {
                        ToastUtils.showToast("\u6d3b\u52a8\u8bbe\u7f6e\u9519\u8bef")
                        return@setOnClickListener
                    }
                }
                if (selectedTypes.size < 1) {
                    ToastUtils.showToast("")
                } else if (hasInvalidInput()) {
                    ToastUtils.showToast("")
                } else {
                    // 分类编码，逗号分隔
                    var sb = StringBuilder()
                    // Joins category codes with commas. For example, codes "01" and "0203" give
                    // "01,0203". A null flbm is appended as the text "null".
                    for (bean in selectedTypes) {
                        if (sb.isEmpty()) {
                            sb.append(bean.flbm)
                            continue
                        }
                        sb.append(",").append(bean.flbm)
                    }
                    // 收费项目 id，逗号分隔
                    var chargeIds = ""
                    // Same comma join over the charge fzid values. It stays empty when the switch
                    // is off or the list is empty.
                    if (bindingView.chargeSwitch.isChecked) {
                        for (bean in chargeAdapter.data) {
                            if (chargeIds.isNotEmpty()) {
                                chargeIds += ","
                            }
                            chargeIds += bean.fzid
                        }
                    }
                    // A local photo takes priority: it is uploaded first and addDishes runs in the
                    // callback with the returned url, or "" if null. Otherwise the network image's
                    // zpid fills the same slot. With neither, only a toast is shown.
                    if (!photoPath.isNullOrEmpty()) {
                        // 先上传本地图片，再提交
                        viewModel.uploadFile(photoPath) { url ->
                            val status = if (bindingView.statusSwitch.isChecked) "" else ""
                            shanShanViewModel?.addDishes(
                                "",
                                findViewById<AppCompatEditText>(R.id.et_name).text.toString(),
                                sb.toString(),
                                price,
                                "",
                                url ?: "",
                                kwList,
                                ggList,
                                status,
                                chargeIds,
                                {
                                    // Success shows a toast and closes the screen. The failure
                                    // callback ignores its arguments.
                                    ToastUtils.showToast("")
                                    finish()
                                },
                                { _, _ -> },
                                if (bindingView.activitySwitch.isChecked) bindingView.aPriceEditor.text.toString() else "",
                                if (bindingView.activitySwitch.isChecked) "${bindingView.beginDateText.text}" else "",
                                if (bindingView.activitySwitch.isChecked) "${bindingView.endDateText.text}" else ""
                            )
                        }
                    } else if (searchBean != null) {
                        val status = if (bindingView.statusSwitch.isChecked) "" else ""
                        // Same call as the upload path, but it sends searchBean's zpid instead of
                        // an uploaded url.
                        shanShanViewModel?.addDishes(
                            "",
                            findViewById<AppCompatEditText>(R.id.et_name).text.toString(),
                            sb.toString(),
                            price,
                            "",
                            searchBean?.zpid ?: "",
                            kwList,
                            ggList,
                            status,
                            chargeIds,
                            {
                                ToastUtils.showToast("")
                                finish()
                            },
                            { _, _ -> },
                            if (bindingView.activitySwitch.isChecked) bindingView.aPriceEditor.text.toString() else "",
                            if (bindingView.activitySwitch.isChecked) "${bindingView.beginDateText.text}" else "",
                            if (bindingView.activitySwitch.isChecked) "${bindingView.endDateText.text}" else ""
                        )
                    } else {
                        ToastUtils.showToast("")
                    }
                }
            }
        }
    }

    override fun initObservers() {
    }

    /**
     * Checks both name and et_cost with TextFilterUtils. et_cost is checked even in spec mode,
     * where it is hidden.
     */
    fun hasInvalidInput(): Boolean {
        val name = findViewById<AppCompatEditText>(R.id.et_name).text.toString()
        val cost = findViewById<AppCompatEditText>(R.id.et_cost).text.toString()
        return TextFilterUtils.containsInvalidChar(name) || TextFilterUtils.containsInvalidChar(cost)
    }

    /**
     * Path of the local copy written by uploadImage. It is cleared when a network image is chosen.
     */
    var photoPath=""
    /**
     * Replaced by the sheet's working copy on save. initData adds the prefixed defaults to it.
     */
    var selectedTypes = ArrayList<FoodTypeBean>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1002 checks resultCode. The other branches act on whatever data is present.
        when (requestCode) {
            1000 -> {
                val list = MediaPicker.getResult(data)
                // Only the first picked item is used. searchBean is cleared at once, while
                // photoPath is set later, when the background copy finishes.
                if (!list.isNullOrEmpty()) {
                    val entity = list[0]
                    if (!entity.path.isNullOrEmpty()) {
                        uploadImage(entity.path!!)
                        searchBean = null
                    }
                }
            }
            1001 -> {
                // Returns early when there is no "data" extra, so the data!! below cannot be null.
                data?.getSerializableExtra("data") ?: return
                var originStr = ""
                //原有规格
                ggList.forEach {
                    originStr += it.ggms + it.jg + it.hdjg + it.hdkssj + it.hdjssj + ","
                }
                // The list must hold at least one spec; mutableList[0] throws on an empty list.
                val mutableList = data!!.getSerializableExtra("data") as ArrayList<DishesGGBean>
                ggList.clear()
                ggList.addAll(mutableList)
                //最低规格,设置到jg字段上
                var itemPrice = AmountFormatter.parseDoubleSafe(mutableList[0].jg)
                var itemBean = mutableList[0]
                var newStr = ""
                var hasActivityPrice = false
                mutableList.forEach {
                    if (AmountFormatter.parseDoubleSafe(it.jg) < itemPrice ||
                        (!it.hdjg.isNullOrEmpty() && AmountFormatter.parseDoubleSafe(it.hdjg) < itemPrice)) {
                        val jgPrice = AmountFormatter.parseDoubleSafe(it.jg)
                        if (!it.hdjg.isNullOrEmpty()) {
                            itemPrice = AmountFormatter.parseDoubleSafe(it.hdjg)
                        }
                        itemPrice = Math.min(jgPrice, itemPrice)
                        itemBean = it
                    }
                    if (!it.hdjg.isNullOrEmpty()) {
                        hasActivityPrice = true
                    }
                    newStr += it.ggms + it.jg + it.hdjg + it.hdkssj + it.hdjssj + ","
                }
                // True when the new fingerprint equals the old one, so an unchanged spec list
                // still allows exiting without the confirm dialog.
                priceEmpty = newStr == originStr
                // The chosen spec's normal price jg, not its activity price, is what gets
                // submitted.
                price = itemBean.jg ?: ""
                findViewById<LinearLayout>(R.id.layout_gg_cost).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.log_gg_cost).visibility = View.GONE
                bindingView.ggActivityTag.visibility = if (hasActivityPrice) View.VISIBLE else View.GONE
                // Without an activity price, only the formatted price is shown. Otherwise the
                // normal price is struck through next to the activity price.
                if (itemBean.hdjg.isNullOrEmpty()) {
                    //直接展示
                    findViewById<TextView>(R.id.tv_gg_cost).text = AmountFormatter.formatDoubleString(price)
                    bindingView.originalPriceText.visibility = View.GONE
                }else{
                    bindingView.originalPriceText.visibility = View.VISIBLE
                    // This local price shadows the property, so the property keeps the jg value
                    // set above.
                    val price = SpannableString(AmountFormatter.formatDoubleString(itemBean.jg))
                    price.setSpan(StrikethroughSpan(), 0, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    bindingView.originalPriceText.text = price
                    bindingView.activityPriceText.text = AmountFormatter.formatDoubleString(itemBean.hdjg)
                }
            }
            1002 ->{
                if(resultCode!= Activity.RESULT_OK) return
                // The as? cast yields null for any other type, and the charge list is then left
                // unchanged.
                val list =data?.getSerializableExtra("data") as? MutableList<FoodChargeBean>
                if (list != null) {
                    chargeAdapter.setNewInstance(list)
                }
            }
            1003 -> {
                // Network image pick. If the cast throws, the exception is swallowed and
                // searchBean keeps its previous value.
                data?.getSerializableExtra("data") ?: return
                //数据先保存下来
                try {
                    searchBean = data?.getSerializableExtra("data") as DishesSearchBean?
                    if (searchBean != null) {
                        // Clearing photoPath makes submit take the zpid path. The preview loads
                        // from sptp with a gray placeholder.
                        photoPath = ""
                        ImageLoader.loadImageWithResource(searchBean?.sptp ?: "", bindingView.photoImage, R.drawable.common_shape_gray_round4)
                    }
                }catch (e:Exception){
                }
            }
            else -> {
                // Handles request 1 from the taste screen and any other code. It refills kwList in
                // place and rebinds the list.
                if (data?.getSerializableExtra("kwList") != null) {
                    val list = data?.getSerializableExtra("kwList") as ArrayList<DishesBean.TastesPostBean>
                    kwList.clear()
                    kwList.addAll(list)
                    kwAdapter?.setList(kwList)
                }
            }
        }
    }

    // 将选中的图片另存到本地后显示
    fun uploadImage(path: String) {
        // On an io thread, the picked image is decoded compressed and saved as a PNG named by the
        // current millis under IMAGE_DIR. The path is then delivered on the main thread, where it
        // becomes photoPath and the preview. On an error, onError does nothing, so photoPath keeps
        // its old value.
        Observable.create<String> { subscriber ->
            val target = StorageDirs.IMAGE_DIR + System.currentTimeMillis() + ".png"
            ImageUtils.saveBitmapToFile(ImageUtils.decodeCompressedBitmap(path), target)
            subscriber.onNext(target)
            subscriber.onCompleted()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<String>() {
                override fun onNext(t: String) {
                    photoPath = t
                    ImageLoader.loadFileImage(t, bindingView.photoImage, R.mipmap.ic_pic_upload, R.mipmap.ic_pic_upload)
                }

                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Edits a copy of selectedTypes, so Cancel or dismissing the sheet discards changes. Save
     * swaps the copy in and refreshes the flex row. Matching uses FoodTypeBean equality.
     */
    private fun openTypeSheet() {
        // Declared before it is built so the checkbox listener's closure can call
        // notifyDataSetChanged on it.
        var adapter: KotlinAdapter<FoodTypeBean>? = null
        val checkedTypes = ArrayList(selectedTypes)
        var bottomSheetDialog = BottomSheetDialog(getActivity())
        val view = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_select_food_type, null)
        val typeListView = view.findViewById<RecyclerView>(R.id.type_list)
        adapter = KotlinAdapter.KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_type_select)
            .bindItem { holder, item ->
                // 先清掉旧监听，避免设置选中状态时触发回调
                holder.getView<CheckBox>(R.id.check).setOnCheckedChangeListener { _, _ -> }
                holder.getView<CheckBox>(R.id.check).isChecked = checkedTypes.contains(item)
                holder.setText(R.id.tv_name, item.flmc)
                holder.getView<CheckBox>(R.id.check).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Each toggle updates the working copy, then rebinds every row.
                        checkedTypes.add(item)
                    } else {
                        checkedTypes.remove(item)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            .setItemClick { _, _ ->
            }
            .build()
        typeListView.adapter = adapter
        typeListView.layoutManager = LinearLayoutManager(this)
        adapter?.setList(typeList)
        view.findViewById<TextView>(R.id.title).text = ""
        view.findViewById<TextView>(R.id.save).setOnClickListener {
            // selectedTypes now refers to the working copy itself. The next opening makes a fresh
            // copy from it.
            selectedTypes = checkedTypes
            typeAdapter?.setList(selectedTypes)
            bottomSheetDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * The album option picks one image (ratio 0.75, media type 1) for request 1000. The network
     * option passes the current zpid or "" for request 1003.
     */
    private fun showPhotoSheet() {
        var bottomSheetDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.bttom_phone_check_dialog, null)
        bottomSheetDialog.setContentView(view)
        // 本地相册
        view.findViewById<TextView>(R.id.check_bd).setOnClickListener {
            bottomSheetDialog.dismiss()
            MediaPicker.setMaxCount(1)
                .setAspectRatio(0.75f)
                .setMediaType(1)
                .start(this, 1000)
        }
        // 网络图片
        view.findViewById<TextView>(R.id.check_net).setOnClickListener {
            bottomSheetDialog.dismiss()
            NetPhotoCheckActivity.start(this, searchBean?.zpid ?: "", 1003)
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Returning "" rejects the typed text, and returning source accepts it. Deletions have an
     * empty source, so returning "" still lets them through. A leading "." becomes "0.". Without a
     * dot, input is refused once the text has 4 characters, so at most 4 integer digits. With a
     * dot, a second dot is refused, input is refused past 6 characters, and input after the dot is
     * refused once 2 decimals exist.
     */
    class DecimalInputFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            if (dest != null && source != null) {
                if (dest.isEmpty() && source == ".") return "0."
                val input = dest.toString()
                //限制输入字数，6位数小数，3位数
                if (dest.toString().contains(".")) {
                    // A "." is allowed only when it replaces a range that already holds the
                    // existing dot.
                    if (source.contains(".") && !dest.subSequence(dstart, dend).contains(".")) return ""
                    if (dest.toString().length > 6) return ""
                } else {
                    if (dest.toString().length > 3 && source != ".") return ""
                }
                //限制小数点后限制2位数
                val index = dest.indexOf(".")
                // If there is no dot, index is -1, which is always below dstart, but the split
                // gives a single part, so the check passes.
                if (index < dstart) {
                    val split = input.split(".")
                    if (split.size > 1 && split[1].length == 2) return ""
                }
            }
            return source!!
        }
    }
}

/*
 * Shows a bottom-anchored sheet listing the coupons the server returns as usable, and hands the
 * row the user picks to a callback from the caller. The caller calls configure with the current
 * coupon id and the callback, then shows the fragment. onCreateView inflates the binding, and
 * every onResume sizes the window, wires the list and tabs, and fetches the list again. The fetch
 * fills allCoupons and three filtered lists, which the radio tabs swap into the one shared
 * adapter. The adapter's binder checks the row whose qzdyid equals selectedQid, and picking a
 * different row calls the callback and closes the sheet.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BaseRadioPageBinding
import com.quaravel.lanzhi.mvp.view.activity.FaceCouponCenterActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch

/**
 * isPlatformCoupon only chooses which of two request paths getData queries; the rest of the sheet
 * behaves the same either way.
 */
class FaceCouponChooseDialog(val isPlatformCoupon: Boolean = false) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; getData and the adapter's click handler both reach it, so neither
     * may run before the view is inflated.
     */
    protected lateinit var bindingView: BaseRadioPageBinding

    /**
     * Id of the row drawn with its check mark; configure sets it, and a click on another row
     * replaces it.
     */
    private var selectedQid=""
    private var callback:((FaceCouponBean) -> Unit)? = null
    /**
     * Refilled by each successful fetch: allCoupons is the response's own list after unknown types
     * are removed, and the other three are new lists filtered from it.
     */
    private var allCoupons :MutableList<FaceCouponBean>?=null
    private var discountCoupons:MutableList<FaceCouponBean>?=null
    private var packCoupons:MutableList<FaceCouponBean>?=null
    private var newUserCoupons:MutableList<FaceCouponBean>?=null


    /**
     * Built once on first use, so repeated onResume calls attach the same adapter instance rather
     * than a new one.
     */
    private val adapter: KotlinAdapter<FaceCouponBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FaceCouponBean>(R.layout.item_face_auto_choose)
            .setItemBinder { holder, item ->
                val faceCouponBean=item.createCoupon(true)
                // The bean's selected flag and the check overlay both follow the same comparison
                // with selectedQid, so at most rows sharing that id appear checked.
                faceCouponBean.selected=(selectedQid==item.qzdyid)
                if(selectedQid==item.qzdyid){
                    holder.setGone(R.id.main_bg_check,false)
                }else{
                    holder.setGone(R.id.main_bg_check,true)
                }
                holder.setText(R.id.tv_name,faceCouponBean.title?:"")
                holder.setText(R.id.tv_use_msg,faceCouponBean.validText?:"")
                holder.setText(R.id.tv_use_msg2,faceCouponBean.limitText?:"")
                //面值
                holder.setText(R.id.tv_mon,faceCouponBean.qme?:"")
                // A qlx of "D" shows the tv_mon_zk marker and hides tv_mon_fh. Any other value
                // shows tv_mon_fh instead, and the label depends on whether zybs equals "A".
                val txt=  if (item.qlx.equals("D")){
                    //处理折扣券
                    holder.setGone(R.id.tv_mon_fh,true)
                    holder.setGone(R.id.tv_mon_zk,false)
                     "折扣券"

                }else{
                    //处理现金抵值券
                    val txt1=if (item.zybs.equals("A")) "平台券" else "商家券"
                    holder.setGone(R.id.tv_mon_fh,false)
                    holder.setGone(R.id.tv_mon_zk,true)
                    txt1
                }
                (holder.getView<TextView>(R.id.tv_mon)).textSize=if (faceCouponBean.qme.length>4) 18f else 28f
                holder.setText(R.id.tv_bq1,txt)
                // The tv_bq2 tag is visible only when yqyhsf equals "U".
                if (item.yqyhsf.equals("U")){
                    holder.setGone(R.id.tv_bq2,false)
                }else{
                    holder.setGone(R.id.tv_bq2,true)
                }
            }
            .setItemClick {
                // Tapping the row that is already selected does nothing and leaves the sheet open.
                if(selectedQid!=it.qzdyid) {
                    // The callback receives the tapped bean before selectedQid changes, and the
                    // list is redrawn just before the sheet closes.
                    callback?.invoke(it)
                    try {
                        selectedQid = it.qzdyid ?: ""

                        bindingView.recyclerView?.adapter?.notifyDataSetChanged()
                    } catch (e: Exception) {

                    }
                    dismiss()
                }
            }
            .build()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback set by configure is not kept when the framework recreates the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns a plain Dialog with its own style instead of the superclass's bottom-sheet
        // dialog, so onResume has to pin the window to the bottom itself.
        val dialog =Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<BaseRadioPageBinding>(
            LayoutInflater.from(getContext()), R.layout.dialog_face_auto_choose, null, false)
            .also {
                bindingView = it
                // Lets the data-bound layout observe this fragment's lifecycle.
                bindingView.lifecycleOwner = this
            }
            .root
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = dialog?.window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = params
        // Runs on every resume, so returning to the sheet re-binds the clicks and issues a new
        // request.
        initView()
        getData()
    }

    private fun initView() {
        bindingView.recyclerView.adapter = adapter
        // Clears any empty view from an earlier fetch, so the hasEmptyView check in getData can
        // add a fresh one.
        adapter.removeEmptyView()

        RxViews.bindClick(bindingView.iconImage,activity){
            dismissDialog()
        }
        // tabLayout is only made visible when a fetch fails, so the reload click hides it and
        // requests again.
        RxViews.bindClick(bindingView.reload,1000L,activity as? LifecycleOwner,object: ClickListener {
            override fun handleClick() {
                bindingView.tabLayout.visibility = View.GONE
                getData()
            }
        })
        bindingView.radioGroup.setOnCheckedChangeListener(this::onTabChecked)

    }
    private fun dismissDialog() {
        dismiss()
    }
    /**
     * An id that matches none of the four buttons leaves the adapter's list unchanged. A category
     * list that is still null is passed to the adapter as is.
     */
    private fun onTabChecked(radioGroup: RadioGroup, id: Int) {
         if (id == R.id.allText) {
             adapter.setNewInstance(allCoupons)
        } else if (id == R.id.discountText) {
             adapter.setNewInstance(discountCoupons)
        } else if (id == R.id.packText) {
             adapter.setNewInstance(packCoupons)
        }else if (id == R.id.newText) {
             adapter.setNewInstance(newUserCoupons)
        }
    }
    private fun getData() {
        lifecycleScope.launch {
            // isPlatformCoupon selects which endpoint is queried.
            val path=if (isPlatformCoupon)"/msvr-lz/0210221117000008" else "/msvr-lz/0210230329000001"//可使用优惠券列表
            val baseReqMap = BaseReq.getBaseReqMap()
            // The TypeToken keeps the generic element type, so Gson can build FaceCouponBean items
            // instead of untyped maps.
            val type = object : TypeToken<CommonListResp<FaceCouponBean>>() {}.type
            val resp = NetClient.request<CommonListResp<FaceCouponBean>>(path, baseReqMap, type, false, null)
            // The request suspends, so the sheet may already be detached when it returns; stopping
            // here keeps the code below from touching the view or context afterwards.
            if(!isAdded) return@launch
            if (resp != null && resp.state == "0") {
                bindingView.scrollView.visibility = View.VISIBLE
                bindingView.recyclerView.visibility = View.VISIBLE
                bindingView.tabLayout.visibility = View.GONE
                // Rows whose type isKnowType rejects are removed from the response list in place,
                // so every list below holds only known types.
                val iterator = resp.result?.dataList?.iterator()
                while (iterator?.hasNext() == true) {
                    //未知类型则删除
                    if (!iterator.next().isKnowType()) {
                        iterator.remove()
                    }
                }
                // The empty view is added once; its button opens FaceCouponCenterActivity and
                // closes the sheet.
                if(resp.result?.dataList.isNullOrEmpty()&&!adapter.hasEmptyView()) {
                    //设置空的 view
                    val view = LayoutInflater.from(context).inflate(R.layout.empty_layout_face_copuon_choose, null)
                    val button = view.findViewById<TextView>(R.id.toConfig)
                    RxViews.bindClick(button, 1000L, context as? LifecycleOwner, object: ClickListener {
                        override fun handleClick() {
                            startActivity(
                                Intent(context, FaceCouponCenterActivity::class.java))
                            dismiss()
                        }
                    })
                    adapter.setEmptyView(view)
                }
                //加入数据进去
                allCoupons = resp.result?.dataList

                discountCoupons = allCoupons?.filter { it.isDiscount() }?.toMutableList()//折扣

                packCoupons = allCoupons?.filter { it.isPack() }?.toMutableList()

                newUserCoupons = allCoupons?.filter { it.isNewUser() }?.toMutableList()//新用户

                //分别显示
                bindingView.radioTwo.visibility = if (discountCoupons.isNullOrEmpty()) View.GONE else View.VISIBLE
                bindingView.radioFour.visibility = if (packCoupons.isNullOrEmpty()) View.GONE else View.VISIBLE
                bindingView.radioThree.visibility = if (newUserCoupons.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The tab group shows when all three categories have entries, or when a non-empty
                // category holds fewer rows than allCoupons. Example: with 5 coupons that are all
                // discounts and no other categories, no branch holds and the group hides. With 5
                // coupons of which 2 are discounts, the second branch shows it.
                if (!discountCoupons.isNullOrEmpty() && !packCoupons.isNullOrEmpty() && !newUserCoupons.isNullOrEmpty()) {
                    bindingView.radioGroup.visibility = View.VISIBLE
                } else if (!discountCoupons.isNullOrEmpty() && allCoupons.orEmpty().size > discountCoupons.orEmpty().size) {
                    bindingView.radioGroup.visibility = View.VISIBLE
                } else if (!packCoupons.isNullOrEmpty() && allCoupons.orEmpty().size > packCoupons.orEmpty().size) {
                    bindingView.radioGroup.visibility = View.VISIBLE
                } else {
                    bindingView.radioGroup.visibility =
                        if (!newUserCoupons.isNullOrEmpty() && allCoupons.orEmpty().size > newUserCoupons.orEmpty().size) View.VISIBLE else View.GONE
                }
                adapter.setNewInstance(allCoupons)
                if (bindingView.radioGroup.visibility == View.VISIBLE) {
                    // Reapplies the button still checked from before, so a refetch keeps showing
                    // the chosen category rather than the full list.
                    onTabChecked(bindingView.radioGroup, bindingView.radioGroup.checkedRadioButtonId)
                }
                bindingView.titleText.visibility = if ((allCoupons?.size ?: 0) > 0) View.VISIBLE else View.GONE
            } else {
                // On a null response or a state other than "0", the list is hidden and tabLayout
                // is shown, where the reload click is bound.
                bindingView.scrollView.visibility = View.GONE
                bindingView.recyclerView.visibility = View.GONE
                bindingView.tabLayout.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Must be called before the sheet is shown, because the adapter reads selectedQid while
     * binding rows and the click handler needs the callback.
     */
    fun configure(qid: String,  callBack:(FaceCouponBean) ->Unit ){
        selectedQid=qid
        callback=callBack
    }
}

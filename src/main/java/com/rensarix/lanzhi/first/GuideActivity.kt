/*
 * Shows a four-page onboarding pager whose pages are built in code from drawable resources, with a
 * circle indicator bound to it. initViews looks up both views, installs the adapter and then calls
 * setUpIndicator, which relies on those views already being assigned. Tapping the button on the
 * last page turns on the collection, push and share SDKs, runs the launch agreement query, stores
 * false under isFirstStartApp in the default key-value store and initializes the user module.
 */
package com.rensarix.lanzhi.first

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jiguang.api.utils.JCollectionAuth
import com.huawei.hms.push.HmsMessaging
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.viewbigimage.FillCircleNavigator
import com.quaravel.push.PushHelper
import com.quaravel.share.HyxShare
import com.rensarix.business_common.helper.AgreementDialogHelper
import com.rensarix.lanzhi.R
import com.rensarix.lanzhi_user.common.UserModuleInit
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class GuideActivity : BaseActivity<BasePresenter>() {
    /**
     * Both views are assigned only in initViews, so reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var indicator: MagicIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun isStatusBarImmersive(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_ht
    }

    override fun initViews() {
        viewPager = findViewById<View>(R.id.view_pager) as ViewPager
        indicator = findViewById<View>(R.id.magicIndicator) as MagicIndicator
        viewPager.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = LayoutInflater.from(this@GuideActivity).inflate(R.layout.item_welcome_guide, null)
                view.findViewById<View>(R.id.topLayout)
                val topImg = view.findViewById<ImageView>(R.id.topImg)
                val textImg = view.findViewById<ImageView>(R.id.textImg)
                val btnImg = view.findViewById<ImageView>(R.id.btnImg)
                // Positions 1 and 2 share the second background, while positions 0 and 3 use the
                // first one.
                view.setBackgroundResource(
                    if (position == 1 || position == 2) R.drawable.ic_guide_bg_2 else R.drawable.ic_guide_bg_1
                )
                // Any position above 2 falls through to the else branch, so with a count of 4 the
                // last page at position 3 gets the fourth image.
                topImg.setImageResource(
                    when (position) {
                        0 -> R.drawable.ic_guide_top_1
                        1 -> R.drawable.ic_guide_top_2
                        2 -> R.drawable.ic_guide_top_3
                        else -> R.drawable.ic_guide_top_4
                    }
                )
                textImg.setImageResource(
                    when (position) {
                        0 -> R.drawable.ic_guide_text_1
                        1 -> R.drawable.ic_guide_text_2
                        2 -> R.drawable.ic_guide_text_3
                        else -> R.drawable.ic_guide_text_4
                    }
                )
                // Only the last page shows the start button
                btnImg.visibility = if (position == 3) View.VISIBLE else View.GONE
                // The listener is attached on every page, but only page 3 shows the button, so
                // only that page can receive taps.
                btnImg.setOnClickListener {
                    val context: Context = this@GuideActivity
                    // Guide finished: enable the third-party SDKs and mark the first start as done
                    JCollectionAuth.setAuth(context, true)
                    PushHelper.initPushSdks(context)
                    HyxShare.init(context)
                    AgreementDialogHelper.queryLaunchAgreement()
                    // HMS auto-init is enabled only when the Huawei ID check passes, so devices
                    // without it skip this step.
                    if (AppVersionUtils.isHuaweiIdInstalled(context)) {
                        HmsMessaging.getInstance(context).setAutoInitEnabled(true)
                    }
                    KvStore.getDefaultStore().encode("isFirstStartApp", false)
                    UserModuleInit.initUserModule(context)
                }
                // The inflated page is both added to the container and returned as the page key,
                // which is why isViewFromObject can match pages by equality.
                container.addView(view)
                return view
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return 4
            }
        }
        // A limit of 4 covers all four pages, so each page stays attached once it has been
        // instantiated instead of being rebuilt.
        viewPager.offscreenPageLimit = 4
        setUpIndicator()
    }

    // Sets up the page indicator and binds it to the pager
    private fun setUpIndicator() {
        // The circle count of 4 must match getCount, or the dots will not line up with the pages.
        // The radius and selected width are converted from dp to pixels.
        indicator.navigator = FillCircleNavigator(this).apply {
            setCircleCount(4)
            setRadius(ScreenUtils.dpToPx(this@GuideActivity, 4f))
            setNormalCircleColor(Color.parseColor("#D0D2D8"))
            setSelectedCircleColor(Color.parseColor("#1882FB"))
            setSelectedWidth(ScreenUtils.dpToPx(this@GuideActivity, 20f))
        }
        // Binding forwards the pager's scroll and page-selection events to the indicator, so the
        // selected dot follows the current page.
        ViewPagerHelper.bind(indicator, viewPager)
    }
}

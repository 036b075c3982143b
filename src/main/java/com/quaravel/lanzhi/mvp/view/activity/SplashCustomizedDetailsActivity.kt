/*
 * Shows one splash template passed in through the intent: its name, its image or a default image,
 * and whether it is already in use. Tapping the apply card submits the template through the
 * presenter. On success the screen shows a toast, posts EventMessage code 2016 and closes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.presenter.SplashCustomizedDetailsPresenter
import com.quaravel.lib_bean.bean.lanzhi.LocalSplashDisplayInfo
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import org.greenrobot.eventbus.EventBus

class SplashCustomizedDetailsActivity : BaseActivity<SplashCustomizedDetailsPresenter>() {

    companion object {
        /**
         * The extra key that callers must use when they put the LocalSplashDisplayInfo into the
         * intent.
         */
        private const val INFO_KEY = "loacl_info"
    }

    override fun initArguments() {
        presenter = SplashCustomizedDetailsPresenter()
    }

    override fun getLayoutId() = R.layout.activity_splash_customized_details

    override fun initViews() {
        ImmersionBar.setTitleBar(activity, findViewById<Toolbar>(R.id.toolbar))
        // A hard cast, so a missing extra throws here rather than failing later.
        val info = intent.getSerializableExtra(INFO_KEY) as LocalSplashDisplayInfo
        findViewById<TextView>(R.id.toolbar_title).text = info.mbmc
        // The card color and label are decided once at start, based on the isSelected flag that
        // came in with the intent.
        if (info.isSelected) {
            findViewById<CardView>(R.id.card_apply).setCardBackgroundColor(Color.parseColor("#BAD9FD"))
            findViewById<TextView>(R.id.tv_apply).text = "应用中"
        }
        else {
            findViewById<CardView>(R.id.card_apply).setCardBackgroundColor(Color.parseColor("#1882FB"))
            findViewById<TextView>(R.id.tv_apply).text = "立即应用"
        }
        // When pz equals "003" the image is made INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (TextUtils.equals(info.pz, "003")) {
            findViewById<ImageView>(R.id.iv_content).visibility = View.INVISIBLE
        }
        else {
            findViewById<ImageView>(R.id.iv_content).visibility = View.VISIBLE
            // A blank mburl falls back to the same default drawable that the loader uses as its
            // placeholder.
            if (TextUtils.isEmpty(info.mburl).not()) {
                ImageLoader.loadImageWithResource(info.mburl,
                    findViewById(R.id.iv_content),
                    R.drawable.icon_street_poster_default_splash)
            }
            else {
                findViewById<ImageView>(R.id.iv_content).setImageResource(R.drawable.icon_street_poster_default_splash)
            }
        }
        RxViews.bindClick(findViewById<ImageView>(R.id.img_back), this) { finish() }
        RxViews.bindClick(findViewById<CardView>(R.id.card_apply), this) {
            // Tapping an already selected template does nothing, so it is not submitted again.
            if (info.isSelected.not()) {
                presenter.submit(info.pz,
                    info.mbid,
                    info.mbmc,
                    info.zssc,
                    info.mburl) {
                    ToastUtils.showIconToast(this, "应用完成")
                    // The event code is 2016 and carries no payload.
                    EventBus.getDefault().post(EventMessage<Any>(2016, null))
                    finish()
                }
            }
        }
    }

    override fun isStatusBarImmersive() = true
}

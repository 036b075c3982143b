/*
 * Shows one of the user's posters in detail and offers withdraw, delete, edit, save-to-gallery and
 * resubmit actions. startPoster puts a PosterItem and a flag into the intent. initViews reads
 * them, sets the counters and which header, bottom bar and action buttons are visible, calls
 * onDone to fill the image, QR code, text and date views, and then attaches the click handlers.
 * The view callbacks onWithdrawn, onSubmitted and onDeleted each post an EventMessage with code
 * 2006, show a toast and finish the activity. An EventMessage with code 2009 replaces mData and
 * refills the views through onDone.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.presenter.ZhiDaoPosterDialogPresenter
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo.PosterItem
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.support.StorageDirs
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.commonui.activity.HyxBigImageActivity
import com.rensarix.commonui.view.NumberRunningTextView
import com.rensarix.lib_widget.dialog.SmartDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPosterDetailActivity : BaseActivity<ZhiDaoPosterDialogPresenter>(), ZhiDaoPosterDialogPresenter.PosterDialogView {

    /**
     * The poster being shown. It is set from the intent in initViews and replaced by onMessage, so
     * every click handler reads the current item at tap time. Reading it before initViews throws
     * because it is lateinit.
     */
    private lateinit var mData: PosterItem
    /**
     * Copied from the isUndercarriage intent extra. When it is true, initViews hides poster_save
     * and poster_undercarriage and shows poster_delete and poster_modify. When it is false, those
     * four views keep their layout visibility.
     */
    private var undercarriage = false

    override fun getLayoutId(): Int {
        return R.layout.activity_my_poster_detail
    }

    /**
     * The presenter is created here, not in initViews. The handlers attached in initViews use it
     * only when tapped, so it must exist by the time the user can tap.
     */
    override fun initListeners() {
        presenter = ZhiDaoPosterDialogPresenter(this)
    }

    /**
     * Fills every poster view from mData. It runs once from initViews and again from onMessage
     * after an update. In demo mode the image comes from tpLocalPath, or from a bundled demo
     * picture when that path is empty. Otherwise tpurl, resolved through ImageLoader.getImageUrl,
     * is loaded twice: once into the on-screen image and once into the copy inside
     * poster_save_layout that the save button renders.
     */
    private fun onDone() {
        if (mData.isDemoMode) {
            if (!TextUtils.isEmpty(mData.tpLocalPath)) {
                findViewById<ImageView>(R.id.iv_local_demo).visibility = View.VISIBLE
                Glide.with(activity)
                    .load(mData.tpLocalPath).dontAnimate()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            findViewById<ImageView>(R.id.poster_image).setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_default_white
                                )
                            )
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource != null) {
                                // A drawable taller than 500 dp converted to pixels marks the
                                // poster as a long picture. For example, at 3 pixels per dp the
                                // limit is 1500, so a 2000-pixel-high image shows the tag.
                                if (resource.intrinsicHeight > ScreenUtils.dpToPx(
                                        activity,
                                        500f
                                    )
                                ) {
                                    findViewById<View>(R.id.tag_long_picture).visibility = View.VISIBLE
                                }
                            }
                            findViewById<ImageView>(R.id.poster_image).setImageDrawable(resource)
                            findViewById<ImageView>(R.id.poster_image).scaleType =
                                ImageView.ScaleType.CENTER_CROP
                            return true
                        }
                    })
                    .into(findViewById<View>(R.id.poster_image) as ImageView)
            } else {
                // With no local path, the bundled demo picture is set directly and no Glide
                // request is made.
                findViewById<ImageView>(R.id.poster_image).setImageResource(R.mipmap.poster_visitor_demo_pic)
            }
        } else {
            Glide.with(activity)
                .load(ImageLoader.getImageUrl(mData.tpurl)).dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ImageView>(R.id.poster_image).setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_default_white
                            )
                        )
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            if (resource.intrinsicHeight > ScreenUtils.dpToPx(
                                    activity,
                                    500f
                                )
                            ) {
                                findViewById<View>(R.id.tag_long_picture).visibility = View.VISIBLE
                            }
                        }
                        findViewById<ImageView>(R.id.poster_image).setImageDrawable(resource)
                        findViewById<ImageView>(R.id.poster_image).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        return true
                    }
                })
                .into(findViewById<View>(R.id.poster_image) as ImageView)

            // Second load of the same URL, this time into the copy inside poster_save_layout. It
            // has no long-picture check, and on failure it falls back to ic_default_white like the
            // first load.
            Glide.with(activity)
                .load(ImageLoader.getImageUrl(mData.tpurl)).dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ImageView>(R.id.poster_save_image).setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_default_white
                            )
                        )
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ImageView>(R.id.poster_save_image).setImageDrawable(resource)
                        findViewById<ImageView>(R.id.poster_save_image).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        return true
                    }
                })
                .into(findViewById<View>(R.id.poster_save_image) as ImageView)
        }
        // The QR code loads from ewmurl in every mode, with ic_default_placeholder passed to
        // ImageLoader.
        ImageLoader.loadImageWithResource(
            mData.ewmurl,
            findViewById<ImageView>(R.id.poster_save_qrcode),
            R.drawable.ic_default_placeholder
        )
        findViewById<TextView>(R.id.poster_title).text = mData.bt
        findViewById<TextView>(R.id.poster_save_title).text = mData.bt
        findViewById<TextView>(R.id.poster_content).text = mData.ms
        findViewById<TextView>(R.id.poster_save_content).text = mData.ms
        // tpqx selects the audience label. "1" and "2" pick the two restricted-audience texts; any
        // other value, null included, shows the public text.
        findViewById<TextView>(R.id.tv_auth).text = if ("1" == mData.tpqx) {
            "仅消费者可见"
        } else if ("2" == mData.tpqx) {
            "仅星禾商家可见"
        } else {
            "公开"
        }
        // With an empty or null dzl, the like text keeps whatever the layout gives it. Otherwise
        // AmountFormatter.formatWan formats the count after the prefix.
        if (!TextUtils.isEmpty(mData.dzl)) {
            findViewById<TextView>(R.id.poster_zan).text = "点赞:" + AmountFormatter.formatWan(mData.dzl)
        }
        // bgsj is passed with the slash-separated pattern that has seconds and the dash-separated
        // pattern without them. The single result fills both the on-screen date and the saved
        // copy's date.
        val reformatTime = DateUtils2.format(
            mData.bgsj,
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm"
        )
        findViewById<TextView>(R.id.poster_date).text = reformatTime
        findViewById<TextView>(R.id.poster_save_date).text = reformatTime
    }

    /**
     * The order matters here. mData must be read before updateCounters and onDone use it, and the
     * visibility rules run before any click handler is attached.
     */
    override fun initViews() {
        // The activity must be started with a PosterItem under "data", as startPoster does. A
        // missing extra makes this cast throw.
        mData = intent.getSerializableExtra("data") as PosterItem
        undercarriage = intent.getBooleanExtra("isUndercarriage", false)
        // The counters are set only here. onDone does not touch them, so a refresh through
        // onMessage leaves the view and like counters at their first values.
        updateCounters(mData.gkl, mData.dzl)
        // zt "0" shows the verifying label and hides the header. zt "1" shows the audience label
        // that onDone fills. Any other value changes neither.
        if (TextUtils.equals("0", mData.zt)) {
            findViewById<TextView>(R.id.tv_verifying).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.vp_header).visibility = View.GONE
        } else if (TextUtils.equals("1", mData.zt)) {
            findViewById<TextView>(R.id.tv_auth).visibility = View.VISIBLE
        }
        // The bottom bar is shown only when isL1 is false and zt is not "0". Every other case
        // hides it.
        if (!UserSession.getPayCodeStateInfo().isL1) {
            if (!TextUtils.equals("0", mData.zt)) {
                findViewById<LinearLayout>(R.id.vp_bottombar).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.vp_bottombar).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.vp_bottombar).visibility = View.GONE
        }
        if (undercarriage) {
            findViewById<FrameLayout>(R.id.poster_save).visibility = View.GONE
            findViewById<FrameLayout>(R.id.poster_undercarriage).visibility = View.GONE
            findViewById<FrameLayout>(R.id.poster_delete).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.poster_modify).visibility = View.VISIBLE
        }
        setToolbarTitle(R.string.toolbar_title_my_poster)
        onDone()
        findViewById<View>(R.id.poster_undercarriage).setOnClickListener {
            // Nothing happens unless the confirm button is pressed. The current mData.tpid is read
            // at that moment.
            SmartDialog.with(activity, R.string.poster_dialog_undercarriage_confirm)
                .setPositive(R.string.confirm) { dialog ->
                    presenter.withdrawPoster(this, mData.tpid)
                    dialog.dismiss()
                }.show()
        }
        findViewById<View>(R.id.poster_delete).setOnClickListener {
            // In this dialog the positive button only closes it, and the negative button is the
            // one that deletes.
            SmartDialog.with(activity, R.string.poster_dialog_delete_confirm)
                .setMessageTextColor(resources.getColor(R.color.text_black))
                .setPositive(R.string.poster_dialog_undercarriage_market_positive) { dialog ->
                    dialog.dismiss()
                }
                .setNegative(R.string.delete) { dialog ->
                    if (UserSession.getPayCodeStateInfo().isL3) {
                        // When isL3 is true, the delete is handed to the presenter. In the else
                        // branch nothing is awaited: onWithdrawn is called right after the removal
                        // to notify, show a toast and close.
                        presenter.deletePoster(this, mData.tpid)
                    } else {
                        // Posters not kept on the server are removed from local storage
                        UserRoomStore.getInstance().deletePosterItem(mData.autoId)
                        onWithdrawn()
                    }
                    dialog.dismiss()
                }
                .show()
            // The event is logged when the dialog opens, whether or not the user goes on to
            // delete.
            AnalysisLogger.logEvent("003", "0007")
        }
        findViewById<View>(R.id.poster_modify).setOnClickListener {
            // Opens the editor with the current mData. This activity stays open underneath.
            ZhiDaoPosterActivity.start(this, mData)
            AnalysisLogger.logEvent("003", "0006")
        }
        findViewById<View>(R.id.poster_save).setOnClickListener {
            // The save runs only when the permission callback reports granted. A rejected result
            // shows a settings dialog, and a result that is neither granted nor rejected does
            // nothing.
            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionCallback {
                override fun onPermissionBack(granted: Boolean, rejected: Boolean) {
                    if (granted) {
                        // The tpid and the millisecond clock are joined with no separator, so
                        // repeated saves never overwrite each other. For example, tpid "12" at
                        // 5000 ms gives "ZhiDao-poster-125000.jpg".
                        val fileName = "ZhiDao-poster-" + mData.tpid + System.currentTimeMillis() + ".jpg"
                        // Renders poster_save_layout, which onDone fills with the poster, QR code,
                        // title, description and date, to a JPEG under StorageDirs.IMAGE_DIR. The
                        // custom toast is shown when the callback runs.
                        ImageUtils.saveViewAsJpegAndScan(
                            activity,
                            findViewById<LinearLayout>(R.id.poster_save_layout),
                            StorageDirs.IMAGE_DIR + fileName
                        ) {
                            showSaveToast()
                        }
                    } else if (rejected) {
                        // The tip text comes from ResourceVersionManager under the key AAD006. If
                        // that text is empty, the bundled storage-permission string is used
                        // instead.
                        val tip = ResourceVersionManager.getErrorDesc("AAD006")
                        SettingsLauncher.showSettingDialog(
                            this@MyPosterDetailActivity,
                            if (TextUtils.isEmpty(tip)) getString(R.string.permission_request_storage) else tip
                        )
                    }
                }
            })
            AnalysisLogger.logEvent("003", "0005")
        }
        // In demo mode taps on the image are ignored. Otherwise the resolved tpurl opens in
        // HyxBigImageActivity as a one-item list.
        RxViews.bindClick(findViewById<View>(R.id.poster_image), this) {
            if (!mData.isDemoMode) {
                HyxBigImageActivity.start(this, arrayListOf(ImageLoader.getImageUrl(mData.tpurl)))
            }
        }
        RxViews.bindClick(findViewById<View>(R.id.tv_cancel), this) {
            // Hands the current tpid to presenter.submitPoster, using this activity as the
            // AppCompatActivity argument.
            presenter.submitPoster(activity as AppCompatActivity, mData.tpid)
        }
    }

    /**
     * Posts an EventMessage with code 2006 and no data, shows the success toast and closes the
     * activity. The delete handler also calls it directly after a local delete. onSubmitted and
     * onDeleted follow the same three steps, each with its own toast text.
     */
    override fun onWithdrawn() {
        EventBus.getDefault().post(EventMessage<Any>(2006, null))
        ToastUtils.showToast(R.string.poster_dialog_delete_success)
        finish()
    }

    override fun onSubmitted() {
        EventBus.getDefault().post(EventMessage<Any>(2006, null))
        ToastUtils.showToast(R.string.poster_dialog_undercarriage_success)
        finish()
    }

    override fun onDeleted() {
        EventBus.getDefault().post(EventMessage<Any>(2006, null))
        ToastUtils.showToast(R.string.poster_dialog_cancel_success)
        finish()
    }

    /**
     * 显示保存提示
     */
    private fun showSaveToast() {
        // The layout is inflated with a null parent because the view goes into a Toast, not into
        // the activity's hierarchy. The toast is centred with a 0,0 offset.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_save_picture_result, null)
        val toast = Toast(this)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Sets each counter's text from AmountFormatter.formatWanWithoutUnit and picks its number
     * format. A count of 10000 or more switches to decimal format and shows the unit label;
     * anything lower uses integer format and hides the unit. For example, gkl "25000" gives
     * decimal format with unit_watch visible, while "9999" gives integer format with it hidden.
     */
    private fun updateCounters(gkl: String, dzl: String) {
        findViewById<NumberRunningTextView>(R.id.rt_watch).setContent(AmountFormatter.formatWanWithoutUnit(gkl))
        if (AmountFormatter.parseIntSafe(gkl) >= 10000) {
            findViewById<NumberRunningTextView>(R.id.rt_watch).setDecimalFormat()
            findViewById<TextView>(R.id.unit_watch).visibility = View.VISIBLE
        } else {
            findViewById<NumberRunningTextView>(R.id.rt_watch).setIntFormat()
            findViewById<TextView>(R.id.unit_watch).visibility = View.GONE
        }
        findViewById<NumberRunningTextView>(R.id.rt_like).setContent(AmountFormatter.formatWanWithoutUnit(dzl))
        if (AmountFormatter.parseIntSafe(dzl) >= 10000) {
            findViewById<NumberRunningTextView>(R.id.rt_like).setDecimalFormat()
            findViewById<TextView>(R.id.unit_like).visibility = View.VISIBLE
        } else {
            findViewById<NumberRunningTextView>(R.id.rt_like).setIntFormat()
            findViewById<TextView>(R.id.unit_like).visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread because onDone writes to views. Only code 2009 is handled; any other
     * code is ignored. The new item replaces mData, so later taps act on it, and its tpurl is
     * stored after passing through ImageLoader.getImageUrl before the views are refilled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<PosterItem>) {
        if (event.code == 2009) { // Refresh with the updated poster
            mData = event.data
            mData.tpurl = ImageLoader.getImageUrl(mData.tpurl)
            onDone()
        }
    }

    companion object {
        @JvmStatic
        fun startPoster(context: Context, mData: PosterItem, isUndercarriage: Boolean) {
            val intent = Intent(context, MyPosterDetailActivity::class.java)
            intent.putExtra("data", mData)
            intent.putExtra("isUndercarriage", isUndercarriage)
            context.startActivity(intent)
        }
    }
}

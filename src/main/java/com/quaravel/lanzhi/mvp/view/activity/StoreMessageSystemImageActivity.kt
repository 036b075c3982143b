/*
 * Previews one template image whose reference string arrives as an extra and lets the user accept
 * it. The toolbar's right button is restyled into a padded, rounded "使用" button. Tapping it
 * returns RESULT_OK with a "use" flag and closes the screen. If no usable string is present, the
 * screen closes straight away.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.metadata.NumberParser

class StoreMessageSystemImageActivity : BaseActivity<BasePresenter>() {


    companion object{
        /**
         * Callers must put the image reference under this key for anything to be shown.
         */
        val extraKey:String = "key_data"
    }

    /**
     * Read once, on first use; getStringExtra gives null when the extra is missing.
     */
    private val dataKey: String? by lazy {
        intent.getStringExtra(extraKey)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_message_system_image
    }



    override fun initViews() {
        setToolbarTitle("推荐模版")
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The plain view is given exactly the status bar height, so the toolbar below it starts
        // just under the status bar.
        layoutParams.height = GuideScreenUtils.getStatusBarHeight(this)
        findViewById<View>(R.id.viewStatusBar).layoutParams = layoutParams
        val textView: TextView = findViewById<TextView>(R.id.btn_right)
        textView.setVisibility(View.VISIBLE)
        textView.setText("使用")
        textView.setTextColor(Color.WHITE)
        val v5 = NumberParser.dpToPx(this, 5F)
        val v15 = NumberParser.dpToPx(this, 15F)
        textView.setPadding( v15,v5,v15,v5)
        //设置圆角背景
        textView.setBackgroundResource(R.drawable.shape_blue_bg_radius)
        // These new params replace the ones the layout gave the button, so only vertical centring
        // and a 15dp right margin apply.
        val layoutParams2: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams2.rightMargin = NumberParser.dpToPx(this, 15F)
        textView.setLayoutParams(layoutParams2)

        RxViews.bindClick(textView,this){
            onUseClick()
        }

        loadImage()
    }

    private fun onUseClick() {
        val intent = Intent()
        intent.putExtra("use", true)
        // The caller gets the "use" flag only through this path.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 加载系统图片
     */
    private fun loadImage() {
        // TextUtils.isEmpty is true for both null and an empty string. In either case there is
        // nothing to load, so the screen closes without setting a result.
        if(!TextUtils.isEmpty(dataKey)){
            ImageLoader.loadImageOriginal(this,dataKey,findViewById<ImageView>(R.id.ivMessageImage))
        } else {
            finish()
        }
    }
    override fun isStatusBarImmersive(): Boolean {
        return true
    }

}

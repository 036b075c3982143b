/*
 * Shows a list of image paths or URLs full screen in a swipeable pager, with pinch zoom and a
 * long-press menu that saves the current image to the gallery. Callers open it through start,
 * which packs the list and a start index into the intent that onCreate reads back. Each pager page
 * loads its image with Glide and shows a spinner only for slow loads. Saving first checks the
 * storage write permission, asking for it if needed. A worker thread then copies the file into the
 * app's pictures folder and registers it with MediaStore.
 */
package com.rensarix.commonui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.commonui.R
import com.rensarix.commonui.util.ToastUtil
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class HyxBigImageActivity : Activity() {
    private lateinit var viewPage: ViewPager
    private lateinit var imageList: ArrayList<String>

    // 长按图片弹出的保存/取消菜单
    private val sheet: BottomSheetDialog by lazy {
        BottomSheetDialog(this).also {
            it.setContentView(
                LayoutInflater.from(this).inflate(
                    R.layout.common_big_image_bottomsheet,
                    null
                ).also { view ->
                    view.findViewById<TextView>(R.id.tv_save_photo).setOnClickListener {
                        sheet.dismiss()
                        // Without the permission, this only asks for it;
                        // onRequestPermissionsResult then starts the save once the user answers.
                        if (ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            downloadImage()
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1
                            )
                        }
                    }
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { sheet.dismiss() }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_ui_activity_big_image)
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false, 0.2f)
            .init()

        // These extra keys must match the ones start writes; a missing list becomes empty, giving
        // a pager with no pages.
        imageList = intent.getStringArrayListExtra("imageList") ?: arrayListOf()
        val index = intent.getIntExtra("index", 0)
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
        viewPage = findViewById(R.id.viewPage)
        val indicator = findViewById<TextView>(R.id.indicator)
        viewPage.adapter = ImagePagerAdapter()
        // The counter stays hidden for a single image. For index 2 in a five-image list it reads
        // "3/5".
        if (imageList.size > 1) {
            //备注：这里大于1的时候显示当前页索引联动数据显示
            indicator.visibility = View.VISIBLE
            indicator.text = (index + 1).toString() + "/" + imageList.size
        }
        // The listener is added after the start page is set, so it does not fire for that page;
        // that is why the counter text is set by hand above.
        viewPage.currentItem = index
        viewPage.addOnPageChangeListener(PageChangeListener(indicator))
    }

    //关闭动画效果
    override fun finish() {
        // This fade matches the one start applies on entry.
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 用户同意使用write
        val hasAllGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (hasAllGranted) {
            downloadImage()
        }
    }

    private fun downloadImage() {
        // With no external files directory available, nothing is saved and no message is shown.
        val appDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return
        (Thread {
            if (!appDir.exists()) {
                appDir.mkdir()
            }
            val image = imageList[viewPage.currentItem]
            val file = File(appDir, buildFileName(image))
            try {
                // Paths starting with "http" are fetched at full size into Glide's cache. Any
                // other string is used as a local file path.
                val f = if (image.startsWith("http")) {
                    Glide.with(this).asFile().load(image)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                } else {
                    File(image)
                }
                if (f != null) {
                    copyFile(f.absolutePath, file.path)
                    // Besides the copy in the app folder, this adds a decoded bitmap copy to the
                    // system image store.
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        BitmapFactory.decodeFile(file.absolutePath),
                        file.name,
                        null
                    )
                    val uri = Uri.fromFile(file)
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    runOnUiThread {
                        ToastUtil.showToast(this, "保存成功\n请到系统相册查看")
                    }
                } else {
                    runOnUiThread { Toast.makeText(this, "无法下载到图片", Toast.LENGTH_SHORT).show() }
                }
            } catch (e: Exception) {
                runOnUiThread { Toast.makeText(this, "无法下载到图片", Toast.LENGTH_SHORT).show() }
            }
        }).start()
    }

    private fun buildFileName(image: String): String {
        var extName: String = ""
        // Only the extension of the source name is kept. For "/a/pic.png?w=1#top" the name is
        // "pic.png", so the result is "<millis>.png".
        val name = image.substringBefore("?").substringBefore("#").substringAfterLast("/")
        var index = name.lastIndexOf(".")
        extName = if (index >= 0) name.substring(index + 1) else ""
        // A name with no dot, or one ending in a dot such as "photo.", falls back to "jpg".
        if (TextUtils.isEmpty(extName)) {
            extName = "jpg"
        }
        return "${System.currentTimeMillis()}.${extName}"
    }

    /**
     * Copies byte for byte in fixed-size chunks. It does nothing if the source file does not
     * exist.
     */
    private fun copyFile(fromFile: String, toFile: String) {
        try {
            if (File(fromFile).exists()) {
                FileInputStream(fromFile).use { input ->
                    FileOutputStream(toFile).use { output ->
                        val buffer = ByteArray(1444)
                        var len: Int
                        // read returns -1 at end of stream. Otherwise only the first len bytes of
                        // the buffer are written.
                        while (input.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len) //将内容写到新文件当中
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The exception is rethrown so that downloadImage can report the failure to the user.
            throw ex
        }
    }

    /**
     * Each page's key object is its own inflated view. This is what lets isViewFromObject compare
     * the two directly and lets destroyItem remove that view.
     */
    @SuppressLint("WrongConstant")
    inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return imageList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, i: Int): Any {
            val convertView = layoutInflater.inflate(R.layout.common_ui_layout_image_item, container, false)
            val image = convertView.findViewById<PhotoView>(R.id.zoom_image_view)
            val loading = convertView.findViewById<ProgressBar>(R.id.loading)
            val url = imageList[i]
            // This flag is shared by the delayed spinner task and the Glide callback, and both run
            // on the main thread. The spinner appears only if the image is still missing after 500
            // ms, so fast loads show no spinner.
            val hasLoaded = Ref.BooleanRef()
            //处理显示风火轮
            loading.postDelayed({
                if (!hasLoaded.element) {
                    loading.visibility = View.VISIBLE
                }
            }, 500)
            loading.isClickable = false

            Glide.with(this@HyxBigImageActivity).load(url)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Setting the flag here stops the delayed task from showing the spinner
                        // after the image is already in place.
                        hasLoaded.element = true
                        loading.visibility = View.GONE
                        // Returning false lets Glide put the drawable into the PhotoView with the
                        // 200 ms cross-fade.
                        return false
                    }
                })
                .into(image)

            image.setOnLongClickListener {
                sheet.show()
                // The long press is not consumed, so other handlers still receive it.
                false
            }
            // A single tap on the photo closes the viewer, just like the close button.
            image.setOnPhotoTapListener { _, _, _ ->
                finish() //关闭当前界面
            }
            container.addView(convertView, 0)
            return convertView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                container.removeView(`object`)
            }
        }
    }

    /**
     * Keeps the "current/total" counter in step with swipes. It also updates the text while the
     * counter is hidden.
     */
    inner class PageChangeListener(private val mIndicator: TextView) :
        OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            mIndicator.text = (position + 1).toString() + "/" + imageList.size
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    companion object {
        /**
         * The fade applies only when the caller is an Activity, because overridePendingTransition
         * exists only on Activity. An index outside the list is passed through unchecked.
         */
        fun start(context: Context, imageList: ArrayList<String>, index: Int = 0) {
            val intent = Intent(context, HyxBigImageActivity::class.java)
            intent.putStringArrayListExtra("imageList", imageList)
            intent.putExtra("index", index)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }
}

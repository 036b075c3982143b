/*
 * Loads an image from the intent's URI on a worker thread, shows it in a clipping view, and lets
 * the user rotate, mirror and crop it before writing the result as a JPEG to a path given in the
 * intent. onCreate starts the load and wires the buttons. onResume may build a horizontal strip of
 * crop ratios from PickerConfig.clipList. Cell drawing and the click handler share selectedIndex,
 * and clicks push the chosen ratio into imageView. The caller gets RESULT_OK only when a bitmap
 * was written, and RESULT_CANCELED otherwise.
 */
package com.rensarix.mediapicker.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.bean.ClipBean
import com.rensarix.mediapicker.metadata.ActivityHelper
import com.rensarix.mediapicker.metadata.NumberParser
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.image.core.IMGMode
import com.rensarix.mediapicker.image.core.loader.BitmapLoader
import com.rensarix.mediapicker.image.core.loader.AssetBitmapLoader
import com.rensarix.mediapicker.image.core.loader.FileBitmapLoader

import kotlinx.android.synthetic.main.activity_media_image_clip.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class IMGClipActivity : AppCompatActivity() {
    /**
     * Length in pixels of the longer side of each ratio cell. It starts at 160 and is replaced by
     * the width of tv_jl once the adapter is built.
     */
    var clipWidth: Int = 160
        private set

    /**
     * Position of the highlighted ratio cell. It is kept across onResume calls, so a rebuilt strip
     * highlights the last choice.
     */
    var selectedIndex: Int = 0
        private set
    private var adapter: BaseQuickAdapter<ClipBean, BaseViewHolder>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_image_clip)
        ActivityHelper.initWindow(this,false)
        showImage()
        setListen()
    }

    private fun showImage() {
        // Decoding runs off the main thread, and views are touched only inside runOnUiThread. The
        // isDestroyed check keeps a late-finishing load from updating a destroyed activity.
        Thread {
        val image = loadBitmap()
        runOnUiThread {
            if (!this@IMGClipActivity.isDestroyed) {
                if (image != null) {
                    imageView.setImageBitmap(image)
                } else {
                    // A null bitmap, from an unsupported URI for example, closes the screen
                    // without setting a result here.
                    finish()
                }
                // Clip mode is switched on 500 ms after the bitmap is set, not right away.
                imageView.postDelayed(
                    {
                        imageView.setMode(IMGMode.CLIP)
                    }, 500
                )
            }
        }
        }.start()
    }


    override fun onResume() {
        super.onResume()
        // The strip is built only when there is at least one ratio and a positive thumbScale.
        // Otherwise it stays hidden and no clip ratio is set from here.
        if (PickerConfig.clipList.size>0&&PickerConfig.thumbScale>0f){
            rc.visibility= View.VISIBLE
            line.visibility= View.VISIBLE
            refreshClipWidth()
        }else{
            rc.visibility= View.GONE
            line.visibility= View.GONE
        }
    }
    fun refreshClipWidth(){
        // Before layout, this width can still be 0. setAdapter reads it again after the 400 ms
        // delay.
        clipWidth=tv_jl.width
        tv_jl.postDelayed({
            setAdapter()

        },400)
    }


    private fun setAdapter() {
        clipWidth=tv_jl.width
        rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each cell is sized from its entry's width and height strings, with null read as "0".
        adapter=object : BaseQuickAdapter<ClipBean, BaseViewHolder>(R.layout.item_cilp, null) {
            override fun convert(helper: BaseViewHolder, item: ClipBean) {
                val tv = helper.getView<TextView>(R.id.tv)
                // Only the row at selectedIndex gets the checked background, and every other row
                // is reset, because views are recycled.
                if (getItemPosition(item)==selectedIndex){
                    tv.setBackgroundResource(R.drawable.bg_check_bl)
                }else{
                    tv.setBackgroundResource(R.drawable.bg_nochekc_bl)
                }
                val params = tv.layoutParams
                // An entry with a zero width or height is drawn as a square clipWidth cell
                // labelled as free, with no ratio text.
                if (NumberParser.parseFloat(item.width?:"0")==0f
                    ||NumberParser.parseFloat(item.height?:"0")==0f
                    ){
                    params.width = this@IMGClipActivity.clipWidth
                    params.height = this@IMGClipActivity.clipWidth
                    tv.layoutParams = params
                    helper.setText(R.id.tv, "自由")
                    return
                }

                // aspectRatio is width over height. With clipWidth 160, 16:9 gives aspectRatio ≈ 1.78
                // and a 160×90 cell, and 3:4 gives aspectRatio = 0.75 and a 120×160 cell, so the
                // longer side always equals clipWidth.
                val aspectRatio = NumberParser.parseFloat(item.width?:"0") / NumberParser.parseFloat(item.height?:"0")
                // Strictly wider entries fix the width at clipWidth. Square ones fall to the else
                // branch, so 1:1 gives a 160×160 cell.
                if (NumberParser.parseFloat(item.width?:"0")
                    >NumberParser.parseFloat(item.height?:"0")
                    ) {
                    params.width = this@IMGClipActivity.clipWidth
                    params.height = (this@IMGClipActivity.clipWidth / aspectRatio).toInt()
                    tv.layoutParams = params
                } else {
                    params.height = this@IMGClipActivity.clipWidth
                    params.width = (this@IMGClipActivity.clipWidth * aspectRatio).toInt()
                    tv.layoutParams = params
                }

                helper.setText(R.id.tv, item.width + ":" + item.height)


            }
        }
        rc.adapter = adapter





        // Every click updates the view's clip ratio and selectedIndex. notifyDataSetChanged then
        // redraws all rows so the old highlight is cleared.
        adapter?.setOnItemClickListener { _, _, position ->
            if (NumberParser.parseFloat(adapter?.getItem(position)?.width?:"0")==0f
                ||NumberParser.parseFloat(adapter?.getItem(position)?.height?:"0")==0f
            ){
                // a ratio of 0 leaves the clip free
                imageView.setClipRatio(0f)
                selectedIndex = position
                this@IMGClipActivity.adapter?.notifyDataSetChanged()
                return@setOnItemClickListener
            }
            // The clip ratio passed is height over width, the inverse of aspectRatio, so 16:9 gives 0.5625.
            imageView.setClipRatio(NumberParser.parseFloat(adapter?.getItem(position)?.height?:"0")/ NumberParser.parseFloat(adapter?.getItem(position)?.width?:"0"))
            selectedIndex = position
            this@IMGClipActivity.adapter?.notifyDataSetChanged()
        }

        // The adapter's data is replaced with the configured ratio list in its stored order.
        adapter?.setList(PickerConfig.clipList)

        // Only a free first entry resets the view to a free clip and selects index 0. Otherwise
        // the view's current clip ratio and selectedIndex are left as they are.
        if (NumberParser.parseFloat(adapter?.getItem(0)?.width?:"0")==0f
            ||NumberParser.parseFloat(adapter?.getItem(0)?.height?:"0")==0f
        ){
            imageView.setClipRatio(0f)
            selectedIndex = 0
            adapter?.notifyDataSetChanged()
        }

    }


    private fun setListen() {
        rotateImg.setOnClickListener {
            imageView.rotate()
        }

        mirrorImg.setOnClickListener {
            imageView.mirror()
        }

        cancelText.setOnClickListener {
            finish()
        }
        finishBtn.setOnClickListener {
            // A missing extra is read as an empty path, which leads straight to RESULT_CANCELED.
            val imageSavePath = intent.getStringExtra("IMAGE_SAVE_PATH")?:""
            if (!TextUtils.isEmpty(imageSavePath)) {
                val bitmap = imageView.saveBitmap()
                var fos: FileOutputStream? = null
                if (bitmap != null) {
                    try {
                        // Missing parent directories are created before the stream is opened.
                        val parent = File(imageSavePath).parentFile
                        if (!parent.exists()) {
                            parent.mkdirs()
                        }
                        fos = FileOutputStream(imageSavePath)
                        // The bitmap is written as a JPEG at quality 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        setResult(RESULT_CANCELED)
                        finish()
                        return@setOnClickListener
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }

                    // RESULT_OK is sent only after a non-null bitmap has been written to the given
                    // path.
                    setResult(RESULT_OK)
                    finish()
                    return@setOnClickListener
                }
            }

            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Picks a loader by URI scheme, and only "asset" and "file" URIs with a non-empty path get
     * one. Any other URI, or a missing one, returns null.
     */
    private fun loadBitmap(): Bitmap? {
        val imageUri = intent.getParcelableExtra<Uri>("IMAGE_URI")
        if (imageUri != null) {
            val loader: BitmapLoader?
            if (!TextUtils.isEmpty(imageUri.path)) {
                val scheme = imageUri.scheme
                loader = when (scheme) {
                    "asset" ->
                        AssetBitmapLoader(this, imageUri)
                    "file" ->
                        FileBitmapLoader(this, imageUri)
                    else ->
                        null
                }
            } else {
                loader = null
            }
            if (loader != null) {
                val opts = BitmapFactory.Options()
                opts.inSampleSize = 1
                opts.inJustDecodeBounds = false
                // The loader decodes with a null argument.
                return loader.decode(null)
            }
        }
        return null
    }
}

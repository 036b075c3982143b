// The views of layout activity_mine_weixin_offline that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_mine_weixin_offline

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.iv_qrCode: ImageView get() = findViewById(R.id.iv_qrCode)
val Activity.iv_qrCode_: ImageView get() = findViewById(R.id.iv_qrCode_)
val Activity.layout_code: LinearLayout get() = findViewById(R.id.layout_code)
val Activity.tv_code: TextView get() = findViewById(R.id.tv_code)
val Activity.btn_save: TextView get() = findViewById(R.id.btn_save)
val Activity.tv_copy: TextView get() = findViewById(R.id.tv_copy)
val Activity.tv_refresh: TextView get() = findViewById(R.id.tv_refresh)

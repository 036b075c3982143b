// The views of layout activity_mine_weixin_audit that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_mine_weixin_audit

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.llOffline: RelativeLayout get() = findViewById(R.id.llOffline)
val Activity.btn_done: TextView get() = findViewById(R.id.btn_done)
val Activity.btn_offline_auth: TextView get() = findViewById(R.id.btn_offline_auth)
val Activity.img_back: ImageView get() = findViewById(R.id.img_back)
val Activity.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Activity.tv_offline_auth: TextView get() = findViewById(R.id.tv_offline_auth)

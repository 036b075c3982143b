// The views of layout activity_mine_weixin_fail that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_mine_weixin_fail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.tv_error: TextView get() = findViewById(R.id.tv_error)
val Activity.btn_done: TextView get() = findViewById(R.id.btn_done)
val Activity.img_back: ImageView get() = findViewById(R.id.img_back)

// The views of layout activity_shanshan_timer_edit that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_shanshan_timer_edit

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quaravel.lanzhi.R

val Activity.edt_title: EditText get() = findViewById(R.id.edt_title)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.tv_zhouqi: TextView get() = findViewById(R.id.tv_zhouqi)
val Activity.tv_save: TextView get() = findViewById(R.id.tv_save)
val Activity.tv_delete: TextView get() = findViewById(R.id.tv_delete)
val Activity.vp_time: View get() = findViewById(R.id.vp_time)
val Activity.vp_zhouqi: View get() = findViewById(R.id.vp_zhouqi)

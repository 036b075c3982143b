// The views of layout activity_feedback_result that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_feedback_result

import android.app.Activity
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.tv_back: TextView get() = findViewById(R.id.tv_back)

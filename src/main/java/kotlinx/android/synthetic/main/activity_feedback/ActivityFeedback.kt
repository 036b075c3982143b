// The views of layout activity_feedback that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_mine.R

val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)
val Activity.rv_media: RecyclerView get() = findViewById(R.id.rv_media)
val Activity.tv_commit: TextView get() = findViewById(R.id.tv_commit)
val Activity.tv_count: TextView get() = findViewById(R.id.tv_count)

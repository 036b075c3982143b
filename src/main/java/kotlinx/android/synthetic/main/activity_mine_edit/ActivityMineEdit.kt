// The views of layout activity_mine_edit that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_mine_edit

import android.app.Activity
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.confirmBtn: TextView get() = findViewById(R.id.confirmBtn)
val Activity.editor: EditText get() = findViewById(R.id.editor)
val Activity.clearImg: ImageView get() = findViewById(R.id.clearImg)

// The views of layout activity_validate_code that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_validate_code

import android.app.Activity
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.codeEditor: EditText get() = findViewById(R.id.codeEditor)
val Activity.phoneText: TextView get() = findViewById(R.id.phoneText)
val Activity.sureBtn: TextView get() = findViewById(R.id.sureBtn)
val Activity.getCode: TextView get() = findViewById(R.id.getCode)
val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)

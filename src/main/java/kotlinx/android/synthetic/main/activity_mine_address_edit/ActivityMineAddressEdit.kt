// The views of layout activity_mine_address_edit that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_mine_address_edit

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.addressEditor: EditText get() = findViewById(R.id.addressEditor)
val Activity.addressLayout: LinearLayout get() = findViewById(R.id.addressLayout)
val Activity.addressText: TextView get() = findViewById(R.id.addressText)
val Activity.detailText: TextView get() = findViewById(R.id.detailText)
val Activity.numberEditor: EditText get() = findViewById(R.id.numberEditor)
val Activity.confirmBtn: TextView get() = findViewById(R.id.confirmBtn)
val Activity.locationText: TextView get() = findViewById(R.id.locationText)

// The views of layout activity_award_identity_verify that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_award_identity_verify

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.lanzhi_mine.dialog.ValidationCodeView
import com.rensarix.lanzhi_mine.R

val Activity.button_next_step: TextView get() = findViewById(R.id.button_next_step)
val Activity.et_account_name: EditText get() = findViewById(R.id.et_account_name)
val Activity.et_certificate_number: EditText get() = findViewById(R.id.et_certificate_number)
val Activity.main_layout: LinearLayout get() = findViewById(R.id.main_layout)
val Activity.rv_certificate_type: TextView get() = findViewById(R.id.rv_certificate_type)
val Activity.rv_old_account_name: TextView get() = findViewById(R.id.rv_old_account_name)
val Activity.rv_old_account_number: TextView get() = findViewById(R.id.rv_old_account_number)
val Activity.rv_old_certificate_number: TextView get() = findViewById(R.id.rv_old_certificate_number)
val Activity.validView: ValidationCodeView get() = findViewById(R.id.validView)

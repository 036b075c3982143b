// The views of layout dialog_mall_pay_order that MallPayDialog uses by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.dialog_mall_pay_order

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rensarix.business_mall.R

val Fragment.closeImg: ImageView get() = requireView().findViewById(R.id.closeImg)
val Fragment.confirmBtn: TextView get() = requireView().findViewById(R.id.confirmBtn)
val Fragment.amountText: TextView get() = requireView().findViewById(R.id.amountText)
val Fragment.bonusText: TextView get() = requireView().findViewById(R.id.bonusText)
val Fragment.notEnoughText: TextView get() = requireView().findViewById(R.id.notEnoughText)

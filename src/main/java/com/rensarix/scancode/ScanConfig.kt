/*
 * Process-wide singleton holding the scan launcher callback, an enabled flag and a tip text; only
 * configure and setTip change them.
 */
package com.rensarix.scancode

object ScanConfig {

    var listener: ScanCodeLauncher? = null
        private set

    var isEnabled: Boolean = true
        private set

    private var tip: String = ""

    fun configure(enable: Boolean, listener: ScanCodeLauncher?) {
        this.isEnabled = enable;
        this.listener = listener;
    }

    fun setTip(tip: String) {
        this.tip = tip
    }

}

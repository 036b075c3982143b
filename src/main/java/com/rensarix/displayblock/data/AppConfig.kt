/*
 * Holds process-wide mutable identifiers and settings; the repository uses deviceId and userId as
 * query keys.
 */
package com.rensarix.displayblock.data

import android.annotation.SuppressLint
import android.content.Context

object AppConfig {
  @SuppressLint("StaticFieldLeak")
  var context: Context? = null
  var userId = ""
  var schoolId = ""
  var orgId = ""
  var deviceId = ""
  var maxCount = 5
  val appVersion = ""
}

/*
 * Gson extension helpers that turn any object into indented JSON or into JSON without HTML
 * character escaping.
 */
package com.quaravel.libs.common.support

import com.google.gson.GsonBuilder

fun Any.toPrettyJson(): String = GsonBuilder().setPrettyPrinting().create().toJson(this)

fun Any.toUnescapedJson(): String = GsonBuilder().disableHtmlEscaping().create().toJson(this)

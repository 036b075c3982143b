/*
 * Data class holding one nullable count as a string, and unlike its neighbours it is not
 * Serializable.
 */
package com.quaravel.lib_bean.bean

data class StoreMessageRecBean(val count: String?)

/*
 * Serializable data record: uid, bjtlj, jgid and xxid can be reassigned after construction, and
 * the other fields are fixed.
 */
package com.rensarix.displayblock.bean

import java.io.Serializable

data class DisplayBlockOldBean(
  val zskId: String,
  var uid: String,
  val yxj: Int?,
  val zttlj: String?,
  var bjtlj: String?,
  val mbdm: String?,
  val bt: String?,
  val nr: String?,
  val jz: String?,
  val fbsj: String?,
  val xjrq: String?,
  val jhfs: String?,
  val lj: String?,
  val mblj: String?,
  val tcmbId: String?,
  var jgid: String?,
  var xxid: String?,
  val zswz: String?
) : Serializable {
  companion object {
    /**
     * Changing this id makes previously serialized instances fail to deserialize.
     */
    private const val serialVersionUID = -30L
  }
}

/*
 * Models a four-case protobuf enum of exchange kinds, mapping wire integers to case objects and
 * back. Integers with no matching case are kept in Unrecognized, so decoding them does not fail.
 */
package ai.bale.rabbit9.monitor

sealed trait ExchangeType extends _root_.scalapb.GeneratedEnum {
  type EnumType = ExchangeType
  /**
   * The is* tests default to false, and each case object overrides only its own, so Unrecognized
   * answers false to all four.
   */
  def isTopic: Boolean = false
  def isDirect: Boolean = false
  def isFanout: Boolean = false
  def isHeaders: Boolean = false
  def companion: _root_.scalapb.GeneratedEnumCompanion[ExchangeType] = ExchangeType
}

object ExchangeType extends _root_.scalapb.GeneratedEnumCompanion[ExchangeType] {
  implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[ExchangeType] = this
  
  @SerialVersionUID(0L)
  case object TOPIC extends ExchangeType {
    val value = 0
    val index = 0
    val name = "TOPIC"
    override def isTopic: Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object DIRECT extends ExchangeType {
    val value = 1
    val index = 1
    val name = "DIRECT"
    override def isDirect: Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object FANOUT extends ExchangeType {
    val value = 2
    val index = 2
    val name = "FANOUT"
    override def isFanout: Boolean = true
  }
  
  @SerialVersionUID(0L)
  case object HEADERS extends ExchangeType {
    val value = 3
    val index = 3
    val name = "HEADERS"
    override def isHeaders: Boolean = true
  }
  
  @SerialVersionUID(0L)
  final case class Unrecognized(value: Int) extends ExchangeType with _root_.scalapb.UnrecognizedEnum
  
  /**
   * Lists only the four known cases in index order and leaves out Unrecognized.
   */
  lazy val values: Seq[ExchangeType] = Seq(TOPIC, DIRECT, FANOUT, HEADERS)
  /**
   * Covers every Int: for example, 2 yields FANOUT, while 7 yields Unrecognized(7).
   */
  def fromValue(value: Int): ExchangeType = value match {
    case 0 => TOPIC
    case 1 => DIRECT
    case 2 => FANOUT
    case 3 => HEADERS
    case __other => Unrecognized(__other)
  }
  /**
   * Both descriptors read the enum at position 0 of the same file descriptor.
   */
  def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = MonitorProto.javaDescriptor.getEnumTypes.get(0)
  def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = MonitorProto.scalaDescriptor.enums(0)
}

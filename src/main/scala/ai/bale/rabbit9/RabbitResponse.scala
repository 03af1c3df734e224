package ai.bale.rabbit9

/**
 * Ack and Nack both carry seqNo so it can be matched to a publish.
 */
sealed trait RabbitResponse{
  def seqNo: Long
}
case class Ack(override val seqNo: Long) extends RabbitResponse
case class Nack(override val seqNo: Long) extends RabbitResponse
/**
 * Answers an operation that has no broker confirm, so it carries no sequence number (-1).
 */
case class Ok() extends RabbitResponse {
  override val seqNo: Long = -1L
}

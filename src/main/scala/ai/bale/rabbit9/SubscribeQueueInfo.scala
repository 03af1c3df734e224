/*
 * Declares a queue on the given channel: durable, not exclusive and not auto-deleting unless set
 * otherwise, with null arguments by default.
 */
package ai.bale.rabbit9

case class SubscribeQueueInfo(queueName: String, durable: Boolean = true, exclusive: Boolean = false, autoDelete: Boolean = false, arguments: java.util.Map[String, AnyRef] = null) {
  def queueDeclare(channel: com.newmotion.akka.rabbitmq.Channel): Unit = {
    channel.queueDeclare(queueName, durable, exclusive, autoDelete, arguments)
  }
}

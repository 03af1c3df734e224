/*
 * Publishes one message body as persistent under its routing key, using the given default exchange
 * when none is set.
 */
package ai.bale.rabbit9

case class PublishDataInfo(msg: Array[Byte], routingKey: String, exchange: Option[String] = None) {
  def basicPublish(channel: com.newmotion.akka.rabbitmq.Channel, defaultExchange: String): Unit = {
    channel.basicPublish(exchange.getOrElse(defaultExchange), routingKey, com.rabbitmq.client.MessageProperties.PERSISTENT_BASIC, msg)
  }
}

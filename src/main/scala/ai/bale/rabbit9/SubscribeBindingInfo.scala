/*
 * Binds or unbinds a queue under one routing key, using the caller's default exchange when
 * exchange is None.
 */
package ai.bale.rabbit9

case class SubscribeBindingInfo(routingKey: String, exchange: Option[String] = None) {
  def queueBind(channel: com.newmotion.akka.rabbitmq.Channel, queueName: String, defaultExchange: String): Unit = channel.queueBind(queueName, exchange.getOrElse(defaultExchange), routingKey)

  /**
   * To remove a binding, pass the same queue name and default exchange that were used to bind it.
   */
  def queueUnbind(channel: com.newmotion.akka.rabbitmq.Channel, queueName: String, defaultExchange: String): Unit = channel.queueUnbind(queueName, exchange.getOrElse(defaultExchange), routingKey)
}

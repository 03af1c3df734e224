package ai.bale.rabbit9

case class SubscribeConsumerInfo(consumer: Rabbit9ConsumerAdapter, consumerTag: String = "", autoAck: Boolean = true) {
  // Tag returned by the broker on the last basicConsume
  private var consumerTagResult: String = ""

  /**
   * An empty consumerTag lets the broker generate one; each call overwrites the stored tag.
   */
  def basicConsume(channel: com.newmotion.akka.rabbitmq.Channel, queueName: String): Unit = consumerTagResult = channel.basicConsume(queueName, autoAck, consumerTag, consumer)

  /**
   * Empty until basicConsume has run.
   */
  def getConsumerTag: String = consumerTagResult
}

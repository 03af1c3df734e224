/*
 * Gives each of the six RabbitMQ Consumer callbacks an empty body, so a subclass overrides only
 * the events it handles.
 */
package ai.bale.rabbit9

import com.rabbitmq.client.{AMQP, Consumer, Envelope, ShutdownSignalException}

trait Rabbit9ConsumerAdapter extends Consumer{

  /**
   * A delivery that is not overridden is simply dropped, and nothing here acknowledges it.
   */
  override def handleDelivery(consumerTag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]) = {}

  override def handleRecoverOk(consumerTag: String) = {}

  override def handleShutdownSignal(consumerTag: String, sig: ShutdownSignalException) = {}

  override def handleCancel(consumerTag: String) = {}

  override def handleCancelOk(consumerTag: String) = {}

  override def handleConsumeOk(consumerTag: String) = {}
}

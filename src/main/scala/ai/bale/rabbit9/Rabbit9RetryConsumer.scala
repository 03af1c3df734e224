/*
 * Wraps an adapter so every callback is forwarded to it, and a shutdown signal also starts a retry
 * given as a by-name Future. The expression is evaluated again on each shutdown, so each signal
 * starts a fresh attempt, and the Future it returns is discarded.
 */
package ai.bale.rabbit9

import com.rabbitmq.client.AMQP.BasicProperties
import com.rabbitmq.client.{Envelope, ShutdownSignalException}
import scala.concurrent._

object Rabbit9RetryConsumer {

  /**
   * Because retry is by-name, building the wrapper runs nothing until a shutdown arrives.
   */
  def apply(consumer: Rabbit9ConsumerAdapter, retry: => Future[RabbitResponse]) = new Rabbit9RetryConsumer {

    override def handleDelivery(consumerTag: String, envelope: Envelope, properties: BasicProperties, body: Array[Byte]) {
      consumer.handleDelivery(consumerTag, envelope, properties, body)
    }

    override def handleRecoverOk(consumerTag: String) {
      consumer.handleRecoverOk(consumerTag)
    }

    override def handleShutdownSignal(consumerTag: String, sig: ShutdownSignalException) {
      // The wrapped consumer sees the shutdown before the retry starts; if it throws, no retry is
      // made.
      consumer.handleShutdownSignal(consumerTag, sig)
      // evaluating the by-name parameter starts the retry
      retry
    }

    override def handleCancel(consumerTag: String) {
      consumer.handleCancel(consumerTag)
    }

    override def handleCancelOk(consumerTag: String) {
      consumer.handleCancelOk(consumerTag)
    }

    override def handleConsumeOk(consumerTag: String) {
      consumer.handleConsumeOk(consumerTag)
    }
  }
}

/**
 * Named type for the wrapper; a bare instance keeps the adapter's no-op callbacks.
 */
case class Rabbit9RetryConsumer() extends Rabbit9ConsumerAdapter

/*
 * Wraps an adapter so each delivery is first handled by it and then reported to a monitor actor as
 * a ConsumeMessageRequest. The request carries the consumer tag, exchange, routing key and a key
 * pulled from the body by a caller-supplied function. Every other callback is forwarded unchanged.
 */
package ai.bale.rabbit9

import com.rabbitmq.client.AMQP.BasicProperties
import akka.actor.ActorRef
import ai.bale.rabbit9.monitor._
import com.rabbitmq.client.{Envelope, ShutdownSignalException}

object Rabbit9MonitorConsumer {
  def apply(monitorActor: ActorRef, consumer: Rabbit9ConsumerAdapter, messageKeyExtractor: Array[Byte] => String) = {

    new Rabbit9MonitorConsumer {

      override def handleDelivery(consumerTag: String, envelope: Envelope, properties: BasicProperties, body: Array[Byte]) = {
        // The wrapped consumer runs first; if it throws, no monitoring message is sent.
        consumer.handleDelivery(consumerTag, envelope, properties, body)
        val msg = new ConsumeMessageRequest().withConsumerTag(consumerTag)
          .withExchange(envelope.getExchange)
          .withRoutingKey(envelope.getRoutingKey)
          .withMessageKey(messageKeyExtractor(body))

        // Fire-and-forget tell, so delivery handling never waits on the monitor actor.
        monitorActor ! msg
      }

      override def handleRecoverOk(consumerTag: String) = consumer.handleRecoverOk(consumerTag)

      override def handleShutdownSignal(consumerTag: String, sig: ShutdownSignalException) = consumer.handleShutdownSignal(consumerTag, sig)

      override def handleCancel(consumerTag: String) = consumer.handleCancel(consumerTag)

      override def handleCancelOk(consumerTag: String) = consumer.handleCancelOk(consumerTag)

      override def handleConsumeOk(consumerTag: String) = consumer.handleConsumeOk(consumerTag)
    }
  }
}

/**
 * Named type for the wrapper; a bare instance keeps the adapter's no-op callbacks.
 */
case class Rabbit9MonitorConsumer() extends Rabbit9ConsumerAdapter

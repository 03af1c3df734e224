/*
 * Declares the operations that a messaging manager offers over an Akka actor system, each
 * returning a future RabbitResponse.
 */
package ai.bale.rabbit9.robin

import ai.bale.rabbit9._
import ai.bale.rabbit9.config.Rabbit9Config
import akka.actor.{ActorRef, ActorSystem}
import com.newmotion.akka.rabbitmq.{Channel, Connection}
import com.rabbitmq.client.BuiltinExchangeType

import scala.concurrent.Future

/**
 * Holds the config, the system and two setup callbacks that take a connection or channel together
 * with an ActorRef, for concrete subclasses to use.
 */
abstract class RobinManager(
  val rabbit9Config: Rabbit9Config,
  val setupConnection: (Connection, ActorRef) => Any,
  val setupChannel: (Channel, ActorRef) => Any
)(implicit val system: ActorSystem) {
  /**
   * dropIfNoChannel defaults to true for publish, subscribe, retryableSubscribe and bind, but to
   * false for unbind and createExchange.
   */
  def publish(publishDataInfo: PublishDataInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def subscribe(subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def retryableSubscribe(subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def bind(queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def unbind(queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = false): Future[RabbitResponse]

  def createExchange(exchangeName: String, exchangeType: BuiltinExchangeType, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = false): Future[RabbitResponse]
}

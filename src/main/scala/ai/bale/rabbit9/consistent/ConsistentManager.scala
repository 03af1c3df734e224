/*
 * Declares an abstract contract for RabbitMQ operations: publishing, subscribing, unsubscribing,
 * binding, unbinding and exchange creation. Every operation takes an untyped hashKey and a
 * dropIfNoChannel flag that defaults to true, and answers asynchronously with a Future of
 * RabbitResponse. Subclasses supply all behaviour, using the configuration, two setup callbacks
 * and the implicit ActorSystem that this class keeps as public vals.
 */
package ai.bale.rabbit9.consistent

import ai.bale.rabbit9._
import ai.bale.rabbit9.config.Rabbit9Config
import akka.actor.{ActorRef, ActorSystem}
import com.newmotion.akka.rabbitmq.{Channel, Connection}
import com.rabbitmq.client.BuiltinExchangeType

import scala.concurrent.Future

/**
 * Each setup callback receives a Connection or Channel together with an ActorRef and returns Any,
 * so functions of any result type fit.
 */
abstract class ConsistentManager(val rabbit9Config: Rabbit9Config,
                                 val setupConnection: (Connection, ActorRef) => Any,
                                 val setupChannel: (Channel, ActorRef) => Any)
                                (implicit val system:ActorSystem) {
  /**
   * hashKey is typed Any, so any value, null included, compiles here; its handling is left to the
   * subclass.
   */
  def publish(hashKey: Any,
              publishDataInfo: PublishDataInfo,
              dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def subscribe(hashKey: Any,
                subscribeQueueInfo: SubscribeQueueInfo,
                subscribeConsumerInfo: SubscribeConsumerInfo,
                dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  /**
   * Takes exactly the same parameters as subscribe, so callers can swap one for the other without
   * other changes.
   */
  def retryableSubscribe(hashKey: Any,
                         subscribeQueueInfo: SubscribeQueueInfo,
                         subscribeConsumerInfo: SubscribeConsumerInfo,
                         dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def unsubscribe(hashKey: Any,
                  consumerTag: String,
                  dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def bind(hashKey: Any,
           queue: String,
           subscribeBindingInfo: SubscribeBindingInfo,
           dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  def unbind(hashKey: Any,
             queue: String,
             subscribeBindingInfo: SubscribeBindingInfo,
             dropIfNoChannel: Boolean = true): Future[RabbitResponse]

  /**
   * Unlike bind and unbind, no queue is passed; the exchange is named by exchangeName and typed by
   * a client BuiltinExchangeType such as DIRECT or TOPIC.
   */
  def createExchange(hashKey: Any,
                     exchangeName: String,
                     exchangeType: BuiltinExchangeType,
                     subscribeBindingInfo: SubscribeBindingInfo,
                     dropIfNoChannel: Boolean = true): Future[RabbitResponse]


}

/*
 * Sends RabbitMQ channel work to a channel picked by a caller's hash key, through two levels of
 * consistent hashing. A ConnectionRouter first picks one of several per-connection pools, and that
 * pool's ConsistentHashingPool then picks a Rabbit9Route. Each public operation wraps a Channel
 * function in a ConsistentChannelMessage (or ConsistentConfirmChannelMessage for publish) and asks
 * the router. The router replies with a Promise, whose future becomes the result. The companion
 * mixes in Rabbit9MonitorConsistentManager only when a message key extractor is supplied.
 */
package ai.bale.rabbit9.consistent

import ai.bale.rabbit9._
import ai.bale.rabbit9.backoff.Rabbit9BackOff
import ai.bale.rabbit9.config.Rabbit9Config
import ai.bale.rabbit9.connection.ConnectionRouter
import ai.bale.rabbit9.routes.Rabbit9Route
import akka.actor.{ActorRef, ActorSystem}
import akka.pattern.ask
import akka.routing.{ConsistentHashingPool, ConsistentHashingRoutingLogic}
import akka.util.Timeout
import com.newmotion.akka.rabbitmq.{Channel, Connection, ConnectionActor}
import com.rabbitmq.client.BuiltinExchangeType
import com.typesafe.config.Config

import scala.concurrent.{ExecutionContext, Future, Promise}

object Rabbit9ConsistentManager {
  def apply(baseConfig: Config)(implicit system: ActorSystem): Rabbit9ConsistentManager = Rabbit9ConsistentManager(Rabbit9Config(baseConfig), None)

  def apply(rabbit9Config: Rabbit9Config)(implicit system: ActorSystem): Rabbit9ConsistentManager = Rabbit9ConsistentManager(rabbit9Config, None)

  def apply(baseConfig: Config, messageKeyExtractor: Array[Byte] ⇒ String)(implicit system: ActorSystem): Rabbit9ConsistentManager =
    // When monitor.enable is false the extractor is dropped and a plain manager is built. A
    // missing key makes getBoolean throw before any actor is created.
    if (baseConfig.getBoolean("monitor.enable")) Rabbit9ConsistentManager(Rabbit9Config(baseConfig), Some(messageKeyExtractor)) else Rabbit9ConsistentManager(Rabbit9Config(baseConfig), None)

  def apply(rabbit9Config: Rabbit9Config, messageKeyExtractor: Option[Array[Byte] ⇒ String])(implicit system: ActorSystem): Rabbit9ConsistentManager =
    // Both setup callbacks are no-ops here, so connections and channels get no extra setup.
    Rabbit9ConsistentManager(rabbit9Config, (connection: Connection, actor: ActorRef) ⇒ (), (channel: Channel, actor: ActorRef) ⇒ (), messageKeyExtractor)

  def apply(rabbit9Config: Rabbit9Config,
            setupConnection: (Connection, ActorRef) => Any,
            setupChannel: (Channel, ActorRef) => Any,
            messageKeyExtractor: Option[Array[Byte] ⇒ String])(implicit system: ActorSystem): Rabbit9ConsistentManager = {
    messageKeyExtractor match {
      case Some(keyExtractor) =>
        // The anonymous subclass fills the monitor trait's abstract extractor by delegating to the
        // supplied function.
        new Rabbit9ConsistentManager(rabbit9Config, setupConnection, setupChannel) with Rabbit9MonitorConsistentManager {
          override def messageKeyExtractor(message: Array[Byte]): String = keyExtractor(message)
        }
      case None => new Rabbit9ConsistentManager(rabbit9Config, setupConnection, setupChannel)
    }
  }
}

class Rabbit9ConsistentManager(rabbit9Config: Rabbit9Config,
                               setupConnection: (Connection, ActorRef) => Any = (_: Connection, _: ActorRef) => (),
                               setupChannel: (Channel, ActorRef) => Any = (_: Channel, _: ActorRef) => ())(implicit system: ActorSystem)
  extends ConsistentManager(rabbit9Config, setupConnection, setupChannel) {

  /**
   * Bounds only the ask for the router's Promise reply. On expiry the future fails with
   * AskTimeoutException, but waiting on the Promise itself has no limit.
   */
  private implicit val timeout: Timeout = rabbit9Config.internalConfig.routingTimeout

  /**
   * Runs the mapTo and flatMap continuations on the configured dispatcher rather than the system
   * default.
   */
  private implicit val ec: ExecutionContext = system.dispatchers.lookup(rabbit9Config.internalConfig.dispatcher)

  /**
   * Built eagerly in the constructor, so every manager instance owns its own independent tree of
   * connection and channel actors.
   */
  private val router: ActorRef = createConnectionRouter

  private def createConnectionRouter(): ActorRef = {
    // each connection gets its own pool of channel routes
    def createChannelRouter(connection: ActorRef): ActorRef =
      // The pool has channelPerConnection routees, and all of them share the one connection actor
      // passed in.
      system.actorOf(
        ConsistentHashingPool(
          rabbit9Config.connectionConfig.channelPerConnection
        ).props(Rabbit9Route.props(rabbit9Config, connection, setupChannel)
          .withDispatcher(rabbit9Config.internalConfig.dispatcher)))

    // Seq.fill evaluates its argument once per element, so each slot gets a distinct
    // ConnectionActor. For example, 2 connections and 4 channels each give 8 routes.
    val connections = Seq.fill(rabbit9Config.connectionConfig.connectionNumber)(
      system.actorOf(ConnectionActor.props(rabbit9Config.connectionConfig.connectionFactory, rabbit9Config.connectionConfig.connectionRetryInterval, setupConnection)
        .withDispatcher(rabbit9Config.internalConfig.dispatcher)))

    system.actorOf(ConnectionRouter.props(ConsistentHashingRoutingLogic(system),
      connections.map(createChannelRouter)))
  }

  /**
   * The reply is a Promise, not the response. A reply of any other type fails here with
   * ClassCastException, and flatMap then waits for the Promise to complete.
   */
  def sendGeneralMessage(msg: ConsistentChannelMessage): Future[RabbitResponse] =
    (router ? msg).mapTo[Promise[RabbitResponse]].flatMap(_.future)

  def sendConfirmMessage(msg: ConsistentConfirmChannelMessage): Future[RabbitResponse] =
    (router ? msg).mapTo[Promise[RabbitResponse]].flatMap(_.future)

  /**
   * Publishing uses the confirm message, with basicPublish bound to the default exchange name and
   * left waiting for the channel.
   */
  override def publish(hashKey: Any, publishDataInfo: PublishDataInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] =
    sendConfirmMessage(
      ConsistentConfirmChannelMessage(hashKey, publishDataInfo.basicPublish(_, rabbit9Config.internalConfig.defaultExchangeName), dropIfNoChannel)
    )

  override def subscribe(hashKey: Any, subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] =
    sendGeneralMessage(
      ConsistentChannelMessage(hashKey, (channel: Channel) => {
        // The queue is declared on the same channel before consuming, so basicConsume never
        // targets a queue that does not exist yet.
        subscribeQueueInfo.queueDeclare(channel)
        subscribeConsumerInfo.basicConsume(channel, subscribeQueueInfo.queueName)
      }, dropIfNoChannel)
    )

  // wraps the consumer so that it subscribes again, with backoff, when asked to retry
  override def retryableSubscribe(hashKey: Any, subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // The retry expression re-enters retryableSubscribe with the original, unwrapped consumer
    // info. A retried subscription therefore gets one wrapper, not a wrapper around a wrapper.
    val retrySubscribeConsumerInfo = SubscribeConsumerInfo(
      Rabbit9RetryConsumer(subscribeConsumerInfo.consumer,
        Rabbit9BackOff(rabbit9Config).rabbit9Retry(rabbit9Config.internalConfig.subscriptionRetryCount)(
          this.retryableSubscribe(hashKey, subscribeQueueInfo, subscribeConsumerInfo, dropIfNoChannel))),
      subscribeConsumerInfo.consumerTag, subscribeConsumerInfo.autoAck)
    // Consumer tag and autoAck carry over unchanged, so only the consumer object differs from a
    // plain subscribe.
    subscribe(hashKey, subscribeQueueInfo, retrySubscribeConsumerInfo, dropIfNoChannel)
  }

  override def unsubscribe(hashKey: Any, consumerTag: String, dropIfNoChannel: Boolean = true): Future[RabbitResponse] =
    // Consumer tags are scoped to a channel, so this must reuse the hash key given to subscribe to
    // reach the same channel.
    sendGeneralMessage(ConsistentChannelMessage(hashKey, _.basicCancel(consumerTag), dropIfNoChannel))

  override def bind(hashKey: Any, queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] =
    sendGeneralMessage(ConsistentChannelMessage(hashKey, subscribeBindingInfo.queueBind(_, queue, rabbit9Config.internalConfig.defaultExchangeName), dropIfNoChannel))

  override def unbind(hashKey: Any, queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] =
    sendGeneralMessage(ConsistentChannelMessage(hashKey, subscribeBindingInfo.queueUnbind(_, queue, rabbit9Config.internalConfig.defaultExchangeName), dropIfNoChannel))

  override def createExchange(hashKey: Any, exchangeName: String, exchangeType: BuiltinExchangeType, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] =
    // Declares the exchange with only its name and type, using the channel's default declare
    // settings.
    sendGeneralMessage(ConsistentChannelMessage(hashKey, _.exchangeDeclare(exchangeName, exchangeType), dropIfNoChannel))

}

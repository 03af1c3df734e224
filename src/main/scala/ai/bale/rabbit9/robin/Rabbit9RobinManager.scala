/*
 * Builds a RabbitMQ client that spreads channel work round-robin over a fixed set of connection
 * actors, each fronted by a pool of channel route actors, and returns each operation's outcome as
 * a Future. The companion's overloads fill in no-op connection and channel setup callbacks, and
 * choose the monitoring variant only when a message key extractor is supplied. Constructing the
 * class creates every actor once. Each public operation wraps its channel work in a message, asks
 * the shared router, and then waits on the Promise that comes back.
 */
package ai.bale.rabbit9.robin

import ai.bale.rabbit9._
import ai.bale.rabbit9.backoff.Rabbit9BackOff
import ai.bale.rabbit9.config.Rabbit9Config
import ai.bale.rabbit9.connection.ConnectionRouter
import ai.bale.rabbit9.routes.Rabbit9Route
import akka.actor.{ActorRef, ActorSystem}
import akka.pattern._
import akka.routing.{RoundRobinPool, RoundRobinRoutingLogic}
import akka.util.Timeout
import com.newmotion.akka.rabbitmq.{Channel, Connection, ConnectionActor}
import com.rabbitmq.client.BuiltinExchangeType
import com.typesafe.config.Config

import scala.concurrent.{ExecutionContext, Future, Promise}

object Rabbit9RobinManager {
  def apply(baseConfig: Config)(implicit system: ActorSystem): Rabbit9RobinManager = {
    Rabbit9RobinManager(Rabbit9Config(baseConfig), None)
  }
  def apply(rabbit9Config: Rabbit9Config)(implicit system: ActorSystem): Rabbit9RobinManager = {
    Rabbit9RobinManager(rabbit9Config, None)
  }
  def apply(baseConfig: Config, messageKeyExtractor: Array[Byte] => String)
           (implicit system: ActorSystem): Rabbit9RobinManager = {
    // The extractor is kept only when monitor.enable is true; otherwise it is dropped and a plain
    // manager is built. A missing key makes the Typesafe Config lookup throw.
    if(baseConfig.getBoolean("monitor.enable"))
      Rabbit9RobinManager(Rabbit9Config(baseConfig), Some(messageKeyExtractor))
    else Rabbit9RobinManager(Rabbit9Config(baseConfig), None)
  }
  def apply(rabbit9Config: Rabbit9Config,
            messageKeyExtractor: Option[Array[Byte] => String])
           (implicit system: ActorSystem): Rabbit9RobinManager = {
    // Both setup callbacks are no-ops, so connections and channels get no extra setup.
    Rabbit9RobinManager(rabbit9Config, (_,_) => {}, (_,_) => {}, messageKeyExtractor)
  }

  def apply(rabbit9Config: Rabbit9Config,
            setupConnection: ((Connection, ActorRef) => Any),
            setupChannel: ((Channel, ActorRef) => Any),
            messageKeyExtractor: Option[Array[Byte] => String])
           (implicit system: ActorSystem): Rabbit9RobinManager = messageKeyExtractor match {
    // Mixes in the monitoring trait and routes its key extraction through the supplied function.
    case Some(extractor) => new Rabbit9RobinManager(rabbit9Config, setupConnection, setupChannel) with Rabbit9MonitorRobinManager {
      override def messageKeyExtractor(message: Array[Byte]): String = extractor(message)
    }
    case None => new Rabbit9RobinManager(rabbit9Config, setupConnection, setupChannel)
  }
}

class Rabbit9RobinManager(rabbit9Config: Rabbit9Config,
                          setupConnection: (Connection, ActorRef) => Any,
                          setupChannel: (Channel, ActorRef) => Any)
                         (implicit system: ActorSystem)
extends RobinManager(rabbit9Config, setupConnection, setupChannel) {
  import rabbit9Config._

  /**
   * This bounds each ask of the router. If no reply arrives within routingTimeout, the returned
   * Future fails with an ask timeout.
   */
  implicit private val timeout: Timeout = internalConfig.routingTimeout
  /**
   * This execution context runs the mapTo and flatMap continuations and is also passed to the
   * retry backoff.
   */
  implicit private val ec: ExecutionContext = system.dispatchers.lookup(internalConfig.dispatcher)

  /**
   * Created eagerly, so each manager instance starts its own set of connection and route actors.
   */
  private val router = createConnectionRouter()

  private def createConnectionRouter(): ActorRef = {
    // Every route in one pool shares the same connection actor. For example, 2 connections with 3
    // channels per connection gives 2 connection actors and 6 route actors.
    def createChannelRouter(connection: ActorRef): ActorRef = {
      system.actorOf(
        RoundRobinPool(connectionConfig.channelPerConnection).props(
          Rabbit9Route.props(rabbit9Config, connection, setupChannel).withDispatcher(internalConfig.dispatcher)))
    }

    val connections = Seq.fill(connectionConfig.connectionNumber) {
      system.actorOf(ConnectionActor.props(connectionConfig.connectionFactory, connectionConfig.connectionRetryInterval, setupConnection)
        .withDispatcher(internalConfig.dispatcher))
    }
    // The top-level router gets round-robin logic and one channel pool per connection.
    system.actorOf(ConnectionRouter.props(RoundRobinRoutingLogic(), connections.map(createChannelRouter)))
  }

  /**
   * The reply must be a Promise. Any other reply fails with a ClassCastException. The ask timeout
   * only covers receiving the Promise, not its completion.
   */
  def sendGeneralMessage(msg: RobinChannelMessage): Future[RabbitResponse] = {
    (router ? msg).mapTo[Promise[RabbitResponse]].flatMap(_.future)
  }

  def sendConfirmMessage(msg: RobinConfirmChannelMessage): Future[RabbitResponse] = {
    (router ? msg).mapTo[Promise[RabbitResponse]].flatMap(_.future)
  }

  override def publish(publishDataInfo: PublishDataInfo,
                       dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // Publishes against the configured default exchange name through the confirm message path.
    sendConfirmMessage(RobinConfirmChannelMessage(channel =>
      publishDataInfo.basicPublish(channel, internalConfig.defaultExchangeName),
      dropIfNoChannel))
  }

  override def subscribe(subscribeQueueInfo: SubscribeQueueInfo,
                         subscribeConsumerInfo: SubscribeConsumerInfo,
                         dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // Declares the queue before consuming, so that basicConsume targets a queue that exists.
    sendGeneralMessage(RobinChannelMessage(channel => {
      subscribeQueueInfo.queueDeclare(channel)
      subscribeConsumerInfo.basicConsume(channel, subscribeQueueInfo.queueName)},
      dropIfNoChannel))
  }

  override def retryableSubscribe(subscribeQueueInfo: SubscribeQueueInfo,
                                  subscribeConsumerInfo: SubscribeConsumerInfo,
                                  dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {

    // Wraps the caller's consumer with a block that builds a fresh backoff using
    // subscriptionRetryCount. That backoff re-runs retryableSubscribe with the original consumer
    // info, so retries do not nest wrapper inside wrapper.
    val retrySubscribeConsumerInfo = SubscribeConsumerInfo(Rabbit9RetryConsumer(subscribeConsumerInfo.consumer, {
      new Rabbit9BackOff(rabbit9Config)(system, ec)
        .rabbit9Retry(internalConfig.subscriptionRetryCount)(
          retryableSubscribe(subscribeQueueInfo, subscribeConsumerInfo, dropIfNoChannel))
    }), subscribeConsumerInfo.consumerTag, subscribeConsumerInfo.autoAck)
    // Keeps the original consumer tag and autoAck setting.
    subscribe(subscribeQueueInfo, retrySubscribeConsumerInfo, dropIfNoChannel)
  }

  override def bind(queue: String,
                    subscribeBindingInfo: SubscribeBindingInfo,
                    dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    sendGeneralMessage(RobinChannelMessage(channel =>
      subscribeBindingInfo.queueBind(channel, queue, internalConfig.defaultExchangeName),
      dropIfNoChannel))
  }

  /**
   * Unlike bind, unbind defaults dropIfNoChannel to false.
   */
  override def unbind(queue: String,
                      subscribeBindingInfo: SubscribeBindingInfo,
                      dropIfNoChannel: Boolean = false): Future[RabbitResponse] = {
    sendGeneralMessage(RobinChannelMessage(channel =>
      subscribeBindingInfo.queueUnbind(channel, queue, internalConfig.defaultExchangeName),
      dropIfNoChannel))
  }

  override def createExchange(exchangeName: String,
                              exchangeType: BuiltinExchangeType,
                              subscribeBindingInfo: SubscribeBindingInfo,
                              dropIfNoChannel: Boolean = false): Future[RabbitResponse] = {
    // Declares an exchange with the given name and builtin type.
    sendGeneralMessage(RobinChannelMessage(channel => channel.exchangeDeclare(exchangeName, exchangeType),
      dropIfNoChannel))
  }

}

/*
 * Wraps a RobinManager so that each successful publish, subscribe, bind and unbind also sends a
 * matching request to a monitor actor. Every reporting override calls the super method first and
 * attaches the report with andThen, so a failed operation sends nothing and callers get the
 * original future back unchanged. Subscriptions also swap in a consumer that shares the same
 * monitor and key extractor, so deliveries are reported too. Mixing the trait in requires a
 * concrete messageKeyExtractor and a base class that implements the abstract operations.
 */
package ai.bale.rabbit9.robin

import ai.bale.rabbit9._
import ai.bale.rabbit9.monitor._

import scala.util.Success
import scala.concurrent.{ExecutionContext, Future}

trait Rabbit9MonitorRobinManager extends RobinManager {
  /**
   * The andThen callbacks below run on this dispatcher; system and rabbit9Config come from the
   * RobinManager constructor, which runs before this trait's initialisers.
   */
  implicit private val ec: ExecutionContext = system.dispatchers.lookup(rabbit9Config.internalConfig.dispatcher)
  /**
   * One monitor actor is created per manager instance and receives every report from this trait
   * and from the wrapped consumers.
   */
  private val monitor = system.actorOf(Rabbit9Monitor.props(rabbit9Config).withDispatcher(rabbit9Config.internalConfig.dispatcher))

  /**
   * Maps a raw payload to the key reported as the message key, both for published messages and for
   * messages seen by the wrapped consumer.
   */
  def messageKeyExtractor(message: Array[Byte]): String

  // Publish command
  abstract override def publish(publishDataInfo: PublishDataInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // The report is sent only on Success; a None exchange is reported as defaultExchangeName, and
    // the exchange type is always sent as DIRECT.
    super.publish(publishDataInfo, dropIfNoChannel).andThen {
      case Success(_) => monitor ! ProduceMessageRequest()
        .withMessageKey(messageKeyExtractor(publishDataInfo.msg))
        .withRoutingKey(publishDataInfo.routingKey)
        .withExchange(publishDataInfo.exchange.getOrElse(rabbit9Config.internalConfig.defaultExchangeName))
        .withExchangeType(ExchangeType.DIRECT)
    }
  }

  // Subscribe queue
  abstract override def subscribe(subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // Only the consumer is replaced; the consumer tag and autoAck are copied, so the broker sees
    // the same subscription settings.
    val monitorSubscribeConsumerInfo = SubscribeConsumerInfo(
      Rabbit9MonitorConsumer(monitor, subscribeConsumerInfo.consumer, messageKeyExtractor), subscribeConsumerInfo.consumerTag, subscribeConsumerInfo.autoAck
    )
    super.subscribe(subscribeQueueInfo, monitorSubscribeConsumerInfo, dropIfNoChannel).andThen {
      // The consumer tag is read from the rebuilt info, which is the one actually passed to
      // super.subscribe.
      case Success(_) => monitor ! CreateConsumerRequest()
        .withConsumerTag(monitorSubscribeConsumerInfo.getConsumerTag)
        .withQueueName(subscribeQueueInfo.queueName)
    }
  }

  // Subscribe queue
  abstract override def retryableSubscribe(subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // The base retryableSubscribe subscribes through subscribe above, which already wraps the
    // consumer and reports it, so wrapping here too would report every consumer and delivery twice.
    super.retryableSubscribe(subscribeQueueInfo, subscribeConsumerInfo, dropIfNoChannel)
  }

  // Bind command
  abstract override def bind(queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    super.bind(queue, subscribeBindingInfo, dropIfNoChannel).andThen {
      // Unlike publish, the report carries the queue together with the routing key, with the
      // exchange defaulted the same way.
      case Success(_) => monitor ! QueueBindRequest()
        .withQueueName(queue)
        .withExchange(subscribeBindingInfo.exchange.getOrElse(rabbit9Config.internalConfig.defaultExchangeName))
        .withExchangeType(ExchangeType.DIRECT)
        .withRoutingKey(subscribeBindingInfo.routingKey)
    }
  }

  // Unbind command
  abstract override def unbind(queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = false): Future[RabbitResponse] = {
    super.unbind(queue, subscribeBindingInfo, dropIfNoChannel).andThen {
      case Success(_) => monitor ! QueueUnbindRequest()
        .withQueueName(queue)
        .withExchange(subscribeBindingInfo.exchange.getOrElse(rabbit9Config.internalConfig.defaultExchangeName))
        .withRoutingKey(subscribeBindingInfo.routingKey)
        .withExchangeType(ExchangeType.DIRECT)
    }
  }

  // Create exchange command
  abstract override def createExchange(exchangeName: String, exchangeType: com.rabbitmq.client.BuiltinExchangeType, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = false): Future[RabbitResponse] = {
    // Exchange creation is passed through without any monitor report.
    super.createExchange(exchangeName, exchangeType, subscribeBindingInfo, dropIfNoChannel)
  }
}

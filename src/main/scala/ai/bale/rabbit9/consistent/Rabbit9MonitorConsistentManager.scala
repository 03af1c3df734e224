/*
 * Adds a stackable layer over a ConsistentManager that reports each successful broker operation to
 * a monitor actor. Publish, subscribe, unsubscribe, bind and unbind call super first. Only when
 * the returned future succeeds do they send a matching request message to the actor, so failed
 * operations are passed on unreported. Subscribe also wraps the caller's consumer so that
 * deliveries reach the monitor. Anything mixing this in must supply messageKeyExtractor, which
 * turns a raw payload into the key sent with publish reports.
 */
package ai.bale.rabbit9.consistent

import ai.bale.rabbit9.monitor._
import ai.bale.rabbit9._
import com.rabbitmq.client.BuiltinExchangeType

import scala.concurrent.{ExecutionContext, Future}
import scala.util.Success

trait Rabbit9MonitorConsistentManager extends ConsistentManager {

  /**
   * The andThen callbacks below run on the configured internal dispatcher, which is the same
   * dispatcher the monitor actor is given.
   */
  implicit private val ec: ExecutionContext = system.dispatchers.lookup(rabbit9Config.internalConfig.dispatcher)

  /**
   * One monitor actor is created per mixed-in instance when the trait is initialised, and every
   * report below is a fire-and-forget tell to it.
   */
  private val monitor = system.actorOf(Rabbit9Monitor.props(rabbit9Config).withDispatcher(rabbit9Config.internalConfig.dispatcher))

  /**
   * If this throws while publish is reporting, the caller never sees it, because andThen keeps the
   * original result of super.publish.
   */
  def messageKeyExtractor(message: Array[Byte]): String

  abstract override def publish(hashKey: Any, publishDataInfo: PublishDataInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    super.publish(hashKey, publishDataInfo, dropIfNoChannel).andThen {
      case Success(_) =>
        // The exchange type is always reported as DIRECT, and a missing exchange falls back to the
        // configured default name.
        val monitorMsg = ProduceMessageRequest()
          .withMessageKey(messageKeyExtractor(publishDataInfo.msg))
          .withRoutingKey(publishDataInfo.routingKey)
          .withExchange(publishDataInfo.exchange.getOrElse(rabbit9Config.internalConfig.defaultExchangeName))
          .withExchangeType(ExchangeType.DIRECT)
        monitor ! monitorMsg
    }
  }

  abstract override def subscribe(hashKey: Any, subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // The wrapper keeps the caller's consumer tag and autoAck flag but swaps in a consumer that
    // also holds the monitor and the key extractor.
    val monitorSubscribeConsumerInfo = SubscribeConsumerInfo(Rabbit9MonitorConsumer(monitor, subscribeConsumerInfo.consumer, message => messageKeyExtractor(message)), subscribeConsumerInfo.consumerTag, subscribeConsumerInfo.autoAck)

    // Super receives the wrapped consumer, and the registration is reported under the wrapped
    // info's consumer tag.
    super.subscribe(hashKey, subscribeQueueInfo, monitorSubscribeConsumerInfo, dropIfNoChannel).andThen {
      case Success(_) =>
        val monitorMsg = CreateConsumerRequest()
          .withConsumerTag(monitorSubscribeConsumerInfo.getConsumerTag)
          .withQueueName(subscribeQueueInfo.queueName)
        monitor ! monitorMsg
    }
  }

  abstract override def retryableSubscribe(hashKey: Any, subscribeQueueInfo: SubscribeQueueInfo, subscribeConsumerInfo: SubscribeConsumerInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    // The base retryableSubscribe subscribes through subscribe above, which already wraps the
    // consumer and reports it, so wrapping here too would report every consumer and delivery twice.
    super.retryableSubscribe(hashKey, subscribeQueueInfo, subscribeConsumerInfo, dropIfNoChannel)
  }

  /**
   * Removal is reported by consumer tag alone, the same value that subscribe reports when it
   * registers a consumer.
   */
  abstract override def unsubscribe(hashKey: Any, consumerTag: String, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    super.unsubscribe(hashKey, consumerTag, dropIfNoChannel).andThen {
      case Success(_) =>
        val monitorMsg = RemoveConsumerRequest()
          .withConsumerTag(consumerTag)

        monitor ! monitorMsg
    }
  }

  abstract override def bind(hashKey: Any, queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    super.bind(hashKey, queue, subscribeBindingInfo, dropIfNoChannel).andThen {
      case Success(_) =>
        val monitorMsg = QueueBindRequest()
          .withQueueName(queue)
          .withExchange(subscribeBindingInfo.exchange.getOrElse(rabbit9Config.internalConfig.defaultExchangeName))
          .withExchangeType(ExchangeType.DIRECT)
          .withRoutingKey(subscribeBindingInfo.routingKey)
        monitor ! monitorMsg
    }
  }

  /**
   * Unbind reports the same fields as bind, with the same default-exchange fallback and DIRECT
   * type.
   */
  abstract override def unbind(hashKey: Any, queue: String, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    super.unbind(hashKey, queue, subscribeBindingInfo, dropIfNoChannel).andThen {
      case Success(_) =>
        val monitorMsg = QueueUnbindRequest()
          .withQueueName(queue)
          .withExchange(subscribeBindingInfo.exchange.getOrElse(rabbit9Config.internalConfig.defaultExchangeName))
          .withRoutingKey(subscribeBindingInfo.routingKey)
          .withExchangeType(ExchangeType.DIRECT)
        monitor ! monitorMsg
    }
  }

  /**
   * This passes straight through, so creating an exchange sends nothing to the monitor.
   */
  abstract override def createExchange(hashKey: Any, exchangeName: String, exchangeType: BuiltinExchangeType, subscribeBindingInfo: SubscribeBindingInfo, dropIfNoChannel: Boolean = true): Future[RabbitResponse] = {
    super.createExchange(hashKey, exchangeName, exchangeType, subscribeBindingInfo, dropIfNoChannel)
  }
}

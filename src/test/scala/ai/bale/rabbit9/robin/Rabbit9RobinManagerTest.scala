/*
 * These tests run the round-robin manager against a live broker and cover publishing with and
 * without confirms, routing through bind and unbind, exchange declaration, failure results, and
 * recovery after a channel closes. `robin` builds a manager through the `connected` helper, which
 * supplies the manager's third argument. Some tests instead pass a callback that puts each new
 * channel into a LinkedBlockingQueue. The test can then take the channel, break it with a passive
 * declare of a missing queue, and wait for the replacement channel. Confirm sequence numbers are
 * checked to show whether a channel was kept or recreated.
 */
package ai.bale.rabbit9.robin

import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.{LinkedBlockingQueue, TimeoutException}

import ai.bale.rabbit9._
import ai.bale.rabbit9.config.Rabbit9Config
import com.newmotion.akka.rabbitmq.Channel
import com.rabbitmq.client.BuiltinExchangeType
import com.typesafe.config.Config
import org.junit.Assert._
import org.junit.Test

import scala.concurrent.Future

class Rabbit9RobinManagerTest extends BrokerTest {
  import system.dispatcher

  private def robin(settings: Config = config()): Rabbit9RobinManager =
    // The first callback ignores its arguments, the third argument comes from `connected`, and the
    // fourth is None.
    connected()(Rabbit9RobinManager(Rabbit9Config(settings), (_, _) => (), _, None))

  @Test def confirmedPublishIsAckedAndReachesTheSubscriber(): Unit = {
    val manager = robin()
    val queue = newQueue()
    val received = new Received
    assertEquals(Ok(), await(manager.subscribe(queue, SubscribeConsumerInfo(received))))
    // Some("") names the default exchange, so routing by the queue name delivers straight to the
    // queue; publisher-confirm numbers start at 1, hence `seqNo > 0`.
    await(manager.publish(PublishDataInfo(bytes("hello"), queue.queueName, Some("")))) match {
      case Ack(seqNo) => assertTrue(seqNo > 0)
      case other => fail(s"expected an Ack, got $other")
    }
    assertEquals("hello", received.next())
  }

  @Test def unconfirmedPublishAnswersOk(): Unit = {
    // With confirms turned off, no Ack comes back and the result is Ok(); the routing key matches
    // no queue, so the broker drops the message.
    val manager = robin(config("internal.confirm-select = false"))
    assertEquals(Ok(), await(manager.publish(PublishDataInfo(bytes("x"), "rabbit9-nobody"))))
  }

  @Test def bindRoutesTheKeyAndUnbindStopsIt(): Unit = {
    val manager = robin()
    val queue = newQueue()
    val received = new Received
    // A random key keeps bindings from other runs from routing into this queue.
    val binding = SubscribeBindingInfo("rabbit9-key-" + UUID.randomUUID())
    await(manager.subscribe(queue, SubscribeConsumerInfo(received)))
    assertEquals(Ok(), await(manager.bind(queue.queueName, binding)))
    await(manager.publish(PublishDataInfo(bytes("bound"), binding.routingKey)))
    assertEquals("bound", received.next())
    assertEquals(Ok(), await(manager.unbind(queue.queueName, binding)))
    await(manager.publish(PublishDataInfo(bytes("unbound"), binding.routingKey)))
    // null means nothing arrived within 2 s, so the unbind took effect.
    assertNull(received.next(2))
  }

  @Test def createExchangeDeclaresItsType(): Unit = {
    val manager = robin()
    val exchange = "rabbit9-exchange-" + UUID.randomUUID()
    assertEquals(Ok(), await(manager.createExchange(exchange, BuiltinExchangeType.FANOUT, SubscribeBindingInfo(""))))
    // A separate connection from the same config, so the checks do not go through the manager's
    // channels.
    val connection = manager.rabbit9Config.connectionConfig.connectionFactory.newConnection()
    try {
      // a passive declare finds it, and a declare of another type would close the channel
      val channel = connection.createChannel()
      channel.exchangeDeclarePassive(exchange)
      channel.exchangeDeclare(exchange, BuiltinExchangeType.FANOUT)
      channel.exchangeDelete(exchange)
    } finally connection.close()
  }

  @Test def retryableSubscribeConsumesAgainAfterItsChannelShutsDown(): Unit = {
    val channels = new LinkedBlockingQueue[Channel]()
    // With one channel per connection, the callback sees that one channel and each one that
    // replaces it.
    val manager = Rabbit9RobinManager(Rabbit9Config(config("connection.channel-per-connection = 1")),
      (_, _) => (), (channel, _) => channels.put(channel), None)
    val channel = channels.poll(20, SECONDS)
    val queue = newQueue()
    val received = new Received
    await(manager.retryableSubscribe(queue, SubscribeConsumerInfo(received)))
    // a channel error: the broker closes the one channel, and with it the consumer and its queue
    try channel.queueDeclarePassive("rabbit9-no-such-queue") catch { case _: IOException => }
    // A second channel offered to the callback shows that the manager recreated the channel.
    assertNotNull(channels.poll(20, SECONDS))
    // The publish is handed to `publishUntilReceived` rather than run once, since the consumer
    // only returns after the new channel is ready.
    assertEquals("again", publishUntilReceived(received)(manager.publish(PublishDataInfo(bytes("again"), queue.queueName, Some("")))))
  }

  @Test def operationsFailWithTimeoutOrWithTheChannelsError(): Unit = {
    // No broker listens on a free port, so no channel ever comes, and the 1 s channel-message
    // timeout fails the publish.
    val unreachable = Rabbit9RobinManager(config(s"connection.port = ${freePort()}, internal.channel-message-timeout = 1s"))
    assertTrue(failureOf(unreachable.publish(PublishDataInfo(bytes("x"), "k"))).isInstanceOf[TimeoutException])
    // Binding a missing queue makes the broker reject it, and that error surfaces as an
    // IOException.
    val error = failureOf(robin().bind("rabbit9-no-such-queue", SubscribeBindingInfo("k")))
    assertTrue(error.toString, error.isInstanceOf[IOException])
  }

  @Test def aConfirmAfterItsTimeoutLeavesTheChannelInUse(): Unit = {
    val manager = connected(1)(Rabbit9RobinManager(Rabbit9Config(config("connection.channel-per-connection = 1, internal.channel-message-timeout = 1s")), (_, _) => (), _, None))
    // registered for its confirm, then held past the timeout before it goes out
    val late = new PublishDataInfo(bytes("late"), "rabbit9-nobody") {
      override def basicPublish(channel: Channel, defaultExchange: String): Unit = { Thread.sleep(1500); super.basicPublish(channel, defaultExchange) }
    }
    assertTrue(failureOf(manager.publish(late)).isInstanceOf[TimeoutException])
    // Gives the late publish time to go out and be confirmed.
    Thread.sleep(1000)
    // Ack(2) shows the same channel kept counting after the timeout instead of being replaced.
    assertEquals(Ack(2), await(manager.publish(PublishDataInfo(bytes("next"), "rabbit9-nobody"))))
  }

  @Test def publishesAreConfirmedOnARecreatedChannel(): Unit = {
    val channels = new LinkedBlockingQueue[Channel]()
    val manager = Rabbit9RobinManager(Rabbit9Config(config("connection.channel-per-connection = 1, internal.channel-message-timeout = 2s")),
      (_, _) => (), (channel, _) => channels.put(channel), None)
    val channel = channels.poll(20, SECONDS)
    // a durable queue confirms persistent messages many at once; the connection's own, it goes with it
    val queue = newQueue().copy(durable = true, exclusive = true)
    queue.queueDeclare(channel)
    // Issues 200 publishes at once; Future.sequence keeps call order, so the n-th result should be
    // Ack(n).
    def burst(): Seq[RabbitResponse] = await(Future.sequence((1 to 200).map(n => manager.publish(PublishDataInfo(bytes(n.toString), queue.queueName, Some(""))))))
    assertEquals((1 to 200).map(Ack(_)), burst())
    // Breaks the only channel, as in the retryable-subscribe test, and then waits for its
    // replacement.
    try channel.queueDeclarePassive("rabbit9-no-such-queue") catch { case _: IOException => }
    assertNotNull(channels.poll(20, SECONDS))
    // the new channel numbers its publishes from 1 again
    assertEquals((1 to 200).map(Ack(_)), burst())
  }
}

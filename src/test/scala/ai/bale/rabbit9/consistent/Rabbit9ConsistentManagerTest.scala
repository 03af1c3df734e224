package ai.bale.rabbit9.consistent

import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.{ConcurrentLinkedQueue, LinkedBlockingQueue}

import ai.bale.rabbit9._
import ai.bale.rabbit9.config.Rabbit9Config
import com.newmotion.akka.rabbitmq.Channel
import com.rabbitmq.client.BuiltinExchangeType
import com.typesafe.config.Config
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConverters._
import scala.concurrent.Future

class Rabbit9ConsistentManagerTest extends BrokerTest {
  import system.dispatcher

  private def consistent(settings: Config = config(), channels: Int = 2): Rabbit9ConsistentManager =
    connected(channels)(Rabbit9ConsistentManager(Rabbit9Config(settings), (_, _) => (), _, None))

  @Test def publishAndSubscribeByHashKey(): Unit = {
    val manager = consistent()
    val queue = newQueue()
    val received = new Received
    assertEquals(Ok(), await(manager.subscribe("user-1", queue, SubscribeConsumerInfo(received))))
    assertTrue(await(manager.publish("user-1", PublishDataInfo(bytes("hi"), queue.queueName, Some("")))).isInstanceOf[Ack])
    assertEquals("hi", received.next())
  }

  @Test def unsubscribeByConsumerTagStopsDelivery(): Unit = {
    val manager = consistent()
    val queue = newQueue().copy(autoDelete = false)
    val received = new Received
    val consumerInfo = SubscribeConsumerInfo(received)
    await(manager.subscribe("user-1", queue, consumerInfo))
    assertEquals(Ok(), await(manager.unsubscribe("user-1", consumerInfo.getConsumerTag)))
    await(manager.publish("user-1", PublishDataInfo(bytes("late"), queue.queueName, Some(""))))
    assertNull(received.next(2))
    await(manager.sendGeneralMessage(ConsistentChannelMessage("user-1", _.queueDelete(queue.queueName))))
  }

  @Test def bindUnbindAndCreateExchangeByHashKey(): Unit = {
    val manager = consistent()
    val queue = newQueue()
    val received = new Received
    val exchange = "rabbit9-exchange-" + UUID.randomUUID()
    val binding = SubscribeBindingInfo("rabbit9-key", Some(exchange))
    assertEquals(Ok(), await(manager.createExchange("user-1", exchange, BuiltinExchangeType.DIRECT, binding)))
    await(manager.subscribe("user-1", queue, SubscribeConsumerInfo(received)))
    assertEquals(Ok(), await(manager.bind("user-1", queue.queueName, binding)))
    await(manager.publish("user-1", PublishDataInfo(bytes("bound"), binding.routingKey, Some(exchange))))
    assertEquals("bound", received.next())
    assertEquals(Ok(), await(manager.unbind("user-1", queue.queueName, binding)))
    await(manager.publish("user-1", PublishDataInfo(bytes("unbound"), binding.routingKey, Some(exchange))))
    assertNull(received.next(2))
    await(manager.sendGeneralMessage(ConsistentChannelMessage("user-1", _.exchangeDelete(exchange))))
  }

  @Test def retryableSubscribeByHashKeyConsumesAgainAfterItsChannelShutsDown(): Unit = {
    val channels = new LinkedBlockingQueue[Channel]()
    val manager = Rabbit9ConsistentManager(Rabbit9Config(config("connection.channel-per-connection = 1")),
      (_, _) => (), (channel, _) => channels.put(channel), None)
    val channel = channels.poll(20, SECONDS)
    val queue = newQueue()
    val received = new Received
    val tag = "rabbit9-tag-" + UUID.randomUUID()
    await(manager.retryableSubscribe("user-1", queue, SubscribeConsumerInfo(received, tag)))
    try channel.queueDeclarePassive("rabbit9-no-such-queue") catch { case _: IOException => }
    assertNotNull(channels.poll(20, SECONDS))
    assertEquals("again", publishUntilReceived(received)(manager.publish("user-1", PublishDataInfo(bytes("again"), queue.queueName, Some("")))))
    // it consumes again under the caller's tag
    assertEquals(Ok(), await(manager.unsubscribe("user-1", tag)))
  }

  @Test def operationsOfOneHashKeyRunOnOneChannelInOrder(): Unit = {
    val manager = consistent(config("connection.connection-number = 3, connection.channel-per-connection = 3"), 9)
    val seen = new ConcurrentLinkedQueue[Channel]()
    await(Future.sequence((1 to 20).map(_ => manager.sendGeneralMessage(ConsistentChannelMessage("user-7", seen.add(_))))))
    assertEquals(1, seen.asScala.toSet.size)

    val queue = newQueue()
    val received = new Received
    await(manager.subscribe("user-7", queue, SubscribeConsumerInfo(received)))
    val sent = (1 to 100).map(_.toString)
    await(Future.sequence(sent.map(n => manager.publish("user-7", PublishDataInfo(bytes(n), queue.queueName, Some("")), dropIfNoChannel = false))))
    assertEquals(sent, sent.map(_ => received.next()))
  }
}

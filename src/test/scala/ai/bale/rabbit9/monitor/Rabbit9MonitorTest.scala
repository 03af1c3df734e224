package ai.bale.rabbit9.monitor

import java.nio.charset.StandardCharsets.UTF_8
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS

import ai.bale.rabbit9._
import ai.bale.rabbit9.consistent.{Rabbit9ConsistentManager, Rabbit9MonitorConsistentManager}
import ai.bale.rabbit9.monitor.Rabbit9DataRequest.{BindingInfo, QueueInfo}
import ai.bale.rabbit9.robin.{Rabbit9MonitorRobinManager, Rabbit9RobinManager}
import ai.bale.rabbit9.stubs.MonitorStandIn
import io.grpc.Server
import org.junit.Assert._
import org.junit.{After, Test}

import scala.collection.JavaConverters._
import scala.collection.mutable
import scala.reflect.ClassTag

class Rabbit9MonitorTest extends BrokerTest {
  private val port = freePort()
  /**
   * Set only when `standIn` is first forced, so `stopStandIn` has nothing to stop in a test that
   * never touched it.
   */
  private var server: Option[Server] = None
  // started on first use, so a test can let the monitor run without its service for a while
  private lazy val standIn = { val (started, standIn) = MonitorStandIn.start(port); server = Some(started); standIn }
  private val seen = mutable.Buffer[Rabbit9Request]()

  @After def stopStandIn(): Unit = server.foreach(_.shutdownNow())

  private def monitored(enable: Boolean = true) =
    // A 1 s heartbeat interval lets the snapshot test see two heartbeats within its 4 s limit.
    config(s"monitor.enable = $enable, monitor.port = $port, monitor.heartbeat-interval = 1s")

  /**
   * The body "m1" is reported as message key "key:m1".
   */
  private val messageKey = (body: Array[Byte]) => "key:" + new String(body, UTF_8)

  /** The first request of type R that the stand-in got and no earlier call took. */
  private def first[R <: Rabbit9Request](implicit tag: ClassTag[R]): R = {
    val deadline = System.currentTimeMillis() + 20000
    // A def, so it searches again after each poll adds requests; the ClassTag lets `case request:
    // R` test the runtime class despite erasure.
    def found = seen.collectFirst { case request: R => request }
    while (found.isEmpty && System.currentTimeMillis() < deadline)
      // Waits at most 1 s per poll, so the 20 s deadline is checked about once a second; a null
      // from a timed-out poll adds nothing.
      Option(standIn.requests.poll(1, SECONDS)).foreach(seen += _)
    val request = found.getOrElse(throw new AssertionError(s"no $tag reached the monitoring service"))
    // Removing the match means a second `first[HeartbeatRequest]` must find a second, distinct
    // heartbeat.
    seen -= request
    request
  }

  @Test def robinManagerReportsConsumerBindingsAndMessagesOnce(): Unit = {
    standIn
    val manager = Rabbit9RobinManager(monitored(), messageKey)
    assertTrue(manager.isInstanceOf[Rabbit9MonitorRobinManager])
    val queue = newQueue().queueName
    val received = new Received
    val tag = "rabbit9-tag-" + UUID.randomUUID()
    val key = "rabbit9-key-" + UUID.randomUUID()
    await(manager.retryableSubscribe(SubscribeQueueInfo(queue, durable = false, autoDelete = true), SubscribeConsumerInfo(received, tag), dropIfNoChannel = false))
    await(manager.bind(queue, SubscribeBindingInfo(key), dropIfNoChannel = false))
    await(manager.publish(PublishDataInfo(bytes("m1"), key), dropIfNoChannel = false))
    assertEquals("m1", received.next())
    await(manager.unbind(queue, SubscribeBindingInfo(key), dropIfNoChannel = false))

    // Requests are taken by type, so their order across types is not checked; the uid of the
    // creation is the one every later request must carry.
    val created = first[CreateConsumerRequest]
    val uid = created.rabbit9Uid
    assertFalse(uid.isEmpty)
    assertEquals(CreateConsumerRequest(uid, consumerTag = tag, queueName = queue), created)
    assertEquals(QueueBindRequest(uid, queueName = queue, exchange = "amq.direct", exchangeType = ExchangeType.DIRECT, routingKey = key), first[QueueBindRequest])
    assertEquals(ProduceMessageRequest(uid, messageKey = "key:m1", exchange = "amq.direct", exchangeType = ExchangeType.DIRECT, routingKey = key), first[ProduceMessageRequest])
    assertEquals(ConsumeMessageRequest(uid, consumerTag = tag, exchange = "amq.direct", routingKey = key, messageKey = "key:m1"), first[ConsumeMessageRequest])
    assertEquals(QueueUnbindRequest(uid, queueName = queue, exchange = "amq.direct", exchangeType = ExchangeType.DIRECT, routingKey = key), first[QueueUnbindRequest])
    // the consumer and its delivery are reported once
    standIn.requests.drainTo(seen.asJava)
    assertEquals(Seq(), seen.filter(request => request.isInstanceOf[CreateConsumerRequest] || request.isInstanceOf[ConsumeMessageRequest]))
  }

  @Test def consistentManagerSendsSnapshotHeartbeatsAndConsumerRemoval(): Unit = {
    val manager = Rabbit9ConsistentManager(monitored(), messageKey)
    assertTrue(manager.isInstanceOf[Rabbit9MonitorConsistentManager])
    val queue = newQueue()
    val tag = "rabbit9-tag-" + UUID.randomUUID()
    val binding = SubscribeBindingInfo("rabbit9-key")
    await(manager.subscribe("user-1", queue, SubscribeConsumerInfo(new Received, tag), dropIfNoChannel = false))
    await(manager.bind("user-1", queue.queueName, binding, dropIfNoChannel = false))
    // the reports of both fail, as the service is not up yet; once it is, the first reply, to a
    // heartbeat, asks for what the monitor holds
    Thread.sleep(1500)
    standIn
    val snapshot = first[Rabbit9DataRequest]
    // The snapshot maps the consumer tag to its queue and that queue's bindings, here one key on
    // amq.direct.
    assertEquals(Map(tag -> QueueInfo(queue.queueName, Seq(BindingInfo("rabbit9-key", "amq.direct", ExchangeType.DIRECT)))), snapshot.data)
    val before = System.currentTimeMillis()
    first[HeartbeatRequest]
    first[HeartbeatRequest]
    // Two heartbeats inside 4 s confirm that the 1 s interval is in effect once the service is up.
    assertTrue(System.currentTimeMillis() - before < 4000)

    await(manager.unsubscribe("user-1", tag, dropIfNoChannel = false))
    // The removal carries the uid that the snapshot reported.
    assertEquals(RemoveConsumerRequest(snapshot.rabbit9Uid, tag), first[RemoveConsumerRequest])
  }

  @Test def aQueueBoundBeforeItHasAConsumerIsReported(): Unit = {
    standIn
    val manager = Rabbit9ConsistentManager(monitored(), messageKey)
    val declared = newQueue()
    val queue = declared.queueName
    // Declares the queue on a manager channel without subscribing, so the bind below happens on a
    // queue that has no consumer.
    await(manager.sendGeneralMessage(ConsistentChannelMessage("user-1", declared.queueDeclare(_), dropIfNoChannel = false)))
    await(manager.bind("user-1", queue, SubscribeBindingInfo("rabbit9-key"), dropIfNoChannel = false))
    await(manager.unbind("user-1", queue, SubscribeBindingInfo("rabbit9-key"), dropIfNoChannel = false))
    val bound = first[QueueBindRequest]
    assertEquals(QueueBindRequest(bound.rabbit9Uid, queueName = queue, exchange = "amq.direct", exchangeType = ExchangeType.DIRECT, routingKey = "rabbit9-key"), bound)
    assertEquals(QueueUnbindRequest(bound.rabbit9Uid, queueName = queue, exchange = "amq.direct", exchangeType = ExchangeType.DIRECT, routingKey = "rabbit9-key"), first[QueueUnbindRequest])
    // Deletes the queue this test declared itself, since no consumer or auto-delete removes it.
    await(manager.sendGeneralMessage(ConsistentChannelMessage("user-1", _.queueDelete(queue))))
  }

  @Test def disabledMonitoringReportsNothing(): Unit = {
    assertFalse(Rabbit9ConsistentManager(monitored(enable = false), messageKey).isInstanceOf[Rabbit9MonitorConsistentManager])
    val manager = Rabbit9RobinManager(monitored(enable = false), messageKey)
    assertFalse(manager.isInstanceOf[Rabbit9MonitorRobinManager])
    await(manager.publish(PublishDataInfo(bytes("m1"), "rabbit9-nobody"), dropIfNoChannel = false))
    // Waits up to 2 s; null means no request arrived in that time.
    assertNull(standIn.requests.poll(2, SECONDS))
  }
}

package ai.bale.rabbit9

import java.net.ServerSocket
import java.nio.charset.StandardCharsets.UTF_8
import java.util.UUID
import java.util.concurrent.{CountDownLatch, LinkedBlockingQueue, TimeUnit}

import akka.actor.{ActorRef, ActorSystem}
import com.newmotion.akka.rabbitmq.Channel
import com.rabbitmq.client.{AMQP, Envelope}
import com.typesafe.config.{Config, ConfigFactory}
import org.junit.After
import org.junit.Assert.assertTrue

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/**
 * Helpers of the tests that run against the broker on localhost (started by .ci/run).
 */
trait BrokerTest {
  implicit val system: ActorSystem = ActorSystem("rabbit9-test")

  @After def terminate(): Unit = Await.result(system.terminate(), 20.seconds)

  def config(overrides: String = ""): Config = ConfigFactory.parseString(overrides).withFallback(ConfigFactory.load())

  def await[T](future: Future[T]): T = Await.result(future, 30.seconds)

  /**
   * Builds a manager with the given setupChannel callback and waits until its channels are open, as
   * an operation sent before that is dropped (dropIfNoChannel).
   */
  def connected[M](channels: Int = 2)(build: ((Channel, ActorRef) => Any) => M): M = {
    val opened = new CountDownLatch(channels)
    val manager = build((_, _) => opened.countDown())
    assertTrue(opened.await(20, TimeUnit.SECONDS))
    manager
  }

  /** Publishes until the consumer gets a message, as a resubscription waits for a channel and a backoff. */
  def publishUntilReceived(received: Received)(publish: => Future[RabbitResponse]): String = {
    var body: String = null
    for (_ <- 1 to 20 if body == null) {
      await(publish)
      body = received.next(1)
    }
    body
  }

  def failureOf(future: Future[_]): Throwable = Await.result(future.failed, 30.seconds)

  def newQueue(): SubscribeQueueInfo = SubscribeQueueInfo("rabbit9-test-" + UUID.randomUUID(), durable = false, autoDelete = true)

  def freePort(): Int = { val socket = new ServerSocket(0); try socket.getLocalPort finally socket.close() }

  def bytes(text: String): Array[Byte] = text.getBytes(UTF_8)

  /** A caller's consumer that keeps the bodies it receives. */
  class Received extends Rabbit9ConsumerAdapter {
    val bodies = new LinkedBlockingQueue[String]()

    override def handleDelivery(consumerTag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit =
      bodies.put(new String(body, UTF_8))

    def next(seconds: Int = 10): String = bodies.poll(seconds, TimeUnit.SECONDS)
  }
}

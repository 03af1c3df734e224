package ai.bale.rabbit9.example

import java.nio.charset.StandardCharsets.UTF_8

import ai.bale.rabbit9._
import ai.bale.rabbit9.robin.Rabbit9RobinManager
import akka.actor.ActorSystem
import com.rabbitmq.client.{AMQP, BuiltinExchangeType, Envelope}
import com.typesafe.config.ConfigFactory

import scala.concurrent.duration._
import scala.concurrent.{Await, Future}

/**
 * Plays the caller's part: publishes the words given on the command line through an exchange to
 * a subscribed queue, then unbinds the queue and shows that a later publish no longer reaches it.
 * With -Dmonitor.enable=true the manager reports all of it to the monitoring service.
 */
object RobinExample extends App {
  implicit val system: ActorSystem = ActorSystem("rabbit9-example")
  val manager = Rabbit9RobinManager(ConfigFactory.load(), (body: Array[Byte]) => new String(body, UTF_8))

  def show(what: String, response: Future[RabbitResponse]): Unit = println(s"$what: ${Await.result(response, 10.seconds)}")

  val exchange = "rabbit9-example"
  val queue = SubscribeQueueInfo("rabbit9-example", durable = false, autoDelete = true)
  val binding = SubscribeBindingInfo("example-key", Some(exchange))
  val consumer = new Rabbit9ConsumerAdapter {
    override def handleDelivery(consumerTag: String, envelope: Envelope, properties: AMQP.BasicProperties, body: Array[Byte]): Unit =
      println(s"received: ${new String(body, UTF_8)}")
  }
  // until its channel is open an operation waits for it rather than being dropped
  show("create exchange", manager.createExchange(exchange, BuiltinExchangeType.DIRECT, binding, dropIfNoChannel = false))
  show("subscribe", manager.subscribe(queue, SubscribeConsumerInfo(consumer), dropIfNoChannel = false))
  show("bind", manager.bind(queue.queueName, binding, dropIfNoChannel = false))
  for (word <- if (args.isEmpty) Array("hello", "rabbit9") else args)
    show(s"publish $word", manager.publish(PublishDataInfo(word.getBytes(UTF_8), binding.routingKey, Some(exchange)), dropIfNoChannel = false))
  Thread.sleep(1000)
  show("unbind", manager.unbind(queue.queueName, binding))
  show("publish after unbind", manager.publish(PublishDataInfo("unseen".getBytes(UTF_8), binding.routingKey, Some(exchange))))
  Thread.sleep(2000)
  println("nothing more received: the queue is no longer bound")
  Await.result(system.terminate(), 10.seconds)
}

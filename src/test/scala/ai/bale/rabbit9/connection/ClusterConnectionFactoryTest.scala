package ai.bale.rabbit9.connection

import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.{ConcurrentLinkedQueue, CountDownLatch}

import ai.bale.rabbit9._
import ai.bale.rabbit9.config.Rabbit9Config
import ai.bale.rabbit9.robin.Rabbit9RobinManager
import com.newmotion.akka.rabbitmq.{Channel, Connection}
import com.rabbitmq.client.Address
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConverters._

class ClusterConnectionFactoryTest extends BrokerTest {

  @Test def aHostThatIsDownIsPassedOver(): Unit = {
    val rabbit9Config = Rabbit9Config(config())
    rabbit9Config.connectionConfig.connectionFactory.setHosts(Array(new Address("localhost", freePort()), new Address("localhost", 5672)))
    val manager = connected()(Rabbit9RobinManager(rabbit9Config, (_, _) => (), _, None))
    assertTrue(await(manager.publish(PublishDataInfo(bytes("x"), "rabbit9-nobody"))).isInstanceOf[Ack])
  }

  @Test def setupCallbacksRunForEachConnectionAndChannel(): Unit = {
    val connections = new ConcurrentLinkedQueue[Connection]()
    val channels = new ConcurrentLinkedQueue[Channel]()
    val opened = new CountDownLatch(6)
    Rabbit9RobinManager(Rabbit9Config(config("connection.connection-number = 2, connection.channel-per-connection = 3")),
      (connection, _) => connections.add(connection), (channel, _) => { channels.add(channel); opened.countDown() }, None)
    assertTrue(opened.await(20, SECONDS))
    assertEquals(2, connections.asScala.toSet.size)
    assertEquals(6, channels.asScala.toSet.size)
    assertEquals(connections.asScala.toSet, channels.asScala.map(_.getConnection).toSet)
  }
}

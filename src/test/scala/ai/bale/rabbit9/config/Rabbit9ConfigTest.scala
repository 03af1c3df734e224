package ai.bale.rabbit9.config

import com.rabbitmq.client.Address
import com.typesafe.config.{ConfigException, ConfigFactory}
import org.junit.Assert._
import org.junit.Test

import scala.concurrent.duration._

class Rabbit9ConfigTest {

  @Test def readsEveryKeyOfReferenceConf(): Unit = {
    val config = Rabbit9Config()
    import config._
    assertArrayEquals(Array[AnyRef](new Address("localhost", 5672)), connectionConfig.connectionFactory.hosts.toArray[AnyRef])
    assertEquals("guest", connectionConfig.connectionFactory.getUsername)
    assertEquals("guest", connectionConfig.connectionFactory.getPassword)
    assertEquals(ConnectionConfig(connectionConfig.connectionFactory, 1, 2, 2.seconds), connectionConfig)
    assertEquals(InternalConfig("amq.direct", "direct", confirmSelect = true, 5.seconds, "akka.actor.default-dispatcher",
      5, 1.second, 10.seconds, 5.seconds), internalConfig)
    assertEquals(MonitorConfig("localhost", 9090, 1000, 10.seconds), monitorConfig)
  }

  @Test(expected = classOf[ConfigException.Missing])
  def missingKeyFails(): Unit = Rabbit9Config(ConfigFactory.load().withoutPath("internal.channel-message-timeout"))
}

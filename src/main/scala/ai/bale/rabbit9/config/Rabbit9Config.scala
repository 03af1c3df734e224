/*
 * Builds an immutable Rabbit9Config from the connection, internal and monitor sections of a
 * Typesafe Config tree. The apply method reads each section into its own case class, configuring a
 * ClusterConnectionFactory with hosts and credentials on the way, then combines the three. Every
 * duration is read as whole seconds. A missing or mistyped key makes the library throw inside
 * apply, so no partial config is returned.
 */
package ai.bale.rabbit9.config

import scala.concurrent.duration.{DurationLong, FiniteDuration}

import com.rabbitmq.client.Address
import com.typesafe.config.{Config, ConfigFactory}

import akka.util.Timeout

import java.util.concurrent.TimeUnit.SECONDS
import ai.bale.rabbit9.connection.ClusterConnectionFactory
object Rabbit9Config {

  import scala.collection.JavaConverters._
  /**
   * With no argument, reads the application's default loaded config.
   */
  def apply(config: Config = ConfigFactory.load): Rabbit9Config = {
    // Every host shares the one connection.port; for example, hosts a and b with port 5672 give
    // two Address entries, a:5672 and b:5672.
    val hosts: Array[Address] = config.getStringList("connection.hosts").asScala.map(host => new Address(host, config.getInt("connection.port"))).toArray
    val username = config.getString("connection.username")
    val password = config.getString("connection.password")
    // The factory gets its hosts and credentials here, before ConnectionConfig wraps it.
    val connectionFactory = new ClusterConnectionFactory()
    connectionFactory.setHosts(hosts)
    connectionFactory.setUsername(username)
    connectionFactory.setPassword(password)
    val connectionNumber = config.getInt("connection.connection-number")
    val channelPerConnection = config.getInt("connection.channel-per-connection")
    // Reading in SECONDS truncates, so 1500ms becomes 1 second and 500ms becomes 0.
    val connectionRetryInterval: FiniteDuration = config.getDuration("connection.connection-retry-interval", SECONDS).seconds
    val connectionConfig = ConnectionConfig(connectionFactory, connectionNumber, channelPerConnection, connectionRetryInterval)

    val defaultExchangeName = config.getString("internal.default-exchange-name")
    val defaultExchangeType = config.getString("internal.default-exchange-type")
    val confirmSelect = config.getBoolean("internal.confirm-select")
    // The routing timeout is wrapped as an Akka Timeout, unlike the plain FiniteDuration fields.
    val routingTimeout = Timeout(config.getDuration("internal.routing-timeout", SECONDS).seconds)
    val dispatcher = config.getString("internal.dispatcher")
    val subscriptionRetryCount = config.getInt("internal.subscription-retry-count")
    val retryMinBackoff: FiniteDuration = config.getDuration("internal.retry-min-backoff", SECONDS).seconds
    val retryMaxBackoff: FiniteDuration = config.getDuration("internal.retry-max-backoff", SECONDS).seconds
    val channelMessageTimeout: FiniteDuration = config.getDuration("internal.channel-message-timeout", SECONDS).seconds

    val internalConfig = InternalConfig(
      defaultExchangeName, defaultExchangeType,
      confirmSelect, routingTimeout,
      dispatcher,
      subscriptionRetryCount,
      retryMinBackoff,
      retryMaxBackoff,
      channelMessageTimeout

    )

    val monitorHost = config.getString("monitor.host")
    val monitorPort = config.getInt("monitor.port")
    val bufferSize = config.getInt("monitor.buffer-size")
    val heartbeatInterval = config.getDuration("monitor.heartbeat-interval",SECONDS).seconds
    val monitoringConfig = MonitorConfig(monitorHost, monitorPort, bufferSize,heartbeatInterval)
    Rabbit9Config(connectionConfig, internalConfig, monitoringConfig)
  }

}

/**
 * Carries the configured factory plus the connection count, channels per connection and retry
 * interval.
 */
case class ConnectionConfig(connectionFactory: ClusterConnectionFactory, connectionNumber: Int, channelPerConnection: Int, connectionRetryInterval: FiniteDuration)
/**
 * Exchange defaults, routing and retry settings read from the internal section.
 */
case class InternalConfig(
  defaultExchangeName:     String,
  defaultExchangeType:     String,
  confirmSelect:           Boolean,
  routingTimeout:          Timeout,
  dispatcher:              String,
  subscriptionRetryCount:  Int,
  retryMinBackoff:         FiniteDuration,
  retryMaxBackoff:         FiniteDuration,
  channelMessageTimeout:   FiniteDuration
)
/**
 * Monitor endpoint, buffer size and heartbeat interval read from the monitor section.
 */
case class MonitorConfig(monitorHost: String, monitorPort: Int, bufferSize: Int,heartbeatInterval:FiniteDuration)
/**
 * Result of apply, holding the three section configs.
 */
case class Rabbit9Config(connectionConfig: ConnectionConfig, internalConfig: InternalConfig, monitorConfig: MonitorConfig)

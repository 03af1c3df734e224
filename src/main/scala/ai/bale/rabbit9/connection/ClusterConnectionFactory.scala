/*
 * Extends the RabbitMQ ConnectionFactory so that, once setHosts supplies addresses, connections
 * use that address list and getHost reports it; otherwise the single configured host applies.
 */
package ai.bale.rabbit9.connection

import com.rabbitmq.client.{Address, ConnectionFactory}

class ClusterConnectionFactory extends ConnectionFactory {
  var hosts: Array[Address] = Array()

  def setHosts(newHosts: Array[Address]): Unit = {
    hosts = newHosts
  }

  override def getHost(): String = {
    if (hosts.nonEmpty)
      "{" + hosts.mkString(",") + "}"
    else super.getHost()
  }

  override def newConnection() = {
    if (hosts.nonEmpty)
      this.newConnection(hosts)
    else super.newConnection()
  }

}

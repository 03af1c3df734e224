/*
 * Wraps an OnChannel callback in a message that is either a general or a confirm variant, and
 * either carries a hash key or none. Each variant also carries a dropIfNoChannel flag, which
 * defaults to false everywhere.
 */
package ai.bale.rabbit9
import akka.routing.ConsistentHashingRouter.ConsistentHashable
import com.newmotion.akka.rabbitmq.OnChannel

sealed trait Rabbit9ChannelMessage{
  def onChannel: OnChannel
  def dropIfNoChannel: Boolean
}

sealed trait GeneralMessage extends Rabbit9ChannelMessage
sealed trait ConfirmMessage extends Rabbit9ChannelMessage

/**
 * The hash key is returned as consistentHashKey, so an Akka consistent-hashing router sends
 * messages with equal keys to the same routee.
 */
case class ConsistentChannelMessage(hashKey: Any , override val onChannel: OnChannel , override val dropIfNoChannel: Boolean = false) extends GeneralMessage with ConsistentHashable{
  override def consistentHashKey: Any = hashKey
}

case class ConsistentConfirmChannelMessage(hashKey: Any , override val onChannel: OnChannel , override val dropIfNoChannel: Boolean = false) extends ConfirmMessage with ConsistentHashable{
  override def consistentHashKey: Any = hashKey
}

/**
 * This variant has no hash key, so it cannot be routed by key.
 */
case class RobinChannelMessage(override val onChannel: OnChannel , override val dropIfNoChannel: Boolean = false) extends GeneralMessage

case class RobinConfirmChannelMessage(override val onChannel: OnChannel , override val dropIfNoChannel: Boolean = false) extends ConfirmMessage

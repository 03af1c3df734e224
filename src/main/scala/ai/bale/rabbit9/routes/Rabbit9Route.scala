/*
 * Publishes messages to RabbitMQ through a channel actor and gives each caller a promise of the
 * outcome. ConfirmMessage and GeneralMessage values become ChannelMessage closures that the
 * channel actor runs. When confirmSelect is on, each confirm message's promise is stored in
 * confirmMap under its publish sequence number and is completed when the broker's ack or nack
 * comes back through this actor's mailbox. Other messages complete with Ok once written, a timeout
 * fails any promise still pending, and setupChannel resets the confirm counter for each new
 * channel.
 */
package ai.bale.rabbit9.routes

import java.util.concurrent.TimeoutException

import ai.bale.rabbit9.{Ack, ConfirmMessage, GeneralMessage, Nack, Ok, Rabbit9ChannelMessage, RabbitResponse}
import ai.bale.rabbit9.config.Rabbit9Config
import akka.actor.{Actor, ActorLogging, ActorRef, Props}
import com.newmotion.akka.rabbitmq.{Channel, ChannelMessage, StashUntilChannel}
import com.rabbitmq.client.ConfirmListener
import monix.execution.{ FutureUtils, Scheduler }

import scala.collection.concurrent.TrieMap
import scala.collection.mutable
import scala.concurrent.Promise

class Rabbit9Route(rabbit9Config: Rabbit9Config, connection: ActorRef, userSetupChannel: (Channel, ActorRef) => Any) extends Actor
  with StashUntilChannel with ActorLogging with ConfirmListener {

  import Rabbit9Route._

  /**
   * Supplies the timer that FutureUtils.timeout uses in sendChannelMessage.
   */
  implicit private val scheduler: Scheduler = Scheduler(context.dispatcher)

  /**
   * Starting at -1 excludes no sequence number from the first multiple confirm. A new channel
   * numbers its publishes from 1 again, so setupChannel starts it over.
   */
  @volatile private var confirmedUpTo = -1L

  // Written from the channel actor's thread when publishing and from this actor's on confirms
  private var confirmMap:mutable.Map[Long, Promise[RabbitResponse]] = TrieMap.empty[Long, Promise[RabbitResponse]]

  override def connectionActor: ActorRef = connection

  override def setupChannel(channel: Channel, channelActor: ActorRef) {
    confirmedUpTo = -1L
    // Confirm mode and the listener go on before the user's setup, so the user's setup already
    // runs in confirm mode.
    if (rabbit9Config.internalConfig.confirmSelect) {
      channel.confirmSelect
      channel.addConfirmListener(this)
    }
    userSetupChannel(channel, channelActor)
  }

  override def receiveWithChannel(channelActor: ActorRef): Receive = {

    case message: ConfirmMessage =>
      sendChannelMessage(channelActor, message, true, sender)

    case message: GeneralMessage =>
      sendChannelMessage(channelActor, message, false, sender)

    // A multiple confirm covers every sequence number up to seqNo, while a single confirm covers
    // only seqNo.
    case HandleRabbitResponse(seqNo, nack, multiple) =>
      if (multiple)
        handleMultipleRabbitResponse(seqNo, nack)
      else
        handleSingleRabbitResponse(seqNo, nack)

  }

  // Confirm callbacks arrive on the channel's thread, so they are routed through the actor's mailbox
  override def handleAck(seqNo: Long, multiple: Boolean): Unit = {
    self ! HandleRabbitResponse(seqNo, false, multiple)
  }

  override def handleNack(seqNo: Long, multiple: Boolean): Unit = {
    self ! HandleRabbitResponse(seqNo, true, multiple)
  }

  private def handleMultipleRabbitResponse(seqNo: Long, nack: Boolean): Unit = {
    // With confirmedUpTo at 2 and pending entries 3, 4, 5 and 7, a multiple ack for 5 completes 3,
    // 4 and 5 and leaves 7 waiting.
    confirmMap.filter(elem => elem._1 <= seqNo && elem._1 > confirmedUpTo).foreach {
      elem => handleSingleRabbitResponse(elem._1, nack)
    }
    confirmedUpTo = seqNo
  }

  private def handleSingleRabbitResponse(seqNo: Long, nack: Boolean): Unit = {
    if (confirmMap.contains(seqNo)) {
      // A publish that timed out keeps its failure when its confirm comes later.
      if (nack) {
        confirmMap(seqNo).trySuccess(new Nack(seqNo))
      } else {
        confirmMap(seqNo).trySuccess(new Ack(seqNo))
      }
      confirmMap -= seqNo
    } else
      log.warning("Seq number {} dos not exist in confirm map", seqNo)

  }

  def sendChannelMessage(channelActor: ActorRef, message: Rabbit9ChannelMessage, isConfirmMessage: Boolean, replyTo: ActorRef): Unit = {
    val channelPromise = Promise[RabbitResponse]()
    channelActor ! ChannelMessage(channel => {
      // If the timeout has already failed the promise before the channel actor runs this closure,
      // nothing is published.
      if (!channelPromise.isCompleted) {
        if (rabbit9Config.internalConfig.confirmSelect && isConfirmMessage) {
          // The number is read before publishing so that it matches the one the broker will
          // confirm.
          val seqNo = channel.getNextPublishSeqNo
          try {
            // The entry is registered before the publish, so even an immediate confirm finds it.
            confirmMap += (seqNo -> channelPromise)
            message.onChannel(channel)
          } catch {
            case cause:Throwable =>
              log.error(cause, "RabbitMQ send error")
              confirmMap -= seqNo
              channelPromise.tryFailure(cause)
          }
        } else {
          try {
            message.onChannel(channel)
            channelPromise.trySuccess(new Ok)
          }
          catch {
            case cause:Throwable =>
              log.error(cause, "RabbitMQ send error")
              channelPromise.tryFailure(cause)
          }
        }
      }
    }, message.dropIfNoChannel)

    FutureUtils.timeout(channelPromise.future, rabbit9Config.internalConfig.channelMessageTimeout).recover {
      case ex: TimeoutException =>
        channelPromise.failure(new TimeoutException("RabbitMQ timeout exception"))
    }

    // The reply is the promise itself, sent at once, and the caller waits on its future for Ok,
    // Ack, Nack or a failure.
    replyTo ! channelPromise
  }

}

object Rabbit9Route {
  def props(rabbit9Config: Rabbit9Config, connection: ActorRef, setupChannel: (Channel, ActorRef) => Any): Props =
    Props(new Rabbit9Route(rabbit9Config, connection, setupChannel))

  case class Initialize(channel: ActorRef)

  case object DropMessageException extends Exception

  /**
   * Carries a confirm callback's arguments onto the actor's thread, where confirmMap and
   * confirmedUpTo are updated.
   */
  case class HandleRabbitResponse(seqNo: Long, nack: Boolean, multiple: Boolean)

}

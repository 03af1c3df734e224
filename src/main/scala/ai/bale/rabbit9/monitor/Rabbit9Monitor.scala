/*
 * Tracks a broker client's consumers and their queue bindings, and forwards each request to an
 * RpcRequestHandler, stamped with one random id per actor instance. Each incoming request goes
 * through SequentialActor's offer, and its body updates two maps before calling the handler. One
 * map is keyed by consumer tag, the other by queue name. Futures from heartbeat, produce and
 * consume are piped back to this actor, so a ResponseData flagged needRabbit9Data triggers a
 * snapshot of the bookkeeping. A scheduler sends heartbeat requests until the actor stops.
 */
package ai.bale.rabbit9.monitor

import java.util.UUID

import ai.bale.rabbit9.sequence.SequentialActor
import akka.pattern.pipe
import akka.stream.{ActorMaterializer, ActorMaterializerSettings, Materializer}
import ai.bale.rabbit9.config.Rabbit9Config
import ai.bale.rabbit9.monitor.Rabbit9DataRequest.{BindingInfo, QueueInfo}
import akka.actor.{Cancellable, Props}

import scala.concurrent.ExecutionContext
import scala.concurrent.duration._

/**
  * The Rabbit9Monitor Object
  */

object Rabbit9Monitor {
  def props(rabbit9Config: Rabbit9Config): Props = Props(new Rabbit9Monitor(rabbit9Config))
}

/**
  * The Monitor Actor
  * @param rabbit9Config [[Rabbit9Config]]
  */
class Rabbit9Monitor (rabbit9Config: Rabbit9Config)
  extends SequentialActor {

  /**
    * define buffer size for SequentialActor
    */

  override val bufferSize: Int = rabbit9Config.monitorConfig.bufferSize

  override val dispatcher: String = rabbit9Config.internalConfig.dispatcher

  /**
    * Implicits
    */

  override implicit val ec: ExecutionContext = context.dispatcher

  /**
   * Created with the actor's context, so this materializer is tied to the actor's lifecycle.
   */
  override implicit val mat: Materializer =
    ActorMaterializer(ActorMaterializerSettings(context.system))(context)

  /**
    * generate an UUID for this Instance
    */

  private val rabbit9Uid = UUID.randomUUID().toString

  /**
    * set a heart beat and submit a new HeartbeatRequest object every interval
    */

  private val interval: FiniteDuration = rabbit9Config.monitorConfig.heartbeatInterval

  /**
   * First fires after one interval, then every interval after that.
   */
  private val heartbeat: Cancellable = context.system.scheduler.schedule(
    initialDelay = interval,
    interval = interval) {
    self ! HeartbeatRequest()
  }

  private val requestHandler: RpcRequestHandler = new RpcRequestHandler(rabbit9Config)

  /**
    * Variable for save information
    */

  private var rabbit9Data: Map[String, QueueInfo] = Map.empty[String, QueueInfo]

  /**
   * Reverse index from queue name to consumer tag, used by bind and unbind to find the tag; a
   * later consumer on the same queue replaces the earlier tag.
   */
  private var rabbit9ConsumersQueue: Map[String, String] = Map.empty[String, String]

  /**
    * handle stop method for stop scheduler
    */

  override def postStop(): Unit = {
    // Cancelling stops heartbeats from being sent to a stopped actor.
    heartbeat.cancel()
    super.postStop()
  }

  /**
    * override [[akka.actor.Actor.Receive]] method for handle and dispatch all registered [[Rabbit9Request]]
    * then save some information about consumer like [[QueueInfo]] and [[BindingInfo]]
    *
    * @return a PartialFunction[Any, Unit]
    */

  override def receive: Receive = {

    case createConsumer: CreateConsumerRequest ⇒ offer(createConsumer) { msg ⇒
      rabbit9Data += msg.consumerTag -> QueueInfo(queueName = msg.queueName)
      rabbit9ConsumersQueue += (msg.queueName -> msg.consumerTag)
      requestHandler.createConsumer(msg withRabbit9Uid rabbit9Uid)
    }

    case removeConsumer: RemoveConsumerRequest ⇒ offer(removeConsumer) { msg ⇒
      // The queue name must be read before the tag is removed below; an unknown tag makes
      // Map.apply throw NoSuchElementException.
      rabbit9ConsumersQueue -= rabbit9Data(msg.consumerTag).queueName
      rabbit9Data -= msg.consumerTag
      requestHandler.removeConsumer(msg withRabbit9Uid rabbit9Uid)
    }

    case queueBind: QueueBindRequest ⇒ offer(queueBind) { msg ⇒
      // Bindings are kept with the queue's consumer; a queue that has none yet is only reported.
      rabbit9ConsumersQueue.get(msg.queueName).foreach { consumerTag ⇒
        // Appends without deduplication: binding the same key twice leaves two equal entries.
        val bindingInfo = rabbit9Data(consumerTag).bindingInformations ++ Seq(BindingInfo(
          routingKey = msg.routingKey,
          exchange = msg.exchange,
          exchangeType = msg.exchangeType
        ))
        rabbit9Data += consumerTag -> QueueInfo(queueName = msg.queueName, bindingInformations = bindingInfo)
      }
      requestHandler.bindQueue(msg withRabbit9Uid rabbit9Uid)
    }

    case queueUnbind: QueueUnbindRequest ⇒ offer(queueUnbind) { msg ⇒
      rabbit9ConsumersQueue.get(msg.queueName).foreach { consumerTag ⇒
        // Keeps an entry if any of its three fields differs, so every exact match is dropped,
        // duplicates included; with bindings (k1,ex,direct) and (k2,ex,direct), unbinding k1
        // leaves only the k2 binding.
        val bindingInfo: Seq[BindingInfo] =
          rabbit9Data(consumerTag).bindingInformations
            .filter(
              elem ⇒ elem.routingKey != msg.routingKey ||
                elem.exchange != msg.exchange ||
                elem.exchangeType != msg.exchangeType)
        rabbit9Data += consumerTag -> QueueInfo(queueName = msg.queueName, bindingInformations = bindingInfo)
      }
      requestHandler.unbindQueue(msg withRabbit9Uid rabbit9Uid)
    }

    case heartbeat: HeartbeatRequest ⇒ offer(heartbeat) { msg ⇒
      // The future's result comes back to this actor as a message, where the ResponseData case can
      // match it.
      requestHandler.heartbeat(msg withRabbit9Uid rabbit9Uid) pipeTo self
    }

    case produce: ProduceMessageRequest ⇒ offer(produce) { msg ⇒
      requestHandler.produceMessage(msg withRabbit9Uid rabbit9Uid) pipeTo self
    }

    case consume: ConsumeMessageRequest ⇒ offer(consume) { msg ⇒
      requestHandler.consumeMessage(msg withRabbit9Uid rabbit9Uid) pipeTo self
    }

    // Without the needRabbit9Data flag, a ResponseData matches no case and is left unhandled.
    case responseData: ResponseData if responseData.needRabbit9Data ⇒ offer(responseData) { _ ⇒
      requestHandler.rabbit9Data(Rabbit9DataRequest(rabbit9Uid, rabbit9Data))
    }
  }

}

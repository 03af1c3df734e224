/*
 * A stand-in of the monitoring service, which this library only calls and which can't be had
 * here: a small gRPC server of MonitorService, written from the library's calls. It keeps per
 * rabbit9Uid what it is told, prints each request, and asks for a snapshot (needRabbit9Data) while
 * it holds none for that uid.
 */
package ai.bale.rabbit9.stubs

import java.util.concurrent.LinkedBlockingQueue

import ai.bale.rabbit9.monitor._
import com.typesafe.config.ConfigFactory
import io.grpc.{Server, ServerBuilder}

import scala.concurrent.{ExecutionContext, Future}

/** What the stand-in was told of one rabbit9Uid: consumer tags to queues, (queue, exchange, routing key) bindings, message keys. */
case class Known(consumers: Map[String, String] = Map.empty,
                 bindings: Set[(String, String, String)] = Set.empty,
                 produced: Vector[String] = Vector.empty,
                 consumed: Vector[String] = Vector.empty,
                 snapshot: Option[Rabbit9DataRequest] = None)

class MonitorStandIn extends MonitorServiceGrpc.MonitorService {
  /** Every request in the order it came. */
  val requests = new LinkedBlockingQueue[Rabbit9Request]()
  @volatile var known: Map[String, Known] = Map.empty

  private def answer(request: Rabbit9Request with scalapb.GeneratedMessage)(update: Known => Known): Future[ResponseData] = synchronized {
    println(s"monitor stand-in: ${request.getClass.getSimpleName} ${request.toProtoString.replace('\n', ' ')}")
    requests.put(request)
    val now = update(known.getOrElse(request.rabbit9Uid, Known()))
    known += request.rabbit9Uid -> now
    Future.successful(ResponseData(needRabbit9Data = now.snapshot.isEmpty))
  }

  override def createConsumer(request: CreateConsumerRequest): Future[ResponseData] =
    answer(request)(known => known.copy(consumers = known.consumers + (request.consumerTag -> request.queueName)))

  override def removeConsumer(request: RemoveConsumerRequest): Future[ResponseData] =
    answer(request)(known => known.copy(consumers = known.consumers - request.consumerTag))

  override def bindQueue(request: QueueBindRequest): Future[ResponseData] =
    answer(request)(known => known.copy(bindings = known.bindings + ((request.queueName, request.exchange, request.routingKey))))

  override def unbindQueue(request: QueueUnbindRequest): Future[ResponseData] =
    answer(request)(known => known.copy(bindings = known.bindings - ((request.queueName, request.exchange, request.routingKey))))

  override def heartbeat(request: HeartbeatRequest): Future[ResponseData] = answer(request)(identity)

  override def produceMessage(request: ProduceMessageRequest): Future[ResponseData] =
    answer(request)(known => known.copy(produced = known.produced :+ request.messageKey))

  override def consumeMessage(request: ConsumeMessageRequest): Future[ResponseData] =
    answer(request)(known => known.copy(consumed = known.consumed :+ request.messageKey))

  override def rabbit9Data(request: Rabbit9DataRequest): Future[ResponseData] =
    answer(request)(_.copy(snapshot = Some(request)))
}

object MonitorStandIn {
  /** Starts a stand-in listening on the port. */
  def start(port: Int): (Server, MonitorStandIn) = {
    val standIn = new MonitorStandIn
    val server = ServerBuilder.forPort(port).addService(MonitorServiceGrpc.bindService(standIn, ExecutionContext.global)).build().start()
    (server, standIn)
  }

  /** Listens on monitor.port from the settings until it is stopped. */
  def main(args: Array[String]): Unit = {
    val port = ConfigFactory.load().getInt("monitor.port")
    val (server, _) = start(port)
    println(s"monitor stand-in listening on port $port")
    server.awaitTermination()
  }
}

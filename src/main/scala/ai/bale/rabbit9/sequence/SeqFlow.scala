package ai.bale.rabbit9.sequence

import akka.actor.{Actor, ActorLogging, ActorRef}
import akka.pattern.pipe
import akka.stream.scaladsl.{Flow, Sink, Source}
import akka.stream._

import scala.concurrent.{ExecutionContext, Future, Promise}
import scala.util.{Failure, Success}

case class DeliverMessage(message: Any, handle: Int => Future[Any])

/**
  * پیام‌ها از طریق یک صف جریانی یکی‌یکی و به ترتیب پردازش میشن
  * و نتیجه‌ی هر کدوم برای گیرنده فرستاده میشه
  */
trait SequentialActor extends Actor with ActorLogging {

  //اندازه بافر داخلی فرآیند جریانی
  val bufferSize: Int

  val dispatcher: String

  implicit val ec: ExecutionContext

  implicit val mat: Materializer

  /**
   * When the buffer is full, the newly offered message is dropped; its promise then fails and
   * replyTo gets that failure.
   */
  lazy val overflowStrategy = OverflowStrategy.dropNew

  /**
   * Lazy, so the stream starts on the first offer.
   */
  lazy val queue = Source.queue[DeliverMessage](bufferSize, overflowStrategy)
    .via(flow)
    .to(Sink.ignore)
    .withAttributes(ActorAttributes.dispatcher(dispatcher))
    .run()

  /**
   * Resume skips an element whose future failed, so later messages are still processed.
   */
  def supervisionStrategy: Supervision.Decider = (ex) ⇒ Supervision.Resume

  def flow =
    Flow[DeliverMessage]
      .mapAsync(1) { msg =>
        // mapAsync(1) runs one handler at a time; the next message starts only after this future
        // completes, so order is kept.
        msg.handle(0).andThen {
          case Failure(ex) =>
            log.error(ex, "Failed to send request {} for monitoring system", msg.message)
        }
      }
      .withAttributes(ActorAttributes.supervisionStrategy(supervisionStrategy))

  def offer[Msg](message: Msg, replyTo: ActorRef = self)(handler: (Msg) => Future[Any]): Unit = {
    val promise = Promise[Any]()

    val msg = DeliverMessage(message, {
      _ =>
        handler(message).andThen {
          case Success(r) => promise.success(r)
          case Failure(e) => promise.failure(e)
        }
    })
    queue
      .offer(msg)
      .map({
        case QueueOfferResult.Dropped ⇒ log.error(s"Message was dropped"); promise.tryFailure(new IllegalStateException("Message was dropped"))
        case QueueOfferResult.QueueClosed => log.error("Queue was closed"); promise.tryFailure(new IllegalStateException("Queue was closed"))
        case QueueOfferResult.Failure(cause) => log.error(cause, cause.getMessage); promise.tryFailure(cause)
        case QueueOfferResult.Enqueued => log.debug("Message was enqueued")
      })
      .recover {
        case e: Throwable => log.error(e, s"Error in offer to queue"); promise.tryFailure(e)
      }

    promise.future pipeTo replyTo

  }
}

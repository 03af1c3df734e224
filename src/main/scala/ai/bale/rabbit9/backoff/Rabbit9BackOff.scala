/*
 * Re-runs a Future-producing task after failures. Each failure is logged and the task is retried
 * after a delay from DelayCalculator, with finiteRetryTimes decremented each time. When it reaches
 * zero, one last attempt runs without recovery, so the default of 5 allows up to six runs.
 */
package ai.bale.rabbit9.backoff

import ai.bale.rabbit9.RabbitResponse
import ai.bale.rabbit9.config.Rabbit9Config
import akka.actor.ActorSystem
import akka.event.Logging
import akka.pattern.after

import scala.concurrent.{ExecutionContext, Future}
import scala.util.Random

case class Rabbit9BackOff(rabbit9Config: Rabbit9Config)(implicit system: ActorSystem, ec: ExecutionContext) {
  private val log = Logging(system, getClass())
  private val minBackoff = rabbit9Config.internalConfig.retryMinBackoff
  private val maxBackoff = rabbit9Config.internalConfig.retryMaxBackoff

  /**
   * The task is by-name, so each retry evaluates it again and gets a fresh Future instead of
   * reusing the failed one.
   */
  def rabbit9Retry(finiteRetryTimes: Int = 5, retryUntil: Int = 0)(task: => Future[RabbitResponse]): Future[RabbitResponse] = {
    if (finiteRetryTimes > 0) task.recoverWith {
      case ex: Throwable =>
        log.error(ex, "Rabbit9 retrying {}", retryUntil + 1)
        // The jitter factor itself is drawn at random in [0, 1), so a delay can reach nearly twice
        // its base.
        after(DelayCalculator.calculateDelay(retryUntil + 1, minBackoff, maxBackoff, Random.nextDouble()), system.scheduler)(rabbit9Retry(finiteRetryTimes - 1, retryUntil + 1)(task))
    }
    else task
  }
}

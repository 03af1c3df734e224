/*
 * Computes an exponential backoff delay: minBackoff is doubled once per restart and capped at
 * maxBackoff, then multiplied by a random jitter between 1 and 1 + randomFactor.
 */
package ai.bale.rabbit9.backoff

import scala.concurrent.duration._
import scala.concurrent.forkjoin.ThreadLocalRandom

object DelayCalculator {

  def calculateDelay(restartCount: Int,
                     minBackoff:   FiniteDuration,
                     maxBackoff:   FiniteDuration,
                     randomFactor: Double): FiniteDuration = {
    val rnd = 1.0 + ThreadLocalRandom.current().nextDouble() * randomFactor
    if (restartCount >= 30) { // Duration overflow protection
      maxBackoff
    } else {
      // The jitter is applied after the cap, so the result can exceed maxBackoff; for example, min
      // 1s, max 10s and restart 3 give 8s, and a jitter of 1.2 makes it 9.6s.
      maxBackoff.min(minBackoff * math.pow(2, restartCount)) * rnd match {
        case f: FiniteDuration ⇒ f
        // Multiplying by a Double yields a general Duration, so any non-finite result falls back
        // to maxBackoff.
        case _                 ⇒ maxBackoff
      }
    }
  }
}

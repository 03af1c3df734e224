package ai.bale.rabbit9.backoff

import java.util.concurrent.atomic.AtomicInteger

import ai.bale.rabbit9._
import ai.bale.rabbit9.config.Rabbit9Config
import org.junit.Assert._
import org.junit.Test

import scala.concurrent.Future

class Rabbit9BackOffTest extends BrokerTest {
  import system.dispatcher

  private val backOff = Rabbit9BackOff(Rabbit9Config(config("internal.retry-min-backoff = 0s, internal.retry-max-backoff = 0s")))
  private val runs = new AtomicInteger

  @Test def retryStopsAfterItsCountWithTheLastFailure(): Unit = {
    val failure = failureOf(backOff.rabbit9Retry(3)(Future.failed(new IllegalStateException("run " + runs.incrementAndGet()))))
    assertEquals(4, runs.get)
    assertEquals("run 4", failure.getMessage)
  }

  @Test def retryStopsAtTheFirstSuccess(): Unit = {
    val answer = backOff.rabbit9Retry(3)(if (runs.incrementAndGet() < 2) Future.failed(new IllegalStateException) else Future.successful(Ok()))
    assertEquals(Ok(), await(answer))
    assertEquals(2, runs.get)
  }
}

package ai.bale.rabbit9.monitor

/**
  * The Rabbit9Request trait
  */

trait Rabbit9Request {
  /**
   * Rabbit9Monitor fills this with its random per-instance UUID.
   */
  val rabbit9Uid: String
}

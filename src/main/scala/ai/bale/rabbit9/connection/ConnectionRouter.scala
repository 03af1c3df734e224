/*
 * An actor that spreads Rabbit9ChannelMessage traffic over a fixed set of channel-router actors
 * using the supplied routing logic. It watches each one and drops any that terminates from its
 * routees.
 */
package ai.bale.rabbit9.connection

import ai.bale.rabbit9.Rabbit9ChannelMessage
import akka.actor.{Actor, ActorRef, Props, Terminated}
import akka.routing.{ActorRefRoutee, Router, RoutingLogic}

object ConnectionRouter {
  case class AddChannelRouters(channelRouters: Seq[ActorRef])

  def props(logic: RoutingLogic, channelRouters: Seq[ActorRef]): Props = {
    Props(new ConnectionRouter(logic, channelRouters))
  }
}

class ConnectionRouter(logic: RoutingLogic, channelRouters: Seq[ActorRef]) extends Actor {

  private val router: Router = {
    val routes = channelRouters.map { channelRouter =>
      context watch channelRouter
      ActorRefRoutee(channelRouter)
    }
    Router(logic, routes.toVector)
  }

  private def onMessage(router: Router): Receive = {

    case msg: Rabbit9ChannelMessage =>
      // Passing sender() along lets the channel router reply to the original requester.
      router.route(msg, sender())

    case Terminated(channelRouter) =>
      context unwatch channelRouter
      // Router is immutable, so the smaller router returned by removeRoutee is kept by swapping
      // behaviour.
      context become onMessage(router.removeRoutee(channelRouter))

  }

  override def receive: Receive = onMessage(router)

}

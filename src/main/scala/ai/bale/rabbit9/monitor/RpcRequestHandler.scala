package ai.bale.rabbit9.monitor

import ai.bale.rabbit9.config.Rabbit9Config
import io.grpc.ManagedChannelBuilder

/**
 * The gRPC client of the monitoring service at monitor.host:monitor.port: one method per rpc of
 * MonitorService, each answering the service's ResponseData.
 */
class RpcRequestHandler(rabbit9Config: Rabbit9Config) extends MonitorServiceGrpc.MonitorServiceStub(
  ManagedChannelBuilder.forAddress(rabbit9Config.monitorConfig.monitorHost, rabbit9Config.monitorConfig.monitorPort)
    .usePlaintext().build())

/*
 * Defines the protobuf message Rabbit9DataRequest, which holds a uid string and a map from string
 * keys to QueueInfo, along with its nested messages BindingInfo, QueueInfo and DataEntry. On the
 * wire the map travels as repeated DataEntry messages under field 2, and the private
 * _typemapper_data turns each entry into a (key, QueueInfo) pair and back. Each message computes
 * its encoded size once and caches it. writeTo emits only non-default fields, in field-number
 * order, and mergeFrom reads tag by tag into copies of the current values before building a new
 * immutable instance. The companions supply descriptors, reflective builders, default instances
 * and lenses.
 */
package ai.bale.rabbit9.monitor
import scalapb.lenses.Lens
import scalapb.lenses.ObjectLens
import scalapb.lenses.Updatable

/**
 * Immutable top-level request, where field 1 is rabbit9Uid and field 2 is the map data; every
 * with/add/clear method returns a changed copy through copy.
 */
@SerialVersionUID(0L)
final case class Rabbit9DataRequest(
    rabbit9Uid: java.lang.String = "",
    data: Map[java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] = Map.empty) extends scalapb.GeneratedMessage with scalapb.Message[Rabbit9DataRequest] with Updatable[Rabbit9DataRequest] with Rabbit9Request {
  import Rabbit9DataRequest._typemapper_data
  @transient
  private[this] var __serializedSizeCachedValue: Int = 0
  /**
   * Sums the bytes writeTo will emit, and must count exactly the fields writeTo writes or the
   * length prefixes written by enclosing messages will be wrong.
   */
  private[this] def __computeSerializedValue(): Int = {
    var __size = 0
    
    {
        val __value = rabbit9Uid
        // An empty uid is the proto3 default and is neither counted nor written, so it reads back
        // as "" as well.
        if (__value != "") {
          __size += com.google.protobuf.CodedOutputStream.computeStringSize(1, __value)
        }
    };
    // Each map entry costs a 1-byte tag, a varint length and the entry body; for example, an entry
    // of 130 bytes needs a 2-byte varint, giving 1 + 2 + 130 = 133 bytes.
    data.foreach(__item => { __size += 1 + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(_typemapper_data.toBase(__item).serializedSize) + _typemapper_data.toBase(__item).serializedSize })
    __size
  }
  /**
   * Reads the cache into a local so the check and the return use one value; concurrent callers may
   * both compute it, but they get the same number.
   */
  final override def serializedSize: Int = {
    var read = __serializedSizeCachedValue
    if (read == 0) {
      read = __computeSerializedValue()
      __serializedSizeCachedValue = read
    }
    read
  }
  /**
   * Writes fields in ascending field-number order, skipping the uid when it is empty, and must
   * stay in step with __computeSerializedValue.
   */
  def writeTo(`_output__`: com.google.protobuf.CodedOutputStream): Unit = {
    {
      val __v = rabbit9Uid
      if (__v != "") {
        _output__.writeString(1, __v)
      }
    };
    // Each map pair goes out as a length-delimited DataEntry, tag field 2 with wire type 2,
    // followed by its size and its body; the order follows the Map's iteration order.
    data.foreach { __v => 
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(_typemapper_data.toBase(__v).serializedSize)
        _typemapper_data.toBase(__v).writeTo(_output__)
     };
  }
  /**
   * Starts from this message's current values, so parsing into a non-default instance merges, with
   * a later uid replacing the old one and map entries added on top of the existing ones.
   */
  def mergeFrom(`_input__`: com.google.protobuf.CodedInputStream): ai.bale.rabbit9.monitor.Rabbit9DataRequest = {
    var __rabbit9Uid = this.rabbit9Uid
    val __data = (Map.newBuilder[java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] ++= this.data)
    var _done__ = false
    while (!_done__) {
      // readTag returns 0 at the end of the input or the current length limit, which ends the loop
      // at case 0.
      val _tag__ = _input__.readTag()
      _tag__ match {
        case 0 => _done__ = true
        // Tag 10 is field 1 with wire type 2 (length-delimited), that is, the uid string.
        case 10 =>
          __rabbit9Uid = _input__.readString()
        case 18 =>
          // Tag 18 is field 2 with wire type 2: one DataEntry is parsed and mapped to a pair, and
          // a key that repeats replaces the earlier value because a Map builder keeps the last
          // binding.
          __data += _typemapper_data.toCustom(scalapb.LiteParser.readMessage(_input__, ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry.defaultInstance))
        // Tags for unknown fields are skipped and their content is not kept in the resulting
        // message.
        case tag => _input__.skipField(tag)
      }
    }
    ai.bale.rabbit9.monitor.Rabbit9DataRequest(
        rabbit9Uid = __rabbit9Uid,
        data = __data.result())
  }
  def withRabbit9Uid(__v: java.lang.String): Rabbit9DataRequest = copy(rabbit9Uid = __v)
  def clearData = copy(data = Map.empty)
  /**
   * Varargs form that delegates to addAllData, so both share the same key-replacement rule.
   */
  def addData(__vs: (java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo)*): Rabbit9DataRequest = addAllData(__vs)
  /**
   * Concatenating onto the existing map means an incoming key that is already present overwrites
   * its old QueueInfo.
   */
  def addAllData(__vs: TraversableOnce[(java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo)]): Rabbit9DataRequest = copy(data = data ++ __vs)
  def withData(__v: Map[java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo]): Rabbit9DataRequest = copy(data = __v)
  /**
   * Reflective access by number, where an empty uid yields null and the map is returned as a
   * collection of DataEntry converted through the type mapper; any number other than 1 or 2 throws
   * MatchError.
   */
  def getFieldByNumber(__fieldNumber: Int): Any = {
    (__fieldNumber: @ _root_.scala.unchecked) match {
      case 1 => {
        val __t = rabbit9Uid
        if (__t != "") __t else null
      }
      case 2 => data.map(_typemapper_data.toBase)(_root_.scala.collection.breakOut)
    }
  }
  /**
   * The require uses reference equality (eq), so a descriptor belonging to any other message
   * fails; strings are returned even when empty, wrapped as PString.
   */
  def getField(__field: scalapb.descriptors.FieldDescriptor): scalapb.descriptors.PValue = {
    require(__field.containingMessage eq companion.scalaDescriptor)
    (__field.number: @ _root_.scala.unchecked) match {
      case 1 => scalapb.descriptors.PString(rabbit9Uid)
      // The map becomes a PRepeated of DataEntry PMessages, one per key, built with breakOut
      // directly into the target collection.
      case 2 => scalapb.descriptors.PRepeated(data.map(_typemapper_data.toBase(_).toPMessage)(_root_.scala.collection.breakOut))
    }
  }
  def toProtoString: String = scalapb.TextFormat.printToUnicodeString(this)
  def companion = ai.bale.rabbit9.monitor.Rabbit9DataRequest
}

object Rabbit9DataRequest extends scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest] {
  implicit def messageCompanion: scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest] = this
  /**
   * Builds an instance from a Java-descriptor field map, relying on the order of
   * javaDescriptor.getFields, where index 0 is the uid and index 1 is the entries; missing fields
   * fall back to "" and an empty list.
   */
  def fromFieldsMap(__fieldsMap: Map[com.google.protobuf.Descriptors.FieldDescriptor, Any]): ai.bale.rabbit9.monitor.Rabbit9DataRequest = {
    require(__fieldsMap.keys.forall(_.getContainingType() == javaDescriptor), "FieldDescriptor does not match message type.")
    val __fields = javaDescriptor.getFields
    ai.bale.rabbit9.monitor.Rabbit9DataRequest(
      __fieldsMap.getOrElse(__fields.get(0), ""). asInstanceOf[java.lang.String],
      __fieldsMap.getOrElse(__fields.get(1), Nil). asInstanceOf[Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry]].map(_typemapper_data.toCustom)(_root_.scala.collection.breakOut)
    )
  }
  /**
   * Turns a PMessage into an instance, rejecting fields from other messages through require; any
   * PValue other than PMessage throws a RuntimeException.
   */
  implicit def messageReads: scalapb.descriptors.Reads[ai.bale.rabbit9.monitor.Rabbit9DataRequest] = scalapb.descriptors.Reads{
    case scalapb.descriptors.PMessage(__fieldsMap) => 
      require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
      ai.bale.rabbit9.monitor.Rabbit9DataRequest(
        __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[java.lang.String]).getOrElse(""),
        __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).map(_.as[Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry]]).getOrElse(Seq.empty).map(_typemapper_data.toCustom)(_root_.scala.collection.breakOut)
      )
    case _ => throw new RuntimeException("Expected PMessage")
  }
  /**
   * Looks up the message type by its position (6) in MonitorProto, so these indexes must stay in
   * step with the declaration order in the descriptor.
   */
  def javaDescriptor: com.google.protobuf.Descriptors.Descriptor = MonitorProto.javaDescriptor.getMessageTypes.get(6)
  def scalaDescriptor: scalapb.descriptors.Descriptor = MonitorProto.scalaDescriptor.messages(6)
  /**
   * Only field 2 carries a message type (DataEntry); because of the unchecked match, any other
   * number throws MatchError instead of returning null.
   */
  def messageCompanionForFieldNumber(__number: Int): scalapb.GeneratedMessageCompanion[_] = {
    var __out: scalapb.GeneratedMessageCompanion[_] = null
    (__number: @ _root_.scala.unchecked) match {
      case 2 => __out = ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry
    }
  __out
  }
  /**
   * Lists the three nested companions in the same order as the nested-type indexes 0, 1 and 2 used
   * by their descriptors.
   */
  lazy val nestedMessagesCompanions: Seq[scalapb.GeneratedMessageCompanion[_]] =
    Seq(ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo, ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry)
  /**
   * The message has no enum fields, so every field number throws.
   */
  def enumCompanionForFieldNumber(__fieldNumber: Int): scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
  /**
   * Lazily built instance with all defaults, meaning an empty uid and an empty map; it is the
   * starting point for parsing.
   */
  lazy val defaultInstance = ai.bale.rabbit9.monitor.Rabbit9DataRequest(
  )
  /**
   * Lens extension that lets callers update rabbit9Uid or data inside an enclosing structure
   * through copy.
   */
  implicit class Rabbit9DataRequestLens[UpperPB](_l: Lens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest]) extends ObjectLens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest](_l) {
    def rabbit9Uid: Lens[UpperPB, java.lang.String] = field(_.rabbit9Uid)((c_, f_) => c_.copy(rabbit9Uid = f_))
    def data: Lens[UpperPB, Map[java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo]] = field(_.data)((c_, f_) => c_.copy(data = f_))
  }
  final val RABBIT9_UID_FIELD_NUMBER = 1
  final val DATA_FIELD_NUMBER = 2
  /**
   * Resolved implicitly, and it finds DataEntry.keyValueMapper in DataEntry's companion scope;
   * every conversion between wire entries and map pairs in this file goes through it.
   */
  @transient
  private val _typemapper_data: scalapb.TypeMapper[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry, (java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo)] = implicitly[scalapb.TypeMapper[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry, (java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo)]]
  /**
   * Describes one binding with a routing key (field 1), an exchange (field 2) and an exchange type
   * (field 3) that defaults to ExchangeType.TOPIC.
   */
  @SerialVersionUID(0L)
  final case class BindingInfo(
      routingKey: java.lang.String = "",
      exchange: java.lang.String = "",
      exchangeType: ai.bale.rabbit9.monitor.ExchangeType = ai.bale.rabbit9.monitor.ExchangeType.TOPIC) extends scalapb.GeneratedMessage with scalapb.Message[BindingInfo] with Updatable[BindingInfo] {
    /**
     * Size cache with the same rule as the outer message, where 0 forces a recompute.
     */
    @transient
    private[this] var __serializedSizeCachedValue: Int = 0
    private[this] def __computeSerializedValue(): Int = {
      var __size = 0
      
      {
          val __value = routingKey
          if (__value != "") {
            __size += com.google.protobuf.CodedOutputStream.computeStringSize(1, __value)
          }
      };
      
      {
          val __value = exchange
          if (__value != "") {
            __size += com.google.protobuf.CodedOutputStream.computeStringSize(2, __value)
          }
      };
      
      {
          // The exchange type is counted and written only when it differs from TOPIC, the declared
          // default, so a binding whose type is TOPIC encodes no field 3 at all.
          val __value = exchangeType
          if (__value != ai.bale.rabbit9.monitor.ExchangeType.TOPIC) {
            __size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, __value.value)
          }
      };
      __size
    }
    final override def serializedSize: Int = {
      var read = __serializedSizeCachedValue
      if (read == 0) {
        read = __computeSerializedValue()
        __serializedSizeCachedValue = read
      }
      read
    }
    /**
     * Emits fields 1 to 3 in order, each only when it is non-default, matching the size
     * computation above.
     */
    def writeTo(`_output__`: com.google.protobuf.CodedOutputStream): Unit = {
      {
        val __v = routingKey
        if (__v != "") {
          _output__.writeString(1, __v)
        }
      };
      {
        val __v = exchange
        if (__v != "") {
          _output__.writeString(2, __v)
        }
      };
      {
        val __v = exchangeType
        if (__v != ai.bale.rabbit9.monitor.ExchangeType.TOPIC) {
          _output__.writeEnum(3, __v.value)
        }
      };
    }
    /**
     * Merges into copies of the current fields; for each scalar field the last occurrence in the
     * input wins.
     */
    def mergeFrom(`_input__`: com.google.protobuf.CodedInputStream): ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo = {
      var __routingKey = this.routingKey
      var __exchange = this.exchange
      var __exchangeType = this.exchangeType
      var _done__ = false
      while (!_done__) {
        val _tag__ = _input__.readTag()
        _tag__ match {
          case 0 => _done__ = true
          case 10 =>
            __routingKey = _input__.readString()
          case 18 =>
            __exchange = _input__.readString()
          // Tag 24 is field 3 with wire type 0 (varint), and the number read is converted through
          // ExchangeType.fromValue.
          case 24 =>
            __exchangeType = ai.bale.rabbit9.monitor.ExchangeType.fromValue(_input__.readEnum())
          case tag => _input__.skipField(tag)
        }
      }
      ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo(
          routingKey = __routingKey,
          exchange = __exchange,
          exchangeType = __exchangeType)
    }
    def withRoutingKey(__v: java.lang.String): BindingInfo = copy(routingKey = __v)
    def withExchange(__v: java.lang.String): BindingInfo = copy(exchange = __v)
    def withExchangeType(__v: ai.bale.rabbit9.monitor.ExchangeType): BindingInfo = copy(exchangeType = __v)
    /**
     * Returns null for default values: empty strings, and an enum whose descriptor number is 0.
     */
    def getFieldByNumber(__fieldNumber: Int): Any = {
      (__fieldNumber: @ _root_.scala.unchecked) match {
        case 1 => {
          val __t = routingKey
          if (__t != "") __t else null
        }
        case 2 => {
          val __t = exchange
          if (__t != "") __t else null
        }
        case 3 => {
          val __t = exchangeType.javaValueDescriptor
          if (__t.getNumber() != 0) __t else null
        }
      }
    }
    def getField(__field: scalapb.descriptors.FieldDescriptor): scalapb.descriptors.PValue = {
      require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @ _root_.scala.unchecked) match {
        case 1 => scalapb.descriptors.PString(routingKey)
        case 2 => scalapb.descriptors.PString(exchange)
        case 3 => scalapb.descriptors.PEnum(exchangeType.scalaValueDescriptor)
      }
    }
    def toProtoString: String = scalapb.TextFormat.printToUnicodeString(this)
    def companion = ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo
  }
  
  object BindingInfo extends scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo] {
    implicit def messageCompanion: scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo] = this
    /**
     * The enum is stored in the map as a Java EnumValueDescriptor, and when it is missing the
     * TOPIC descriptor is used; its number is then converted back with fromValue.
     */
    def fromFieldsMap(__fieldsMap: Map[com.google.protobuf.Descriptors.FieldDescriptor, Any]): ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo = {
      require(__fieldsMap.keys.forall(_.getContainingType() == javaDescriptor), "FieldDescriptor does not match message type.")
      val __fields = javaDescriptor.getFields
      ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo(
        __fieldsMap.getOrElse(__fields.get(0), ""). asInstanceOf[java.lang.String],
        __fieldsMap.getOrElse(__fields.get(1), ""). asInstanceOf[java.lang.String],
        ai.bale.rabbit9.monitor.ExchangeType.fromValue(__fieldsMap.getOrElse(__fields.get(2), ai.bale.rabbit9.monitor.ExchangeType.TOPIC.javaValueDescriptor).asInstanceOf[com.google.protobuf.Descriptors.EnumValueDescriptor].getNumber)
      )
    }
    /**
     * Reads fields 1 to 3 from a PMessage; a missing enum falls back to TOPIC's Scala value
     * descriptor before fromValue converts it.
     */
    implicit def messageReads: scalapb.descriptors.Reads[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo] = scalapb.descriptors.Reads{
      case scalapb.descriptors.PMessage(__fieldsMap) => 
        require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
        ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo(
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[java.lang.String]).getOrElse(""),
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).map(_.as[java.lang.String]).getOrElse(""),
          ai.bale.rabbit9.monitor.ExchangeType.fromValue(__fieldsMap.get(scalaDescriptor.findFieldByNumber(3).get).map(_.as[scalapb.descriptors.EnumValueDescriptor]).getOrElse(ai.bale.rabbit9.monitor.ExchangeType.TOPIC.scalaValueDescriptor).number)
        )
      case _ => throw new RuntimeException("Expected PMessage")
    }
    /**
     * BindingInfo is nested type 0 of Rabbit9DataRequest, in both the Java and the Scala
     * descriptor.
     */
    def javaDescriptor: com.google.protobuf.Descriptors.Descriptor = ai.bale.rabbit9.monitor.Rabbit9DataRequest.javaDescriptor.getNestedTypes.get(0)
    def scalaDescriptor: scalapb.descriptors.Descriptor = ai.bale.rabbit9.monitor.Rabbit9DataRequest.scalaDescriptor.nestedMessages(0)
    /**
     * BindingInfo has no message-typed fields, so every lookup throws.
     */
    def messageCompanionForFieldNumber(__number: Int): scalapb.GeneratedMessageCompanion[_] = throw new MatchError(__number)
    lazy val nestedMessagesCompanions: Seq[scalapb.GeneratedMessageCompanion[_]] = Seq.empty
    /**
     * Only field 3 is an enum, whose companion is ExchangeType; any other number throws
     * MatchError.
     */
    def enumCompanionForFieldNumber(__fieldNumber: Int): scalapb.GeneratedEnumCompanion[_] = {
      (__fieldNumber: @ _root_.scala.unchecked) match {
        case 3 => ai.bale.rabbit9.monitor.ExchangeType
      }
    }
    lazy val defaultInstance = ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo(
    )
    /**
     * Lenses for the three BindingInfo fields, each rebuilding the message with copy.
     */
    implicit class BindingInfoLens[UpperPB](_l: Lens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo]) extends ObjectLens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo](_l) {
      def routingKey: Lens[UpperPB, java.lang.String] = field(_.routingKey)((c_, f_) => c_.copy(routingKey = f_))
      def exchange: Lens[UpperPB, java.lang.String] = field(_.exchange)((c_, f_) => c_.copy(exchange = f_))
      def exchangeType: Lens[UpperPB, ai.bale.rabbit9.monitor.ExchangeType] = field(_.exchangeType)((c_, f_) => c_.copy(exchangeType = f_))
    }
    final val ROUTING_KEY_FIELD_NUMBER = 1
    final val EXCHANGE_FIELD_NUMBER = 2
    final val EXCHANGE_TYPE_FIELD_NUMBER = 3
  }
  
  /**
   * Describes a queue by its name (field 1) and an ordered list of BindingInfo (field 2,
   * repeated).
   */
  @SerialVersionUID(0L)
  final case class QueueInfo(
      queueName: java.lang.String = "",
      bindingInformations: Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo] = Seq.empty) extends scalapb.GeneratedMessage with scalapb.Message[QueueInfo] with Updatable[QueueInfo] {
    @transient
    private[this] var __serializedSizeCachedValue: Int = 0
    private[this] def __computeSerializedValue(): Int = {
      var __size = 0
      
      {
          val __value = queueName
          if (__value != "") {
            __size += com.google.protobuf.CodedOutputStream.computeStringSize(1, __value)
          }
      };
      // Each binding adds 1 tag byte, a varint length and its own cached size; for example, a
      // 10-byte binding costs 12 bytes.
      bindingInformations.foreach(__item => { __size += 1 + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__item.serializedSize) + __item.serializedSize })
      __size
    }
    final override def serializedSize: Int = {
      var read = __serializedSizeCachedValue
      if (read == 0) {
        read = __computeSerializedValue()
        __serializedSizeCachedValue = read
      }
      read
    }
    /**
     * Writes the name when it is non-empty, then one length-delimited record for each binding, in
     * list order.
     */
    def writeTo(`_output__`: com.google.protobuf.CodedOutputStream): Unit = {
      {
        val __v = queueName
        if (__v != "") {
          _output__.writeString(1, __v)
        }
      };
      bindingInformations.foreach { __v => 
          _output__.writeTag(2, 2)
          _output__.writeUInt32NoTag(__v.serializedSize)
          __v.writeTo(_output__)
       };
    }
    /**
     * The Vector builder is seeded with the existing bindings, so parsing appends to them instead
     * of replacing them.
     */
    def mergeFrom(`_input__`: com.google.protobuf.CodedInputStream): ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo = {
      var __queueName = this.queueName
      val __bindingInformations = (_root_.scala.collection.immutable.Vector.newBuilder[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo] ++= this.bindingInformations)
      var _done__ = false
      while (!_done__) {
        val _tag__ = _input__.readTag()
        _tag__ match {
          case 0 => _done__ = true
          case 10 =>
            __queueName = _input__.readString()
          // Tag 18 means one BindingInfo, parsed from default and appended; repeated occurrences
          // keep their order.
          case 18 =>
            __bindingInformations += scalapb.LiteParser.readMessage(_input__, ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo.defaultInstance)
          case tag => _input__.skipField(tag)
        }
      }
      ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo(
          queueName = __queueName,
          bindingInformations = __bindingInformations.result())
    }
    def withQueueName(__v: java.lang.String): QueueInfo = copy(queueName = __v)
    def clearBindingInformations = copy(bindingInformations = Seq.empty)
    /**
     * Varargs form that delegates to addAllBindingInformations.
     */
    def addBindingInformations(__vs: ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo*): QueueInfo = addAllBindingInformations(__vs)
    /**
     * Appends to the end of the current list, so duplicates are kept.
     */
    def addAllBindingInformations(__vs: TraversableOnce[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo]): QueueInfo = copy(bindingInformations = bindingInformations ++ __vs)
    def withBindingInformations(__v: Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo]): QueueInfo = copy(bindingInformations = __v)
    def getFieldByNumber(__fieldNumber: Int): Any = {
      (__fieldNumber: @ _root_.scala.unchecked) match {
        case 1 => {
          val __t = queueName
          if (__t != "") __t else null
        }
        // Returns the list itself, even when it is empty, unlike field 1, which maps "" to null.
        case 2 => bindingInformations
      }
    }
    def getField(__field: scalapb.descriptors.FieldDescriptor): scalapb.descriptors.PValue = {
      require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @ _root_.scala.unchecked) match {
        case 1 => scalapb.descriptors.PString(queueName)
        case 2 => scalapb.descriptors.PRepeated(bindingInformations.map(_.toPMessage)(_root_.scala.collection.breakOut))
      }
    }
    def toProtoString: String = scalapb.TextFormat.printToUnicodeString(this)
    def companion = ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo
  }
  
  object QueueInfo extends scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] {
    implicit def messageCompanion: scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] = this
    /**
     * Relies on field order, with index 0 the name and index 1 the bindings, and expects the
     * bindings as a Seq of BindingInfo.
     */
    def fromFieldsMap(__fieldsMap: Map[com.google.protobuf.Descriptors.FieldDescriptor, Any]): ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo = {
      require(__fieldsMap.keys.forall(_.getContainingType() == javaDescriptor), "FieldDescriptor does not match message type.")
      val __fields = javaDescriptor.getFields
      ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo(
        __fieldsMap.getOrElse(__fields.get(0), ""). asInstanceOf[java.lang.String],
        __fieldsMap.getOrElse(__fields.get(1), Nil). asInstanceOf[Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo]]
      )
    }
    implicit def messageReads: scalapb.descriptors.Reads[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] = scalapb.descriptors.Reads{
      case scalapb.descriptors.PMessage(__fieldsMap) => 
        require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
        ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo(
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[java.lang.String]).getOrElse(""),
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).map(_.as[Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo]]).getOrElse(Seq.empty)
        )
      case _ => throw new RuntimeException("Expected PMessage")
    }
    /**
     * QueueInfo is nested type 1 of Rabbit9DataRequest.
     */
    def javaDescriptor: com.google.protobuf.Descriptors.Descriptor = ai.bale.rabbit9.monitor.Rabbit9DataRequest.javaDescriptor.getNestedTypes.get(1)
    def scalaDescriptor: scalapb.descriptors.Descriptor = ai.bale.rabbit9.monitor.Rabbit9DataRequest.scalaDescriptor.nestedMessages(1)
    /**
     * Only field 2 has a message type (BindingInfo); any other number throws MatchError.
     */
    def messageCompanionForFieldNumber(__number: Int): scalapb.GeneratedMessageCompanion[_] = {
      var __out: scalapb.GeneratedMessageCompanion[_] = null
      (__number: @ _root_.scala.unchecked) match {
        case 2 => __out = ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo
      }
    __out
    }
    lazy val nestedMessagesCompanions: Seq[scalapb.GeneratedMessageCompanion[_]] = Seq.empty
    def enumCompanionForFieldNumber(__fieldNumber: Int): scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
    lazy val defaultInstance = ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo(
    )
    /**
     * Lenses for queueName and bindingInformations, each updated through copy.
     */
    implicit class QueueInfoLens[UpperPB](_l: Lens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo]) extends ObjectLens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo](_l) {
      def queueName: Lens[UpperPB, java.lang.String] = field(_.queueName)((c_, f_) => c_.copy(queueName = f_))
      def bindingInformations: Lens[UpperPB, Seq[ai.bale.rabbit9.monitor.Rabbit9DataRequest.BindingInfo]] = field(_.bindingInformations)((c_, f_) => c_.copy(bindingInformations = f_))
    }
    final val QUEUE_NAME_FIELD_NUMBER = 1
    final val BINDING_INFORMATIONS_FIELD_NUMBER = 2
  }
  
  /**
   * Wire form of one map entry, where key is field 1 and value is field 2, an optional QueueInfo.
   */
  @SerialVersionUID(0L)
  final case class DataEntry(
      key: java.lang.String = "",
      value: scala.Option[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] = None) extends scalapb.GeneratedMessage with scalapb.Message[DataEntry] with Updatable[DataEntry] {
    @transient
    private[this] var __serializedSizeCachedValue: Int = 0
    private[this] def __computeSerializedValue(): Int = {
      var __size = 0
      
      {
          val __value = key
          if (__value != "") {
            __size += com.google.protobuf.CodedOutputStream.computeStringSize(1, __value)
          }
      };
      // A value is counted when it is present, even if it equals the default QueueInfo; presence,
      // not content, decides.
      if (value.isDefined) {
        val __value = value.get
        __size += 1 + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(__value.serializedSize) + __value.serializedSize
      };
      __size
    }
    final override def serializedSize: Int = {
      var read = __serializedSizeCachedValue
      if (read == 0) {
        read = __computeSerializedValue()
        __serializedSizeCachedValue = read
      }
      read
    }
    /**
     * Writes the key when it is non-empty and the value whenever it is defined, so an empty
     * QueueInfo still produces a tag and a zero length.
     */
    def writeTo(`_output__`: com.google.protobuf.CodedOutputStream): Unit = {
      {
        val __v = key
        if (__v != "") {
          _output__.writeString(1, __v)
        }
      };
      value.foreach { __v =>
        _output__.writeTag(2, 2)
        _output__.writeUInt32NoTag(__v.serializedSize)
        __v.writeTo(_output__)
      };
    }
    /**
     * The key follows last-wins; the value is merged, as the next case shows.
     */
    def mergeFrom(`_input__`: com.google.protobuf.CodedInputStream): ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry = {
      var __key = this.key
      var __value = this.value
      var _done__ = false
      while (!_done__) {
        val _tag__ = _input__.readTag()
        _tag__ match {
          case 0 => _done__ = true
          case 10 =>
            __key = _input__.readString()
          case 18 =>
            // A repeated field 2 is parsed on top of the value read so far, so its name is
            // replaced and its bindings are appended; when there is none, it starts from
            // QueueInfo.defaultInstance.
            __value = Option(scalapb.LiteParser.readMessage(_input__, __value.getOrElse(ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo.defaultInstance)))
          case tag => _input__.skipField(tag)
        }
      }
      ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry(
          key = __key,
          value = __value)
    }
    def withKey(__v: java.lang.String): DataEntry = copy(key = __v)
    /**
     * Returns the default QueueInfo instead of None, which is what the type mapper stores for an
     * entry that has no value.
     */
    def getValue: ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo = value.getOrElse(ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo.defaultInstance)
    def clearValue = copy(value = None)
    /**
     * Option(__v) turns a null argument into None instead of Some(null).
     */
    def withValue(__v: ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo): DataEntry = copy(value = Option(__v))
    def getFieldByNumber(__fieldNumber: Int): Any = {
      (__fieldNumber: @ _root_.scala.unchecked) match {
        case 1 => {
          val __t = key
          if (__t != "") __t else null
        }
        // An absent value is reported as null.
        case 2 => value.orNull
      }
    }
    def getField(__field: scalapb.descriptors.FieldDescriptor): scalapb.descriptors.PValue = {
      require(__field.containingMessage eq companion.scalaDescriptor)
      (__field.number: @ _root_.scala.unchecked) match {
        case 1 => scalapb.descriptors.PString(key)
        // An absent value becomes PEmpty, while a present one becomes its PMessage.
        case 2 => value.map(_.toPMessage).getOrElse(scalapb.descriptors.PEmpty)
      }
    }
    def toProtoString: String = scalapb.TextFormat.printToUnicodeString(this)
    def companion = ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry
  }
  
  object DataEntry extends scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry] {
    implicit def messageCompanion: scalapb.GeneratedMessageCompanion[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry] = this
    /**
     * Uses get instead of getOrElse for field 1, so a missing value becomes None; a stored value
     * is cast as an Option of QueueInfo.
     */
    def fromFieldsMap(__fieldsMap: Map[com.google.protobuf.Descriptors.FieldDescriptor, Any]): ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry = {
      require(__fieldsMap.keys.forall(_.getContainingType() == javaDescriptor), "FieldDescriptor does not match message type.")
      val __fields = javaDescriptor.getFields
      ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry(
        __fieldsMap.getOrElse(__fields.get(0), ""). asInstanceOf[java.lang.String],
        __fieldsMap.get(__fields.get(1)).asInstanceOf[scala.Option[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo]]
      )
    }
    implicit def messageReads: scalapb.descriptors.Reads[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry] = scalapb.descriptors.Reads{
      case scalapb.descriptors.PMessage(__fieldsMap) => 
        require(__fieldsMap.keys.forall(_.containingMessage == scalaDescriptor), "FieldDescriptor does not match message type.")
        ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry(
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(1).get).map(_.as[java.lang.String]).getOrElse(""),
          __fieldsMap.get(scalaDescriptor.findFieldByNumber(2).get).flatMap(_.as[Option[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo]])
        )
      case _ => throw new RuntimeException("Expected PMessage")
    }
    /**
     * DataEntry is nested type 2 of Rabbit9DataRequest.
     */
    def javaDescriptor: com.google.protobuf.Descriptors.Descriptor = ai.bale.rabbit9.monitor.Rabbit9DataRequest.javaDescriptor.getNestedTypes.get(2)
    def scalaDescriptor: scalapb.descriptors.Descriptor = ai.bale.rabbit9.monitor.Rabbit9DataRequest.scalaDescriptor.nestedMessages(2)
    def messageCompanionForFieldNumber(__number: Int): scalapb.GeneratedMessageCompanion[_] = {
      var __out: scalapb.GeneratedMessageCompanion[_] = null
      (__number: @ _root_.scala.unchecked) match {
        case 2 => __out = ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo
      }
    __out
    }
    lazy val nestedMessagesCompanions: Seq[scalapb.GeneratedMessageCompanion[_]] = Seq.empty
    def enumCompanionForFieldNumber(__fieldNumber: Int): scalapb.GeneratedEnumCompanion[_] = throw new MatchError(__fieldNumber)
    lazy val defaultInstance = ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry(
    )
    /**
     * The value lens reads through getValue and always writes Some, while optionalValue reads and
     * writes the Option directly, so only optionalValue can clear the value.
     */
    implicit class DataEntryLens[UpperPB](_l: Lens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry]) extends ObjectLens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry](_l) {
      def key: Lens[UpperPB, java.lang.String] = field(_.key)((c_, f_) => c_.copy(key = f_))
      def value: Lens[UpperPB, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo] = field(_.getValue)((c_, f_) => c_.copy(value = Option(f_)))
      def optionalValue: Lens[UpperPB, scala.Option[ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo]] = field(_.value)((c_, f_) => c_.copy(value = f_))
    }
    final val KEY_FIELD_NUMBER = 1
    final val VALUE_FIELD_NUMBER = 2
    /**
     * Converts in both directions: DataEntry("q", None) becomes ("q", QueueInfo.defaultInstance),
     * and ("q", info) becomes DataEntry("q", Some(info)). The effect is that an entry without a
     * value comes back with one present after a round trip.
     */
    implicit val keyValueMapper: _root_.scalapb.TypeMapper[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry, (java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo)] =
      _root_.scalapb.TypeMapper[ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry, (java.lang.String, ai.bale.rabbit9.monitor.Rabbit9DataRequest.QueueInfo)](__m => (__m.key, __m.getValue))(__p => ai.bale.rabbit9.monitor.Rabbit9DataRequest.DataEntry(__p._1, Some(__p._2)))
  }
}

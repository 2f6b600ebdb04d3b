// Stands in for the protocol-buffer lite runtime's generated message base (protobuf-lite 3.0.1,
// whose generated messages also write themselves; FontCatalog and FontEntry don't). Only what
// FontCatalog and FontEntry name; no job uses these messages.
package com.google.protobuf;

public abstract class GeneratedMessageLite<
        MessageType extends GeneratedMessageLite<MessageType, BuilderType>,
        BuilderType extends GeneratedMessageLite.Builder<MessageType, BuilderType>>
    implements MessageLiteOrBuilder {

  /** What dynamicMethod(...) is asked to do. */
  public enum MethodToInvoke {
    IS_INITIALIZED,
    VISIT,
    MERGE_FROM_STREAM,
    MAKE_IMMUTABLE,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
  }

  /** Merges field values. */
  public interface Visitor {
    int visitInt(boolean minePresent, int mine, boolean otherPresent, int other);
    long visitLong(boolean minePresent, long mine, boolean otherPresent, long other);
    String visitString(boolean minePresent, String mine, boolean otherPresent, String other);
    <T> Internal.ProtobufList<T> visitList(Internal.ProtobufList<T> mine, Internal.ProtobufList<T> other);
  }

  /** Merges by taking other's set values and appending other's lists. */
  public static class MergeFromVisitor implements Visitor {
    public static final MergeFromVisitor INSTANCE = new MergeFromVisitor();

    public int visitInt(boolean minePresent, int mine, boolean otherPresent, int other) { return otherPresent ? other : mine; }
    public long visitLong(boolean minePresent, long mine, boolean otherPresent, long other) { return otherPresent ? other : mine; }
    public String visitString(boolean minePresent, String mine, boolean otherPresent, String other) { return otherPresent ? other : mine; }
    public <T> Internal.ProtobufList<T> visitList(Internal.ProtobufList<T> mine, Internal.ProtobufList<T> other) {
      // Always a fresh copy here; the runtime appends into mine when it is modifiable and returns
      // other itself when mine is empty.
      Internal.ProtobufList<T> merged = mutableCopy(mine);
      merged.addAll(other);
      return merged;
    }
  }

  /** The builder. */
  public abstract static class Builder<
          MessageType extends GeneratedMessageLite<MessageType, BuilderType>,
          BuilderType extends Builder<MessageType, BuilderType>> {
    private final MessageType defaultInstance;

    protected Builder(MessageType defaultInstance) {
      this.defaultInstance = defaultInstance;
    }
  }

  /** The parser of a message type. */
  public static class DefaultInstanceBasedParser<T extends GeneratedMessageLite<T, ?>> implements Parser<T> {
    private final T defaultInstance;

    /**
     * Only keeps the default instance and parses nothing, unlike the runtime's parser, which
     * parses messages from a CodedInputStream.
     */
    public DefaultInstanceBasedParser(T defaultInstance) {
      this.defaultInstance = defaultInstance;
    }
  }

  protected abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);

  /** Makes this message immutable. */
  protected void makeImmutable() {
    dynamicMethod(MethodToInvoke.MAKE_IMMUTABLE, null, null);
  }

  /** The parser of this message type. */
  @SuppressWarnings("unchecked")
  public final Parser<MessageType> getParserForType() {
    return (Parser<MessageType>) dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
  }

  /** The shared empty, immutable list. */
  protected static <E> Internal.ProtobufList<E> emptyProtobufList() {
    return ProtobufArrayList.emptyList();
  }

  /** A mutable copy of the list. */
  protected static <E> Internal.ProtobufList<E> mutableCopy(Internal.ProtobufList<E> list) {
    ProtobufArrayList<E> copy = new ProtobufArrayList<>();
    copy.addAll(list);
    return copy;
  }
}

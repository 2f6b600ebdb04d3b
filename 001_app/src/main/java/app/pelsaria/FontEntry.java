package app.pelsaria;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds a single string field, name_. The method dynamicMethod() chooses its action from its first
 * argument.
 */
public final class FontEntry extends GeneratedMessageLite<FontEntry, FontEntry.Builder> implements FontEntryOrBuilder {
    public static final FontEntry DEFAULT_INSTANCE = new FontEntry();
    public static volatile Parser<FontEntry> parser;
    public String name_ = "";

    static {
        // makeImmutable() is called on the shared default instance in the static initializer, so it
        // runs before any caller can reach the instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FontEntry, Builder> implements FontEntryOrBuilder {
        public Builder() {
            super(FontEntry.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FontEntry other = (FontEntry) arg1;
                // Each side's value is passed with a presence flag. An empty string counts as
                // unset.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the loop. Tag 10 is field 1 with wire type 2 (1 × 8 + 2).
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.name_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // A tag that skipField() rejects stops the loop, and the rest of
                                // the input is left unread.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure types come out as RuntimeException. An IOException is first
                        // wrapped in InvalidProtocolBufferException, which keeps its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                break;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new FontEntry();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation. Because the field is volatile, the single parser built
                // under the class lock is visible to every thread.
                if (parser == null) {
                    synchronized (FontEntry.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}

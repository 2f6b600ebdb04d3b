/*
 * Defines a protobuf-lite message with eight UTF-8 string fields, three int64 fields, one int32
 * field and a repeated list of FontEntry messages. Every operation goes through dynamicMethod,
 * which switches on the MethodToInvoke value the library passes in. VISIT merges another instance
 * into this one field by field. MERGE_FROM_STREAM decodes wire tags. MAKE_IMMUTABLE freezes the
 * list, and GET_PARSER lazily builds one parser that all threads share. The frozen
 * DEFAULT_INSTANCE is the template that both the Builder and the parser start from.
 */
package app.pelsaria;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class FontCatalog extends GeneratedMessageLite<FontCatalog, FontCatalog.Builder> implements FontCatalogOrBuilder {
    /**
     * Acts as the template that Builder and the parser copy from. The static block freezes it, so
     * it must never be changed in place.
     */
    public static final FontCatalog DEFAULT_INSTANCE = new FontCatalog();
    /**
     * Marked volatile so that the double-checked lock in GET_PARSER publishes a fully built parser
     * to other threads.
     */
    public static volatile Parser<FontCatalog> parser;
    /**
     * Only the merge visitor in VISIT changes this field.
     */
    public int bitField0_;
    /**
     * The number in each numbered field's name matches its wire field number. For example,
     * longField5_ is read under tag 40, which is 5 << 3 with wire type 0 (varint).
     */
    public long longField3_;
    public long longField5_;
    public long longField6_;
    public int intField12_;
    /**
     * Field 1, read under tag 10 (1 << 3 | 2, length-delimited). textDir_ is field 2, read under
     * tag 18.
     */
    public String fontDir_ = "";
    public String textDir_ = "";
    public String stringField4_ = "";
    public String stringField7_ = "";
    public String stringField8_ = "";
    public String stringField9_ = "";
    public String stringField10_ = "";
    public String stringField11_ = "";
    /**
     * Starts out as the shared empty list. It must be replaced before any element is added; see
     * the tag 106 case.
     */
    public Internal.ProtobufList<FontEntry> fonts_ = emptyProtobufList();

    static {
        // Through the MAKE_IMMUTABLE case below, this also freezes the default's fonts_ list, so a
        // parse must copy it before adding entries.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Declares no setters of its own. It only binds the library builder to DEFAULT_INSTANCE as its
     * starting message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<FontCatalog, Builder> implements FontCatalogOrBuilder {
        public Builder() {
            super(FontCatalog.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case IS_INITIALIZED:
                // A non-null result means the message counts as initialized. No field here is
                // required, so the answer is always yes.
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FontCatalog other = (FontCatalog) arg1;
                // A non-empty string counts as set. With the merge visitor, a non-empty value on
                // other replaces this one, and an empty one leaves this one as it is. For example,
                // merging fontDir_ "b" into "a" gives "b", while merging "" into "a" keeps "a".
                this.fontDir_ = visitor.visitString(!this.fontDir_.isEmpty(), this.fontDir_, !other.fontDir_.isEmpty(), other.fontDir_);
                this.textDir_ = visitor.visitString(!this.textDir_.isEmpty(), this.textDir_, !other.textDir_.isEmpty(), other.textDir_);
                // For numeric fields, 0 counts as unset. Merging an other whose value is 0
                // therefore never clears a non-zero value here.
                this.longField3_ = visitor.visitLong(this.longField3_ != 0L, this.longField3_, other.longField3_ != 0L, other.longField3_);
                this.stringField4_ = visitor.visitString(!this.stringField4_.isEmpty(), this.stringField4_, !other.stringField4_.isEmpty(), other.stringField4_);
                this.longField5_ = visitor.visitLong(this.longField5_ != 0L, this.longField5_, other.longField5_ != 0L, other.longField5_);
                this.longField6_ = visitor.visitLong(this.longField6_ != 0L, this.longField6_, other.longField6_ != 0L, other.longField6_);
                this.stringField7_ = visitor.visitString(!this.stringField7_.isEmpty(), this.stringField7_, !other.stringField7_.isEmpty(), other.stringField7_);
                this.stringField8_ = visitor.visitString(!this.stringField8_.isEmpty(), this.stringField8_, !other.stringField8_.isEmpty(), other.stringField8_);
                this.stringField9_ = visitor.visitString(!this.stringField9_.isEmpty(), this.stringField9_, !other.stringField9_.isEmpty(), other.stringField9_);
                this.stringField10_ = visitor.visitString(!this.stringField10_.isEmpty(), this.stringField10_, !other.stringField10_.isEmpty(), other.stringField10_);
                this.stringField11_ = visitor.visitString(!this.stringField11_.isEmpty(), this.stringField11_, !other.stringField11_.isEmpty(), other.stringField11_);
                this.intField12_ = visitor.visitInt(this.intField12_ != 0, this.intField12_, other.intField12_ != 0, other.intField12_);
                // With the merge visitor, other's entries are appended after this instance's
                // entries instead of replacing them.
                this.fonts_ = visitor.visitList(this.fonts_, other.fonts_);
                // bitField0_ is merged by OR only for the MergeFromVisitor. Every other visitor
                // leaves it unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                // The loop runs until readTag returns 0 at the end of input, or until skipField
                // refuses a tag.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type. For example, 24 is field 3 as
                        // a varint and 106 is field 13 as a length-delimited message.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.fontDir_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.textDir_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                // If a scalar tag appears more than once in the input, each read
                                // overwrites the last, so the final occurrence wins.
                                this.longField3_ = input.readInt64();
                                break;
                            case 34:
                                this.stringField4_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.longField5_ = input.readInt64();
                                break;
                            case 48:
                                this.longField6_ = input.readInt64();
                                break;
                            case 58:
                                this.stringField7_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.stringField8_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.stringField9_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.stringField10_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.stringField11_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                // Tag 96 is 12 << 3 | 0, so field 12 is decoded as a varint int32.
                                this.intField12_ = input.readInt32();
                                break;
                            case 106:
                                // When the list is not modifiable, mutableCopy(fonts_) replaces
                                // it before the add. This keeps the shared empty default, or a
                                // list frozen by MAKE_IMMUTABLE, from being changed in place.
                                if (!this.fonts_.isModifiable()) {
                                    this.fonts_ = mutableCopy(this.fonts_);
                                }
                                // Each tag-106 record is parsed as its own FontEntry through
                                // FontEntry's parser, so the list keeps the order in which entries
                                // appear in the input.
                                this.fonts_.add(input.readMessage(FontEntry.DEFAULT_INSTANCE.getParserForType(), registry));
                                break;
                            default:
                                // A tag that skipField() rejects stops the loop, and the remaining
                                // input is not read.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Fields decoded before the failure stay set on this object, because
                        // nothing here rolls them back.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // Breaks to the final return of DEFAULT_INSTANCE, which GET_DEFAULT_INSTANCE also
                // uses.
                break;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, because the other fields hold immutable strings or
                // primitives.
                this.fonts_.makeImmutable();
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new FontCatalog();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The check without the lock is the fast path once the parser exists. The repeated
                // check inside the lock makes sure only one parser is ever created.
                if (parser == null) {
                    synchronized (FontCatalog.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                // Any MethodToInvoke value not handled above ends in this exception.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}

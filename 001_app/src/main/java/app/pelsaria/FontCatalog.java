package app.pelsaria;

import b.f.d.i;
import b.f.d.p;
import b.f.d.q;

import java.io.IOException;

/**
 * Twelve scalar fields plus the repeated fonts_ list of FontEntry. In the parse switch below,
 * field numbers 1 to 13 follow the order of the cases.
 */
public final class FontCatalog extends i<FontCatalog, FontCatalog.Builder> implements FontCatalogOrBuilder {
    public static final FontCatalog DEFAULT_INSTANCE = new FontCatalog();
    public static volatile p<FontCatalog> parser;
    public int bitField0_;
    public long longField3_;
    public long longField5_;
    public long longField6_;
    public int intField12_;
    public String fontDir_ = "";
    public String textDir_ = "";
    public String stringField4_ = "";
    public String stringField7_ = "";
    public String stringField8_ = "";
    public String stringField9_ = "";
    public String stringField10_ = "";
    public String stringField11_ = "";
    /**
     * Starts out as the shared q.d list. It must be replaced before any element is added; see the
     * tag 106 case.
     */
    public b.f.d.j.a_2<FontEntry> fonts_ = (b.f.d.j.a_2<FontEntry>) (b.f.d.j.a_2) q.d;

    static {
        DEFAULT_INSTANCE.d();
    }

    public static final class Builder extends i.b_2<FontCatalog, Builder> implements FontCatalogOrBuilder {
        public Builder(ConstructorMarker marker) {
            super(FontCatalog.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object a(i.j method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                i.k visitor = (i.k) arg0;
                FontCatalog other = (FontCatalog) arg1;
                // Strings count as set when they are non-empty, and numbers when they are
                // non-zero. An empty or zero value in other therefore cannot be told apart from an
                // absent one.
                this.fontDir_ = visitor.a(!this.fontDir_.isEmpty(), this.fontDir_, !other.fontDir_.isEmpty(), other.fontDir_);
                this.textDir_ = visitor.a(!this.textDir_.isEmpty(), this.textDir_, !other.textDir_.isEmpty(), other.textDir_);
                this.longField3_ = visitor.a(this.longField3_ != 0L, this.longField3_, other.longField3_ != 0L, other.longField3_);
                this.stringField4_ = visitor.a(!this.stringField4_.isEmpty(), this.stringField4_, !other.stringField4_.isEmpty(), other.stringField4_);
                this.longField5_ = visitor.a(this.longField5_ != 0L, this.longField5_, other.longField5_ != 0L, other.longField5_);
                this.longField6_ = visitor.a(this.longField6_ != 0L, this.longField6_, other.longField6_ != 0L, other.longField6_);
                this.stringField7_ = visitor.a(!this.stringField7_.isEmpty(), this.stringField7_, !other.stringField7_.isEmpty(), other.stringField7_);
                this.stringField8_ = visitor.a(!this.stringField8_.isEmpty(), this.stringField8_, !other.stringField8_.isEmpty(), other.stringField8_);
                this.stringField9_ = visitor.a(!this.stringField9_.isEmpty(), this.stringField9_, !other.stringField9_.isEmpty(), other.stringField9_);
                this.stringField10_ = visitor.a(!this.stringField10_.isEmpty(), this.stringField10_, !other.stringField10_.isEmpty(), other.stringField10_);
                this.stringField11_ = visitor.a(!this.stringField11_.isEmpty(), this.stringField11_, !other.stringField11_.isEmpty(), other.stringField11_);
                this.intField12_ = visitor.a(this.intField12_ != 0, this.intField12_, other.intField12_ != 0, other.intField12_);
                // The list is passed whole, with no presence flags.
                this.fonts_ = visitor.a(this.fonts_, other.fonts_);
                // bitField0_ is merged by OR only for the i.i_2.a visitor. Every other visitor
                // leaves it unchanged.
                if (visitor == i.i_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case 2:
                b.f.d.e input = (b.f.d.e) arg0;
                b.f.d.g registry = (b.f.d.g) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.i();
                        // Each tag is field number × 8 + wire type. For example, 24 = 3 × 8 + 0
                        // and 106 = 13 × 8 + 2. A repeated scalar tag overwrites the earlier
                        // value; only tag 106 accumulates.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.fontDir_ = input.h();
                                break;
                            case 18:
                                this.textDir_ = input.h();
                                break;
                            case 24:
                                this.longField3_ = input.e();
                                break;
                            case 34:
                                this.stringField4_ = input.h();
                                break;
                            case 40:
                                this.longField5_ = input.e();
                                break;
                            case 48:
                                this.longField6_ = input.e();
                                break;
                            case 58:
                                this.stringField7_ = input.h();
                                break;
                            case 66:
                                this.stringField8_ = input.h();
                                break;
                            case 74:
                                this.stringField9_ = input.h();
                                break;
                            case 82:
                                this.stringField10_ = input.h();
                                break;
                            case 90:
                                this.stringField11_ = input.h();
                                break;
                            case 96:
                                this.intField12_ = input.d();
                                break;
                            case 106:
                                // When the list's b flag is false, i.a(fonts_) replaces the list
                                // before the add. This keeps the shared q.d default, or a list
                                // frozen by case 3, from being changed in place.
                                if (!((b.f.d.c_2) this.fonts_).b) {
                                    this.fonts_ = i.a(this.fonts_);
                                }
                                // Each occurrence of tag 106 appends one entry, and input order is
                                // kept.
                                this.fonts_.add(input.a(FontEntry.DEFAULT_INSTANCE.c(), registry));
                                break;
                            default:
                                // A tag that e() rejects stops the loop, and the remaining input
                                // is not read.
                                if (input.e(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (b.f.d.k e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new b.f.d.k(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case 3:
                ((b.f.d.c_2) this.fonts_).b = false;
                return null;
            case 4:
                return new FontCatalog();
            case 5:
                return new Builder(null);
            case 6:
                break;
            case 7:
                // Double-checked creation under the class lock. The field is volatile so all
                // threads see the single parser.
                if (parser == null) {
                    synchronized (FontCatalog.class) {
                        if (parser == null) {
                            parser = new i.c_2<>(DEFAULT_INSTANCE);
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

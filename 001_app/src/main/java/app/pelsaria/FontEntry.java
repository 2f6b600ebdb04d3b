package app.pelsaria;

import b.f.d.i;
import b.f.d.p;

import java.io.IOException;

/**
 * Holds a single string field, name_. The method a() chooses its action from the ordinal of its
 * first argument.
 */
public final class FontEntry extends i<FontEntry, FontEntry.Builder> implements FontEntryOrBuilder {
    public static final FontEntry DEFAULT_INSTANCE = new FontEntry();
    public static volatile p<FontEntry> parser;
    public String name_ = "";

    static {
        // d() is called on the shared default instance in the static initializer, so it runs
        // before any caller can reach the instance.
        DEFAULT_INSTANCE.d();
    }

    public static final class Builder extends i.b_2<FontEntry, Builder> implements FontEntryOrBuilder {
        public Builder(ConstructorMarker marker) {
            super(FontEntry.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object a(i.j method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                i.k visitor = (i.k) arg0;
                FontEntry other = (FontEntry) arg1;
                // Each side's value is passed with a presence flag. An empty string counts as
                // unset.
                this.name_ = visitor.a(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                return this;
            case 2:
                b.f.d.e input = (b.f.d.e) arg0;
                b.f.d.g registry = (b.f.d.g) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the loop. Tag 10 is field 1 with wire type 2 (1 × 8 + 2).
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.name_ = input.h();
                                break;
                            default:
                                // A tag that e() rejects stops the loop, and the rest of the input
                                // is left unread.
                                if (input.e(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (b.f.d.k e2) {
                        // Both failure types come out as RuntimeException. An IOException is first
                        // wrapped in b.f.d.k, which keeps its message.
                        throw new RuntimeException(e2);
                    } catch (IOException e3) {
                        throw new RuntimeException(new b.f.d.k(e3.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new FontEntry();
            case 5:
                return new Builder(null);
            case 6:
                break;
            case 7:
                // Double-checked creation. Because the field is volatile, the single parser built
                // under the class lock is visible to every thread.
                if (parser == null) {
                    synchronized (FontEntry.class) {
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

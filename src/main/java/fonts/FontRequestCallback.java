/*
 * deliver passes the Typeface to the requester on the caller's thread without checking it, so a
 * null Typeface reaches the requester unchanged.
 */
package fonts;

import android.graphics.Typeface;

import java.util.function.Consumer;

/** Delivers a retrieved Typeface to the requester. */
public final class FontRequestCallback {
    private final Consumer<Typeface> requester;

    public FontRequestCallback(Consumer<Typeface> requester) {
        this.requester = requester;
    }

    public void deliver(Typeface typeface) {
        requester.accept(typeface);
    }
}

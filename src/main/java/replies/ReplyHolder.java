/*
 * Keeps one MethodChannel.Result, fixed at construction, so code holding this object can answer
 * the call through it.
 */
package replies;

import io.flutter.plugin.common.MethodChannel;

/** Holds the Result that a method call is answered through. */
public final class ReplyHolder {
    public final MethodChannel.Result result;

    public ReplyHolder(MethodChannel.Result result) {
        this.result = result;
    }
}

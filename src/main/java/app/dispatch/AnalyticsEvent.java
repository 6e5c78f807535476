/*
 * A value that holds only its int type, fixed at construction.
 */
package app.dispatch;

/** An analytics event of one type. */
public final class AnalyticsEvent {
    public final int type;

    public AnalyticsEvent(int type) {
        this.type = type;
    }
}

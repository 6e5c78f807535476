/*
 * An immutable pair of a download task id and its int status.
 */
package downloads;

/** A download task's new status. */
public final class StatusUpdate {
    public final String taskId;
    public final int status;

    public StatusUpdate(String taskId, int status) {
        this.taskId = taskId;
        this.status = status;
    }
}

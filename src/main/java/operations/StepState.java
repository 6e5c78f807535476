/*
 * isRunning is true only for RUNNING and false for WAITING.
 */
package operations;

public enum StepState {
    WAITING,
    RUNNING;

    public boolean isRunning() {
        return this == RUNNING;
    }
}

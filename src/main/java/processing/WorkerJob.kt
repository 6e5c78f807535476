/*
 * run() calls the spec's work lambda and returns its success flag.
 */
package processing

/** Runs one spec's work on the task executor's dispatcher. */
class WorkerJob(builder: WorkerBuilder) {
    val workSpec = builder.spec
    val executors = builder.taskExecutor

    fun run(): Boolean = workSpec.work()
}

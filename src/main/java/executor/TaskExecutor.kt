package executor

/** Runs the work's tasks. */
interface TaskExecutor : java.util.concurrent.Executor

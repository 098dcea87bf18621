package app.tasks;

/**
 * The side that completes a task; held in a TaskRegistry while its task is pending.
 */
public interface TaskSource {
}

package app.inject;

import java.util.HashSet;
import java.util.Set;

import app.tasks.TaskSource;

/**
 * The task sources still waiting for their task to finish, guarded by lock.
 */
public class TaskRegistry {
    public final Object lock = new Object();
    public final Set<TaskSource> pending = new HashSet<>();
}

package com.ixtavio.mobad.service.tasks;

/**
 * The state of the background tasks of {@link TaskManager}.
 */
class TaskState {
}

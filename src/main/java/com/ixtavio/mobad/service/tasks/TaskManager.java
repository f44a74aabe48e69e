/*
 * Holds the state for a timed task runner (a running flag, an attempt count, a TaskState, a
 * Context field and a TaskTimer on the shared executor). It forwards start, release and each timer
 * tick to OmasStub.omasVoid, passing a fixed index and an argument array.
 */
package com.ixtavio.mobad.service.tasks;

import android.content.Context;

import com.omes.scorpion.OmasStub;
import com.ixtavio.cmn.util.TaskTimer;
import com.ixtavio.mobad.service.ExecutorProvider;

// Method bodies are dispatched through the OmasStub protector by index.
public class TaskManager {
    private boolean running = false;

    private int attempts = 0;

    private TaskState taskState = new TaskState();

    private TaskTimer timer = new TaskTimer(ExecutorProvider.getExecutor(), new Runnable() {
        @Override
        public void run() {
            // Inside the anonymous Runnable, this is the Runnable itself, not the TaskManager, so
            // index 22 receives the Runnable as its only argument.
            OmasStub.omasVoid(22, new Object[]{this});
        }
    });

    private Context context;

    public void release() {
        OmasStub.omasVoid(34, new Object[]{this});
    }

    public void start(Context context, boolean randomly, int attempts) {
        OmasStub.omasVoid(35, new Object[]{this, context, randomly, attempts});
    }
}

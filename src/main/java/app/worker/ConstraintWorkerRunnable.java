package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.future.PendingFuture;

public final class ConstraintWorkerRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final PendingFuture completer;

    public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, PendingFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // The test of h and the call on i both run while holding worker.g, so no other holder of
        // that lock can act between them.
        synchronized (this.worker.g) {
            if (!this.worker.h) {
                // hand the delegate's pending result over to the worker's future
                PendingFuture pending = this.completer;
                ConstraintTrackingWorker trackingWorker = this.worker;
                trackingWorker.i.k(pending);
            } else {
                // When h is set, i is given a fresh ListenableWorker.a_2.b_2 and the pending
                // completer is not used.
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                ConstraintTrackingWorker trackingWorker = this.worker;
                trackingWorker.i.i(result);
            }
        }
    }
}

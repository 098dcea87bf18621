package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintWorkerRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture completer;

    public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, ListenableFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // mAreConstraintsUnmet is tested and mFuture set while holding mLock, so no other holder of
        // that lock can act between them.
        synchronized (this.worker.mLock) {
            if (!this.worker.mAreConstraintsUnmet) {
                // hand the delegate's pending result over to the worker's future
                ListenableFuture pending = this.completer;
                ConstraintTrackingWorker trackingWorker = this.worker;
                trackingWorker.mFuture.setFuture(pending);
            } else {
                // When the constraints became unmet, mFuture answers retry and the pending
                // completer is not used.
                ListenableWorker.Result result = ListenableWorker.Result.retry();
                ConstraintTrackingWorker trackingWorker = this.worker;
                trackingWorker.mFuture.set(result);
            }
        }
    }
}

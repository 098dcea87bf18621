/*
 * Keeps one shared instance wrapping a private shared preferences file, created lazily under a
 * static lock. The preferences field is annotated as guarded by the per-instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import androidx.core.util.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInPreferences {

    public static final ReentrantLock staticLock = new ReentrantLock();

    @GuardedBy("staticLock")
    public static SignInPreferences instance;
    public final ReentrantLock lock = new ReentrantLock();

    @GuardedBy("lock")
    public final SharedPreferences preferences;

    @VisibleForTesting
    public SignInPreferences(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Every caller gets the same instance whatever context it passes; the first call builds it
     * from the application context. The lock is released on the normal path and, if anything
     * throws, in the catch before rethrowing.
     */
    public static SignInPreferences getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock reentrantLock = staticLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            SignInPreferences signInPreferences = instance;
            reentrantLock.unlock();
            return signInPreferences;
        } catch (Throwable th) {
            staticLock.unlock();
            throw th;
        }
    }
}

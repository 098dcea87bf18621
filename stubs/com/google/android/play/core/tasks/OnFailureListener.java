// Stands in for Play Core's OnFailureListener (com.google.android.play.core.tasks), not served.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

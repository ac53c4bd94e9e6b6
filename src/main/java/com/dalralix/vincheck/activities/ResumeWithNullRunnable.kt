package com.dalralix.vincheck.activities

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class ResumeWithNullRunnable(
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<String?>
) : Runnable {
    /**
     * Resuming with null lets the suspended caller proceed without a result instead of staying
     * suspended.
     */
    override fun run() {
        // Resumes with no result unless a result was already delivered
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(null)
        }
    }
}

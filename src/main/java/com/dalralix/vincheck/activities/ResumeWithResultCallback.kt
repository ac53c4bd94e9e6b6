package com.dalralix.vincheck.activities

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Later calls are dropped because resuming the same continuation a second time throws
 * IllegalStateException.
 */
internal class ResumeWithResultCallback(
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<String?>
) : (String?) -> Unit {
    override fun invoke(html: String?) {
        // The flag makes sure the continuation is resumed only once
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(html)
        }
    }
}

package com.dalralix.vincheck.activities

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Later calls are dropped because resuming the same continuation a second time throws
 * IllegalStateException.
 */
internal class ResumeWithResultCallback(
    private val flag: Ref.BooleanRef,
    private val continuation: Continuation<String?>
) : (String?) -> Unit {
    override fun invoke(html: String?) {
        // The flag makes sure the continuation is resumed only once
        if (!flag.element) {
            flag.element = true
            continuation.resume(html)
        }
    }
}

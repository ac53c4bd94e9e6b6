/*
 * Does nothing: notifyClosed has an empty body, so calling it has no effect.
 */
package com.dalralix.vincheck.activities

/** Told when the photo screen closes by a back path; nothing in the app listens. */
object ScreenCloseNotifier {
    fun notifyClosed() {}
}

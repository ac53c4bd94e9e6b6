package com.dalralix.vincheck.activities

/**
 * Callable that hands each event name to the activity's logEvent.
 */
internal class AnalyticLogCallbackRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.logEvent(eventName, null)
    }
}

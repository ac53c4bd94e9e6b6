package com.dalralix.vincheck.activities

/**
 * Passes every event name straight through to ResultActivity.logEvent.
 */
internal class AnalyticLogFunctionRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.logEvent(eventName, null)
    }
}

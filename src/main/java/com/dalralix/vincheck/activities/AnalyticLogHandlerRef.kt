package com.dalralix.vincheck.activities

/**
 * Forwards the event name unchanged to ResultActivity.logEvent.
 */
internal class AnalyticLogHandlerRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.logEvent(eventName, null)
    }
}

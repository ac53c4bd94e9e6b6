package com.dalralix.vincheck.activities

/**
 * Forwards the event name unchanged to ResultActivity.analyticLog.
 */
internal class AnalyticLogHandlerRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.analyticLog(eventName)
    }
}

package com.dalralix.vincheck.activities

/**
 * Callable that hands each event name to the activity's analyticLog.
 */
internal class AnalyticLogCallbackRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.analyticLog(eventName)
    }
}

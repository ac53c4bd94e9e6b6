package com.dalralix.vincheck.activities

/**
 * Function object that passes each event name to the activity's logEvent.
 */
internal class AnalyticLogRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.logEvent(eventName, null)
    }
}

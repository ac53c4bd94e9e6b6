package com.dalralix.vincheck.activities

/**
 * Function object that passes each event name to the activity's analyticLog.
 */
internal class AnalyticLogRef(
    private val activity: ResultActivity
) : (String) -> Unit {
    override fun invoke(eventName: String) {
        activity.analyticLog(eventName)
    }
}

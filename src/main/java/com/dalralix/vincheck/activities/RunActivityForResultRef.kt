package com.dalralix.vincheck.activities

import com.dalralix.vincheck.models.ParsedItem

/**
 * Forwards the response code and parsed items to the activity unchanged.
 */
internal class RunActivityForResultRef(
    private val activity: ResultActivity
) : (Int, MutableList<ParsedItem>) -> Unit {
    override fun invoke(responseCode: Int, parsedItems: MutableList<ParsedItem>) {
        activity.runActivityForResultCallBack(responseCode, parsedItems)
    }
}

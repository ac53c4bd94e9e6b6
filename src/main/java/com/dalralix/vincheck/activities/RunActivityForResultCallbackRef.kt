package com.dalralix.vincheck.activities

import com.dalralix.vincheck.models.ParsedItem

/**
 * Same forwarding as RunActivityForResultRef; either can serve as the result callback.
 */
internal class RunActivityForResultCallbackRef(
    private val activity: ResultActivity
) : (Int, MutableList<ParsedItem>) -> Unit {
    override fun invoke(responseCode: Int, parsedItems: MutableList<ParsedItem>) {
        activity.runActivityForResultCallBack(responseCode, parsedItems)
    }
}

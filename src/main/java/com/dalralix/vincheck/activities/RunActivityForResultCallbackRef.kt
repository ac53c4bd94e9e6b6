/*
 * Function object passing a position and image paths unchanged to the activity's
 * runActivityForResultCallBack.
 */
package com.dalralix.vincheck.activities

internal class RunActivityForResultCallbackRef(
    private val activity: ResultActivity
) : (Int, List<String>) -> Unit {
    override fun invoke(position: Int, imagePaths: List<String>) {
        activity.runActivityForResultCallBack(position, imagePaths)
    }
}

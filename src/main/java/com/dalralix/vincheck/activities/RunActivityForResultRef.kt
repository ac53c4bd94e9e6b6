package com.dalralix.vincheck.activities

/**
 * Forwards the tapped photo's position and the photo paths to the activity unchanged.
 */
internal class RunActivityForResultRef(
    private val activity: ResultActivity
) : (Int, List<String>) -> Unit {
    override fun invoke(position: Int, imagePaths: List<String>) {
        activity.runActivityForResultCallBack(position, imagePaths)
    }
}

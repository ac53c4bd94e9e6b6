/*
 * The bar is held process-wide through a weak reference, so each start replaces the previous one.
 * invisible hides only the latest bar and does nothing once that bar has been collected. start
 * posts to the UI thread, while invisible acts on the caller's thread.
 */
package com.dalralix.vincheck.models

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/** The one loading indicator of a screen: start shows it and keeps it, invisible hides it. */
class GoogleProgressBar {
    companion object {
        private var progressBar = WeakReference<ProgressBar>(null)

        fun start(activity: Activity, bar: ProgressBar) {
            progressBar = WeakReference(bar)
            activity.runOnUiThread { bar.visibility = View.VISIBLE }
        }

        fun invisible() {
            progressBar.get()?.visibility = View.INVISIBLE
        }
    }
}

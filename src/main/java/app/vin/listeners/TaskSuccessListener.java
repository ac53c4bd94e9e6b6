/*
 * Completion callback chained after Remote Config's fetchAndActivate: only a successful task goes
 * on, calling checkVersionUpdate first and then authenticateDevice, and a failed task is ignored.
 */
package app.vin.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalralix.vincheck.MainActivity;

public final class TaskSuccessListener implements OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.checkVersionUpdate();
            activity.authenticateDevice();
        }
    }

    public TaskSuccessListener(MainActivity activity) {
        this.activity = activity;
    }
}

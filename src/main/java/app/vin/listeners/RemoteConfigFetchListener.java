/*
 * Once an earlier task succeeds, starts a Remote Config fetchAndActivate and hands its completion
 * to a TaskSuccessListener for the same MainActivity.
 */
package app.vin.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalralix.vincheck.MainActivity;

public final class RemoteConfigFetchListener implements OnSuccessListener<Void> {
    public final FirebaseRemoteConfig remoteConfig;
    public final MainActivity activity;

    @Override
    public final void onSuccess(Void unused) {
        // Registering with the activity scopes the listener, so the Tasks API drops it when the
        // activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new TaskSuccessListener(activity));
    }

    public RemoteConfigFetchListener(FirebaseRemoteConfig remoteConfig, MainActivity activity) {
        this.remoteConfig = remoteConfig;
        this.activity = activity;
    }
}

/*
 * Shared, stateless activity-result callback that casts the result and then ignores it, so a
 * launcher using it drops whatever comes back.
 */
package app.vin.listeners2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class EmptyResultConsumer implements ActivityResultCallback {
    public static final EmptyResultConsumer instance = new EmptyResultConsumer();

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
    }
}

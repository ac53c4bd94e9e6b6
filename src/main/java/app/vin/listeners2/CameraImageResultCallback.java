/*
 * Handles the return from the camera. It clears the activity's pending-photo flag and tags crash
 * reports with the captured image's path. It then decodes the image at activity.imageUri into a
 * Drawable and shows it in the result screen's icon view. Next it wires the retry button to
 * CameraRetryClickListener and the next button to CameraCaptureClickListener, which gets the same
 * drawable for text recognition. Any Exception or OutOfMemoryError along the way is recorded in
 * Crashlytics and the activity is finished.
 */
package app.vin.listeners2;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.viewbinding.ScanResultBinding;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

import java.io.File;
import java.io.InputStream;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class CameraImageResultCallback implements ActivityResultCallback<ActivityResult> {public final CameraVinReadActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        CameraVinReadActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is cleared before the try so it is reset whatever the outcome, including a
        // cancelled capture, since the result code is not checked.
        activity.photoPending = false;
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            Uri imageUri = activity.imageUri;
            if (imageUri != null) {
                String pathString = imageUri.getPath();
                if (pathString == null)  {
                    pathString = "isNull";
                }
                // The custom key makes any crash recorded below carry the path. A URI with no path
                // is logged as the text isNull instead of being skipped.
                crashlytics.setCustomKey("image_path", pathString);
                Uri uri = activity.imageUri;
                if (uri != null) {
                    String pathVal = uri.getPath();
                    Intrinsics.checkNotNull(pathVal);
                    File file = new File(pathVal);
                    // When no file exists at the URI's path, as with a content URI, the image is
                    // read through the ContentResolver rather than from disk.
                    if (!file.exists()) {
                        ContentResolver cr = activity.getContentResolver();
                        uri = activity.imageUri;
                        if (uri != null) {
                            InputStream stream = cr.openInputStream(uri);
                            uri = activity.imageUri;
                            if (uri != null) {
                                Drawable drawable = Drawable.createFromStream(stream, uri.toString());
                                // The stream is closed right after decoding. openInputStream may
                                // return null, hence the check.
                                if (stream != null) {
                                    stream.close();
                                }
                                // A missing binding or imageUri throws
                                // UninitializedPropertyAccessException, a RuntimeException, so it
                                // lands in the Exception catch below and closes the activity.
                                ScanResultBinding binding = activity._binding;
                                if (binding != null) {
                                    ImageView image = binding.icon;
                                    image.setImageDrawable(drawable);
                                    binding = activity._binding;
                                    if (binding != null) {
                                        // Retry button listener:
                                        binding.tryAgain.setOnClickListener(new CameraRetryClickListener(activity));
                                        binding = activity._binding;
                                        if (binding != null) {
                                            // Process button listener:
                                            binding.next.setOnClickListener(new CameraCaptureClickListener(activity, drawable));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                            throw null;
                        }
                    } else {
                        throw new Exception("file didn't exist");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                throw null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            activity.finish();
        } catch (OutOfMemoryError error) {
            FirebaseCrashlytics.getInstance().recordException(error);
            activity.finish();
        }
    }

    public CameraImageResultCallback(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}

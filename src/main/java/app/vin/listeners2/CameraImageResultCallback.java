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

/**
 * Shows the captured image and wires up the retry and process buttons. Any failure is reported and
 * closes the activity.
 */
public final class CameraImageResultCallback implements ActivityResultCallback<ActivityResult> {public final CameraVinReadActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        CameraVinReadActivity this$0 = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.photoPending = false;
        try {
            // The image path is passed with key "image_path" before any reading. A URI without a
            // path sends "isNull".
            FirebaseCrashlytics crp = FirebaseCrashlytics.getInstance();
            Uri path = this$0.imageUri;
            if (path != null) {
                String pathString = path.getPath();
                if (pathString == null)  {
                    pathString = "isNull";
                }
                crp.setCustomKey("image_path", pathString);
                Uri temp = this$0.imageUri;
                if (temp != null) {
                    String pathVal = temp.getPath();
                    Intrinsics.checkNotNull(pathVal);
                    File file = new File(pathVal);
                    // The content resolver is used only when no file exists at the URI's path. An
                    // existing file throws and ends in the catch below.
                    if (!file.exists()) {
                        ContentResolver cr = this$0.getContentResolver();
                        temp = this$0.imageUri;
                        if (temp != null) {
                            InputStream stream = cr.openInputStream(temp);
                            temp = this$0.imageUri;
                            if (temp != null) {
                                // createFromStream returns null if decoding fails, and
                                // CameraCaptureClickListener then shows the error dialog.
                                Drawable drawable = Drawable.createFromStream(stream, temp.toString());
                                if (stream != null) {
                                    stream.close();
                                }
                                ScanResultBinding output = this$0._binding;
                                if (output != null) {
                                    ImageView image = output.icon;
                                    image.setImageDrawable(drawable);
                                    output = this$0._binding;
                                    if (output != null) {
                                        // Retry button listener:
                                        output.buttonTwo.setOnClickListener(new CameraRetryClickListener(this$0));
                                        output = this$0._binding;
                                        if (output != null) {
                                            // Process button listener:
                                            output.buttonOne.setOnClickListener(new CameraCaptureClickListener(this$0, drawable));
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
            this$0.finish();
        } catch (OutOfMemoryError error) {
            FirebaseCrashlytics.getInstance().recordException(error);
            this$0.finish();
        }
    }

    public CameraImageResultCallback(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}

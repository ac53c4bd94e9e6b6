/*
 * onCreate builds the binding, a single-thread executor for camera work and an ML Kit Latin text
 * recognizer. It then waits on the camera provider future, whose CameraBinder runs on the main
 * thread. The public methods and the @JvmField state serve the helper objects that are handed this
 * activity, and @JvmField exposes that state to them as plain fields. A Timer thread ticks once a
 * second through a main-looper Handler, and onDestroy stops both the timer and the executor.
 */
package com.dalralix.vincheck.activities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.vin.listeners2.CameraBinder
import app.vin.listeners2.CameraZoomTouchListener
import app.vin.listeners2.ImageFailureListener
import app.vin.listeners2.ImageUriConsumer
import app.vin.listeners2.LongPressRepeatListener
import app.vin.listeners2.ReaderModeClickListener
import app.vin.listeners2.ReaderToggleClickListener
import app.vin.listeners2.RepeatTimerTask
import app.vin.listeners2.VinSearchByImageListener
import app.vin.listeners2.VinTextSuccessListener2
import app.vin.listeners2.ZoomRepeatListener
import app.vin.listeners2.ZoomSliderListener
import app.vin.listeners2.ZoomTouchListener
import app.viewbinding.ScannerBinding
import com.dalralix.vincheck.R
import com.google.android.material.slider.Slider
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Live VIN reader: camera frames go through text recognition until one shows a VIN, which returns
 * as "vin". A picked image can be read instead, turned a quarter more on each miss.
 */
class VinReaderActivity : AppCompatActivity() {

    lateinit var view: ScannerBinding
    lateinit var cameraExecutor: ExecutorService
    lateinit var textRecognizer: TextRecognizer
    @JvmField
    val vinCandidates = mutableListOf<String>()
    @JvmField
    var vinFound = false
    /** Seconds since the screen opened. */
    @JvmField
    var timer = 0
    /** Rotation in degrees of the picked image's next reading. */
    @JvmField
    var rotation = 0
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED; the picked Uri goes to ImageUriConsumer.
     */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImageUriConsumer(this))
    /**
     * Runs on its own background thread and is cancelled in onDestroy; otherwise that thread keeps
     * ticking and holds on to this activity.
     */
    private val secondsTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vin_reader)
        // Any !! throws at start if the layout lacks that id.
        view = ScannerBinding(findViewById<ConstraintLayout>(R.id.root)!!, findViewById<ImageView>(R.id.image_one)!!,
            findViewById<ImageView>(R.id.image_two)!!, findViewById<ImageView>(R.id.image_three)!!,
            findViewById<ImageView>(R.id.image_four)!!, findViewById<ImageView>(R.id.image_five)!!,
            findViewById<LinearLayout>(R.id.controls)!!, findViewById<PreviewView>(R.id.preview_view)!!,
            findViewById<Slider>(R.id.zoom_slider)!!)
        cameraExecutor = Executors.newSingleThreadExecutor()
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider becomes ready only asynchronously, and the main executor keeps the binding
        // on the UI thread, where CameraX binding has to happen.
        cameraProviderFuture.addListener(CameraBinder(this, cameraProviderFuture), ContextCompat.getMainExecutor(this))
        view.imageFive.setOnClickListener(VinSearchByImageListener(this))
        // Fixed rate: the first tick comes after 1000 ms and then every 1000 ms, with late ticks
        // run back to back to catch up. The Handler lets the task reach the main thread.
        secondsTimer.scheduleAtFixedRate(RepeatTimerTask(Handler(mainLooper), this), 1000, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        secondsTimer.cancel()
        // After shutdown, tasks already queued still finish, but no new camera work is accepted.
        cameraExecutor.shutdown()
    }

    /** imageOne zooms in and imageTwo out, one step a touch and repeating while held; the slider sets it. */
    fun setupZoom(view: ScannerBinding, listener: (Float) -> Unit) {
        // The three holders are shared by reference, so the slider and both buttons change one
        // zoom value. Both touch listeners share one held flag, and the touch and long-click
        // listeners share one repeat-timer slot.
        val cameraZoom = Ref.FloatRef()
        val held = Ref.BooleanRef()
        val timer = Ref.ObjectRef<Timer>()
        val handler = Handler(mainLooper)
        view.zoomSlider.addOnChangeListener(ZoomSliderListener(cameraZoom, listener))
        view.imageOne.setOnTouchListener(ZoomTouchListener(cameraZoom, listener, held, timer))
        view.imageOne.setOnLongClickListener(LongPressRepeatListener(timer, 100, handler, cameraZoom, listener))
        view.imageTwo.setOnTouchListener(CameraZoomTouchListener(cameraZoom, listener, held, timer))
        view.imageTwo.setOnLongClickListener(ZoomRepeatListener(timer, 100, handler, cameraZoom, listener))
    }

    /**
     * Called with the bound camera; until then imageFour and imageThree have no click listener, so
     * taps on them do nothing.
     */
    fun bindCamera(camera: Camera) {
        view.imageFour.setOnClickListener(ReaderModeClickListener(this, camera))
        view.imageThree.setOnClickListener(ReaderToggleClickListener(this, camera))
    }

    /**
     * Delegates to CameraVinReadActivity's shared function, so this screen's live and picked-image
     * paths extract VINs the same way that screen does.
     */
    fun extractVin(input: String): String? = CameraVinReadActivity.extractVin(input)

    /**
     * Opens the Uri through the given context's content resolver and decodes the whole stream at
     * full size.
     */
    fun decodeImage(uri: Uri, context: Context): Bitmap =
        BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri))

    fun recognizeImage(bitmap: Bitmap) {
        // The rotation field is read at call time, so it has to be changed before a retry; ML Kit
        // accepts only 0, 90, 180 or 270. The success listener receives this same bitmap along
        // with the activity.
        textRecognizer.process(InputImage.fromBitmap(bitmap, rotation))
            .addOnSuccessListener(VinTextSuccessListener2(this, bitmap))
            .addOnFailureListener(ImageFailureListener(this))
    }
}

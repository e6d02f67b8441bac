/*
 * Shows a picture in a cropping view and, once the user crops it, passes the result to the editor
 * screen. The fragment arguments choose the layout by preset and give the path and orientation
 * used to decode the bitmap in onViewCreated. The host calls cropImage or the flip and rotate
 * methods. The async crop result returns through onCropImageComplete, which stores the bitmap in
 * BackgroundData.bitmap, starts MainActivity and finishes the host.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.garnovan.cutout.backgroundchanger.R
import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.BitmapDecoder
import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.MainActivity
import java.io.IOException

class ImageCropFragment : Fragment(), CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    private var imagePath: String = ""
    /**
     * Replaced in onCreateView by the "orientation" argument, which Bundle.getInt reads as 0 when
     * the key is absent.
     */
    private var orientation: Int = 90
    private lateinit var originalBitmap: Bitmap

    private lateinit var demoPreset: CropPreset

    private lateinit var cropImageView: CropImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing "DEMO_PRESET" argument fails at the !!, and a name that is not a CropPreset
        // constant makes valueOf throw IllegalArgumentException, so the fragment must be created
        // with these arguments set.
        this.demoPreset = CropPreset.valueOf(arguments?.getString("DEMO_PRESET")!!)
        this.imagePath = arguments?.getString("path")!!
        this.orientation = arguments!!.getInt("orientation")
        when (demoPreset) {
            CropPreset.RECT, CropPreset.CUSTOM -> return inflater.inflate(R.layout.fragment_main_rect, container, false)
            CropPreset.CIRCULAR -> return inflater.inflate(R.layout.fragment_main_oval, container, false)
            CropPreset.CUSTOMIZED_OVERLAY -> return inflater.inflate(
                R.layout.fragment_main_customized,
                container,
                false
            )
            else -> throw IllegalStateException("Unknown preset: $demoPreset")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be looked up before copyCropOptions runs, because reading cropImageView
        // earlier throws an uninitialized lateinit error.
        cropImageView = view.findViewById(R.id.cropImageView)
        cropImageView.setOnSetImageUriCompleteListener(this)
        // Registering this listener lets the result of getCroppedImageAsync in cropImage arrive in
        // onCropImageComplete.
        cropImageView.setOnCropImageCompleteListener(this)
        copyCropOptions()
        try {
             // BitmapDecoder receives the path and orientation taken from the arguments in
             // onCreateView.
             originalBitmap =
                 BitmapDecoder.decodeSampledBitmap(activity, imagePath, orientation)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The bitmap stays unset when decoding failed
        if (::originalBitmap.isInitialized) {
            cropImageView.setImageBitmap(originalBitmap)
        }
    }

    override fun onSetImageUriComplete(view: CropImageView?, uri: Uri?, error: Exception?) {
        TODO("not implemented")
    }

    /**
     * Called once the async crop started by cropImage finishes; a null result leaves the screen as
     * it is.
     */
    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        if (result != null) {
            // Oval crops go through CropImage.toOvalBitmap before being stored; other shapes are stored as
            // returned.
            BackgroundData.bitmap = if (cropImageView.getCropShape() == CropImageView.CropShape.OVAL) CropImage.toOvalBitmap(result.getBitmap())
            else result.getBitmap()
            // MainActivity gets the cropped image through the shared BackgroundData.bitmap, not
            // through the intent.
            startActivity(Intent(activity, MainActivity::class.java))
            if (activity != null) {
                (activity as ImageCropActivity).finish()
            }
        }
    }

    fun cropImage() {
        cropImageView.getCroppedImageAsync()
    }

    fun flipHorizontal() {
        cropImageView.flipImageHorizontally()
    }

    fun flipVertical() {
        cropImageView.flipImageVertically()
    }

    fun rotateImage() {
        // Each call turns the image another 90 degrees, so four calls bring it back to where it
        // started.
        cropImageView.rotateImage(90)
    }

    // Copies the crop view's current settings into a CropSettings instance
    fun copyCropOptions() {
        val options = CropSettings()
        options.setScaleType(cropImageView.getScaleType())
        options.setCropShape(cropImageView.getCropShape())
        options.setGuidelines(cropImageView.getGuidelines())
        options.setAspectRatio(cropImageView.getAspectRatio())
        options.setShowProgressBar(cropImageView.isShowProgressBar())
        options.setShowCropOverlay(cropImageView.isShowCropOverlay())
        options.setSnapRadiusEnabled(cropImageView.isSnapRadiusEnabled())
        options.setAutoZoomEnabled(cropImageView.isAutoZoomEnabled())
        options.setMaxZoom(cropImageView.getMaxZoom())
        options.setFixAspectRatio(cropImageView.isFixAspectRatio())
        options.setMultiTouchEnabled(cropImageView.isMultiTouchEnabled())
    }
}

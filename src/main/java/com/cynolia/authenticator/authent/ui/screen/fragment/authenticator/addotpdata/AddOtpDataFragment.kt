/*
 * Runs the screen that adds OTP entries from a live QR scan or from an imported photo or file, and
 * reports the last outcome to the previous screen when its view is torn down. Each resume checks
 * the camera permission; once it is granted, setupBarcodeDetector builds a QR-only detector and a
 * camera source and attaches a surface callback and a detection processor. getData and
 * getDataFromUri each hand a flow from OtpDataCrudViewModel to handleOtpDataFlow, which stores the
 * result in addOtpResult. A non-null, non-UNKNOWN result other than INVALID_LINK releases the
 * camera and is posted to affirmative by name. The observer set up in onViewCreated turns that
 * name back into a result for onAddOtpStep.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import app.ui.addotp.AddOtpDataAction as AddOtpClickAction
import app.ui.addotp.AddOtpViewModel
import addotp.BaseBindingFragment
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import utils.AppResourceUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.SurfaceCallback
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel
import com.simple.ezinapp.BillingCenter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemScannerBinding
import extensions.setDebouncedClick as setOnClickAction
import app.ui.fragment.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import utils.hideKeyboard

@AndroidEntryPoint
class AddOtpDataFragment : BaseBindingFragment<ItemScannerBinding, AddOtpViewModel>() {
    override val permissionViewModel: AddOtpViewModel by viewModels()

    private val cameraPermission = Manifest.permission.CAMERA
    /**
     * When true, a denied permission is reported through permissionResult instead of opening the
     * system request again.
     */
    var cameraPermissionRequested = false
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // A grant clears the denied state with false, and a refusal leaves the screen through
            // updateNavigationIcon.
            if (it) permissionViewModel.permissionResult.setValue(false) else updateNavigationIcon()
        }

    /**
     * A null value means no camera is set up, either before setup or after releaseCamera, and
     * setupBarcodeDetector builds a new one only in that state.
     */
    var cameraSource: CameraSource? = null
    lateinit var barcodeDetector: BarcodeDetector
    var isScanning = false
    var isDetectorReady = false
    @Inject
    lateinit var mainNavigator: MainNavigator
    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val importFileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), UriResultCallback(this, 1))
    val importPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), UriResultCallback(this, 0)
    )

    val addOtpViewModel: OtpDataCrudViewModel by viewModels()
    val parentViewModel : HomeViewModel by activityViewModels()

    /**
     * A scanned string is tagged as QR_SCAN before it goes to the view model.
     */
    fun getData(value: String) = handleOtpDataFlow { addOtpViewModel.getOtpDataFromLink(value, SourceLink.QR_SCAN) }

    /**
     * The receiver Uri is the imported document, tagged as IMPORT_FILE.
     */
    fun Uri.getDataFromUri() = handleOtpDataFlow { addOtpViewModel.getOtpDataFromUri(this, SourceLink.IMPORT_FILE) }
    /**
     * Holds the latest outcome, or UNKNOWN after a failure, and stays null until a flow emits or
     * fails.
     */
    var addOtpResult : AddOtpDataResult? = null

    override fun hasToolbar() = false

    override fun getLayoutId() = R.layout.fragment_add_authent_data

    override fun onDestroyView() {
        // The camera is released while the view still exists, before the base class tears it down.
        releaseCamera()
        // The result is sent under "add_authenticator_data" with its constant name as "data", and
        // only when some outcome was recorded.
        addOtpResult?.let { AppResourceUtils.setFragmentResult(this, "add_authenticator_data", bundleOf("data" to it.name)) }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Ads are re-enabled each time the fragment starts.
        iapFlowCenter.canShowAd = true
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        when (ContextCompat.checkSelfPermission(requireContext(), cameraPermission)) {
            PackageManager.PERMISSION_DENIED -> {
                // After one request has been made, a still-denied permission sets permissionResult
                // to true instead of asking again.
                if (cameraPermissionRequested) permissionViewModel.permissionResult.setValue(true)
                else cameraPermissionLauncher.launch(cameraPermission)
            }

            PackageManager.PERMISSION_GRANTED -> {
                permissionViewModel.permissionResult.setValue(false)
                // Runs on every resume with permission granted, and returns early while a camera
                // source already exists.
                setupBarcodeDetector()
            }
        }

        // A native ad is requested into adsFrame on every resume.
        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SCAN_CODE_SCREEN, null)
    }

    override fun ItemScannerBinding.initBinding() {
        permissionViewModel.permissionPending = false
        // New entries go to the folder or route the activity-scoped HomeViewModel currently holds.
        addOtpViewModel.currentFolder = parentViewModel.currentRoute
        // The listener sits on the activity's fragment manager but is bound to viewLifecycleOwner,
        // so it is removed with this view. The answer goes on to the add waiting for it; a missing
        // value leaves the scan as it was.
        activity?.supportFragmentManager?.setFragmentResultListener("bottom_duplicate_result_key-add_authenticator_data", viewLifecycleOwner) { key, bundle ->
            val result = bundle.getString(DUPLICATE_RESULT_KEY_BUNDLE_KEY)
            if(result != null){
                // Enum valueOf throws IllegalArgumentException when the string names no
                // DuplicateResult constant.
                addOtpViewModel.sendUserDecision(DuplicateResult.valueOf(result))
            }
        }
    }

    override fun updateNavigationIcon() {
        // The "home" route returns to homeFragment. Any other route returns to
        // folderDetailFragment.
        if(parentViewModel.currentRoute == "home")
            mainNavigator.popBackStackTo(R.id.homeFragment)
            else mainNavigator.popBackStackTo(R.id.folderDetailFragment)
    }

    override fun ItemScannerBinding.onViewCreated() {
        // Each control gets the same action class with its own index from 0 to 6, and clicks are
        // routed through setDebouncedClick.
        tvOpenSetting.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 0))
        tvCancel.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 1))
        tvHelp.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 2))
        flowImportPhoto.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 3))
        flowEnterManuel.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 4))
        flowImportFile.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 5))
        scanningStatus.setOnClickAction(AddOtpClickAction(this@AddOtpDataFragment, 6))
        permissionViewModel.affirmative.observe(viewLifecycleOwner) {
            // The name posted in handleOtpDataFlow is turned back into the enum here, and
            // updateNavigationIcon is passed as the way to leave the screen.
            onAddOtpStep(AddOtpDataResult.valueOf(it), addOtpViewModel, iapFlowCenter, mainNavigator, "add_authenticator_data") { updateNavigationIcon() }
        }
        BillingCenter.purchasedState.observe(viewLifecycleOwner) {
            // Only a value of exactly true shows the indicator, so null or false hides it while
            // isInvisible keeps its layout space.
            indicator.isInvisible = it != true
        }
    }

     /**
      * Every outcome except INVALID_LINK releases the camera. A failing flow or a null result
      * becomes UNKNOWN and leaves the screen. Any other result goes to affirmative by its name.
      */
     fun handleOtpDataFlow(dataFlow: suspend () -> Flow<AddOtpDataResult?>) {
        // The coroutine follows the fragment's lifecycle, so collection stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            dataFlow()
                .catch { releaseCamera(); addOtpResult = AddOtpDataResult.UNKNOWN ; updateNavigationIcon() }
                .collect {
                    addOtpResult = it
                    when (it) {
                        // An invalid code keeps the camera running, so scanning can go on once the
                        // message appears.
                        AddOtpDataResult.INVALID_LINK -> {
                            binding.scanningStatus.text = getString(R.string.invalid_qr_code)
                            // Child 0 of the flipper holds the scanning status text.
                            binding.flipper.displayedChild = 0
                        }

                        AddOtpDataResult.UNKNOWN -> {
                            releaseCamera()
                            addOtpResult = AddOtpDataResult.UNKNOWN
                            updateNavigationIcon()
                        }

                        else -> {
                            releaseCamera()
                            // A null emission is handled like UNKNOWN, because affirmative needs a
                            // constant name.
                            if (it == null) {
                                addOtpResult = AddOtpDataResult.UNKNOWN
                                updateNavigationIcon()
                            } else permissionViewModel.affirmative.setValue(it.name)
                        }
                    }
                }
        }
    }

    /** Releases the camera once; later calls find none to release. */
    fun releaseCamera() {
        cameraSource?.release()
        cameraSource = null
    }

    private fun setupBarcodeDetector() {
        // This guard stops a second camera and detector pair from being built across repeated
        // resumes.
        if (cameraSource != null) return
        // A detector left from an earlier setup is released before it is replaced.
        if (::barcodeDetector.isInitialized) barcodeDetector.release()
        barcodeDetector = BarcodeDetector.Builder(requireContext())
            .setBarcodeFormats(Barcode.QR_CODE).build()

        // The preview size is a request, and CameraSource picks the closest size the device
        // supports.
        cameraSource = CameraSource.Builder(requireContext(), barcodeDetector)
            .setRequestedPreviewSize(1080, 1350)
            .setAutoFocusEnabled(true)
            .build()

        binding.surfaceView.holder.addCallback(SurfaceCallback(1, this))
        binding.surfaceView.isVisible = true

        // The processor is attached last, once the detector and camera source both exist.
        barcodeDetector.setProcessor(BarcodeDetectionHandler(this))
    }
}

package multispace.multiapp.clone.type

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import multispace.multiapp.clone.R
import multispace.multiapp.clone.fc.CameraSettings

/** Virtual-camera settings: the source the camera shows and its path, kept by fc/CameraSettings. */
class CameraProtectFragment : Fragment(R.layout.vc_activity_camera_settings) {

    private val settings = CameraSettings.load()

    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) view?.let { ViewCompat.requireViewById<EditText>(it, R.id.protect_path).setText(uri.toString()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val path = ViewCompat.requireViewById<EditText>(view, R.id.protect_path)
        path.setText(settings.path)
        showMode(view)
        ViewCompat.requireViewById<View>(view, R.id.protect_method_btn).setOnClickListener { button ->
            PopupMenu(requireContext(), button).apply {
                inflate(R.menu.vc_camera_menu)
                setOnMenuItemClickListener { item ->
                    settings.mode = when (item.itemId) {
                        R.id.protect_method_local -> CameraSettings.MODE_LOCAL
                        R.id.protect_method_local_picture -> CameraSettings.MODE_SHARED
                        R.id.protect_method_network -> CameraSettings.MODE_REMOTE
                        else -> CameraSettings.MODE_NONE
                    }
                    showMode(view)
                    true
                }
            }.show()
        }
        ViewCompat.requireViewById<View>(view, R.id.protect_video_select).setOnClickListener {
            pickFile.launch(if (settings.mode == CameraSettings.MODE_SHARED) "image/*" else "video/*")
        }
        ViewCompat.requireViewById<View>(view, R.id.protect_save).setOnClickListener {
            settings.path = path.text.toString()
            settings.verified = settings.mode != CameraSettings.MODE_REMOTE
            settings.save()
            activity?.finish()
        }
    }

    private fun showMode(view: View) {
        val (method, tip) = when (settings.mode) {
            CameraSettings.MODE_LOCAL -> R.string.vc_protect_method_local to R.string.vc_protect_tip_local
            CameraSettings.MODE_SHARED -> R.string.vc_protect_method_local_picture to R.string.vc_protect_tip_local_picture
            CameraSettings.MODE_REMOTE -> R.string.vc_protect_method_network to R.string.vc_protect_tip_network
            else -> R.string.vc_protect_method_disable_camera to R.string.vc_protect_tip_disable
        }
        ViewCompat.requireViewById<TextView>(view, R.id.protect_method_text).setText(method)
        ViewCompat.requireViewById<TextView>(view, R.id.protect_tip).setText(tip)
        val hasPath = settings.mode != CameraSettings.MODE_NONE
        ViewCompat.requireViewById<View>(view, R.id.protect_path).visibility = if (hasPath) View.VISIBLE else View.GONE
        ViewCompat.requireViewById<View>(view, R.id.protect_video_select).visibility =
            if (hasPath && settings.mode != CameraSettings.MODE_REMOTE) View.VISIBLE else View.GONE
    }

    companion object {
        // The screen is the same whether or not the camera click opened it.
        fun newInstance(isClickCamera: Boolean) = CameraProtectFragment()
    }
}

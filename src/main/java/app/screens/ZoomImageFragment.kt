package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ZoomImageBinding
import app.ui2.BaseFragment
import pl.elnobex.mkonferencja.manager.ImageLoader

/**
 * One image of the gallery pager: the picture at imageUrl, which can be zoomed, and a button that
 * saves it to the device. The loading indicator shows until the picture has arrived.
 */
class ZoomImageFragment : BaseFragment<ZoomImageBinding>() {
    @JvmField
    var imageUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZoomImageBinding.inflate(inflater, container, false)
        contentView = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = contentView as ZoomImageBinding? ?: return
        binding.progress.visibility = View.VISIBLE
        ImageLoader.loadImage(binding.image, imageUrl, 0, false, true, false, { _: Any? ->
            binding.progress.visibility = View.GONE
        }, 0)
        binding.button.setOnClickListener { downloadPhoto(requireContext(), imageUrl, true) }
    }

    companion object
}

/*
 * Shows photos in a ViewPager2, one page per Item. onCreate binds the pager, builds the item list
 * from the intent extras, attaches a ContentPagerAdapter and jumps to the requested position. A
 * single "photo" extra takes precedence over an "items" list.
 */
package pl.elnobex.mkonferencja.activities

import app.ui2.BaseActivity
import app.handlers.ContentPagerAdapter
import common.EmptyViewBinding
import app.screens.EmptyContract
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.viewpager2.widget.ViewPager2
import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.model.Item

class GalleryDetailActivity : BaseActivity(), EmptyContract {
  lateinit var binding: EmptyViewBinding
  var items: List<Item>? = null

  /**
   * Keeps this screen still while it slides down, which reverses the slide-up used when it was
   * opened.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(2131558440, null, false)
    // If the pager id is missing, this throws a NullPointerException that names the resource.
    val pager =
        ViewFinder.findChildViewById(view, 2131363155) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363155))
    // The inflated root must be a RelativeLayout, or this cast throws.
    val binding = EmptyViewBinding(view as RelativeLayout, pager, 25)
    this.binding = binding
    setContentView(binding.root)

    val item =
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("photo", Item::class.java)
        else intent.getSerializableExtra("photo") as? Item
    // When a photo is present, the new list is empty, so the photo is added and the result is a
    // one-element list; for example, photo P gives [P] and "items" is ignored. Without a photo,
    // the "items" extra is cast unchecked to List<Item>, or becomes null if it is absent.
    items =
        item?.run { mutableListOf<Item>().apply { if (isEmpty()) add(item) } }
            ?: (if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("items", java.io.Serializable::class.java)
            else intent.getSerializableExtra("items")) as List<Item>?

    binding.pager.adapter = ContentPagerAdapter(this, items, this)
    // The adapter is already attached here. The requested position defaults to 0, and false jumps
    // without scrolling; ViewPager2 clamps an out-of-range position to the last page.
    binding.pager.setCurrentItem(intent.getIntExtra("position", 0), false)
  }

  companion object
}

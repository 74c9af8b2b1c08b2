/*
 * Builds the tutorial pages for a ViewPager from three parallel resource arrays, titles, texts and
 * images, all indexed by page position. Each page's Next button reports its position to
 * onNextButtonClicked. On the last page Next is hidden and a Login button calls
 * onLoginButtonClicked instead.
 */
package ru.qualalio.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import ru.qualalio.android.R
import ru.qualalio.android.databinding.ItemTutorialBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.show

class TutorialPagerAdapter(
    private val context: Context,
    private val onNextButtonClicked: (Int) -> Unit = {},
    val onLoginButtonClicked: () -> Unit = {}
) : PagerAdapter() {

  private val titles = context.resources.getStringArray(R.array.tutorial_titles)
  private val texts = context.resources.getStringArray(R.array.tutorial_texts)
  private val images = context.resources.obtainTypedArray(R.array.tutorial_images)

  // The page count comes from titles alone, so texts needs at least as many entries or binding a
  // page throws.
  override fun getCount() = titles.size

  // instantiateItem returns the page's root view as its key, so a view matches only its own page
  // object.
  override fun isViewFromObject(view: View, obj: Any) = view == obj

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  override fun instantiateItem(view: ViewGroup, position: Int): Any {
    val binding = DataBindingUtil.inflate<ItemTutorialBinding>(LayoutInflater.from(context), R.layout.item_tutorial, view, false)
    with(binding) {
      btnNext.setOnClickListener { onNextButtonClicked(position) }
      btnLogin.setOnClickListener { onLoginButtonClicked() }
      // If the typed array holds no resource at this position, the tutorial_1 drawable is used.
      ivImage.setImageResource(images.getResourceId(position, DEFAULT_DRAWABLE_RESOURCE_ID))
      tvTitle.text = titles[position]
      tvMessage.text = texts[position]

      // Only the last page offers login instead of "next"
      btnLogin.run { if (position == titles.lastIndex) show() else hide() }
      btnNext.run { if (position != titles.lastIndex) show() else hide() }

      // The page must be attached to the container here, and destroyItem removes the same root
      // view later.
      view.addView(root)
    }

    return binding.root
  }

  companion object {
    private val DEFAULT_DRAWABLE_RESOURCE_ID = R.drawable.tutorial_1
  }
}

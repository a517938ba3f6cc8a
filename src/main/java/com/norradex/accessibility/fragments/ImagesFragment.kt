/*
 * Displays a set of images as swipeable pages under a strip of tabs, one tab per image name, and
 * calls inf_hideToolbar on start and inf_showToolbar on stop. The images come from the fragment
 * arguments, either as INFImage entries loaded from assets or as bitmaps with a separate list of
 * tab names. The lazy drawables property turns them into Drawables on first read and fills
 * tabNames as a side effect. onCreateView reads drawables before onViewCreated adds the tabs, so
 * the names are ready by then. Choosing a tab moves the pager, and swiping a page selects the
 * matching tab.
 */
package com.norradex.accessibility.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFImage
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.letNotNull
import com.norradex.accessibility.utils.loadDrawableFromAssets
import com.norradex.accessibility.views.INFViewPager

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.onPageChangeListener

open class ImagesFragment : INFFragment(), TabLayout.OnTabSelectedListener {
    override val screenName: String = "Images"
    override val title: String by lazy { "Images" }
    private var shouldZoomIn = false
    private var tabNames: List<String>? = null
    /**
     * Computed once, on first read. IMAGES takes priority over BITMAPS, and with neither key
     * present the value is null. Because onCreateView uses !!, the arguments must hold one of the
     * two keys before the view is built.
     */
    private val drawables: List<Drawable>? by lazy {
        if (arguments!!.getParcelableArrayList<INFImage>(ImagesFragment.IMAGES) != null) {
            val images = arguments!!.getParcelableArrayList<INFImage>(ImagesFragment.IMAGES).toList()
            // Assets that fail to load are skipped, and so are their tab names.
            val loaded = images.mapNotNull { image ->
                loadDrawableFromAssets(context!!, image.imageName)?.let { image.name to it }
            }
            tabNames = loaded.map { it.first }
            loaded.map { it.second }
        } else if (arguments!!.getParcelableArrayList<Bitmap>(ImagesFragment.BITMAPS) != null) {
            // Names are taken exactly as stored. newInstanceWithBitmaps stores none, so in that
            // case tabNames stays null and no tabs are added unless fetch supplied names.
            tabNames = arguments!!.getStringArrayList(ImagesFragment.TAB_NAMES)
            val bitmaps = arguments!!.getParcelableArrayList<Bitmap>(ImagesFragment.BITMAPS)

            bitmaps.map {
                BitmapDrawable(resources, it)
            }
        } else {
            null
        }
    }

    companion object {
        private const val IMAGES = "images"
        private const val BITMAPS = "bitmaps"
        private const val TAB_NAMES = "tab_names"

        /**
         * The zoom flag is stored under the literal key "shouldZoomIn", which both onCreate and
         * fetch read back.
         */
        fun newInstanceWithBitmaps(
            bitmaps: List<Bitmap>,
            shouldZoomIn: Boolean = false
        ): ImagesFragment {
            val fragment = ImagesFragment()
            val bundle = Bundle(1)
            bundle.putParcelableArrayList(BITMAPS, ArrayList(bitmaps))
            bundle.putBoolean("shouldZoomIn", shouldZoomIn)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(images: List<INFImage>, shouldZoomIn: Boolean = false): ImagesFragment {
            val fragment = ImagesFragment()
            val bundle = Bundle(1)
            bundle.putParcelableArrayList(IMAGES, ArrayList(images))
            bundle.putBoolean("shouldZoomIn", shouldZoomIn)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, which passes shouldZoomIn to the adapter.
        letNotNull(arguments) { bundle ->
            shouldZoomIn = bundle.getBoolean("shouldZoomIn", false)
        }
    }

    override fun onDestroy() {
        // The listener is removed only if the view still exists at this point.
        view?.find<TabLayout>(R.id.tab_layout)?.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter receives its own mutable copy of the drawables, in the same order as
        // tabNames.
        val adapter = ImagesPagerAdapter(drawables!!.toMutableList(), shouldZoomIn)

        return UI {
            // The tab strip reuses the toolbar's background. If the activity has no Toolbar with
            // this id, the cast yields null and the strip keeps its default background.
            val toolbar = activity?.findViewById<View>(R.id.toolbar) as? Toolbar
            verticalLayout {
                val tabs = tabLayout {
                    id = R.id.tab_layout

                    setTabTextColors(Color.LTGRAY, Color.WHITE)

                    background = toolbar?.background

                    addOnTabSelectedListener(this@ImagesFragment)
                }.lparams(matchParent, dip(56))
                relativeLayout {
                    ankoView({ INFViewPager(it) }, 0) {
                        id = R.id.view_pager
                        this.adapter = adapter
                        backgroundColor = Color.WHITE

                        // Keep the selected tab in sync with the swiped page
                        onPageChangeListener {
                            onPageSelected {
                                tabs.getTabAt(it)?.select()
                            }
                        }
                    }

                    floatingActionButton {
                        id = R.id.floating_action_button
                        imageResource = R.drawable.ic_icon_key
                        // Nothing in this class changes this visibility.
                        visibility = View.INVISIBLE
                        onClick {
                            floatingAction(this)
                        }
                    }.lparams {
                        margin = dip(INFPadding.default)
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                }
            }
        }.view
    }

    open fun floatingAction(floatingActionButton: FloatingActionButton) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.find<TabLayout>(R.id.tab_layout)
        // Scrollable mode lets a long list of names fit in the strip.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        // Tabs are added in page order, so a tab's position is its page index. For example, the
        // third tab has position 2 and shows page 2.
        tabNames?.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
    }

    /**
     * Requests each image at the given size and collects bitmaps and names in the order the
     * callbacks arrive, then replaces the arguments with a BITMAPS bundle.
     */
    fun fetch(apiImages: List<INFApiImage>, size: INFImageSize) {
        val bitmaps = arrayListOf<Bitmap>()
        val tabNames = arrayListOf<String>()

        fun addDrawable(apiImage: INFApiImage, drawable: Drawable?) {
            // A null drawable or one that is not a BitmapDrawable is skipped with its name.
            val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return
            bitmaps.add(bitmap)
            tabNames.add(apiImage.name)
        }

        apiImages.forEach { apiImage ->
            apiImage.fetch(size, true) {
                addDrawable(apiImage, it)
            }
        }

        // This replaces all arguments. Because drawables is lazy, it only takes effect if
        // drawables has not been read yet. The zoom setting is carried over.
        arguments = Bundle(1).also {
            // ArrayList(bitmaps) copies the list at this point, so the bundle holds only the
            // bitmaps whose callbacks have already run.
            it.putParcelableArrayList(BITMAPS, ArrayList(bitmaps))
            it.putStringArrayList(TAB_NAMES, tabNames)
            // The flag comes from the current arguments and falls back to the field only when
            // there are no arguments.
            it.putBoolean("shouldZoomIn", arguments?.getBoolean("shouldZoomIn", false) ?: shouldZoomIn)
        }
    }

    private fun moveToPage(page: Int) {
        // This needs the view to exist. It is reached only through tab selection, which requires
        // the built view.
        view!!.find<ViewPager>(R.id.view_pager).currentItem = page
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab maps to page 0.
        moveToPage(tab?.position ?: 0)
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is hidden every time the fragment starts and shown again in onStop.
        inf_hideToolbar(activity!!)
    }

    override fun onStop() {
        // The toolbar is shown before the superclass stop runs.
        inf_showToolbar(activity!!)
        super.onStop()
    }
}

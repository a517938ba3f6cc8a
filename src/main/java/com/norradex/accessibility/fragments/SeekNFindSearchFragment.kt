/*
 * Shows one Seek N Find search read from Realm by the id that newInstance puts in the arguments,
 * with its image, name, a list of objectives and a "find more" button. onCreate must run before
 * onCreateView and before title is read, since both use the lateinit search and mAdapter. Tapping
 * an objective flips its checked flag in a Realm transaction, and once search.hasCheckedAllShown
 * holds, the win video is started for a result. An OK result from that video sets
 * search.shouldAnimate and pops this fragment, while "find more" raises the shown objective count
 * by two and then updates the button and adapter.
 */
package com.norradex.accessibility.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import com.norradex.accessibility.R
import com.norradex.accessibility.VideoPlayerActivity
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.api.INFApiSeekNFindGameConfiguration
import com.norradex.accessibility.models.api.INFApiSeekNFindObjective
import com.norradex.accessibility.models.api.INFApiSeekNFindSearch
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.INFSeekNFindGameMode
import com.norradex.accessibility.models.api.portraitSeekNFindSearchDefault
import com.norradex.accessibility.models.api.seekNFindSearchDefault
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFVideoPlayedResult
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_pathForRawFileNamed
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.views.adapters.OnSearchObjectiveItemClickListener
import com.norradex.accessibility.views.adapters.SeekNFindSearchObjectivesAdapter

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.horizontalGravity
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.alert
import org.jetbrains.anko.support.v4.onUiThread
import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.withAlpha
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.recyclerview.v7.recyclerView

import kotlin.math.min

class SeekNFindSearchFragment: INFFragment(), OnSearchObjectiveItemClickListener {

    companion object {

        /**
         * The id is stored under "search_id", the same key onCreate reads back, so this is the way
         * to build the fragment with usable arguments.
         */
        fun newInstance (searchID: Long): SeekNFindSearchFragment {
            val fragment = SeekNFindSearchFragment()

            val args = Bundle(1)
            args.putLong("search_id", searchID)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * Assigned in onCreate from the first Realm match; every other member reads it, so none may
     * run before onCreate.
     */
    lateinit var search: INFApiSeekNFindSearch

    /**
     * Lazy, so the name is read on first access and then cached; a later rename is not picked up,
     * and a null name throws here.
     */
    override val title: String by lazy {
        search.name!!
    }

    override val screenName: String = "Seek `N Find Search"

    /**
     * Built with this fragment as its listener, so item and hint taps from the list come back to
     * onSearchObjectiveItemClick and onSearchObjectiveHintClick.
     */
    lateinit var mAdapter: SeekNFindSearchObjectivesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments, as happens when newInstance is
        // bypassed.
        val searchID = arguments!!.getLong("search_id")
        search = inf_Realm().where(INFApiSeekNFindSearch::class.java).equalTo("id", searchID).findFirst()

        mAdapter = SeekNFindSearchObjectivesAdapter(search, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            scrollView {
                verticalLayout {
                    verticalLayout {
                        relativeLayout {
                            imageView {
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.FIT_CENTER
                                inf_fetch(search.image, INFImageSize.seekNFindSearchDefault)
                            }.lparams(matchParent, wrapContent).apply {
                                // Height takes over the width spec
                                val params = layoutParams
                                // The width here is matchParent, which is -1, so the height also
                                // becomes -1 and the image fills the parent in both directions.
                                params.height = params.width
                                layoutParams = params
                            }
                            linearLayout {
                                imageButton {
                                    imageResource = R.drawable.ic_icon_zoom_in
                                    // Alpha 34 out of 255 gives a faint black backing, so the
                                    // white icon stays visible over light parts of the image.
                                    backgroundColor = Color.BLACK.withAlpha(34)
                                    onClick {
                                        // If there is no portrait image, or the fetch gives no
                                        // bitmap, the tap does nothing.
                                        search.portrait_image?.fetch(
                                                INFImageSize.portraitSeekNFindSearchDefault,
                                                completion = { drawable ->
                                            val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return@fetch
                                            val fragment = ImagesFragment.newInstanceWithBitmaps(listOf(bitmap))
                                            mFragmentNavigation?.pushFragment(fragment)
                                        })
                                    }
                                    // SRC_IN tints every opaque pixel of the icon white whatever
                                    // its own colour.
                                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                                }.lparams(wrapContent, wrapContent){
                                    horizontalGravity = Gravity.RIGHT
                                }
                            }.lparams(matchParent, wrapContent) {
                                margin = dip(INFPadding.half)
                                bottom = dip(0)
                                // Pins the zoom row to the bottom of the relative layout, so it
                                // overlays the lower edge of the image.
                                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            }
                        }.lparams(matchParent, wrapContent)

                        textView {
                            text = search.name
                            inf_setPreferredFont(context, INFFont.TextStyle.Headline)
                            textColor = Color.BLACK
                        }.lparams {
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                            bottomMargin = dip(INFPadding.half)
                            topMargin = dip(INFPadding.half)
                        }

                        textView {
                            text = getString(R.string.text_can_you_find)
                            inf_setPreferredFont(context)
                        }.lparams {
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                            bottomMargin = dip(INFPadding.half)
                            topMargin = dip(INFPadding.half)
                        }

                        // The bottom border marks off the header block from the objective list
                        // below it.
                        background = ContextCompat.getDrawable(activity!!, R.drawable.bottom_border)
                    }.lparams(matchParent)

                    relativeLayout {
                        recyclerView {
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            // Nested scrolling is off and the list wraps its content, so the outer
                            // scrollView scrolls the whole page as one.
                            isNestedScrollingEnabled = false
                            isScrollContainer = false
                            adapter = mAdapter
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent)

                    button {
                        // The id lets tappedFindMore find this button again after the view is
                        // built.
                        id = R.id.find_more_button
                        text = getString(R.string.text_find_more)
                        inf_setPreferredFont(context)
                        // INVISIBLE rather than GONE keeps the button's space, so the layout does
                        // not jump when it appears.
                        visibility = if (!search.hasMoreToFind) View.INVISIBLE else View.VISIBLE
                        onClick {
                            tappedFindMore()
                        }
                    }.lparams(matchParent, wrapContent) {
                        margin = dip(INFPadding.default)
                        topMargin = dip(INFPadding.half)
                        gravity = Gravity.CENTER
                    }
                }
            }
        }.view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the win video started by playWinVideo uses this request code; a cancelled video or
        // any other request is ignored.
        if (requestCode == INFVideoPlayedResult && resultCode == Activity.RESULT_OK) {
            onUiThread {
                // shouldAnimate is written inside a transaction because search is a managed Realm
                // object; the pop happens after the write.
                inf_Realm().executeTransaction { search.shouldAnimate = true }
                mFragmentNavigation?.popFragment()
            }
        }
    }

    override fun onSearchObjectiveHintClick(objective: INFApiSeekNFindObjective) {
        // A null hint shows no dialog, so the tap does nothing.
        if (objective.hint != null) {
            activity!!.runOnUiThread {
                alert(objective.hint!!, getString(R.string.text_hint)) {
                    okButton {}
                }.show()
            }
        }
    }

    override fun onSearchObjectiveItemClick(objective: INFApiSeekNFindObjective) {
        // Flips the flag, so tapping a checked objective unchecks it again.
        inf_Realm().executeTransaction { objective.checked = !objective.checked }

        // Read after the transaction has been committed, so the check sees the objective's new
        // state.
        val shouldPlayWinVideo = search.hasCheckedAllShown
        if (!shouldPlayWinVideo) { return }

        playWinVideo()
    }

    private fun isPhotographLocationGameMode (): Boolean {
        // Looks up the search's game configuration by game_configuration_id and takes its mode
        // enum.
        val game_mode = inf_Realm().where(INFApiSeekNFindGameConfiguration::class.java).equalTo("id", search.game_configuration_id).findFirst().gameModeEnum

        return game_mode == INFSeekNFindGameMode.PhotographLocation
    }

    private fun playWinVideo () {
        // Resolves the win video to a file path through the raw resource named by INFLocal.
        val file_path = context!!.inf_pathForRawFileNamed(INFLocal.seekNFindWinVideoFileName())

        // The INFVideoPlayedResult request code is what onActivityResult matches to react to the
        // video ending.
        startActivityForResult<VideoPlayerActivity>(INFVideoPlayedResult,
                "FILE_PATH" to file_path,
                "ONE_OFF" to true
        )
    }

    fun tappedFindMore () {
        inf_Realm().executeTransaction {
            // Adds two shown objectives but never more than exist, e.g. 3 shown of 4 gives min(5,
            // 4) = 4.
            search.numberOfObjectivesToShow = min(search.numberOfObjectivesToShow + 2, search.objectives.size)
        }

        // When the view is not built, view is null and only the data and adapter are updated;
        // otherwise the button hides once nothing is left to find.
        view?.find<Button>(R.id.find_more_button)?.visibility = if (search.hasMoreToFind) View.VISIBLE else View.INVISIBLE

        // The adapter reads the new count from search, so it must refresh after the transaction
        // above.
        mAdapter.refresh()
    }

}

/*
 * Shows the current theme's games as a list of tappable image rows and opens the matching game
 * screen when one is tapped. The fragment gives INFResourcesFragment its title, plural label and
 * adapter. The adapter reloads games from INFApiTheme.current, sorted by "order", and builds each
 * row in code as a 200dp image. Its view holder loads each game's image into that row. Taps come
 * back through onResourceClicked, which logs the tap and then pushes a fragment chosen by the
 * game's type.
 */
package com.norradex.accessibility.fragments

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.Games.INFJigsawPuzzleWebFragment
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.gameDefault
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.letNotNull
import io.realm.Sort
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.lparams
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalGravity

class GamesFragment : INFResourcesFragment(), ResourceAdapterListener {

    override val title: String by lazy { getString(R.string.text_games) }
    override val screenName = "Games"

    override val resourcePlural: String by lazy {
        getString(R.string.games)
    }
    override val mAdapter: INFResourcesAdapter by lazy {
        GamesAdapter(this, getString(R.string.games_header_subtitle))
    }

    /**
     * Copies the parent's properties and adds "games_count" from the adapter's item count; putAll
     * overwrites a parent entry with the same key.
     */
    override fun inf_defaultEventProperties(
        additionalProperties: Map<String, Any>?
    ): MutableMap<String, Any> {
        return super.inf_defaultEventProperties(additionalProperties).toMutableMap().apply {
            putAll(
                mapOf(
                    "games_count" to mAdapter.itemCount
                )
            )
        }
    }

    /**
     * Non-game resources fall through the safe cast and do nothing. A game whose name or game_type
     * is null throws here, before any navigation.
     */
    override fun onResourceClicked(resource: Any, position: Int) {
        (resource as? INFApiGame).letNotNull {
            INFDataEventManager.queueTapped(
                it.name!!,
                null,
                INFEventControl.Row,
                inf_defaultEventProperties(
                    mapOf("type" to it.game_type!!)
                )
            )

            // Memory card and seek-and-find screens are keyed by configuration_id, which must be
            // non-null. Jigsaw opens a page bundled in the app's assets. Any other type is only
            // logged. If mFragmentNavigation is null, nothing is pushed.
            when (it.gameTypeEnum) {
                INFApiGame.Companion.INFGameType.JigsawPuzzle -> {
                    mFragmentNavigation?.pushFragment(
                        INFJigsawPuzzleWebFragment.newInstance("Puzzle", "file:///android_asset/puzzle/index.html")
                    )
                }
                INFApiGame.Companion.INFGameType.MemoryCard -> {
                    mFragmentNavigation?.pushFragment(
                        MemoryGameFragment.newInstance(it.configuration_id!!)
                    )
                }
                INFApiGame.Companion.INFGameType.SeekNFind -> {
                    mFragmentNavigation?.pushFragment(
                        SeekNFindSearchesFragment.newInstance(it.configuration_id!!)
                    )
                }
                else -> {
                }
            }
        }
    }

    inner class GamesAdapter(listener: ResourceAdapterListener, headerSubtitle: String) :
        INFResourcesAdapter(listener, headerSubtitle) {

        /**
         * Clearing first keeps repeated refreshes from duplicating games. super.refresh() runs
         * last, so the parent works on the refilled list.
         */
        override fun refresh() {
            resourcesWithSectionTitles.clear()
            resourcesWithSectionTitles.addAll(INFApiTheme.current.games.sort("order", Sort.ASCENDING))
            super.refresh()
        }

        /**
         * viewType is ignored, so every row gets this same layout.
         */
        override fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int): View {
            return with(ui) {
                relativeLayout {
                    isClickable = true
                    background = ContextCompat.getDrawable(context, R.drawable.background_cell)
                    imageView {
                        // GameViewHolder finds the image by this id, so the two must stay in step.
                        id = R.id.image_view
                        // Keeps focus on the clickable row container rather than on the image
                        // inside it.
                        isFocusable = false
                    }.lparams(matchParent, dip(200)) {
                        verticalGravity = Gravity.CENTER
                    }
                }
            }
        }

        override fun viewHolder(itemView: View, viewType: Int): INFResourceViewHolder {
            return GameViewHolder(itemView)
        }

        inner class GameViewHolder(itemView: View) : INFResourceViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.image_view) as ImageView

            override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
                // The base binding runs first; the image fetch is then added only when the
                // resource is an INFApiGame.
                super.bind(resource, position, listener)

                (resource as? INFApiGame).letNotNull {
                    imageView.inf_fetch(it.image, INFImageSize.gameDefault)
                }
            }
        }
    }
}

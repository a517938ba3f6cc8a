/*
 * Displays memory-game cards in a RecyclerView, one item per entry of data. Each item view is
 * built by MemoryCardComponent, and MemoryCardViewHolder finds its image by id and draws either
 * the found, flipped or face-down state. Flipped cards take their face image from gameCards by
 * index, so gameCards must be set before any flipped card is bound. Taps are passed to the
 * listener as the bound position.
 */
package com.norradex.accessibility.fragments.Games

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.OnRecyclerItemClickListener
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFApiMemoryCard
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.memoryCardGameDefault
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.letNotNull
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.cardview.v7.cardView

/**
 * cardImage is the one back image every face-down card shows; cardSize is handed to every item
 * layout the adapter creates.
 */
class MemoryGameCardsV2Adapter(private var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null,
                               val cardImage: INFApiImage,
                               val cardSize : INFCardSize) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One view model per card; while null the adapter reports zero items and binds nothing.
     */
    var data: List<MemoryCardViewModel>? = null

    /**
     * Face data looked up by a view model's cardIndex; it is read only when a flipped, not-found
     * card is bound, and the non-null assertion there throws if it is still unset.
     */
    var gameCards: List<INFApiMemoryCard>? = null

    override fun getItemCount(): Int {
        return data?.count() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ui = MemoryCardComponent(cardSize)
        return MemoryCardViewHolder(ui.createView(AnkoContext.create(parent.context, parent)))
    }

    /**
     * Each bind sets a new click handler, replacing the one a recycled view kept from its previous
     * card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        letNotNull(data?.get(position)) { memoryCard ->
            letNotNull(holder as MemoryCardViewHolder) { memoryCardViewHolder ->
                memoryCardViewHolder.bind(memoryCard)
                memoryCardViewHolder.itemView.onClick {
                    onRecyclerItemClickListener?.onItemClick(position)
                }
            }
        }
    }

    inner class MemoryCardViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * Finds the image by the id given to it in MemoryCardComponent.
         */
        val imageView = itemView.find<ImageView>(R.id.image_view)

        fun bind(cardViewModel: MemoryCardViewModel) {
            // Order matters: a found card is hidden even if it is also flipped, and only cards
            // neither found nor flipped show the shared back image cardImage. A recycled view shows
            // again unless its new card is found.
            itemView.visibility = View.VISIBLE
            when {
                cardViewModel.isFound -> itemView.visibility = View.GONE
                cardViewModel.isFlipped -> {
                    // cardIndex is a position in gameCards, not in data: cardIndex 3 fetches the
                    // fourth entry's image.
                    val result = gameCards!![cardViewModel.cardIndex]
                    imageView.inf_fetch(result.image, INFImageSize.memoryCardGameDefault)
                }
                else -> {
                    imageView.inf_fetch(cardImage, INFImageSize.memoryCardGameDefault)
                }
            }
        }
    }

    /**
     * Wraps a rounded card, inset by half the standard padding, around an image that fills it and
     * is cropped to its bounds.
     */
    class MemoryCardComponent(private val cardSize: INFCardSize) : AnkoComponent<ViewGroup> {
        override fun createView(ui: AnkoContext<ViewGroup>): View {
            return with(ui) {
                relativeLayout {
                    isClickable = false

                    cardView {
                        radius = 8.0f

                        verticalLayout {
                            imageView {
                                id = R.id.image_view
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                isFocusable = false
                            }.lparams(matchParent, matchParent)
                        }
                    }.lparams(matchParent, matchParent) {
                        margin = dip(INFPadding.half)
                    }
                }
            }
        }
    }
}

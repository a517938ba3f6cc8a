/*
 * Supplies a GridView with memory-game card cells. The card list is built once, when the adapter
 * is created, from the current theme and from getCount, which depends on the profile level. Each
 * cell is rebuilt from its card's isFlipped and isMatched flags, so a change to those flags shows
 * the next time the grid redraws.
 */
package com.norradex.accessibility.views.adapters

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.MemoryGameFragment
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.INFMemoryGameCard
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.loadDrawableFromAssets
import org.jetbrains.anko.UI
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalGravity

class MemoryGameCardsAdapter(val memoryGameFragment: MemoryGameFragment)
    : BaseAdapter() {

    /**
     * Throws if the fragment has no context yet, so the adapter must be created while the fragment
     * is attached. It is declared before cards because the cards initializer calls getCount, which
     * reads this context.
     */
    var context = memoryGameFragment.context!!
    var cards = INFLocal.memoryGameCardsFor(themeEnum = INFApiTheme.currentIDEnum, count = count)
    /**
     * The card back is loaded once and shared by every face-down cell; this throws if the theme's
     * back image can't be loaded.
     */
    val memoryCardBackDrawable: Drawable = context.loadDrawableFromAssets(imageName = INFLocal.memoryCardBackImageNameFor(themeEnum = INFApiTheme.currentIDEnum))!!

    /**
     * Ignores convertView and builds a new cell on every call; the cell is a square whose side is
     * the grid's column width.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val card = getItem(position)
        val gridView = parent as GridView
        return gridView.context.UI {
            relativeLayout {
                verticalLayout {
                    // Face-up cards load their own image on each redraw, and if that load gives
                    // null the cell gets no image view at all.
                    val imageDrawable: Drawable? = if (card.isFlipped) {
                        context.loadDrawableFromAssets(imageName = card.imagePath)
                    } else {
                        memoryCardBackDrawable
                    }

                    if (imageDrawable != null) {
                        imageView {
                            id = R.id.cell_image_view

                            // Matched cards stay in their grid slot but are fully transparent, so
                            // the other cells don't shift.
                            if (card.isMatched) {
                                alpha = 0.0f
                                isClickable = true
                            } else {
                                alpha = 1.0f
                                isClickable = false
                            }

                            setImageDrawable(imageDrawable)
                        }.lparams(width = matchParent, height = matchParent) {
                            verticalGravity = Gravity.CENTER
                        }
                    }
                }.lparams(width = gridView.columnWidth, height = gridView.columnWidth)
            }
        }.view
    }

    override fun getItem(position: Int): INFMemoryGameCard {
        return cards[position]
    }

    /**
     * Level 1 gives 6 cards and any other level gives 12; this value also sets the size of the
     * card list when the adapter is created.
     */
    override fun getCount(): Int {
        val profile = INFProfile.current(context)
        return when (profile.level) {
            1 -> 6
            else -> 12
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    /**
     * For example, 12 cards with 8 of them matched gives 4.
     */
    fun numberOfItemsRemaining(): Int {
        return cards.filterNot { it.isMatched }.size
    }

}

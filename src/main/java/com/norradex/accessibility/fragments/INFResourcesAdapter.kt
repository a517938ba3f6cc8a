/*
 * Shows a mixed list of header strings, INFSectionHeader rows and resources in a RecyclerView. A
 * subclass fills resourcesWithSectionTitles and calls refresh, which puts the optional subtitle
 * first and posts a data-set change. getItemViewType sorts each row into a view type, and
 * onCreateViewHolder builds text holders for the two header kinds while passing every other type
 * to the ankoView and viewHolder hooks. onBindViewHolder posts each bind to the main looper, and
 * clicks reach listener from there.
 */
package com.norradex.accessibility.fragments

import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.norradex.accessibility.R
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.isSelectable
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.margin
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity

abstract class INFResourcesAdapter(internal val listener: ResourceAdapterListener,
                                   private val headerSubtitle: String?) : RecyclerView.Adapter<INFResourceViewHolder>() {

    /**
     * Rows in display order, with headers mixed in as String or INFSectionHeader; its size is the
     * row count.
     */
    var resourcesWithSectionTitles = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return resourcesWithSectionTitles.size
    }

    /**
     * Each kind of row takes its own remainder of three, so no two rows share an id. Example: a
     * section header with id 3 gives 10, an INFIdentified with id 3 gives 11, anything else three
     * times its position.
     */
    override fun getItemId(position: Int): Long {
        val resource = getResource(position)

        return when (resource) {
            is INFSectionHeader -> resource.id * 3 + 1
            is INFIdentified -> resource.id * 3 + 2
            else -> position * 3L
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A String at position 0 is the subtitle only when headerSubtitle is set, and any other
        // String is drawn as a section header. Example: with a subtitle, position 0 gives
        // HeaderSubtitle and a String at position 4 gives SectionHeader. Every other row gets the
        // default type 0, which is the ordinal of Resource.
        return when {
            getResource(position) is INFSectionHeader -> INFResourceViewType.SectionHeader.ordinal
            getResource(position) is String -> {
                if (position == 0 && headerSubtitle != null) {
                    INFResourceViewType.HeaderSubtitle.ordinal
                } else {
                    INFResourceViewType.SectionHeader.ordinal
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): INFResourceViewHolder {

        // The subtitle row is a caption with half padding on every side, and its text is set here
        // from headerSubtitle.
        if (viewType == INFResourceViewType.HeaderSubtitle.ordinal) {
            val headerView = object : AnkoComponent<ViewGroup> {
                override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
                    relativeLayout {
                        textView {

                            id = R.id.text_view
                            text = headerSubtitle

                            inf_setPreferredFont(context, INFFont.TextStyle.Caption)

                            isSelectable = false
                            isClickable = false

                        }.lparams(width = matchParent) {
                            margin = dip(INFPadding.half)
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }
                    }
                }
            }.createView(AnkoContext.create(parent.context, parent, false))

            // The text holder is not clickable, so tapping the subtitle calls no listener.
            return INFResourceTextViewHolder(headerView)
        }

        // Section headers, whether String or INFSectionHeader, get a shaded bold row whose text
        // bind fills in.
        if (viewType == INFResourceViewType.SectionHeader.ordinal) {
            val sectionView = object : AnkoComponent<ViewGroup> {
                override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
                    relativeLayout {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorHeaderBackground)
                        textView {
                            id = R.id.text_view

                            inf_setPreferredFont(context, INFFont.TextStyle.BodyBold)

                            isSelectable = false
                            isClickable = false

                        }.lparams(width = matchParent) {
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }
                    }
                }
            }.createView(AnkoContext.create(parent.context, parent, false))

            return INFResourceTextViewHolder(sectionView)
        }

        // Every other view type, including Resource, comes from the two open hooks, which are
        // passed the type so layouts can differ by type.
        return viewHolder(ankoView(AnkoContext.create(parent.context, parent, false), viewType), viewType)

    }

    override fun onBindViewHolder(holder: INFResourceViewHolder, position: Int) {
        // Binding is posted to the main looper; the resource is read during this call, so a refresh
        // that shortens the list before the posted block runs can't make it read past the end.
        val resource = getResource(position)
        // Because the bind is posted, a reused holder shows its old content until the main looper
        // runs this block.
        Handler(Looper.getMainLooper()).post {
            holder.bind(resource, position, listener)
        }
    }

    /**
     * The default row is an empty RelativeLayout; it is open so a subclass can draw its own rows.
     */
    open fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int = 0): View = with(ui) {
        relativeLayout()
    }

    /**
     * The default holder keeps isClickable true, so these rows report clicks.
     */
    open fun viewHolder(itemView: View, viewType: Int = 0) = INFResourceViewHolder(itemView)

    /**
     * It is open so a subclass can map positions another way; getItemId, getItemViewType and
     * onBindViewHolder all read rows through it.
     */
    open fun getResource(position: Int): Any {
        return resourcesWithSectionTitles[position]
    }

    open fun refresh() {

        // Putting the subtitle at index 0 is what lets getItemViewType treat position 0 as
        // HeaderSubtitle.
        headerSubtitle?.let {
            resourcesWithSectionTitles.add(0, it)
        }

        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
        }

        // The listener is called at once, without waiting for the posted notifyDataSetChanged to
        // run.
        listener.adapterDidRefresh()
    }

}

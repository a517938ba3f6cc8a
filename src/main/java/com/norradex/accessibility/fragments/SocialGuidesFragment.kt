/*
 * Shows the theme's social guides grouped under section headers: featured guides appear as large
 * image cards and the rest as compact icon rows. On attach it posts a synced notification once the
 * initial seed has run, and it may offer a feedback prompt. The inner adapter's refresh rebuilds a
 * flat list of headers and guides before handing off to the base adapter. getItemViewType marks
 * featured guides, ankoView builds the matching view tree, and viewHolder picks the holder that
 * reads that tree by view ID. Tapping a guide logs an event and pushes its detail fragment.
 */
package com.norradex.accessibility.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.INFModuleType
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiSection
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFAlpha
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFDefaultPreference
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFNotificationSynced
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_setPreferredFont
import io.realm.Sort
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.cardview.v7.cardView

class SocialGuidesFragment : INFResourcesFragment(), ResourceAdapterListener {

    /**
     * Lazy because getString needs the fragment's resources, which are only usable once it is
     * attached.
     */
    override val title: String by lazy { getString(R.string.text_explore) }
    override val screenName: String = "Social Guides"
    override val resourcePlural by lazy { getString(R.string.guides) }
    /**
     * The adapter is created on first access, with the fragment itself as the click listener, so
     * onResourceClicked below receives its taps.
     */
    override val mAdapter: INFResourcesAdapter by lazy {
        SocialGuidesAdapter(this, getString(R.string.explore_header_subtitle))
    }

    /**
     * The prompt needs three things: a Feedback module exists, the preference allows the prompt,
     * and appFeedback returns a value for the current theme. If any of these is missing, no dialog
     * is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val preferences = INFDefaultPreference()
        if (preferences.didInitialSeed) {
            EventBus.getDefault().post(INFNotificationSynced())
        }
        if (INFLocal.moduleForType(INFModuleType.Feedback) != null && preferences.shouldShowFeedbackPrompt()) {
            INFLocal.appFeedback(INFApiTheme.currentIDEnum)?.let { feedback ->
                activity!!.runOnUiThread {
                    activity!!.alert(R.string.feedback_prompt_text, R.string.feedback_prompt_title) {
                        positiveButton(R.string.give_feedback) {
                            // The feedback value is parsed as a URI, and ACTION_VIEW hands it to
                            // whatever app handles that URI.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(feedback))
                            startActivity(intent)
                        }
                        neutralButton(R.string.no_thanks)
                    }.show()
                }
            }
        }
    }

    /**
     * Adds the adapter's current item count to the base properties. Because putAll runs last, it
     * replaces any social_guides_count key from the base. Reading mAdapter here also creates the
     * adapter if nothing has touched it yet.
     */
    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): Map<String, Any> {
        val properties = super.inf_defaultEventProperties(additionalProperties).toMutableMap()
        properties.putAll(mapOf("social_guides_count" to mAdapter.itemCount))
        return properties
    }

    /**
     * Only INFApiSocialGuide rows react; any other resource type, such as a section header, falls
     * through the when and is ignored.
     */
    override fun onResourceClicked(resource: Any, position: Int) {
        when (resource) {
            is INFApiSocialGuide -> {
                val name = resource.name
                INFDataEventManager.queueTapped(name, "Social Guide", INFEventControl.Row, inf_defaultEventProperties(mapOf(
                        "resource_id" to resource.id,
                        "resource_type" to "SocialGuide"
                )))
                // The tap event is queued before navigation. If mFragmentNavigation is null, the
                // event is still logged but no screen is pushed.
                mFragmentNavigation?.pushFragment(SocialGuideFragment.newInstance(resource.id))
            }
        }
    }

    inner class SocialGuidesAdapter(listener: ResourceAdapterListener, headerSubtitle: String) : INFResourcesAdapter(listener, headerSubtitle) {

        /**
         * The list is cleared before it is rebuilt, so repeated refreshes never duplicate rows.
         * super.refresh runs last so that the base adapter sees the finished list.
         */
        override fun refresh() {

            // Swap data
            resourcesWithSectionTitles.clear()
            // Featured guides sort first because true sorts above false in descending order;
            // within each group, lower order comes first. The Kotlin filter below keeps this order
            // inside each section.
            val guides = INFApiTheme.current.guides.sort("featured", Sort.DESCENDING, "order", Sort.ASCENDING)
            val sections = inf_Realm().where(INFApiSection::class.java).findAllSorted("order", Sort.ASCENDING)
            // Sections come in ascending order, and each guide goes under the section whose id
            // equals its section_id. A guide whose section_id matches no section never appears. A
            // section with no guides adds nothing, not even its header. Example: section A has a
            // featured guide f and a plain guide g, and section B has none. The result is
            // [header(0, A), f, g].
            sections.forEachIndexed { index, section ->
                val guidesFilter = guides.filter { it.section_id == section.id }
                if (guidesFilter.isNotEmpty()) {
                    // A header is skipped when hide_name is set or when the name has no
                    // translation, but the section's guides are still listed.
                    if (!section.hide_name) {
                        section.t(INFTranslationKey.Name)?.let {
                            // The header id is the section's position in the sorted list, not
                            // section.id.
                            resourcesWithSectionTitles.add(INFSectionHeader(index.toLong(), it))
                        }
                    }
                    resourcesWithSectionTitles.addAll(guidesFilter)
                }
            }
            super.refresh()
        }

        /**
         * Only rows the base adapter already treats as Resource can become Featured, so headers
         * and other base types pass through unchanged.
         */
        override fun getItemViewType(position: Int): Int {
            // Resource is the plain row type of the base adapter
            if (super.getItemViewType(position) == INFResourceViewType.Resource.ordinal) {
                val resource = getResource(position)
                if (resource is INFApiSocialGuide && resource.featured) {
                    return INFSocialGuideCustomViewType.Featured.id
                }
            }
            return super.getItemViewType(position)
        }

        /**
         * Both branches hang under a clickable RelativeLayout with the cell_content id. The
         * featured branch uses the featured_image_view and featured_caption_text_view IDs, and the
         * compact branch uses image_view. Each holder looks up only the IDs its own branch
         * creates.
         */
        override fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int): View {
            return with(ui) {
                relativeLayout {
                    isClickable = true
                    id = R.id.cell_content

                    if (viewType == INFSocialGuideCustomViewType.Featured.id) {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)
                        verticalLayout {
                            cardView {
                                radius = 8f
                                relativeLayout {
                                    imageView {
                                        id = R.id.featured_image_view
                                        adjustViewBounds = true
                                        isFocusable = false
                                        scaleType = ImageView.ScaleType.CENTER_CROP
                                    }.lparams(matchParent, matchParent)
                                }
                            }.lparams(matchParent, dip(INFRowHeight.featured) - resources.getDimensionPixelSize(R.dimen.text_size_body)) {
                                leftMargin = dip(INFPadding.half)
                                rightMargin = dip(INFPadding.half)
                            }
                            textView {
                                id = R.id.text_view
                                inf_setPreferredFont(this, context, INFFont.TextStyle.Medium)
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                            }.lparams(width = matchParent)
                            textView {
                                id = R.id.featured_caption_text_view
                                inf_setPreferredFont(this, context)
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                            }.lparams(width = matchParent)
                        }.lparams(matchParent, matchParent) {
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                        }
                        // The whole featured cell is kept at least the featured row height, even
                        // when the caption and name are hidden.
                        minimumHeight = dip(INFRowHeight.featured)
                        verticalGravity = Gravity.CENTER_VERTICAL
                        verticalPadding = dip(INFPadding.half)
                    } else {
                        background = ContextCompat.getDrawable(context, R.drawable.background_cell)
                        linearLayout {
                            imageView {
                                id = R.id.image_view
                                alpha = INFAlpha.accessoryIcon
                                isFocusable = false
                            }.lparams(dip(44), dip(44)) {
                                leftMargin = dip(INFPadding.half)
                                verticalGravity = Gravity.CENTER_VERTICAL
                            }
                            textView {
                                id = R.id.text_view
                                isFocusable = false
                                inf_setPreferredFont(this, context, INFFont.TextStyle.Body)
                            }.lparams(width = matchParent) {
                                leftMargin = dip(INFPadding.half)
                                rightMargin = dip(INFPadding.half)
                                verticalGravity = Gravity.CENTER_VERTICAL
                            }
                        }.lparams(matchParent, matchParent) {
                            // Compact rows are kept at least the default row height, with the icon
                            // and text centred vertically.
                            minimumHeight = dip(INFRowHeight.default)
                            verticalGravity = Gravity.CENTER_VERTICAL
                            verticalPadding = dip(INFPadding.half)
                        }
                    }

                    // The banner is added after either branch, so in this RelativeLayout it draws
                    // over the content in both layouts. It starts GONE, and both holders show it
                    // only for guides that are not available.
                    ContextCompat.getDrawable(context, R.drawable.ic_banner_closed).let { banner ->
                        imageView {
                            id = R.id.image_view_banner
                            isFocusable = false
                            visibility = View.GONE
                            setImageDrawable(banner)
                        }.lparams(dip(60), dip(60)) {
                            left = 0
                            top = 0
                        }
                    }
                }
            }
        }

        /**
         * This mirrors ankoView's branch on the same Featured id. A holder paired with the other
         * layout would fail its findViewById casts, because the IDs it expects would be missing.
         */
        override fun viewHolder(itemView: View, viewType: Int): INFResourceViewHolder {
            return when (viewType) {
                INFSocialGuideCustomViewType.Featured.id -> FeaturedSocialGuidesViewHolder(itemView)
                else -> SocialGuidesViewHolder(itemView)
            }
        }

        /**
         * The views are resolved once, when the holder is built. Each `as` cast throws if its ID
         * is absent from the layout, so this holder fits only the compact tree.
         */
        open inner class SocialGuidesViewHolder(itemView: View) : INFResourceViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.text_view) as TextView
            val iconImageView: ImageView = itemView.findViewById(R.id.image_view) as ImageView
            val bannerImageView: ImageView = itemView.findViewById(R.id.image_view_banner) as ImageView

            /**
             * Non-guide resources only get the base binding. Banner visibility is set both ways on
             * every bind because recycled views keep their previous state.
             */
            override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
                super.bind(resource, position, listener)
                (resource as? INFApiSocialGuide)?.let { guide ->
                    textView.text = guide.t(INFTranslationKey.Name)
                    // The first image serves as the thumbnail; a guide with no images passes null
                    // to inf_fetch.
                    iconImageView.inf_fetch(guide.images.getOrNull(0), INFImageSize.socialGuideThumbnail)
                    bannerImageView.visibility = if (guide.available) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }

        /**
         * The featured layout has no image_view, so this holder does not reuse
         * SocialGuidesViewHolder's lookups.
         */
        inner class FeaturedSocialGuidesViewHolder(itemView: View) : INFResourceViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.text_view) as TextView
            val featuredImageView: ImageView = itemView.findViewById(R.id.featured_image_view) as ImageView
            val featuredCaptionTextView: TextView = itemView.findViewById(R.id.featured_caption_text_view) as TextView
            val bannerImageView: ImageView = itemView.findViewById(R.id.image_view_banner) as ImageView

            /**
             * The name line is shown only when the current profile's locale is not English. It is
             * also hidden when the fragment has no context, because the locale cannot be read
             * then.
             */
            override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
                super.bind(resource, position, listener)
                (resource as? INFApiSocialGuide)?.let { guide ->
                    textView.visibility = context?.let {
                        val profile = INFProfile.current(it)
                        if (profile.locale != INFLocale.English) {
                            textView.text = guide.t(INFTranslationKey.Name)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } ?: View.GONE
                    // The caption shows only when it is non-null and not blank. A caption of "  ",
                    // for example, hides the view. Hidden views may keep stale text, but they stay
                    // GONE.
                    featuredCaptionTextView.visibility = guide.featured_caption?.let { caption ->
                        if (caption.isBlank()) {
                            View.GONE
                        } else {
                            featuredCaptionTextView.text = guide.featured_caption
                            View.VISIBLE
                        }
                    } ?: View.GONE
                    // Featured cards load featured_image at the featured size rather than the
                    // first entry of images.
                    featuredImageView.inf_fetch(guide.featured_image, INFImageSize.featuredDefault)
                    bannerImageView.visibility = if (guide.available) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Featured reuses the base Custom ordinal as its id. getItemViewType, ankoView and viewHolder
     * all compare against this one number.
     */
    enum class INFSocialGuideCustomViewType(val id: Int) {
        Featured(INFResourceViewType.Custom.ordinal)
    }
}

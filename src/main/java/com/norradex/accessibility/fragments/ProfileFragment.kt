/*
 * Builds a profile screen in code with Anko: a header, an optional photo with a button to replace
 * it, a name field, a two-choice content level, and a button that opens font selection. Each edit
 * fetches the profile with INFProfile.current, changes one field and calls sync on it.
 * onCreateView stores the profile's locale in originalLocale, and onDetach compares it with the
 * current locale to decide whether to recreate the activity. onCreateView must therefore run
 * before onDetach, because reading the lateinit originalLocale earlier throws. photoImageView and
 * levelDescriptionTextView keep views built in onCreateView, so later calls can update them in
 * place.
 */
package com.norradex.accessibility.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.radioButton
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.textChangedListener
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import siclo.com.ezphotopicker.api.models.PhotoSource

class ProfileFragment : INFFragment() {

    /**
     * Lazy, because getString needs the fragment attached to a context, and the first read of
     * title comes later than construction.
     */
    override val title by lazy { getString(R.string.text_profile) }
    override val screenName = "Profile"

    /**
     * Assigned in onCreateView and null before then. updatePhoto uses safe calls on it, so an
     * earlier call still updates the profile but touches no view.
     */
    var photoImageView : ImageView?= null
    var levelDescriptionTextView : TextView?= null
    var languageDescriptionTextView : TextView?= null
    /**
     * Locale the profile had when the view was built. onDetach and updateProfileLanguage compare
     * the current locale against it.
     */
    lateinit var originalLocale : INFLocale


    /**
     * Shows the bitmap in the view with id image_view, then saves it to the profile only when the
     * profile holds a different bitmap, which avoids a redundant sync.
     */
    fun updatePhoto(bitmap: Bitmap) {
        view?.let { (it.findViewById<View>(R.id.image_view) as ImageView).setImageBitmap(bitmap) }
        val profile = INFProfile.current(context!!)
        if (profile.photoBitmap != bitmap) {
            profile.photoBitmap = bitmap
            profile.sync(context!!)
        }
        // The image view is built at 0dp tall when the profile has no photo. Setting 200dp here
        // makes the first photo visible; for example, 0 becomes dip(200) and requestLayout applies
        // it.
        photoImageView?.layoutParams?.height = dip(200)
        photoImageView?.requestLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same profile object drives every initial value below. Its locale is captured here,
        // before any edit can change it.
        val profile = INFProfile.current(context!!)
        originalLocale = profile.locale

        // UI builds the view tree against this fragment's context, and .view returns the root
        // scroll view as the fragment's view.
        return UI {
            scrollView {
                backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)

                verticalLayout {
                    verticalLayout {
                        frameLayout {

                            textView {
                                id = R.id.header_subtitle
                                text = getString(R.string.profile_header_subtitle)
                                inf_setPreferredFont(context, INFFont.TextStyle.Caption)
                            }.lparams {
                                leftMargin = dip(INFPadding.half)
                                rightMargin = dip(INFPadding.half)
                                topMargin = dip(INFPadding.half)
                                bottomMargin = dip(INFPadding.half)
                            }

                            // activity!! throws if the fragment is not attached while the view is
                            // built.
                            background = ContextCompat.getDrawable(activity!!, R.drawable.bottom_border)
                        }.lparams(width = matchParent, height = wrapContent) {
                            margin = dip(0)
                        }
                        backgroundColor = ContextCompat.getColor(context, R.color.colorCell)

                        // hasPhoto sets both the initial image height (200dp or 0) and the button
                        // label (change versus add photo).
                        val hasPhoto = profile.photoBitmap != null
                        val photoHeight = if (hasPhoto) dip(200) else dip(0)
                        photoImageView = imageView {
                            imageBitmap = profile.photoBitmap
                            id = R.id.image_view
                            isFocusable = false
                        }.lparams(
                                width = dip(200),
                                height = photoHeight
                        ) {
                            minimumHeight = dip(INFPadding.default)
                            margin = dip(INFPadding.half)
                            gravity = Gravity.CENTER
                        }
                        button {
                            text = if(hasPhoto) getString(R.string.text_change_photo) else getString(R.string.text_add_photo)
                            inf_setPreferredFont(context)
                            textColor = Color.WHITE

                            // Logs the tap first, then offers camera, library or cancel. Only the
                            // first two call changePhoto, each with its own PhotoSource.
                            onClick {
                                INFDataEventManager.queueTapped("Update Profile Photo", null, INFEventControl.Button, inf_defaultEventProperties())
                                alert("Update Photo") {
                                    positiveButton("Take a Photo") {
                                        changePhoto(PhotoSource.CAMERA)
                                    }
                                    neutralButton("Choose from Library") {
                                        changePhoto(PhotoSource.GALLERY)
                                    }
                                    cancelButton()
                                }.show()
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            leftMargin = dip(INFPadding.default)
                            rightMargin = dip(INFPadding.default)
                            gravity = Gravity.CENTER
                        }
                        verticalLayout {
                            textView {
                                text = getString(R.string.text_name)
                                inf_setPreferredFont(context)
                            }
                            val name = profile.name
                            // editText(name) sets the starting text before the listener is
                            // attached, so the initial value does not trigger updateProfileName.
                            editText(name) {
                                hint = getString(R.string.text_name)
                                inf_setPreferredFont(context)
                                imeOptions = EditorInfo.IME_ACTION_DONE
                                singleLine = true
                                // Fires on every keystroke. Typing "Ann" calls updateProfileName
                                // three times, and it syncs each time because the name differs on
                                // each call.
                                textChangedListener {
                                    onTextChanged {
                                        cs: CharSequence?, _: Int, _: Int, _: Int ->
                                        updateProfileName(cs.toString())
                                    }
                                }
                            }.lparams(width = matchParent)
                        }.lparams(width = matchParent, height = wrapContent) {
                            margin = dip(INFPadding.default)
                        }
                    }
                    textView {
                        text = getString(R.string.text_app_settings)
                        inf_setPreferredFont(context, INFFont.TextStyle.Headline)
                    }.lparams {
                        margin = dip(INFPadding.default)
                        bottomMargin = dip(INFPadding.half)
                    }
                    relativeLayout {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorCell)
                        verticalLayout {
                            textView {
                                text = getString(R.string.text_content)
                                inf_setPreferredFont(context)
                                minWidth = dip(60)
                            }
                            // Each button's checked state comes from profile.level. A level other
                            // than 1 or 2 leaves neither checked, while descriptionForLevel still
                            // shows the level 2 text.
                            radioGroup {
                                id = R.id.radio_group
                                orientation = LinearLayout.HORIZONTAL

                                radioButton {
                                    id = R.id.radio_button_level_1
                                    isChecked = profile.level == 1
                                    text = getString(R.string.text_level_1)
                                    inf_setPreferredFont(context)
                                    // onClick fires on every tap, including a tap on the already
                                    // checked button, so updateProfileLevel can log and sync the
                                    // same level again.
                                    onClick {
                                        updateProfileLevel(1)
                                    }
                                }.lparams(width = dip(0), height = wrapContent, weight = 0.5f)

                                radioButton {
                                    id = R.id.radio_button_level_2
                                    isChecked = profile.level == 2
                                    text = getString(R.string.text_level_2)
                                    inf_setPreferredFont(context)
                                    onClick {
                                        updateProfileLevel(2)
                                    }
                                }.lparams(width = dip(0), height = wrapContent, weight = 0.5f)
                            }.lparams (width = matchParent, height = wrapContent)

                            // Kept in a field so updateProfileLevel can swap the description
                            // without rebuilding the view.
                            levelDescriptionTextView = textView {
                                text = descriptionForLevel(profile.level)
                                inf_setPreferredFont(context, INFFont.TextStyle.Caption)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            margin = dip(INFPadding.default)
                        }
                    }.lparams(width = matchParent, height = wrapContent)

                    // Just a line
                    ankoView({ RelativeLayout(it) }, theme = 0) {}.lparams(width = matchParent, height = dip(1))

                    relativeLayout {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorCell)
                        verticalLayout {
                            textView {
                                text = getString(R.string.text_preferred_font)
                                inf_setPreferredFont(context)
                            }
                            // The button label is the profile's current font string.
                            val preferredFont = profile.preferredFontString
                            button(preferredFont) {
                                inf_setPreferredFont(context)
                                background = ContextCompat.getDrawable(context, R.drawable.background_button_secondary)
                                textColor = INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary)
                                // If mFragmentNavigation is null, the safe call skips the push and
                                // the tap does nothing.
                                onClick {
                                    val fontsFragment = FontsFragment()
                                    mFragmentNavigation?.pushFragment(fontsFragment)
                                }
                            }.lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(INFPadding.half)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            margin = dip(INFPadding.default)
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = wrapContent)
            }
        }.view
    }

    /**
     * Recreating the activity rebuilds its views, so strings load again under the new locale. It
     * runs before super.onDetach while context is still reachable.
     */
    override fun onDetach() {
        if (originalLocale != INFProfile.current(context!!).locale) {
            activity?.recreate()
        }
        super.onDetach()

    }

    // =======================================
    // private
    // =======================================

    private fun descriptionForLevel(level: Int) : String {
        // Only level 1 gets its own text. Every other value, including 0 or 3, maps to the level 2
        // description.
        return if (level == 1) getString(R.string.level_1_description)
                else getString(R.string.level_2_description)
    }

    // =======================================
    // method
    // =======================================

    private fun updateProfileName(newName : String) {

        // Syncs only when the text really differs from the stored name. Repeated identical values,
        // for example a listener firing with unchanged text, cause no write.
        val profile = INFProfile.current(this.context!!)

        if (profile.name != newName) {
            profile.name = newName
            profile.sync(this.context!!)
        }

    }

    private fun updateProfileLevel(newLevel : Int) {
        // The logged segment is the description text for the level, not the number, so the event
        // property changes if those strings change.
        INFDataEventManager.queueTapped("Level", null, INFEventControl.SegmentedControl, inf_defaultEventProperties(mapOf("selected_segment" to descriptionForLevel(newLevel))))

        val profile = INFProfile.current(context!!)
        // Unlike the name and photo updates, level is written and synced without comparing against
        // the stored value.
        profile.level = newLevel
        profile.sync(this.context!!)
        // Safe call: if the view was never built, only the profile changes.
        levelDescriptionTextView?.text = descriptionForLevel(newLevel)
    }

    private fun updateProfileLanguage(newLocale : INFLocale) {
        // Logs the tap with the locale string as the selected segment before the profile is
        // touched.
        INFDataEventManager.queueTapped("Language", null, INFEventControl.SegmentedControl, inf_defaultEventProperties(mapOf("selected_segment" to newLocale.string)))
        val profile = INFProfile.current(activity!!)
        // Writes the locale through its string form. The comparison below then reads
        // profile.locale from a freshly fetched profile.
        profile.localeString = newLocale.string
        profile.sync(this.context!!)
        // Shows the description only while the chosen locale differs from the one seen at view
        // creation. For example, if the original is A, choosing B shows it, and choosing A again
        // hides it.
        languageDescriptionTextView?.visibility = if (originalLocale != INFProfile.current(context!!).locale) View.VISIBLE else View.GONE
    }

}

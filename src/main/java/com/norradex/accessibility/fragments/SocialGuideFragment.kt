/*
 * Shows one social guide, read from Realm by the id that newInstance puts in the fragment's
 * arguments, as a scrolling screen with a status or section header, a video preview, a row of
 * images, a button that reads the text aloud, and a description chosen by the user's profile
 * level. onCreate must run first, because the title, the layout and the event properties all
 * dereference the loaded guide. A single TextToSpeech engine serves the speech button and
 * playVideo, which stops speech before the video starts. The engine is stopped when the view goes
 * and is shut down in onDestroy.
 */
package com.norradex.accessibility.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.norradex.accessibility.R
import com.norradex.accessibility.VideoPlayerActivity
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiSection
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFAlpha
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.INFVideoPlayedResult
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.inf_speak
import com.norradex.accessibility.utils.letNotNull
import io.realm.Realm
import java.util.Locale
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Screen for one social guide, built in code with Anko instead of from an XML layout.
 */
class SocialGuideFragment : INFFragment() {

    var socialGuide: INFApiSocialGuide? = null
    var textToSpeech: TextToSpeech? = null
    /**
     * Lazy, so it is read on first access only. It throws if onCreate has not loaded a guide or no
     * guide matched the id.
     */
    override val title: String by lazy {
        socialGuide!!.name
    }
    override val screenName: String = "Social Guide"

    /**
     * Opened when the fragment is constructed, so the queries in onCreate and onCreateView share
     * one Realm instance.
     */
    var realm: Realm = inf_Realm()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are required; a fragment made without newInstance fails here. If no guide has
        // the id, findFirst leaves socialGuide null and later dereferences throw.
        arguments!!.let {
            val socialGuideID = it.getLong("social_guide_id")
            socialGuide = realm.where(INFApiSocialGuide::class.java).equalTo("id", socialGuideID).findFirst()
        }
        // The language can only be set once the engine reports it is ready.
        textToSpeech = TextToSpeech(this.context) { textToSpeech?.language = Locale.US }
    }

    // Builds the view hierarchy with Anko.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {

            scrollView {
                backgroundColor = Color.WHITE

                verticalLayout {

                    // The unavailable banner and the section header exclude each other. The video,
                    // images, speech button and description follow in either case.
                    if (!socialGuide!!.available) {
                        relativeLayout {
                            val availableText = getString(R.string.text_experience_not_available)

                            backgroundColor = ContextCompat.getColor(context, R.color.colorWarning)
                            textView {
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                inf_setPreferredFont(context)
                                text = availableText
                            }.lparams(matchParent, wrapContent) {
                                padding = context.dip(INFPadding.half)
                            }
                        }.lparams(matchParent, wrapContent)
                    } else if (socialGuide!!.section_id != null) {
                        // The query only matches a section whose hide_name is false. A section
                        // whose name is hidden therefore gets no header, and neither does a
                        // section_id with no matching row.
                        letNotNull(realm.where(INFApiSection::class.java).equalTo("id", socialGuide!!.section_id).equalTo("hide_name", false).findFirst()) { section ->
                            relativeLayout {
                                background = ContextCompat.getDrawable(activity!!, R.drawable.bottom_border)
                                val sectionText = section.t(INFTranslationKey.Name)

                                textView {
                                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                                    inf_setPreferredFont(context)
                                    text = sectionText
                                }.lparams(matchParent, wrapContent) {
                                    padding = context.dip(INFPadding.half)
                                }
                            }.lparams(matchParent, wrapContent)
                        }
                    }
                    // The video area appears only when a placeholder image exists. The play button
                    // is added only if the video also has a url, and in that case the image is
                    // dimmed to 0.8 alpha.
                    if (socialGuide!!.video?.placeholder_image != null) {
                        relativeLayout {
                            backgroundColor = Color.BLACK

                            imageView {
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                if (socialGuide!!.video?.url != null) {
                                    alpha = 0.8f

                                    // ImageView is not a ViewManager, so this button is added to
                                    // the enclosing RelativeLayout, which is why its lparams can
                                    // take CENTER_IN_PARENT. It is added while the image is still
                                    // being set up, so it goes into the layout before the image
                                    // does.
                                    floatingActionButton {
                                        id = R.id.floating_action_button_play
                                        imageResource = android.R.drawable.ic_media_play
                                        scaleX = 1.5f
                                        scaleY = 1.5f

                                        onClick {
                                            playVideo()
                                        }
                                        bringToFront()
                                    }.lparams {
                                        addRule(RelativeLayout.CENTER_IN_PARENT)
                                    }
                                }
                            }.lparams(matchParent, matchParent).let {
                                // Loads the placeholder into the finished ImageView at the
                                // videoDefault size.
                                inf_fetch(it, socialGuide?.video?.placeholder_image, INFImageSize.videoDefault)
                            }
                        }.lparams(matchParent, dip(200))
                    }

                    linearLayout {
                        gravity = Gravity.CENTER
                        topPadding = context.dip(INFPadding.half)
                        bottomPadding = context.dip(INFPadding.half)
                        // Each image has width 0 and weight 1 out of a sum of 3, so each takes a
                        // third of the row. With two images the row is two-thirds filled, and the
                        // CENTER gravity centers them.
                        weightSum = 3f
                        background = ContextCompat.getDrawable(context, R.drawable.border_social_guide)
                        socialGuide!!.images.forEach {
                            imageView {
                                alpha = INFAlpha.accessoryIcon
                            }.lparams(context.dip(0), matchParent, 1f) {
                                gravity = Gravity.CENTER
                            }.let { imageView ->
                                inf_fetch(imageView, it, INFImageSize.socialGuideDefault)
                            }
                        }
                    }.lparams(matchParent, dip(120))

                    relativeLayout {
                        floatingActionButton {
                            id = R.id.floating_action_button
                            imageResource = R.drawable.ic_icon_speech_bubble
                            // The tint goes on the drawable itself, so speak and pauseSpeak must
                            // apply it again after each icon change.
                            drawable.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)

                            onClick {

                                // if speaking, stop speaking & update UI; else, speak and update UI
                                if (textToSpeech!!.isSpeaking) {
                                    pauseSpeak(this)
                                } else {
                                    speak(this)
                                }
                            }
                        }.lparams {
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            rightMargin = context.dip(INFPadding.default)
                        }
                    }.lparams(matchParent, dip(76)) {
                        // The negative margin pulls this 76dp row up by 28dp so the button
                        // overlaps the bottom of the image row above it.
                        topMargin = -dip(28)
                    }

                    relativeLayout {
                        leftPadding = context.dip(INFPadding.half)
                        rightPadding = context.dip(INFPadding.half)
                        textView {

                            val level = INFProfile.current(context).level
                            // The stored text holds a literal backslash followed by n, and each
                            // such pair becomes a real line break. For example, A\nB shows as two
                            // lines. The spoken text in speak skips this replacement.
                            text = socialGuide!!.descriptionForLevel(level).replace("\\n", System.getProperty("line.separator"))

                            inf_setPreferredFont(context)
                            setLineSpacing(0f, 1.35f)
                            if (level == 1) {
                                // textSize is in pixels, so the text is scaled by 1.1 in the same
                                // unit; for example, 40px becomes 44px.
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.1f)
                            }
                        }
                    }.lparams(matchParent, wrapContent) {
                        bottomMargin = context.dip(INFPadding.default)
                    }
                }
            }
        }.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the whole hierarchy exists. It passes the play button's id so the button can
        // be brought in front of the placeholder image, which was added after it.
        inf_bringFABToFront(view, R.id.floating_action_button_play)
    }

    override fun onDestroyView() {
        // Stopped with the view, so speech ends once the screen is gone; a view made again from
        // the back stack speaks with the same engine, which onDestroy shuts down.
        textToSpeech?.stop()
        super.onDestroyView()
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        // Cleared so that the null-safe calls in speak, pauseSpeak and onDestroyView do nothing
        // once the engine is shut down.
        textToSpeech = null
        super.onDestroy()
    }

    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): MutableMap<String, Any> {
        val parentProps = super.inf_defaultEventProperties(additionalProperties).toMutableMap()
        // Applied after the parent's map, so these three keys replace any entries of the same name
        // from the parent.
        val selfProps = mapOf(Pair("resource_id", socialGuide!!.id),
                Pair("resource_type", "SocialGuide"),
                Pair("name", socialGuide!!.name))

        return parentProps.apply { putAll(selfProps) }
    }

    // MARK: - Actions

    fun playVideo() {
        // Logs the tap before any playback work, so a guide without a video still records it.
        INFDataEventManager.queueTapped("Play Video", null, INFEventControl.Button, inf_defaultEventProperties())

        // Stops speech and resets the speech button's icon so the video does not play while text
        // is being read.
        if (textToSpeech!!.isSpeaking) {
            val floatingActionButton = view!!.findViewById<View>(R.id.floating_action_button) as FloatingActionButton
            pauseSpeak(floatingActionButton)
        }
        socialGuide!!.video?.let {
            // The fetch result arrives in a callback. Posting to the main looper makes the
            // activity start on the main thread, whichever thread the callback runs on. A null
            // path throws at the !! below.
            it.fetch { path ->
                Handler(Looper.getMainLooper()).post {
                    // Starts the player with the INFVideoPlayedResult request code, so its result
                    // comes back to this fragment.
                    startActivityForResult<VideoPlayerActivity>(INFVideoPlayedResult,
                            Pair("TITLE", socialGuide!!.name),
                            Pair("FILE_PATH", path!!))
                }
            }
        }
    }

    /**
     * Switches the button to its pause icon and reads the description for the current profile
     * level. The icon is set before speaking, and the tint is applied again because setting
     * imageResource replaces the drawable.
     */
    fun speak(floatingActionButton: FloatingActionButton) {
        INFDataEventManager.queueTapped("Speak", null, INFEventControl.Button, inf_defaultEventProperties())

        floatingActionButton.imageResource = R.drawable.ic_icon_pause
        floatingActionButton.drawable.setColorFilter(ContextCompat.getColor(context!!, android.R.color.white), PorterDuff.Mode.SRC_IN)
        textToSpeech?.let {
            inf_speak(it, socialGuide!!.descriptionForLevel(INFProfile.current(context!!).level))
        }
    }

    /**
     * Restores the speech-bubble icon with its white tint and stops the engine. Called both from
     * the speech button and from playVideo.
     */
    fun pauseSpeak(floatingActionButton: FloatingActionButton) {
        floatingActionButton.imageResource = R.drawable.ic_icon_speech_bubble
        floatingActionButton.drawable.setColorFilter(ContextCompat.getColor(context!!, android.R.color.white), PorterDuff.Mode.SRC_IN)
        textToSpeech?.stop()
    }

    companion object {
        // The factory method creates new instances of this fragment using the provided parameters.
        fun newInstance(socialGuideID : Long): SocialGuideFragment {
            // Bundle(1) sizes the arguments for their single entry, the id that onCreate reads
            // back under the same key.
            return SocialGuideFragment().apply {
                arguments = Bundle(1).apply {
                    putLong("social_guide_id", socialGuideID)
                }
            }
        }
    }
}

package com.norradex.accessibility.fragments

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.norradex.accessibility.R
import siclo.com.ezphotopicker.api.EZPhotoPick
import siclo.com.ezphotopicker.api.models.PhotoSource

/**
 * Base of the app's fragments: reaches the tab navigation of the activity it is attached to, and
 * shows its title and reports its screen each time it comes on screen.
 */
abstract class INFFragment : Fragment(), INFFragment_Shared {

    /** The activity's navigation, or null when the activity has none (onboarding). */
    var mFragmentNavigation: INFFragment_Shared.FragmentNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mFragmentNavigation = context as? INFFragment_Shared.FragmentNavigation
    }

    override fun onResume() {
        super.onResume()
        activity?.let { inf_updateActionBarTitle(it, title) }
        inf_queueViewedScreenEvent()
    }

    /** Shows the text in this screen's header subtitle (the view with id header_subtitle), if any. */
    fun updateHeaderSubtitle(subtitle: String) {
        (view?.findViewById<View>(R.id.header_subtitle) as? TextView)?.text = subtitle
    }

    /**
     * Starts a photo pick from the camera (request 9067) or the gallery (9068). The result goes to
     * the activity, whose onActivityResult hands the photo to the current fragment's updatePhoto.
     */
    fun changePhoto(source: PhotoSource) {
        EZPhotoPick.start(this, source)
    }
}

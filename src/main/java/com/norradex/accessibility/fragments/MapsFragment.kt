/*
 * Shows a set of map images through ImagesFragment and adds an optional key image behind the
 * floating button. newInstance stores the images and the key image name in the arguments.
 * onViewCreated reads the name back into keyImageName and shows the button only when a name was
 * given. floatingAction then opens a dialog with that image loaded from assets and records the tap
 * as an event.
 */
package com.norradex.accessibility.fragments

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFImage
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.loadDrawableFromAssets
import org.jetbrains.anko.windowManager

class MapsFragment : ImagesFragment() {
    override val title: String by lazy { getString(R.string.text_map) }
    override val screenName = "Maps"

    /**
     * Set in onViewCreated and read in floatingAction, which dereferences it with !!, so it must
     * be non-null before the button is tapped.
     */
    var keyImageName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was given no arguments, for example when it was not created
        // through newInstance.
        arguments!!.let {
            keyImageName = it.getString("keyImageName")

            // The floating button is only offered when there is a key image to show
            if (keyImageName != null) {
                val fab = view.findViewById<View>(R.id.floating_action_button) as FloatingActionButton
                fab.visibility = View.VISIBLE
            }
        }

    }

    override fun floatingAction(floatingActionButton: FloatingActionButton) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setOnDismissListener { }

        val imageView = ImageView(context)
        imageView.setImageDrawable(context!!.loadDrawableFromAssets(keyImageName!!))
        // Tapping anywhere on the image closes the dialog.
        imageView.setOnClickListener { dialog.dismiss() }

        // On a 1080 x 1920 display the dialog becomes 864 x 1536.
        val display = context!!.windowManager.defaultDisplay
        dialog.addContentView(imageView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // The dialog covers 80% of the screen in each direction
        dialog.window!!.setLayout((0.8 * display.width).toInt(), (0.8 * display.height).toInt())

        // The event is queued before the dialog is shown, tagged as a floating action button tap.
        INFDataEventManager.queueTapped("Key", null, control = INFEventControl.FloatingActionButton, properties = inf_defaultEventProperties())

        dialog.show()
    }

    companion object {

        /**
         * Leaving keyImageName null keeps the floating button from being made visible.
         */
        fun newInstance(images: List<INFImage>, keyImageName: String? = null) =
                MapsFragment().apply {
                    arguments = Bundle(1).apply {
                        // Copied into an ArrayList because putParcelableArrayList only accepts
                        // that type.
                        putParcelableArrayList("images", ArrayList(images))
                        putString("keyImageName", keyImageName)
                    }
                }
    }

}

/*
 * Hosts a bottom-tab screen where each tab from INFApiTheme.tabBarItemsForCurrentTheme() has its
 * own fragment stack, managed by a FragNavController inside contentContainer. onCreate applies the
 * profile locale, starts a background advertising-ID lookup, queues launch events, builds the
 * controller and fills the tab menu. Fragments navigate through the FragmentNavigation methods
 * below. Back and Up first pop the current stack, then restore a replaced tab fragment, then ask
 * the fragment's OnBackPressedListener. mNavController is assigned in onCreate and must exist
 * before replace, restore, currentFragment or state saving run.
 */
package com.norradex.accessibility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.norradex.accessibility.enums.INFTabBarItem
import com.norradex.accessibility.fragments.EditScheduleFragment
import com.norradex.accessibility.fragments.INFFragment_Shared
import com.norradex.accessibility.fragments.ProfileFragment
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.identifierForTheme
import com.norradex.accessibility.utils.inf_isNightMode
import com.norradex.accessibility.utils.letNotNull
import com.ncapdevi.fragnav.FragNavController
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import siclo.com.ezphotopicker.api.EZPhotoPick
import siclo.com.ezphotopicker.api.EZPhotoPickStorage

class MainActivity : AppCompatActivity(),
		INFFragment_Shared.FragmentNavigation,
		FragNavController.TransactionListener,
		FragNavController.RootFragmentListener {

	var notificationShown = false

	/**
	 * Holds the context weakly; if it has already been collected, doInBackground returns null and
	 * nothing is updated.
	 */
	private class AdvertisingIdClientAsyncTask(context : Context) : AsyncTask<Void, Void, AdvertisingIdClient.Info>() {
		private val appContext: WeakReference<Context> = WeakReference(context)

		/**
		 * Each of the three caught failures is printed and turned into null, so onPostExecute
		 * skips the update.
		 */
		override fun doInBackground(vararg params: Void?): AdvertisingIdClient.Info? {
			return try {
				appContext.get()?.let {
					AdvertisingIdClient.getAdvertisingIdInfo(it)
				}
			} catch (e: GooglePlayServicesNotAvailableException) {
				e.printStackTrace()
				null
			} catch (e: GooglePlayServicesRepairableException) {
				e.printStackTrace()
				null
			} catch (e: IOException) {
				e.printStackTrace()
				null
			}
		}

		override fun onPostExecute(idInfo: AdvertisingIdClient.Info?) {
			idInfo?.let {
				val id = it.id
				INFDataEventManager.deviceUUID = id
				INFCrashManager.updateIdentifier(id)
			}
		}
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

	    // The locale is updated before setContentView and the getString calls below, so tab titles
	    // resolve in the profile's language.
	    baseContext.resources.configuration.apply {
			val locale = Locale(INFProfile.current(this@MainActivity).localeString)
		    this.locale = locale
		    baseContext.resources.updateConfiguration(this, baseContext.resources.displayMetrics)
	    }

	    // Runs asynchronously; the next line still sends whatever deviceUUID held before this
	    // lookup.
	    AdvertisingIdClientAsyncTask(applicationContext).execute()

	    INFCrashManager.updateIdentifier(INFDataEventManager.deviceUUID)
	    INFDataEventManager.incrementOpenCount()
	    INFDataEventManager.queueLaunchedAppDataEvent()
	    INFDataEventManager.queueDevice("onCreate",mapOf("place" to "MainActivity"))

        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Passing savedInstanceState lets the builder restore the stacks saved in
        // onSaveInstanceState; root fragments come from getRootFragment for indexes 0 until
        // tabBarItems.size.
        mNavController = FragNavController.newBuilder(savedInstanceState, supportFragmentManager, R.id.contentContainer).apply {
            // root fragments for each tab
            rootFragmentListener(this@MainActivity, tabBarItems.size)
            selectedTabIndex(0)
            transactionListener(this@MainActivity)
        }.build()

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val menu = bottomNavigationView.menu
        for (item in tabBarItems) {
            menu.add(0, item.id, 0, getString(item.titleId)).setIcon(item.iconResId)
        }
        bottomNavigationView.setOnNavigationItemSelectedListener {
            val item = INFTabBarItem.fromId(it.itemId)
            // The tab's position in the current theme's list is the stack index FragNavController
            // uses.
            val index = INFApiTheme.tabBarItemsForCurrentTheme().indexOf(item)

            mNavController.switchTab(index)

            // the selection made from the selectedTabIndex extra is not reported as a tap
            if (ignoreTabSelected == false) {
                INFDataEventManager.queueTapped(
					item!!.title,null,
					INFEventControl.TabBarButton,
					mapOf("position" to index,"place" to "Tab Bar")
                )
            } else {
                ignoreTabSelected = false
            }
            true
        }
        // Tapping the tab that is already selected clears its stack back to the root fragment.
        bottomNavigationView.setOnNavigationItemReselectedListener {
            mNavController.clearStack()
        }

        // if user is currently on a specific tab, show selected tab
        val selectedTabIndex = intent.getIntExtra("selectedTabIndex", -1)
        // Only values above 0 are applied, because tab 0 is already selected; -1 (no extra) and 0
        // leave the first tab. For example, 2 selects the third tab of the theme list.
        if (selectedTabIndex > 0) bottomNavigationView.selectedItemId = INFApiTheme.tabBarItemsForCurrentTheme()[selectedTabIndex].id
        // BottomNavigationView reports no selection of its own, so every later one is a tap.
        ignoreTabSelected = false
    }

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
	    super.onActivityResult(requestCode, resultCode, data)
	    // Canceled or failed results are ignored for every request code.
	    if (resultCode != Activity.RESULT_OK) {
		    return
	    }

	    when (requestCode) {
		    // photo picker results
		    EZPhotoPick.PHOTO_PICK_CAMERA_REQUEST_CODE,
				EZPhotoPick.PHOTO_PICK_GALLERY_REQUEST_CODE -> {

			    try {
				    val bitmap = EZPhotoPickStorage(this).loadLatestStoredPhotoBitmapThumbnail()
				    // Only ProfileFragment and EditScheduleFragment receive the thumbnail; any
				    // other current fragment leaves it unused.
				    currentFragment.let {
					    when (it) {
						    is ProfileFragment -> {
								it.updatePhoto(bitmap)
							}
						    is EditScheduleFragment -> {
							    it.updatePhoto(bitmap)
						    }
					    }
				    }
			    } catch (e: IOException) {
				    e.printStackTrace()
			    }
		    }

	    }

    }

	/**
	 * Home always returns true, even at a tab root where nothing is popped.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            if (::mNavController.isInitialized && !mNavController.isRootFragment) {
                mNavController.popFragment()
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        if (::mNavController.isInitialized && !mNavController.isRootFragment) {
            mNavController.popFragment();
        } else {
            if (mReplacedFragment != null) {
                restoreTabFragment()
            } else {
                if (mOnBackPressedListener != null) {
                    val shouldBubbleUpToOS = mOnBackPressedListener!!.onBackPressed()
                    if (shouldBubbleUpToOS) super.onBackPressed()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Initialized when the activity is constructed, before onCreate, so the tab count used below
     * is fixed for this instance.
     */
    private val tabBarItems = INFApiTheme.tabBarItemsForCurrentTheme()
    private var ignoreTabSelected : Boolean? = true

    /**
     * One slot per tab stack holds the fragment set aside by replaceTabFragment.
     */
    private val mReplacedFragments = arrayOfNulls<Fragment?>(tabBarItems.size)
    private var mOnBackPressedListener : OnBackPressedListener? = null

    private lateinit var mNavController: FragNavController

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mNavController.onSaveInstanceState(outState)
    }

    override fun pushFragment(fragment: Fragment) {
        mNavController.pushFragment(fragment)
    }

    /**
     * The current fragment is saved in this tab's slot first; a second replace before a restore
     * overwrites the saved fragment.
     */
    override fun replaceTabFragment(fragment: Fragment) {
        mReplacedFragment = mNavController.currentFrag
        mNavController.replaceFragment(fragment)
    }

    /**
     * Does nothing when this tab has no saved fragment; otherwise puts it back and empties the
     * slot.
     */
    override fun restoreTabFragment() {
        val fragment = mReplacedFragment

        fragment?.letNotNull {
            mNavController.replaceFragment(fragment)
            mReplacedFragment = null
        }
    }

    override fun showDialogFragment(dialogFragment: DialogFragment) {
        mNavController.showDialogFragment(dialogFragment)
    }

    /**
     * Null, zero or negative counts pop a single fragment; 3 pops three.
     */
    override fun popFragment(numberFragmentsToPop: Int?) {
        if (numberFragmentsToPop != null && numberFragmentsToPop > 0)
            mNavController.popFragments(numberFragmentsToPop)
        else {
            mNavController.popFragment()
        }
    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {
        // A fragment that does not implement OnBackPressedListener sets this to null, so Back
        // falls through to the system.
        mOnBackPressedListener = fragment as? OnBackPressedListener

        supportActionBar?.let {
            if (::mNavController.isInitialized) {
                // The Up arrow is shown only when the current stack is deeper than its root; the
                // check skips the update while mNavController is unassigned.
                it.setDisplayHomeAsUpEnabled(!mNavController.isRootFragment)
            }
        }
    }

    override fun onFragmentTransaction(fragment: Fragment, transactionType: FragNavController.TransactionType) {
        supportActionBar?.let {
            if (::mNavController.isInitialized) {
                it.setDisplayHomeAsUpEnabled(!mNavController.isRootFragment)
            }
        }
    }

    override fun getRootFragment(index: Int): Fragment {
        return tabBarItems[index].fragment
    }

    override val currentFragment: Fragment?
        get() = mNavController.currentFrag

    /**
     * Reads and writes the slot for currentStackIndex, so each tab keeps its own replaced
     * fragment: a replace on tab 1 stores into slot 1, and switching to tab 0 reads slot 0.
     */
    private var mReplacedFragment: Fragment?
        get() {
            return mReplacedFragments[mNavController.currentStackIndex]
        }
        set(value) {
            mReplacedFragments[mNavController.currentStackIndex] = value
        }

	override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        val themeID = INFApiTheme.currentIDEnum.id
        // Overlays the style for the current theme id on every call, using the night variant when
        // night mode is on; force true lets it override attributes already set.
        theme.applyStyle(if (this.inf_isNightMode()) identifierForTheme(this,themeID,true) else identifierForTheme(this,themeID),true)
        return theme
    }

    /**
     * Return true to let the activity's default Back handling run, false to consume the press.
     */
    interface OnBackPressedListener {
        fun onBackPressed() : Boolean
    }
}

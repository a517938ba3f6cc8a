/*
 * Acts as the launch screen. It sets up the crash and API managers, seeds and syncs data, then
 * opens onboarding on the first run or the main screen afterwards. It finishes itself once routing
 * is done.
 */
package com.norradex.accessibility

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.norradex.accessibility.utils.INFApiManager
import com.norradex.accessibility.utils.INFSeedManager
import com.norradex.accessibility.utils.INFSyncManager
import org.jetbrains.anko.defaultSharedPreferences
import org.jetbrains.anko.startActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Set up Crash Manager
        INFCrashManager.setup(this)

        // 2. Set up API Manager
        INFApiManager.setup()

        // 3. Seed the app with data and synchronise.
        INFSeedManager.seed()
        INFSyncManager.sync()

        // Finally route to appropriate destination.
        if (!defaultSharedPreferences.getBoolean("hasLoaded", false)) {
            startActivity<OnboardingActivity>()
            val editor = defaultSharedPreferences.edit()
            editor.putBoolean("hasLoaded", true)
            editor.commit()
        } else {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            // Passes on the tab index this activity was started with, or -1 when none was given.
            mainActivityIntent.putExtra("selectedTabIndex", intent.getIntExtra("selectedTabIndex", -1))
            startActivity(mainActivityIntent)
        }

        // Finishing removes the splash screen, so going back does not return to it.
        finish()
    }
}

package com.norradex.accessibility.views

import android.content.Context
import android.support.v4.view.ViewPager

/** The app's pager, built in code (onboarding pages, image pages). */
class INFViewPager(context: Context) : ViewPager(context)

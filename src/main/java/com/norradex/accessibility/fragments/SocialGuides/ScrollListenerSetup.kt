/*
 * Configures a RecyclerView scroll listener. On every onScrolled callback it passes the view
 * through letNotNull before calling the fragment's didScroll, and it ignores the scroll deltas.
 */
package com.norradex.accessibility.fragments.SocialGuides

import com.norradex.accessibility.utils.letNotNull
import org.jetbrains.anko.recyclerview.v7.__RecyclerView_OnScrollListener

internal class ScrollListenerSetup(val outer: GuidePresentationLayout) : Function1<__RecyclerView_OnScrollListener, Unit> {
    override fun invoke(listener: __RecyclerView_OnScrollListener) {
        listener.onScrolled { view, _, _ ->
            view.letNotNull { outer.fragment.didScroll() }
        }
    }
}

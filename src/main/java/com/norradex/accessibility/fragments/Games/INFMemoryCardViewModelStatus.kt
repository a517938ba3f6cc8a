package com.norradex.accessibility.fragments.Games

/**
 * A memory card face down, face up while being compared, or matched.
 */
enum class INFMemoryCardViewModelStatus {
    Unflipped,
    Flipped,
    Found
}

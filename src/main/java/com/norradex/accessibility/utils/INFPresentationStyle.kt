package com.norradex.accessibility.utils

/**
 * How a More module's screen is shown; a module names it in its "presentation_style" property.
 */
enum class INFPresentationStyle {
    Modal
}

package com.norradex.accessibility.fragments

/**
 * The loading state of a resource list.
 */
enum class INFState {
    Initial,
    Loading,
    Loaded,
    Empty,
    Error
}

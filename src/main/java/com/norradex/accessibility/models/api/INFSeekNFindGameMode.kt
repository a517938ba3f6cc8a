package com.norradex.accessibility.models.api

/**
 * A Seek 'N Find game's mode, named by its configuration's game_mode.
 */
enum class INFSeekNFindGameMode {
    PhotographLocation
}

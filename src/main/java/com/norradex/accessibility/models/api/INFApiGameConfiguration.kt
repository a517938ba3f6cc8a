package com.norradex.accessibility.models.api

/**
 * The settings of a game, stored in the table of its game type (see INFApiGame.configuration).
 */
interface INFApiGameConfiguration

/*
 * Declares a class with no members, fields or behaviour of its own.
 */
package com.norradex.accessibility.utils

class INFNotificationSynced

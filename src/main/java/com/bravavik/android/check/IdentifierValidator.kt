package com.bravavik.android.check

/**
 * A device identifier (udi) is valid when it has the form the device layer makes: 32 hex digits.
 */
object IdentifierValidator {
    private val form = Regex("[0-9a-fA-F]{32}")

    fun isValid(identifier: String?): Boolean = identifier != null && form.matches(identifier)
}

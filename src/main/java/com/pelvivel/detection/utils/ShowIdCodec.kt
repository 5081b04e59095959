package com.pelvivel.detection.utils

/**
 * Show-id blacklist entries are compared in the form they are stored in: the maker's cipher for
 * them is not part of this tree and is not rebuilt, so the entry is returned as it is.
 */
fun decryptShowId(encoded: String): String = encoded

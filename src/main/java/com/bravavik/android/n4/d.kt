package com.bravavik.android.n4

/**
 * Source of the encoded show-id blacklist ShowIdUtils checks. The maker's packed list is not part
 * of this tree, so it is empty (Base64 of nothing) and no show id is blacklisted.
 */
class d {
    object a {
        fun e(): String = ""
    }
}

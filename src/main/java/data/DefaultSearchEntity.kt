package data

/** The default search words shown in the search box. */
data class DefaultSearchEntity(var searchDefaultList: List<String>? = null)

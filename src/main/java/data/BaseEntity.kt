package data

/** Base of the backend's reply entities: the envelope's error code and message. */
open class BaseEntity {
    var errorCode: Int? = 0
    var errorMessage: String? = ""
}

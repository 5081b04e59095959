package data

/**
 * The reply of common/getAsyncTime, read from the whole body; no caller reads a field of it yet.
 */
class AsyTimeEntity

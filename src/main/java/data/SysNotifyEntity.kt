package data

/** One scheduled red-packet notification from the backend's notify list. */
data class SysNotifyEntity(
    var id: Int? = null,
    var show_id: Int? = null,
    var ad_type: Int? = null,
    var coin: Int? = null,
    var background_img: String? = null,
    var h5_url: String? = null,
    var show_start_time: String? = null,
    var show_end_time: String? = null
)

package livedata

import androidx.lifecycle.MutableLiveData
import data.ShoesRewardEntity

/** The last shoe reward granted; the H5 page shows it once and clears it with null. */
object ShoesReawrdLiveData {
    val instance = MutableLiveData<ShoesRewardEntity?>()
}

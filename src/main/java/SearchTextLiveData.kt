/*
 * Holds a process-wide list of default search texts. Creating the singleton starts one background
 * POST request and parses the response into DefaultSearchEntity. Observers receive its
 * searchDefaultList only when the response and the list are both non-null.
 */
import androidx.lifecycle.MutableLiveData
import com.zm.common.Kue
import configs.get
import configs.getHttp
import data.DefaultSearchEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SearchTextLiveData: MutableLiveData<List<String>>(){

    init {
        launchSearchTextRequest()
    }

    private fun launchSearchTextRequest() {

       GlobalScope.launch {
           val response = getHttp(Kue.kue).post {
               url = "/search/default/list"
               synch = true
           }
           val e = if (response != null) get(response, DefaultSearchEntity::class.java) else null
           val searchDefaultList = e?.searchDefaultList
           if (searchDefaultList != null) {
               // The coroutine runs off the main thread, so the value must be posted rather than
               // set. A failed request never posts, so observers keep no value instead of getting
               // an empty list.
               postValue(searchDefaultList)
           }
       }
    }

}

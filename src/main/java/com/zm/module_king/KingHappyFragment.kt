/*
 * Runs a timed five-question picture quiz. Each question pairs an image from the view model's
 * image list with a page of answer choices that the view model publishes through its topics
 * LiveData. The observer puts each page into the adapter and clears the busy flag. A tap scores
 * the choice, takes time off on a wrong pick, and after 500 ms loads the next page and image.
 * After five answers, or when the countdown ends, one of two result dialogs appears, and its retry
 * callback resets the round and restarts a 30-second countdown.
 */
package com.zm.module_king

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravavik.android.topic.TopicViewModel
import com.zm.common.BaseFragment
import com.zm.module_king.dialog.KingHappyDialog
import com.zm.module_king.dialog.KingHappyDialogV2
import com.zm.module_king.model.TopicModel

class KingHappyFragment : BaseFragment() {
    var handler: Handler? = null
    var timeView: TextView? = null
    var topicView: TextView? = null
    var topicImage: ImageView? = null
    var selectList: RecyclerView? = null

    var timer: CountDownTimer? = null
    /**
     * Stays false until the first onVisible call, so that call doesn't restart the countdown that
     * onViewCreated already started; every later onVisible call restarts it.
     */
    var isStartTime = false

    val viewModel: TopicViewModel by lazy { TopicViewModel() }
    val adapter: Adapter by lazy { Adapter(arrayListOf()) }

    var currentTopicId = 1 // 当前题目对应的正确ID
    var score = 0
    var questionNumber = 1
    var answeredCount = 0
    /**
     * Page number passed to loadTopics; it goes up by one per tap and goes back to 1 on retry or
     * on becoming visible.
     */
    var pageIndex = 1

    /**
     * Whole seconds left on the countdown, refreshed on every tick; a wrong answer subtracts from
     * it and restarts the timer with the result.
     */
    var remainingSeconds = 0L
    /**
     * Set on each accepted tap and cleared only when the observer receives the next list, so taps
     * made during the 500 ms delay and the reload are ignored.
     */
    var busy = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_happy_king, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler()
        initView(view)
        click()
        loadTopics(1)
        observer()
        // 30000 ms gives a 30-second round.
        startCountdown(30000)

    }

    private fun initView(view: View) {
        timeView = view.findViewById(R.id.time_tv)
        topicView = view.findViewById(R.id.topic)
        topicImage = view.findViewById(R.id.topic_image)

        selectList = view.findViewById(R.id.topic_select_rv)
        selectList?.layoutManager = LinearLayoutManager(context)
        selectList?.adapter = adapter
        topicImage?.setImageResource(viewModel.images[0].imageurl)
        currentTopicId = viewModel.images[0].id
        answeredCount = 0
    }

    private fun click() {
        adapter.setOnItemClickListener { adapter, view, position ->
            if (busy) return@setOnItemClickListener
            answeredCount++
            pageIndex++
            questionNumber++
            busy = true
            val selected = adapter.getItem(position) as TopicModel
            val isCorrect = selected.id == currentTopicId
            if (isCorrect) {
                selected.type = 2
                score++
            } else {
                selected.type = 1
                // a wrong answer costs five seconds
                remainingSeconds -= 5
                // With 12 seconds left, a wrong pick leaves 7 and restarts a 7000 ms countdown;
                // with 3 left it becomes -2, which goes to the zero path and shows the result at
                // once.
                if (remainingSeconds >= 0) {
                    startCountdown(remainingSeconds * 1000)
                } else {
                    startCountdown(0)
                }
            }
            adapter.notifyItemChanged(position)
            // Five answers end the round; the success dialog (type 2) is chosen only when all five
            // were correct.
            if (answeredCount == 5) {
                timer?.cancel()
                timer = null
                Log.e("gggg",score.toString())
                showDialog(if (score == 5) 2 else 1)
            } else {
                // The 500 ms delay keeps the marked choice on screen before the next page replaces
                // it; answeredCount is used as the index of the next image.
                handler?.postDelayed({
                    loadTopics(pageIndex)
                    showQuestion(answeredCount)
                }, 500)
            }
        }
    }

    private fun observer() {
        // The observer is tied to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed.
        viewModel.topics.observe(viewLifecycleOwner, Observer { list ->
            adapter.setList(list)
            busy = false
        })
    }

    private fun loadTopics(type:Int) {
        viewModel.loadTopics(type)
    }

    private fun startCountdown(timeout:Long) {
        // A zero timeout shows "0秒" and the result dialog without creating a timer.
        if (timeout==0L){
            timeView?.text = "0秒"
            showDialog(if (score == 5) 2 else 1)
        }else{
            timer?.cancel()
            timer = null
            // A new timer replaces the old one, so each call restarts the countdown from the given
            // timeout and ticks once per second.
            timer = object : CountDownTimer(timeout, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    timeView?.text = "${millisUntilFinished / 1000}秒"
                    // Integer division truncates: for example, 7400 ms left is shown and stored as
                    // 7.
                    remainingSeconds = millisUntilFinished / 1000
                }

                override fun onFinish() {
                    showDialog(if (score == 5) 2 else 1)
                }
            }
            timer?.start()
        }

    }

    private fun showDialog(type: Int) {
        when (type) {
            1 -> {
                // Returns early if this dialog is already showing, which also skips the counter
                // reset at the end.
                if (dialog != null) {
                    if (dialog?.isDialogShow()!!) {
                        return
                    }
                }
                dialog = KingHappyDialog().apply {

                    correctCount = score
                    // Retry resets the page, the first image and the answer count, then starts a
                    // fresh 30-second countdown.
                    repeatClick = {
                        pageIndex = 1
                        loadTopics(pageIndex)
                        topicImage?.setImageResource(viewModel.images[0].imageurl)
                        currentTopicId = viewModel.images[0].id
                        answeredCount = 0
                        startCountdown(30000)
                    }
                }
                dialog?.show(childFragmentManager, "kingHappyDialog")
            }
            2 -> {
                if (dialogV2 != null) {
                    if (dialogV2?.isDialogShow()!!) {
                        return
                    }
                }
                dialogV2 = KingHappyDialogV2().apply {
                    correctCount = score
                    seconds = 30
                    repeatClick = {
                        pageIndex = 1
                        loadTopics(pageIndex)
                        topicImage?.setImageResource(viewModel.images[0].imageurl)
                        currentTopicId = viewModel.images[0].id
                        answeredCount = 0
                        startCountdown(30000)
                    }
                }
                dialogV2?.show(childFragmentManager, "kingHappyDialogV2")
            }
        }

        // The reset runs after the dialog has taken its copy of score, so the dialog still shows
        // this round's count.
        score = 0
        questionNumber = 1
        answeredCount = 0
    }

    private fun showQuestion(position: Int) {
        Log.e("hhhh",position.toString())
        // The position is the number of answers given so far, so after n answers the image at
        // index n is shown.
        if (position<=viewModel.images.size){
            topicImage?.setImageResource(viewModel.images[position].imageurl)
            currentTopicId = viewModel.images[position].id
            topicView?.text = "第${questionNumber}题目"
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The timer is only restarted here on a later visibility; each visibility resets the
        // counters and reloads page 1.
        if (isStartTime) {
            startCountdown(30000)
        }
        isStartTime = true
        score = 0
        questionNumber = 1
        answeredCount = 0

        topicImage?.setImageResource(viewModel.images[0].imageurl)
        currentTopicId = viewModel.images[0].id
        topicView?.text = "第${questionNumber}题目"
        pageIndex = 1
        loadTopics(1)
    }

    override fun onHidden() {
        super.onHidden()
        // Stops the countdown while the fragment is hidden so the result dialog can't fire
        // off-screen.
        timer?.cancel()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        // Also drops any pending delayed load so it can't run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    class Adapter(data:MutableList<TopicModel>) : BaseQuickAdapter<TopicModel, BaseViewHolder>(R.layout.king_happy_topic_item,data){
        override fun convert(holder: BaseViewHolder, item: TopicModel) {
            val view = holder.getView<TextView>(R.id.topic_item)
            // Type 0 gets the neutral background, 1 is set on a wrong pick and 2 on a correct one;
            // any other value leaves the background unchanged.
            when(item.type){
                0 -> view.setBackgroundResource(R.drawable.topic_item_bg10001)
                1 ->view.setBackgroundResource(R.drawable.topic_item_bg10002)
                2 ->view.setBackgroundResource(R.drawable.topic_item_bg10003)

            }

            view.text = item.title
        }

    }

    private var dialog: KingHappyDialog? = null
    private var dialogV2: KingHappyDialogV2? = null
}

/*
 * Shows one day of a sign-in reward as a compound view: a title, an amount, and a lock state that
 * sets the status text, which of two icons is visible and the bottom background. initView reads
 * the XML attributes, inflates the layout into this view, looks up the children by id and then
 * calls updateViews, so the fields must be filled before the children exist. A view built without
 * attributes keeps a null title, an amount of 0 and STATE_LOCKED. Callers can change only the
 * state afterwards, through setLockState.
 */
package component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.zm.common.util.StringUtils
import com.zm.libSettings.R

class SignInMoneyView : LinearLayout {
    private var tvDay: AppCompatTextView? = null
    private var tvMoney: AppCompatTextView? = null
    private var tvLock: AppCompatTextView? = null
    private var ivSignOver: ImageView? = null
    private var ivLock: ImageView? = null
    private var signInTitle: String? = null
    private var llBottom: LinearLayout? = null
    /**
     * Shown through Float.toString, so an attribute value of 5 is displayed as "5.0".
     */
    private var money = 0f
    /**
     * Holds the state read from XML; setLockState changes the child views but does not write back
     * to this field.
     */
    private var lockState = STATE_LOCKED

    /**
     * Must run only after initView has looked up the children; before that every reference is null
     * and each safe call skips its write.
     */
    private fun updateViews() {
        tvDay?.text = StringUtils.getNotNullParam(signInTitle)
        tvMoney?.text = StringUtils.getNotNullParam(money.toString())
        setLockState(lockState)
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // The attributes are read before inflation so that updateViews, at the end of this method,
        // sees them; a missing sign_in_is_lock gives 0, which is STATE_LOCKED.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SignInMoneyView)
            signInTitle =
                typedArray.getString(R.styleable.SignInMoneyView_sign_in_title_day)
            money = typedArray.getFloat(R.styleable.SignInMoneyView_sign_in_money, 0f)
            lockState = typedArray.getInteger(R.styleable.SignInMoneyView_sign_in_is_lock, 0)
            // The values are already copied into fields, so the TypedArray can be released here.
            typedArray.recycle()
        }
        // attachToRoot is true, so the inflated views become children of this LinearLayout, and
        // the findViewById calls below search them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_sign_in_money, this, true)
        tvDay = findViewById(R.id.tv_day)
        tvMoney = findViewById(R.id.tv_money)
        tvLock = findViewById(R.id.tv_lock)
        ivSignOver = findViewById(R.id.iv_sign_over)
        ivLock = findViewById(R.id.iv_lock)
        llBottom = findViewById(R.id.ll_bottom)
        updateViews()
    }

    /**
     *
     * @param lock 0 锁定 1 待领取 2 已领取
     */
    fun setLockState(lock: Int) {
        // Only 1 and 2 have their own branches; 0 and every other value, for example 7 or -1, take
        // the locked look with the lock icon and the img_sign_hui background.
        when (lock) {
            STATE_CLAIMED                 -> {
                tvLock?.text = "已领取"
                ivSignOver?.isVisible = true
                ivLock?.isVisible = false
                llBottom?.setBackgroundResource(R.drawable.sign_in_js)
            }

            STATE_PENDING                 -> {
                tvLock?.text = "待领取"
                ivSignOver?.isVisible = false
                ivLock?.isVisible = false
                llBottom?.setBackgroundResource(R.drawable.sign_in_js)
            }

            else                          -> {
                tvLock?.text = "领取"
                ivSignOver?.isVisible = false
                ivLock?.isVisible = true
                llBottom?.setBackgroundResource(R.drawable.img_sign_hui)
            }
        }
    }

    /**
     * Match the integers in the doc comment on setLockState and the values the sign_in_is_lock
     * attribute is expected to hold.
     */
    companion object {
        const val STATE_LOCKED = 0
        const val STATE_PENDING = 1
        const val STATE_CLAIMED = 2
    }
}

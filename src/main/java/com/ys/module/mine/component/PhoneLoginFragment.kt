/*
 * Shows a phone-number screen that either logs a tourist in or binds a phone to an existing
 * account, choosing the path by Constants.IS_TOURIST. A tap on the login button checks the inputs.
 * It then calls phoneLogin on an activity-scoped UserInfoViewModel or bindPhone on a
 * fragment-scoped one. Each answer arrives through a LiveData observed in initView, which hides
 * the spinner and either navigates or handles the error. The send-code button requests a code and
 * starts a 60-second CountDownTimer that locks the button. The timer is held in a field so
 * onDestroyView can cancel it.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.timing.b
import com.umeng.analytics.MobclickAgent
import com.ys.module.mine.R
import com.ys.module.mine.livadata.PhoneLoginFailLiveData
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouterService
import configs.APP_MAIN
import configs.Constants
import data.BaseEntity
import data.UserInfoEntity
import service.OnBottomNavigationSelected

@Route(path = "/module_mine/index/phonelogin")
class PhoneLoginFragment : BaseFragment() , View.OnClickListener{

    /**
     * Set through ARouter injection. The value 1 makes a successful login open APP_MAIN and switch
     * its bottom navigation to the task module; any other value just goes back.
     */
    @Autowired
    @JvmField
    var formTask = 0

    /**
     * Scoped to BaseActivity.activity rather than this fragment, so its userInfoBusValue is shared
     * beyond this screen. The observer below ignores updates unless this fragment is resumed.
     */
    private val viewModule: UserInfoViewModel by lazy {
        ViewModelProviders.of(BaseActivity.activity).get(UserInfoViewModel::class.java)
    }

    /**
     * Scoped to this fragment and used only for the bind-phone path taken when the user is not a
     * tourist.
     */
    private val bindViewModule: UserInfoViewModel by lazy {
        ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_login,container,false)
    }


    /**
     * Kept so onDestroyView can cancel it; a tick or finish after the view is gone would make
     * requireView() throw.
     */
    private var timer: CountDownTimer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        closeSoftInput()
    }
    private fun initView(){
        // The title follows the branch the login button takes: phone login for a tourist, phone
        // binding otherwise.
        requireView().findViewById<TextView>(R.id.text_title).text = if(Constants.IS_TOURIST) "手机登录" else "绑定手机"
        viewModule.userInfoBusValue.observe(this,object : Observer<UserInfoEntity>{
            override fun onChanged(t: UserInfoEntity) {
                if(lifecycle.currentState != Lifecycle.State.RESUMED){
                    return
                }
                requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility = View.GONE
                // Only a success with a non-empty user_name navigates; a success without a name
                // just hides the spinner.
                if(t.errorCode == 0 ){
                    if(!TextUtils.isEmpty(t.user_name) ){
                        if(formTask == 1){
                            router.forward(APP_MAIN)
                            val service = router.service<KueRouterService>("/main/service")
                            (service as OnBottomNavigationSelected).switchFragment("/module_task/index")
                        }else {
                            router.back()
                        }
                    }
                }else if(!TextUtils.isEmpty(t.errorMessage)){
                    t.errorMessage?.let {
                        if(router.currentLocation == "/module_mine/index/phonelogin" && (t.errorMessage?.isNotEmpty() == true)){
                            // Resetting the shared entity means a later re-delivery of the same
                            // object carries no message, so the error is logged once while this
                            // route is current.
                            t.errorCode = -1
                            t.errorMessage = ""
                            Log.d("LoginError",it)
                        }
                        requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility = View.GONE
                    }
                }
            }
        })

        bindViewModule.getBindResult().observe(this,object : Observer<BaseEntity>{
            override fun onChanged(t: BaseEntity?) {
                t?.errorMessage?.let {
                    if((t.errorMessage?.isNotEmpty() == true)){
                        // The toast shows only while this route is current. Clearing the fields
                        // afterwards stops a re-delivered value from toasting again, and errorCode
                        // -1 keeps it from passing the success check below.
                        if(router.currentLocation == "/module_mine/index/phonelogin" ){
                            toast(t.errorMessage)
                            t.errorCode = -1
                            t.errorMessage = ""
                        }
                        requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility = View.GONE
                    }
                }
                // A successful bind opens APP_MAIN whatever formTask holds.
                if(t?.errorCode == 0){
                    router.forward(APP_MAIN)
                }
            }
        })

        //点击了左上角的返回
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                router.back()
            }

        })
        //点击了登录按钮
        requireView().findViewById<TextView>(R.id.button_login).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.button_send_code).setOnClickListener(this)

    }

    /**
     * initView is called here, after onCreateView, because it reaches every view through
     * requireView().
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
        // Any value from this shared failure signal, true, false or null, only hides the loading
        // spinner.
        PhoneLoginFailLiveData.instance.observe(this,object : Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility = View.GONE
            }

        })
        b.a.a("user_action", listOf<String>("null","Login_phone_show", "null","null"))
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.button_login->{
                // The phone must be exactly 11 characters and the code at least 4; the content is
                // not checked, so a 10-character number is rejected but any 11 characters pass.
                if(requireView().findViewById<EditText>(R.id.et_input_phone).text.toString().length != 11){
                    toast(getString(R.string.phone_number_error))
                    return
                }
                if(requireView().findViewById<EditText>(R.id.et_input_safe).text.toString().length < 4){
                    toast(getString(R.string.safe_code_error))
                    return
                }
                // Tourist requests go to the activity-scoped model and are answered through
                // userInfoBusValue. Bind requests go to the fragment-scoped model and come back
                // through getBindResult.
                if (Constants.IS_TOURIST){
                    viewModule.phoneLogin(requireView().findViewById<EditText>(R.id.et_input_phone).text.toString(),
                            requireView().findViewById<EditText>(R.id.et_input_safe).text.toString())
                }else{
                    bindViewModule.bindPhone(requireView().findViewById<EditText>(R.id.et_input_phone).text.toString(),
                            requireView().findViewById<EditText>(R.id.et_input_safe).text.toString())
                }

                // Shown after the request starts; one of the observers hides it when a result or
                // failure arrives.
                requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility = View.VISIBLE
            }
            R.id.button_send_code->{
                if(requireView().findViewById<EditText>(R.id.et_input_phone).text.toString().length != 11){
                    toast(getString(R.string.phone_number_error))
                    return
                }
                viewModule.sendCode(requireView().findViewById<EditText>(R.id.et_input_phone).text.toString())

                // 60000 ms counted in 1000 ms steps, so the label starts at 60000/1000 = 60 and
                // drops by about one each second. Each tick sets isClickable to false, undoing the
                // clickable state that setOnClickListener gave the button.
                timer = object : CountDownTimer(1000 * 60,1000){
                    override fun onFinish() {
                        // Restores the idle look. Under DYNAMIC_REVIEW_STATE the send-code text
                        // colour and the login button background are set; otherwise the send-code
                        // text colour and background are set.
                        if (Constants.DYNAMIC_REVIEW_STATE){
                            requireView().findViewById<TextView>(R.id.button_send_code).setTextColor(resources.getColor(R.color.hw_color))
                            requireView().findViewById<TextView>(R.id.button_login).setBackgroundResource(R.drawable.bg_walk_button_volite)
                        }else {
                            requireView().findViewById<TextView>(R.id.button_send_code)?.setTextColor(resources.getColor(R.color.colorPrimary))
                            requireView().findViewById<TextView>(R.id.button_send_code)?.setBackgroundResource(R.drawable.bg_send_code)
                        }
                        requireView().findViewById<TextView>(R.id.button_send_code)?.text = getString(R.string.send_safe_code)

                        requireView().findViewById<TextView>(R.id.button_send_code)?.isClickable = true
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        requireView().findViewById<TextView>(R.id.button_send_code)?.text = "重发(" + millisUntilFinished / 1000 + ")"
                        requireView().findViewById<TextView>(R.id.button_send_code)?.isClickable = false
                    }
                }
                // The greyed style is applied at once, before the first tick, and stays until
                // onFinish.
                requireView().findViewById<TextView>(R.id.button_send_code).setTextColor(resources.getColor(R.color.c_9B9B9B))
                requireView().findViewById<TextView>(R.id.button_send_code).setBackgroundResource(R.drawable.bg_send_code_click)
                timer?.start()
            }
        }
    }

    /**
     * MobclickAgent page start and end are paired on resume and pause under the class's simple
     * name.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(PhoneLoginFragment::class.java.simpleName)
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(PhoneLoginFragment::class.java.simpleName)
    }
}

package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.zm.libSettings.databinding.DialogShoesAdditionBinding

/** Shows a shoe reward: its picture, the coins added and the shoe level. Tapping closes it. */
class ShoesAdditionDialog : DialogFragment() {
    companion object {
        fun create(): ShoesAdditionDialog = ShoesAdditionDialog()
    }

    private var amount = 0
    private var level = 0
    private var imgUrl = ""

    fun setAmount(amount: Int) { this.amount = amount }
    fun setLevel(level: Int) { this.level = level }
    fun setImgUrl(imgUrl: String) { this.imgUrl = imgUrl }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogShoesAdditionBinding.inflate(inflater, container, false)
        binding.coinText.text = "+$amount"
        binding.levelText.text = "Lv.$level"
        if (imgUrl.isNotEmpty()) Glide.with(this).load(imgUrl).into(binding.shoesImage)
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}

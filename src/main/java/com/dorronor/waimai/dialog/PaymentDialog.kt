/*
 * Shows a bottom sheet where the user picks how to pay for one order, and reports the choice
 * through OnPaymentListener. The constructor decides once whether the balance covers the amount.
 * If it does, the rows act as a single choice; if not, balance becomes a toggle that is combined
 * with one third-party method. Row clicks go through onClick to the selection method for the
 * current mode, which sets the ImageView selected flags and then calls changeTextStatus. Those
 * flags are the only selection state, and the throttled confirm button reads them through
 * checkValide and getPayCode.
 */
package com.dorronor.waimai.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.waimai.R
import com.orhanobut.hawk.Hawk

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * 支付方式选择
 */
class PaymentDialog(
    val mContext: Context,
    val orderId: String,
    private val orderAmount: Double,
    private val balance: Double,
    var onPaymentListener: OnPaymentListener? = null
) : BottomSheetDialog(mContext, R.style.Dialog), View.OnClickListener {

    private val TAG: String = PaymentDialog::class.java.simpleName

    /**
     * Set in onCreate only when the layout contains a design_bottom_sheet FrameLayout; if it stays
     * null, the calls in onStart do nothing.
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Holds the confirm-button subscription created in initClickEvent so that onDetachedFromWindow
     * can dispose it.
     */
    private var clickDisposable: Disposable? = null

    /**
     * Chooses which rules onClick, checkValide, getPayCode and changeTextStatus follow; it is
     * never changed after construction.
     */
    private var singleSelectMode = true

    lateinit var code: String

    init {
        // Equal values count as covered: balance 25 against amount 25 gives single mode, while
        // balance 10 against 25 gives the combined mode.
        singleSelectMode = balance >= orderAmount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_payment_layout)
        // The behavior is taken from the material bottom sheet container, if one is found, so that
        // onStart can expand it.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            mBehavior = BottomSheetBehavior.from(bottomSheet)
        }

        // The attributes are edited and then assigned back, so that the full-screen width and
        // height take effect.
        window?.attributes?.let {

            it.width = WindowManager.LayoutParams.MATCH_PARENT

            it.height = WindowManager.LayoutParams.MATCH_PARENT

            window?.attributes = it
        }

        // The listeners need the views inflated by setContentView above, so this call must come
        // after it.
        initClickEvent()

        val tvTitle = findViewById<TextView>(R.id.tvTitle)

        val text = SpannableStringBuilder()
        text.append(mContext.getString(R.string.应支付金额))
        val amountText = NumberFormatUtils.getInstance().format(orderAmount)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF725C))
        // Only the appended amount gets the colour; the exclusive flags keep the span from
        // spreading to text added at either edge.
        text.append(amountText, colorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTitle.text = text

        // Balance is preselected. In combined mode Alipay is preselected as well, so a third-party
        // method covers the shortfall and checkValide passes.
        if (singleSelectMode) {
            findViewById<ImageView>(R.id.ivMoney).isSelected = true
        } else {
            findViewById<ImageView>(R.id.ivMoney).isSelected = true
            findViewById<ImageView>(R.id.ivAli).isSelected = true
        }

        // With no balance, balance is deselected and its row is disabled, so clicks on that row no
        // longer reach onClick.
        if (balance <= 0) {
            findViewById<ImageView>(R.id.ivMoney).isSelected = false
            findViewById<ConstraintLayout>(R.id.clMoney).isEnabled = false
        }

        // The background drawable of the balance indicator depends on the mode.
        findViewById<ImageView>(R.id.ivMoney).setBackgroundResource(if (singleSelectMode) R.drawable.btn_dx_selector else R.drawable.btn_fx_selector)

        //单选复选切换变更文案
        changeTextStatus()

        // The friend-pay row is shown only when Hawk holds the string "1" under wxFriend; a
        // missing value hides it.
        if ("1" == Hawk.get<String>("wxFriend")) {
            findViewById<ConstraintLayout>(R.id.clWechatFriend).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clWechatFriend).visibility = View.GONE
        }
    }

    private fun initClickEvent() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<ConstraintLayout>(R.id.clMoney).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clAli).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clWechat).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clCmb).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clWechatFriend).setOnClickListener(this)
        // throttleFirst lets the first tap through and drops further taps for one second; taps
        // that fail checkValide never reach the subscriber.
        clickDisposable = RxView.clicks(findViewById<Button>(R.id.btConfirm))
            .throttleFirst(1, TimeUnit.SECONDS)
            .filter { checkValide() }
            .subscribe {

                code = getPayCode()

                val data = JSONObject()
                try {
                    data.put("order_id", orderId)
                    data.put("code", code)
                    // use_money is sent only in combined mode, as 1 or 0 from the balance
                    // indicator; in single mode, paying by balance is sent as the code money.
                    if (!singleSelectMode) {
                        val useYE = if (findViewById<ImageView>(R.id.ivMoney).isSelected) {
                            1
                        } else {
                            0
                        }
                        data.put("use_money", useYE)
                    }

                    // The listener is cleared before dismiss, so that a dismiss listener set by
                    // the caller does not fire for a confirmed payment.
                    setOnDismissListener(null)
                    onPaymentListener?.onPayment(data.toString(), code)

                    dismiss()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a subscription that is still live is disposed.
        clickDisposable?.let {

            if (it.isDisposed) {
                null
            } else {
                it
            }?.dispose()
        }
    }

    /**
     * Returns the code of the first selected method, in the order checked. In combined mode
     * balance is skipped, because it is sent as use_money. If nothing is selected, the result is
     * alipay.
     */
    private fun getPayCode(): String {

        if (singleSelectMode) {
            if (findViewById<ImageView>(R.id.ivMoney).isSelected) return "money"
            if (findViewById<ImageView>(R.id.ivAli).isSelected) return "alipay"
            if (findViewById<ImageView>(R.id.ivWechat).isSelected) return "wxpay"
            if (findViewById<ImageView>(R.id.ivWechatFriend).isSelected) return "friend"
            if (findViewById<ImageView>(R.id.ivCmb).isSelected) return "cmbpay"
        } else {
            if (findViewById<ImageView>(R.id.ivAli).isSelected) return "alipay"
            if (findViewById<ImageView>(R.id.ivWechat).isSelected) return "wxpay"
            if (findViewById<ImageView>(R.id.ivWechatFriend).isSelected) return "friend"
            if (findViewById<ImageView>(R.id.ivCmb).isSelected) return "cmbpay"
        }

        return "alipay"
    }

    /**
     * XORs the selected flags: one selected gives true, none gives false and two give false. In
     * combined mode balance is left out, so confirming needs exactly one third-party method
     * whether or not balance is on.
     */
    private fun checkValide(): Boolean {
        var result = false
        if (singleSelectMode) {
            result =
                findViewById<ImageView>(R.id.ivMoney).isSelected xor findViewById<ImageView>(R.id.ivAli).isSelected xor findViewById<ImageView>(
                    R.id.ivWechat
                ).isSelected xor findViewById<ImageView>(R.id.ivWechatFriend).isSelected xor findViewById<ImageView>(
                    R.id.ivCmb
                ).isSelected
        } else {
            result =
                findViewById<ImageView>(R.id.ivAli).isSelected xor findViewById<ImageView>(R.id.ivWechat).isSelected xor findViewById<ImageView>(
                    R.id.ivWechatFriend
                ).isSelected xor findViewById<ImageView>(R.id.ivCmb).isSelected
        }
        return result
    }

    override fun onStart() {
        super.onStart()
        // The sheet opens fully expanded, and skipCollapsed makes a drag down hide it instead of
        // collapsing it.
        mBehavior?.skipCollapsed = true
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onClick(v: View) {
        if (singleSelectMode) changeSelectStatusForSingleMode(v) else changeSelectStatusForMultipleMode(v)
    }

    /**
     * Works like radio buttons: the clicked row's indicator is selected and every other indicator
     * is cleared.
     */
    private fun changeSelectStatusForSingleMode(view: View) {
        findViewById<ImageView>(R.id.ivMoney).isSelected = view.id == R.id.clMoney
        findViewById<ImageView>(R.id.ivAli).isSelected = view.id == R.id.clAli
        findViewById<ImageView>(R.id.ivWechat).isSelected = view.id == R.id.clWechat
        findViewById<ImageView>(R.id.ivCmb).isSelected = view.id == R.id.clCmb
        findViewById<ImageView>(R.id.ivWechatFriend).isSelected = view.id == R.id.clWechatFriend

        changeTextStatus()
    }

    private fun changeSelectStatusForMultipleMode(view: View) {
        // Toggles balance. If Alipay, WeChat and Cmb are then all unselected, Alipay is selected
        // and friend-pay is cleared. Because the check ignores friend-pay, a friend-pay choice is
        // replaced by Alipay here.
        if (view.id == R.id.clMoney) {
            findViewById<ImageView>(R.id.ivMoney).isSelected =
                !findViewById<ImageView>(R.id.ivMoney).isSelected

            if (!findViewById<ImageView>(R.id.ivAli).isSelected && !findViewById<ImageView>(R.id.ivWechat).isSelected && !findViewById<ImageView>(
                    R.id.ivCmb
                ).isSelected
            ) {
                findViewById<ImageView>(R.id.ivAli).isSelected = true
                findViewById<ImageView>(R.id.ivWechatFriend).isSelected = false
                findViewById<ImageView>(R.id.ivCmb).isSelected = false
            }
            changeTextStatus()


        } else {
            // Tapping a third-party row that is already selected returns early, so it cannot be
            // deselected and one method always stays chosen.
            if (view.id == R.id.clAli && findViewById<ImageView>(R.id.ivAli).isSelected) return
            if (view.id == R.id.clWechat && findViewById<ImageView>(R.id.ivWechat).isSelected) return
            if (view.id == R.id.clCmb && findViewById<ImageView>(R.id.ivCmb).isSelected) return
            if (view.id == R.id.clWechatFriend && findViewById<ImageView>(R.id.ivWechatFriend).isSelected) return
            findViewById<ImageView>(R.id.ivAli).isSelected = view.id == R.id.clAli
            findViewById<ImageView>(R.id.ivWechat).isSelected = view.id == R.id.clWechat
            findViewById<ImageView>(R.id.ivCmb).isSelected = view.id == R.id.clCmb
            findViewById<ImageView>(R.id.ivWechatFriend).isSelected =
                view.id == R.id.clWechatFriend

            // Friend-pay is not combined with balance, so selecting friend-pay clears balance.
            if (findViewById<ImageView>(R.id.ivWechatFriend).isSelected) {
                findViewById<ImageView>(R.id.ivMoney).isSelected = false
            }
            changeTextStatus()
        }

    }

    /**
     * Rebuilds the tip texts from the current flags; friend-pay has no tip in either mode.
     */
    private fun changeTextStatus() {
        if (singleSelectMode) {

            val tipText = mContext.getString(
                R.string.pay_tip_format,
                NumberFormatUtils.getInstance().format(orderAmount)
            )
            // In single mode the balance row shows the formatted balance only while it is
            // selected.
            findViewById<TextView>(R.id.tvMoneyTip).text =
                if (findViewById<ImageView>(R.id.ivMoney).isSelected) "" + NumberFormatUtils.getInstance()
                    .format(balance) else ""
            findViewById<TextView>(R.id.tvAliTip).text =
                if (findViewById<ImageView>(R.id.ivAli).isSelected) tipText else ""
            findViewById<TextView>(R.id.tvWechatTip).text =
                if (findViewById<ImageView>(R.id.ivWechat).isSelected) tipText else ""
            findViewById<TextView>(R.id.tvCmbTip).text =
                if (findViewById<ImageView>(R.id.ivCmb).isSelected) tipText else ""
        } else {
            // In combined mode the balance tip is shown whether or not balance is selected.
            val text = getMoneyTip()
            findViewById<TextView>(R.id.tvMoneyTip).text = text

            // Example: amount 25 and balance 10 with balance on gives a third-party tip of 15
            // using pay_tip_format2; with balance off it gives 25 using pay_tip_format.
            val payMaount = if (findViewById<ImageView>(R.id.ivMoney).isSelected) {
                orderAmount - balance
            } else {
                orderAmount
            }
            val tipFormat = if (findViewById<ImageView>(R.id.ivMoney).isSelected) {
                R.string.pay_tip_format2
            } else {
                R.string.pay_tip_format
            }
            val tipText = mContext.getString(
                tipFormat,
                NumberFormatUtils.getInstance().format(payMaount)
            )
            findViewById<TextView>(R.id.tvAliTip).text =
                if (findViewById<ImageView>(R.id.ivAli).isSelected) tipText else ""
            findViewById<TextView>(R.id.tvWechatTip).text =
                if (findViewById<ImageView>(R.id.ivWechat).isSelected) tipText else ""
            findViewById<TextView>(R.id.tvCmbTip).text =
                if (findViewById<ImageView>(R.id.ivCmb).isSelected) tipText else ""
        }

    }

    /**
     * Wraps the formatted balance in a SpannableString; no spans are added.
     */
    private fun getMoneyTip(): SpannableString {
        val text = NumberFormatUtils.getInstance().format(balance)

        return SpannableString(text)
    }

    /**
     * paymentParam is the JSON string with order_id, code and, in combined mode, use_money; the
     * code is also passed on its own.
     */
    interface OnPaymentListener {

        fun onPayment(paymentParam: String, code: String)
    }
}

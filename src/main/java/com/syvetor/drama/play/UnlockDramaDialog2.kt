/*
 * A dialog that cannot be cancelled and offers three buttons: open, double-open and close. Each
 * click stores the matching caller-supplied Runnable and dismisses the dialog. callDismiss then
 * runs that Runnable. On start it asks DataCenter for a minimum value and fills the balance and
 * double labels from kpEcpm and jlEcpm. Callers should set the Runnables and both ecpm fields
 * before calling show, because they are read at click time and inside the onStart callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.ByteStringDecoder
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.FormatUtils
import com.syvetor.drama.util.TextStyleUtils

class UnlockDramaDialog2(var activity: Activity) : NavBarColor000000Dialog(activity,R.style.drama_common_animation_dialog2)  {
    private val TAG:String= ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) 
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Holds the action picked by the last button click. It stays null until a click, so no action
     * runs if the dialog is dismissed any other way.
     */
    private var runnable: Runnable?=null
    private var dramaItem: DramaRecord?=null
    private var episode: DramaRecord.EpisodeInfo?=null
    /**
     * The views are looked up on first access, so they must not be touched before the layout from
     * getLayoutResource is in place.
     */
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvDouble by lazy { findViewById<TextView>(R.id.tv_double) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvTitleDesc by lazy{ findViewById<TextView>(R.id.tv_title_desc) }
    private val tvBalanceNumUnitRight by lazy{ findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    /**
     * A value of zero or less makes onStart use the minimum from requestMinEcpm. A positive value
     * is formatted with formatValue against 1000.0.
     */
    var kpEcpm: Double=0.0
    var jlEcpm: Double=0.0


    /**
     * The parent's dismiss handling runs first, and only then the chosen action.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // Back presses and outside touches are blocked, so the dialog can only close through one
        // of the three buttons, and every close sets an action first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener{
            // The Runnable is read at click time rather than in init, so one assigned after init
            // still takes effect.
            runnable=openRunnable
            dismiss()
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener{
            runnable=doubleRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable=closeRunnable
            dismiss()
        }
        tvTitle?.text= ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text= ByteStringDecoder.decode(byteArrayOf(), byteArrayOf() )
        TextStyleUtils.applyGradient(tvBalanceNum,ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TextStyleUtils.applyGradient(tvBalanceNumUnitRight,ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.text=ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        DataCenter.getInstance().requestMinEcpm {
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            var home="${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) }${kpEcpm}"
            // When kpEcpm is not positive, the minimum value passed to the callback is shown in
            // its place.
            if(kpEcpm<=0){
                DataCenter.getInstance().dealShowRebate(FormatUtils.formatText(it, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()){
                    tvBalanceNum?.text=it
                }
            }
            else{
                DataCenter.getInstance().dealShowRebate(FormatUtils.formatValue(kpEcpm,1000.0).toString()){
                    tvBalanceNum?.text=it
                }
            }
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            val jl="${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) }${jlEcpm}"
            // When jlEcpm is not positive, tvDouble gets fixed text and no rebate call is made.
            if (jlEcpm<=0){
                tvDouble?.text=ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            else{
                DataCenter.getInstance().dealShowRebate(FormatUtils.formatValue(jlEcpm,1000.0).toString()){
                    tvDouble?.text= "${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$it"
                }
            }
        }
    }


    /**
     * Stores both records before the base show() runs, which triggers onStart.
     */
    fun show(dramaItem: DramaRecord?, episode: DramaRecord.EpisodeInfo?) {
        this.dramaItem = dramaItem
        this.episode = episode
        show()
    }
}

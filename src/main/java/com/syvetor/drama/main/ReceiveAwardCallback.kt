/*
 * Handles the outcome of receiving an award through two callback shapes. As a (result, errorCode)
 * callback it picks what the MainView shows. As a (Boolean) callback it sends the bean's content
 * through AwardSender when the test flag is true.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.model.ReceiveAwardBean
import unnamed.AwardSender
import com.syvetor.vipgift.StringDecoder

class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: MainView?,
    private val receiveAwardBean: ReceiveAwardBean,
) : (Boolean, Int) -> Unit, (Boolean) -> Unit {
    /**
     * The fragment is null and success is false here, so the two-argument callback changes no
     * view.
     */
    constructor(receiveAwardBean: ReceiveAwardBean) : this(false, null, receiveAwardBean)

    override fun invoke(result: Boolean, errorCode: Int) {
        // A failed result, or any code other than 1001, 1002, 1003 or 1005, refreshes the float
        // window and shows the success dialog. For example, (true, 1004) takes this branch, while
        // (true, 1002) falls through to the success flag.
        if (!result || (errorCode != 1001 && errorCode != 1002 && errorCode != 1003 && errorCode != 1005)) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            fragment?.pageChangeForFloatWindow()
            fragment?.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean)
        } else if (success) {
            fragment?.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
        } else {
            fragment?.showNewUserTip(true)
        }
    }

    override fun invoke(isTest: Boolean) {
        if(isTest){
            val mainService: IMainService = ComponentManager.getInstance().getMainService()
            // The send is posted through the main service instead of running inline.
            mainService.post{
                AwardSender.send(receiveAwardBean.content)
            }
        }
    }
}

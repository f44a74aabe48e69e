/*
 * Handles a successful award: clears the red pocket flag and hands the bean to the withdraw-guide
 * group check. It then either tells the presenter's view or, in quiet mode, only posts
 * FloatWindowShownEvent on the default EventBus 300 ms later.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.FloatWindowShownEvent
import unnamed.TaskScheduler

class ReceiveAwardBeanCallback(private val quiet:Boolean,private val presenter: DramaMainPresenter):(ReceiveAwardBean) ->Unit{
    override fun invoke(receiveAwardBean: ReceiveAwardBean) {
        UserUtil.setRedPocketFlag(false)
        UserUtil.isWithdrawGuideTestGroup(ReceiveAwardCallback(receiveAwardBean))
        if (!quiet){
            // With no view attached the result is dropped.
            presenter.view?.receiveAward(true, receiveAwardBean)
        }else{
            //延迟300ms发送事件
            TaskScheduler.executeDelayed({
                EventBus.getDefault().post(FloatWindowShownEvent())
            }, 300L)
        }
    }

}

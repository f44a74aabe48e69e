package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.model.ReceiveAwardBean
import unnamed.AwardSender

class ReceiveAwardCallback(private val receiveAwardBean: ReceiveAwardBean):(Boolean) ->Unit{
    override fun invoke(isTest: Boolean) {
        if(isTest){
            val mainService: IMainService = ComponentManager.getInstance().getMainService()
            mainService.post{
                AwardSender.send(receiveAwardBean.content)
            }
        }
    }

}

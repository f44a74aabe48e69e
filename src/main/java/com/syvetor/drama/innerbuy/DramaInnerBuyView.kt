package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo

/**
 * 内购页面：[InnerBuyPresenter] 把轮播剧、商品列表和支付结果交给页面
 */
interface DramaInnerBuyView {

    /**
     * 轮播剧场数据，centerPosition 为居中展示的位置
     */
    fun carouselDramasCallback(dramaItemList: List<DramaRecord>, centerPosition: Int)

    /**
     * 会员商品列表
     */
    fun goodsListCallback(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>)

    /**
     * 下单支付结果
     */
    fun orderWithCommodityCallback(success: Boolean, value: String?)
}

package com.syvetor.drama.model

/** 会员商品：即账户信息里的 [DramaUserInfo.MemberInfo.MemberGoods] */
typealias MemberGoods = DramaUserInfo.MemberInfo.MemberGoods

package unnamed

/** The ticket/balance result of an unlock or reward, holding its drama; it is [com.syvetor.drama.model.MovieTicketBalance]. */
typealias DramaCallback = com.syvetor.drama.model.MovieTicketBalance

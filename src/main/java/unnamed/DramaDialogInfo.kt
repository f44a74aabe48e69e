package unnamed

/** What the reward result dialog shows (ticket and balance change); it is [com.syvetor.drama.model.MovieTicketBalance]. */
typealias DramaDialogInfo = com.syvetor.drama.model.MovieTicketBalance

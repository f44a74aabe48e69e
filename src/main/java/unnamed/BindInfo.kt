package unnamed

/** The WeChat authorisation handed over for binding the account; it is [LoginSession]. */
typealias BindInfo = LoginSession

package unnamed

/** What a WeChat sign-in hands back; it is [LoginSession]. */
typealias LoginResult = LoginSession

package unnamed

/** A tab of the main screen (fragment, title, colours, icons); it is [com.syvetor.drama.main.MainTab]. */
typealias TabItem = com.syvetor.drama.main.MainTab

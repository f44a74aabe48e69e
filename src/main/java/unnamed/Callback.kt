package unnamed

/** The same single-result callback as [ResultCallback2], under the name the in-app purchase code uses. */
typealias Callback<T> = ResultCallback2<T>

package unnamed

/*
 * Names that the callers give to Kotlin's own function types and to Unit. A class such as
 * `X : Lambda<Unit>(1), OneArgCallback<Int, Unit>` is a Kotlin lambda class, so each name stands for
 * the function type of its arity and every name of one arity is the same type.
 */

typealias Action<R> = () -> R

typealias Callback0<R> = () -> R

typealias IntArrayCallback<P1, R> = (P1) -> R

typealias OneArgCallback<P1, R> = (P1) -> R

typealias UnaryCallback<P1, R> = (P1) -> R

typealias Callback1<P1, R> = (P1) -> R

typealias BinaryCallback<P1, P2, R> = (P1, P2) -> R

typealias TwoArgCallback<P1, P2, R> = (P1, P2) -> R

typealias Callback2<P1, P2, R> = (P1, P2) -> R

typealias TernaryCallback<P1, P2, P3, R> = (P1, P2, P3) -> R

typealias ThreeArgCallback<P1, P2, P3, R> = (P1, P2, P3) -> R

typealias UnitResult = Unit

package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A block launched in a coroutine scope (a launched effect's body, or a launched task): the
 * runtime calls invoke(scope, continuation) as it calls a suspend lambda, which runs [run].
 */
abstract class SuspendEffect : ScopeTask(), ComposableContent {
    abstract override suspend fun run(scope: CoroutineScope)

    override fun invoke(first: Any?, second: Any?): Any? = super<ScopeTask>.invoke(first, second)
}

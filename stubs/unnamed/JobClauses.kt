// Stands in for kotlinx.coroutines' Deferred (am0, p: onAwait) and Job (sn1, v: onJoin) under their short names, and a select clause's object (V).
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectClause
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1

typealias am0 = Deferred<*>
typealias sn1 = Job

fun am0.p(): SelectClause1<*> = onAwait

fun sn1.v(): SelectClause0 = onJoin

@OptIn(InternalCoroutinesApi::class)
val SelectClause0.V: Any get() = (this as SelectClause).clauseObject

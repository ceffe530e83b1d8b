// Stands in for kotlinx.coroutines' Job under its shortened name; f(cause) is cancel.
package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

typealias eo1 = Job

fun eo1.f(cause: CancellationException?) = cancel(cause)

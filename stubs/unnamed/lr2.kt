// Stands in for kotlinx.coroutines' Job under its short name; c() is join().
package unnamed

import kotlinx.coroutines.Job

typealias lr2 = Job

suspend fun lr2.c() = join()

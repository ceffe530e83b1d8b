/*
 * Checks that JobCancellationException compares and hashes by message, job and cause, carries no
 * stack trace, and prints its job after the message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

public class JobCancellationExceptionTest {
    @Test
    public void equalityHashAndTextOverMessageJobAndCause() {
        Job job = JobKt.Job(null);
        Throwable cause = new IllegalStateException("x");
        JobCancellationException e = new JobCancellationException("cancelled", cause, job);
        assertEquals(new JobCancellationException("cancelled", cause, job), e);
        assertEquals(new JobCancellationException("cancelled", cause, job).hashCode(), e.hashCode());
        // The hash folds as (message * 31 + job) * 31 + cause.
        assertEquals(("cancelled".hashCode() * 31 + job.hashCode()) * 31 + cause.hashCode(), e.hashCode());
        assertNotEquals(new JobCancellationException("other", cause, job), e);
        assertNotEquals(new JobCancellationException("cancelled", cause, JobKt.Job(null)), e);
        assertNotEquals(new JobCancellationException("cancelled", null, job), e);
        assertEquals(0, e.getStackTrace().length);
        assertTrue(e.toString().endsWith("JobCancellationException: cancelled; job=" + job));
        JobCancellationException noCause = new JobCancellationException("cancelled", null, job);
        assertNull(noCause.getCause());
        // A null cause contributes 0, so the hash reduces to message * 31 * 31 + job * 31.
        assertEquals("cancelled".hashCode() * 31 * 31 + job.hashCode() * 31, noCause.hashCode());
    }
}

/*
 * Cancellation exception that carries the Job it belongs to. Its value equality and hash are built
 * from the message, the job and the cause. The stack trace is emptied instead of captured, and
 * toString appends the job to the standard exception text.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException {
   /**
    * transient leaves the job out of Java serialization.
    */
   public final transient kotlinx.coroutines.Job job;

   public JobCancellationException(String message, Throwable cause, kotlinx.coroutines.Job job) {
      super(message);
      this.job = job;
      // A null cause is left unset, so getCause stays null.
      if (cause != null) {
         this.initCause(cause);
      }

   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof JobCancellationException) {
         JobCancellationException exception = (JobCancellationException)other;
         if (!Intrinsics.areEqual(exception.getMessage(), this.getMessage()) || !Intrinsics.areEqual(exception.job, this.job) || !Intrinsics.areEqual(exception.getCause(), this.getCause())) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   // Skips capturing the stack trace.
   @Override
   public Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   @Override
   public int hashCode() {
      // The message and the job are dereferenced, so both must be non-null here. A null cause adds
      // 0 to the hash.
      String message = this.getMessage();
      int result = message.hashCode() * 31 + this.job.hashCode();
      Throwable cause = this.getCause();
      int causeHash;
      if (cause != null) {
         causeHash = cause.hashCode();
      } else {
         causeHash = 0;
      }

      return result * 31 + causeHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append("; job=");
      builder.append(this.job);
      return builder.toString();
   }
}

/*
 * Records one reflective call as a target, a Method and an argument list that cannot be modified
 * through this object, and prints it as the declaring class, method name and arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodCall {

  @NonNull public final Object target;
  @NonNull public final Method method;
  @NonNull public final List<Object> arguments;

  public MethodCall(@NonNull Object target, @NonNull Method method, @NonNull ArrayList<Object> arguments) {
    this.target = target;
    this.method = method;
    // Collections.unmodifiableList wraps the caller's list without copying it, so later changes to
    // that ArrayList still show through.
    this.arguments = Collections.unmodifiableList(arguments);
  }

  @Override
  public final String toString() {
    // Names the class that declares the method.
    return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
  }
}

// Stands in for a library's base class of task stubs.
package unnamed;

public class TaskStubBase {
}

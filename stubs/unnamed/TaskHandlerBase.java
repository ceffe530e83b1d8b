// Stands in for a library's base class of task handlers.
package unnamed;

public abstract class TaskHandlerBase {
}

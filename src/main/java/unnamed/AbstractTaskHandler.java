/*
 * A plain abstract subtype of TaskHandlerBase that adds no members.
 */
package unnamed;

public abstract class AbstractTaskHandler extends TaskHandlerBase { }

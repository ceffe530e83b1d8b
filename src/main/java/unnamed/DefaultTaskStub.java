/*
 * A final, memberless subclass of TaskStubBase that cannot be extended further.
 */
package unnamed;

public final class DefaultTaskStub extends TaskStubBase { }

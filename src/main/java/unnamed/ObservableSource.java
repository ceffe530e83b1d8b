/*
 * A marker subtype of Source that declares no members of its own.
 */
package unnamed;

public interface ObservableSource extends Source
{
}

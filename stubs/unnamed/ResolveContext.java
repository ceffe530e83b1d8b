// Stands in for Compose's LayoutDirection, the context an alignment resolves in.
package unnamed;

public enum ResolveContext {
    Ltr,
    Rtl
}

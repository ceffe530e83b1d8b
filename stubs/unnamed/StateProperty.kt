// Stands in for Compose's MutableState under the name the thumbnail renderer uses for its loading flag.
package unnamed

typealias StateProperty = MutableState

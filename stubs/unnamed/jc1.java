// Stands in for a library enum of three constants that a compiled switch maps by ordinal.
package unnamed;

public enum jc1 {
    FIRST,
    SECOND,
    THIRD
}

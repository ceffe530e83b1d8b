// Stands in for Compose foundation's IntrinsicSize.
package unnamed;

public enum qm1 {
    Min,
    Max
}

package unnamed;

/**
 * Holds one static ListenerSpec, created once when the class loads.
 */
public abstract class PhoneskyVerificationUtils
{
    public static final ListenerSpec logger = new ListenerSpec(12, "PhoneskyVerificationUtils");
}

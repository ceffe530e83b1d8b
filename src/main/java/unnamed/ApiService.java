package unnamed;

/**
 * The app's HTTP API; a call on it is described by a {@link MethodCall}. The features that use
 * the API declare its calls here.
 */
public interface ApiService {
}

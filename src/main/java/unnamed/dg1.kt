package unnamed

/** The app's API client: the calls the session screens make, over the app's HTTP client. */
class dg1(val client: HttpClient)

package unnamed

/** A remote host the app posts forms to, through [api]. */
class RemoteHost(val api: ApiService)

package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The app's API: every call is a form posted to one of the backend's PHP scripts. */
interface ApiService {
    @FormUrlEncoded
    @POST
    suspend fun post(@Url url: String, @FieldMap params: Map<String, String>): Response<ResponseBody>
}

typealias FormApi = ApiService

/*
 * Declares HTTP endpoints for user ban checks, VOD info, live lists, live type info, live login
 * and logout, and chat file download, and builds Retrofit clients for them. Each lookup comes in
 * two variants that hit the same path and differ only in naming the target by a_nick or by bRoom.
 * create and createWEB2 build identical clients except for the base URL, and the relative paths
 * below resolve against whichever base was used. Scalar and RxJava2 adapters let methods return an
 * Observable of String or of raw ResponseBody, issuing the request on subscription.
 */
package umcm.network.retrofit

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface G5RetrofitService {


    /**
     * userInfo 관련
     */
    @GET(USER_BAN)
    fun userBanWithANick(
        @Query(IDX) idx: String,
        @Query(A_NICK) a_nick: String,
        @Query(U_NICK) u_nick: String): Observable<String>

    @GET(USER_BAN)
    fun userBanWithBRoom(
        @Query(IDX) idx: String,
        @Query(B_ROOM) b_room: String,
        @Query(U_NICK) u_nick: String): Observable<String>


    /**
     * vodInfo 관련
     */
    @GET(VOD_INFO_VOD_ID)
    fun vodInfoWithVodID(
        @Query(IDX) idx: String,
        @Query(VOD_ID) vod_id: String): Observable<String>

    @GET(VOD_INFO_VOD_URL)
    fun vodInfoWithVodURL(
        @Query(IDX) idx: String,
        @Query(VOD_URL, encoded = true) vod_url: String): Observable<String>


    /**
     * liveList 관련
     */
    @GET(LIVE_LIST)
    fun liveListWithANick(
        @Query(IDX) idx: String,
        @Query(A_NICK) a_nick: String,
        @Query(U_NICK) u_nick: String): Observable<String>

    @GET(LIVE_LIST)
    fun liveListWithBRoom(
        @Query(IDX) idx: String,
        @Query(B_ROOM) b_room: String,
        @Query(U_NICK) u_nick: String): Observable<String>


    /**
     * live_type 관련
     */
    @GET(LIVE_TYPE_INFO)
    fun liveTypeInfoWithANick(
        @Query(IDX) idx: String,
        @Query(A_NICK) a_nick: String,
        @Query(U_NICK) u_nick: String): Observable<String>

    @GET(LIVE_TYPE_INFO)
    fun liveTypeInfoWithBRoom(
        @Query(IDX) idx: String,
        @Query(B_ROOM) b_room: String,
        @Query(U_NICK) u_nick: String): Observable<String>

    /**
     * liveLogin/liveLogout
     */
    @POST(LIVE_LOGIN)
    fun liveLogin(
        @Query(B_ROOM) bRoom: Int,
        @Query("Position") position: Int = 10,
        @Query("UserNick", encoded = true) userNick: String,
        @Query("ServerIP") serverIp: String,
        @Query("UserId") userId: String,
        @Query("siteID") siteID: String
                 ): Observable<ResponseBody>

    @POST(LIVE_LOGOUT)
    fun liveLogout(
        @Query(B_ROOM) bRoom: Int,
        @Query("Position") position: Int,
        @Query("UserNick", encoded = true) userNick: String,
        @Query("ServerIP") serverIp: String,
        @Query("UserId") userId: String,
        @Query("siteID") siteID: String
                  ): Observable<ResponseBody>


    /**
     * chat File 받아오기.
     */
    @GET
    fun chatFile(
        @Url url: String): Observable<ResponseBody>




    companion object {
        private const val IDX = "idx"
        private const val A_NICK = "a_nick"
        private const val B_ROOM = "bRoom"
        private const val U_NICK = "u_nick"
        private const val VOD_INFO_VOD_ID = "vod_info.asp"
        private const val VOD_INFO_VOD_URL = "vod_chat_info.asp"
        private const val VOD_ID = "vod_id"
        private const val VOD_URL = "vod_url"
        private const val LIVE_LIST = "live_list.asp"
        private const val LIVE_TYPE_INFO = "live_type_info.asp"
        private const val LIVE_LOGIN = "LogInBroad_mobile.asp"
        private const val LIVE_LOGOUT = "LogOutBroad_mobile.asp"
        private const val USER_BAN = "user_banCheck.asp"
        // Public, unlike the other constants, and also the base URL for create(). The trailing
        // slash is required because Retrofit rejects a base URL that does not end in "/".
        const val FNUP = "https://api.broadcast.example/service/flash/"
        private const val WEB2 = "http://web2.broadcast.example/LiveService/"

        // Each call builds a new Retrofit instance and service proxy, so callers should keep the
        // result rather than call this per request.
        fun create(): G5RetrofitService {

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(FNUP)
                .build()

            return retrofit.create<G5RetrofitService>(G5RetrofitService::class.java)
        }


        // Same converters and adapter as create, but rooted at WEB2, so only paths served under
        // that base will resolve correctly.
        fun createWEB2(): G5RetrofitService {

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(WEB2)
                .build()

            return retrofit.create<G5RetrofitService>(G5RetrofitService::class.java)
        }

    }
}

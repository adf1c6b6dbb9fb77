/*
 * Gson maps the login answer into two nested holders: userInfo for the account and its limits, and
 * serverInfo for the panel's address, ports and clock. A field stays null when the answer leaves
 * it out.
 */
package com.velbevel.devplayer.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of player_api.php with username and password only: the account and the server.
 */
@Keep
class UserAuthModelClass {
    @SerializedName("user_info")
    var userInfo: UserInfo? = null

    @SerializedName("server_info")
    var serverInfo: ServerInfo? = null

    /**
     * Account part; counts and flags such as is_trial, active_cons and max_connections arrive as
     * text, not numbers.
     */
    @Keep
    class UserInfo {
        @SerializedName("username")
        var username: String? = null

        @SerializedName("password")
        var password: String? = null

        @SerializedName("message")
        var message: String? = null

        /** 1 when the credentials were accepted. */
        @SerializedName("auth")
        var auth: Int? = null

        @SerializedName("status")
        var status: String? = null

        /** Expiry as epoch seconds in text; null or empty for an unlimited account. */
        @SerializedName("exp_date")
        var expDate: String? = null

        @SerializedName("is_trial")
        var isTrial: String? = null

        @SerializedName("active_cons")
        var activeCons: String? = null

        @SerializedName("created_at")
        var createdAt: String? = null

        @SerializedName("max_connections")
        var maxConnections: String? = null

        /**
         * Container formats the account may request; null when the answer has no such list.
         */
        @SerializedName("allowed_output_formats")
        var allowedOutputFormats: List<String>? = null
    }

    /**
     * Server part; every port arrives as text, while timestamp_now is read as a number.
     */
    @Keep
    class ServerInfo {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("port")
        var port: String? = null

        @SerializedName("https_port")
        var httpsPort: String? = null

        @SerializedName("server_protocol")
        var serverProtocol: String? = null

        @SerializedName("rtmp_port")
        var rtmpPort: String? = null

        @SerializedName("timezone")
        var timezone: String? = null

        /**
         * Gson accepts a number or numeric text here; any other text makes the whole parse fail.
         */
        @SerializedName("timestamp_now")
        var timestampNow: Long? = null

        @SerializedName("time_now")
        var timeNow: String? = null
    }
}

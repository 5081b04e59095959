/*
 * Declares one POST to the base path whose request body is a string.
 */
package app.network;

import com.bravavik.android.ve.d;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("/")
    d<String> send(@Body String body);
}

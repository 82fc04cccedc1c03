/*
 * Declares the login HTTP call as a Retrofit interface and builds its implementation. The factory
 * puts an OkHttp client, Gson conversion and the RxJava call adapter on the base address. As a
 * result, login posts the Account as a JSON body and returns an Observable that emits the server's
 * reply, decoded back into an Account.
 */
package gov.va.mobilelaunchpad.data.source.remote;

import android.content.Context;

import gov.va.mobilelaunchpad.data.model.Account;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The Retrofit service definition for logging into the system
 */
public interface LoginService {

    /**
     * Base address for every relative path in this interface; Retrofit needs the trailing slash so
     * that "Accounts/login" resolves beneath /api/.
     */
    String ENDPOINT = "https://launchpad-api.example/api/";

    /**
     * Asynchronous interface for login
     * @return Observable
     */
    @POST("Accounts/login")
    Observable<Account> login(@Body Account account);

    class Factory {

        /**
         * Each call builds a new client and Retrofit instance, so callers that want one shared
         * service should keep the returned object.
         */
        public static LoginService makeLoginService(Context context) {

            OkHttpClient client = new OkHttpClient();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Gson turns the Account body into JSON and parses the reply, and the RxJava adapter
            // is what lets login return an Observable instead of a Call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(LoginService.ENDPOINT)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
             return retrofit.create(LoginService.class);
        }
    }
}

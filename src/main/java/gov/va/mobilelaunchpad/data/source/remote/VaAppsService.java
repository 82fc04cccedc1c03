/*
 * Describes the configuration-file requests as a Retrofit interface and builds its implementation.
 * Both methods fetch the same JSON file from the base address. getVaApps decodes it through Gson
 * into a list of VaApp and delivers it as an RxJava Observable. getCategories returns a plain Call
 * holding the raw JsonElement, leaving the caller to run it and read the categories out of the
 * tree.
 */
package gov.va.mobilelaunchpad.data.source.remote;

import android.content.Context;

import gov.va.mobilelaunchpad.data.model.VaApp;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;

/**
 * The Retrofit service definition for retrieving the apps list and categories from the server
 */
public interface VaAppsService {

    /**
     * Base address that the relative file name is resolved against; Retrofit needs it to end with
     * a slash.
     */
    String ENDPOINT = "https://launchpad-config.example/";

    /**
     * Asynchronous interface for pulling the apps list from the server
     * @return Observable
     */
     @GET("nimble-test-config.json")
     Observable<List<VaApp>> getVaApps();


    /**
     * Same resource as getVaApps, but left undecoded; nothing is sent until the caller runs
     * execute or enqueue on the returned Call.
     */
    @GET("nimble-test-config.json")
    Call<JsonElement> getCategories();


    class Factory {

        /**
         * Each call builds a new client and Retrofit instance, so callers that want one shared
         * service should keep the returned object.
         */
        public static VaAppsService makeVaAppsService(Context context) {

            OkHttpClient client = new OkHttpClient();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // The RxJava adapter serves getVaApps, while getCategories uses Retrofit's built-in
            // Call support. Gson handles both the typed list and the JsonElement.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(VaAppsService.ENDPOINT)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
             return retrofit.create(VaAppsService.class);
        }
    }
}

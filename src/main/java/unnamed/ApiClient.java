/*
 * Sets up the shared HTTP stack for the app's API calls. Constructing the singleton builds an
 * OkHttpClient with a logging interceptor, retry on connection failure and a 30-second connect
 * timeout, and stores it in the static httpClient. getRetrofit lazily builds one Retrofit on
 * ApiPaths.HOST with that client and caches it. getInstance must therefore run before the first
 * getRetrofit call, because the Retrofit takes whatever httpClient holds at that moment.
 * String-typed bodies become raw text, other types are parsed by Gson, and calls can be returned
 * as RxJava observables.
 */
package unnamed;

import com.quatavik.phone.android.BuildConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求类
 */
public final class ApiClient {

    private static ApiClient instance;

    private static Retrofit cachedRetrofit;

    public static Retrofit retrofit;

    public static OkHttpClient httpClient;

    private ApiClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // 请求内容含密码等敏感信息，仅在调试版本打印
        if (BuildConfig.DEBUG) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        // Every constructor run replaces this shared client; getInstance runs the constructor only
        // while instance is null.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static Retrofit getRetrofit() {

        // Built once and reused, so a later change to httpClient does not reach the cached
        // Retrofit.
        if (cachedRetrofit == null) {
            cachedRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiPaths.HOST)
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return cachedRetrofit;
    }

    /**
     * CardService.getCards returns Observable<String>: such bodies are handed over as raw text,
     * and CardParser reads them.
     */
    static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so it tries the
            // Gson factory added after it; this factory is added first so that Gson never claims
            // String bodies.
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody body) throws IOException {
                    // Reads the entire body into memory as one string.
                    return body.string();
                }
            };
        }
    }

}

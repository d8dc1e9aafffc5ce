package com.od.dg.customer.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.model.JogetFormObject;
import com.od.dg.customer.model.StoreBinderFactory;
import com.od.dg.customer.utils.JogetDateDeserializer;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONObject;

/**
 * Talks to the Joget server through Volley. Replies are delivered on the main thread, outside any
 * Realm transaction; a list reply's rows are stored through the model's JogetStoreBinder and the
 * caller's query is run again. Error listeners may be null.
 */
public enum APIManager {
    INSTANCE;

    /**
     * The main thread's default Realm, set by DispatchGoApplication.
     */
    public Realm realm;

    private RequestQueue queue;

    /**
     * Answers from Realm when the query finds a row; otherwise fetches, stores and answers the
     * query's first row, which may be null.
     */
    public static <T extends RealmModel> void fetchIfNotFound(Class<T> klass, String url, RealmQuery<T> query, JogetResponse.Listener<T> listener, JogetResponse.ErrorListener errorListener) {
        T local = query.findFirst();
        if (local != null) {
            listener.onResponse(local);
        } else {
            syncedFetchFirst(klass, url, query, listener, errorListener);
        }
    }

    public static <T extends RealmModel> void syncedFetchFirst(Class<T> klass, String url, RealmQuery<T> query, JogetResponse.Listener<T> listener, JogetResponse.ErrorListener errorListener) {
        request(url, null, body -> store(klass, body, query).findFirst(), listener, errorListener);
    }

    public static <T extends RealmModel> void syncedFetchAll(Class<T> klass, String url, RealmQuery<T> query, JogetResponse.Listener<RealmResults<T>> listener, JogetResponse.ErrorListener errorListener) {
        request(url, null, body -> store(klass, body, query).findAll(), listener, errorListener);
    }

    /**
     * Like syncedFetchAll, but a null url reads Realm alone.
     */
    public static <T extends RealmModel> void fetchAndSyncAll(Class<T> klass, String url, RealmQuery<T> query, JogetResponse.Listener<RealmResults<T>> listener, JogetResponse.ErrorListener errorListener) {
        if (url == null) {
            listener.onResponse(query.findAll());
        } else {
            syncedFetchAll(klass, url, query, listener, errorListener);
        }
    }

    /**
     * Reads the reply into type with Gson. A null body is a GET, a JSONObject body a POST.
     */
    public static void loadData(String url, JSONObject body, Type type, JogetResponse.Listener<Object> listener, JogetResponse.ErrorListener errorListener) {
        request(url, body == null ? null : body.toString(),
                response -> new GsonBuilder().registerTypeAdapter(Date.class, new JogetDateDeserializer()).create().fromJson(response, type),
                listener, errorListener);
    }

    public void performJogetCURDOperation(JogetFormObject object, Class<? extends CUDResponse> responseClass, JogetResponse.Listener<CUDResponse> listener, JogetResponse.ErrorListener errorListener) {
        performJogetCURDOperation(API.urlCUDApi(), object, responseClass, listener, errorListener);
    }

    /**
     * Posts object.toJSON(); the listener gets the parsed reply even when it reports a failure.
     */
    public void performJogetCURDOperation(String url, JogetFormObject object, Class<? extends CUDResponse> responseClass, JogetResponse.Listener<CUDResponse> listener, JogetResponse.ErrorListener errorListener) {
        String body;
        try {
            body = object.toJSON();
        } catch (ClassNotFoundException e) {
            fail(errorListener, e);
            return;
        }
        request(url, body, response -> responseClass.newInstance().parseResponse(response), listener, errorListener);
    }

    private static <T extends RealmModel> RealmQuery<T> store(Class<T> klass, String body, RealmQuery<T> query) throws ReflectiveOperationException {
        String rows = JsonParser.parseString(body).getAsJsonObject().get("data").toString();
        StoreBinderFactory.binderFor(klass).store(rows, query);
        return query;
    }

    private interface Parser<R> {
        R parse(String body) throws Exception;
    }

    private static void fail(JogetResponse.ErrorListener errorListener, Exception error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * GET when body is null, else a JSON POST. A reply that fails to parse goes to the error listener.
     */
    private static <R> void request(String url, String body, Parser<R> parser, JogetResponse.Listener<R> listener, JogetResponse.ErrorListener errorListener) {
        StringRequest request = new StringRequest(body == null ? Request.Method.GET : Request.Method.POST, url, response -> {
            R result;
            try {
                result = parser.parse(response);
            } catch (Exception e) {
                fail(errorListener, e);
                return;
            }
            listener.onResponse(result);
        }, error -> fail(errorListener, error)) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // JSON is UTF-8 whatever the reply's headers say.
                return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
            }

            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        if (INSTANCE.queue == null) {
            INSTANCE.queue = Volley.newRequestQueue(DispatchGoApplication.appContext);
        }
        INSTANCE.queue.add(request);
    }
}

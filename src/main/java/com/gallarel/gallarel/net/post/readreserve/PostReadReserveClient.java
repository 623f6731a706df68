/*
 * Marks one reservation as read on the WebAPI and waits for the answer. request() turns a
 * PostReadReserveRequest into JSON with Gson, wraps it in a JSONObject, posts it to the
 * reservation URL built by getURL() and blocks on a RequestFuture. A successful reply is parsed
 * into a PostReadReserveResponse. A JSON or network failure yields an empty response whose errors
 * list carries one entry describing the exception.
 */
package com.gallarel.gallarel.net.post.readreserve;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.gallarel.gallarel.R;
import com.gallarel.gallarel.net.ErrorResponseDto;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReadReserveClient {

    private Context context;

    public PostReadReserveClient(Context context) {
        this.context = context;
    }

    // Builds the WebAPI URL for the given reservation
    private String getURL(String reservId) {
        // The combined string acts as a String.format pattern and reservId fills its placeholder;
        // any literal % in the resources must be doubled.
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.postReadReserves);
        return String.format(url, reservId);
    }

    // Sends the request to the WebAPI and blocks until the response arrives
    public PostReadReserveResponse request(PostReadReserveRequest request, String reservId) {

        Gson gson = new Gson();
        String jsonRequest = gson.toJson(request);

        // A fresh queue per call, stopped before returning, keeps each request independent of the
        // others.
        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        PostReadReserveResponse response;
        try {
            Log.d(this.getClass().toString(), "Request : " + jsonRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);
            // Passing the future as both listeners lets get() block until Volley reports success
            // or error. Because Volley posts results to the main thread, calling this on the main
            // thread would wait forever.
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getURL(reservId), jsonObject, future, future);
            requestQueue.add(jsonObjectRequest);

            try {
                JSONObject jsonResponse = future.get();
                Log.d(this.getClass().toString(), "Response : " + jsonResponse.toString());
                response = gson.fromJson(jsonResponse.toString(), PostReadReserveResponse.class);

            } catch (InterruptedException | ExecutionException e) {
                // ExecutionException carries the Volley error and InterruptedException an aborted
                // wait; either is reported through the errors list instead of thrown.
                response = new PostReadReserveResponse();
                ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
                response.setErrors(new ArrayList<ErrorResponseDto>());
                response.getErrors().add(error);
            }

        } catch (JSONException e) {
            // Only the reparse of Gson's output into a JSONObject can fail here, and the request
            // is then never queued.
            response = new PostReadReserveResponse();
            ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(error);
        }
        // Every caught path reaches this line, so the queue's threads are shut down after both
        // success and handled failure.
        requestQueue.stop();
        return response;
    }
}

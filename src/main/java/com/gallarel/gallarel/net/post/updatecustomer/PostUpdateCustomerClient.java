/*
 * Updates one customer record on the WebAPI and waits for the result. request() serializes a
 * PostUpdateCustomerRequest with Gson, converts it to a JSONObject, sends it as a PUT to the
 * customer URL from getURL() and blocks on a RequestFuture. The reply becomes a
 * PostUpdateCustomerResponse. A JSON or network failure produces a response whose errors list
 * holds exactly one entry, so the method never throws for these cases.
 */
package com.gallarel.gallarel.net.post.updatecustomer;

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

public class PostUpdateCustomerClient {

    private Context context;

    public PostUpdateCustomerClient(Context context) {
        this.context = context;
    }

    // Builds the WebAPI URL for the given customer
    private String getURL(String customerKey) {
        // The concatenated resource is used as a format pattern with customerKey as its argument;
        // a literal % in it would need escaping as %%.
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.postUpdateCustomer);
        return String.format(url, customerKey);
    }

    // Sends the request to the WebAPI and blocks until the response arrives
    public PostUpdateCustomerResponse request(PostUpdateCustomerRequest request, String customerKey) {

        Gson gson = new Gson();
        String jsonRequest = gson.toJson(request);

        // Created per call and stopped at the end, so each update runs on its own short-lived
        // queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        PostUpdateCustomerResponse response;
        try {
            Log.d(this.getClass().toString(), "Request : " + jsonRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);
            // The future is both response and error listener, so get() blocks until the PUT
            // completes. Since Volley delivers on the main thread, this method must be called from
            // a background thread.
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            // Unlike the two read clients, this call uses PUT rather than POST.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, getURL(customerKey), jsonObject, future, future);
            requestQueue.add(jsonObjectRequest);

            try {
                JSONObject jsonResponse = future.get();
                Log.d(this.getClass().toString(), "Response : " + jsonResponse.toString());
                response = gson.fromJson(jsonResponse.toString(), PostUpdateCustomerResponse.class);

            } catch (InterruptedException | ExecutionException e) {
                // Volley failures come wrapped in ExecutionException and interrupted waits arrive
                // here too; both are converted into one errors entry.
                response = new PostUpdateCustomerResponse();
                ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
                response.setErrors(new ArrayList<ErrorResponseDto>());
                response.getErrors().add(error);
            }

        } catch (JSONException e) {
            // Raised only if Gson's output cannot be reparsed as a JSONObject, in which case no
            // request is sent.
            response = new PostUpdateCustomerResponse();
            ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(error);
        }
        // Both caught failure paths fall through to this stop, so the queue's threads end after
        // either outcome.
        requestQueue.stop();
        return response;
    }
}

/*
 * Switches a customer's salon by sending a PostChangeSalonRequest as JSON with HTTP PUT to an
 * address built from customerKey, then blocking until Volley answers. Gson serializes the request;
 * the body is sent on a new queue, and a RequestFuture serves as both listener and error listener.
 * A reply is mapped back onto PostChangeSalonResponse. Every interruption or execution failure,
 * including an unreadable reply, yields one ErrorResponseDto. The queue is stopped before
 * returning.
 */
package com.gallarel.gallarel.net.post.changesalon;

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

public class PostChangeSalonClient {

    private Context context;

    public PostChangeSalonClient(Context context){
        this.context = context;
    }

    /**
     * customerKey is substituted into the pattern formed by the base URL and endpoint resources.
     */
    private String getURL(String customerKey){
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.postChangeSalonInfo);
        return String.format(url, customerKey);
    }

    public PostChangeSalonResponse request(PostChangeSalonRequest request, String customerKey){
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(request);

        // Create a new RequestQueue
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        PostChangeSalonResponse response;
        try {
            // A content type of application/json gets set automagically when you provide a JSONObject body
            Log.d(getClass().toString(), "Request : " + jsonRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);

            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            // PUT is used even though the class and response names say Post; the JSON body carries
            // both salon codes.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, getURL(customerKey), jsonObject, future, future);

            requestQueue.add(jsonObjectRequest);
            try {
                JSONObject jsonResponse = future.get();
                Log.d(getClass().toString(), "Response : " + jsonResponse.toString());

                response = gson.fromJson(jsonResponse.toString(), PostChangeSalonResponse.class);
            } catch (InterruptedException | ExecutionException e) {
                // One error entry with the exception's message; no ParseError special case here.
                response = new PostChangeSalonResponse();
                ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
                response.setErrors(new ArrayList<ErrorResponseDto>());
                response.getErrors().add(error);
            }

        } catch (JSONException e) {
            response = new PostChangeSalonResponse();
            ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(error);
        }

        // Stops the queue made for this call on both outcomes.
        requestQueue.stop();
        return response;
    }

}

/*
 * Adds a salon for a customer by POSTing a PostAddSalonRequest to an address built from
 * customerKey, then blocking until Volley answers. The request is serialized with Gson, wrapped as
 * a JSONObject body and sent on a new queue, and its future serves as both result and error
 * listener. Unlike the other clients, an ExecutionException caused by a ParseError yields a
 * response with no error entry, the same outcome a caller sees on success. Other execution
 * failures, interruptions and JSON failures each produce exactly one ErrorResponseDto. The queue
 * is stopped before returning.
 */
package com.gallarel.gallarel.net.post.addsalon;

import android.content.Context;
import android.util.Log;

import com.android.volley.ParseError;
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

public class PostAddSalonClient {

    private Context context;

    public PostAddSalonClient(Context context){
        this.context = context;
    }

    /**
     * customerKey fills the format pattern made from the two string resources; the finished URL is
     * logged at debug level.
     */
    private String getURL(String customerKey){
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.postAddSalonInfo);
        url = String.format(url, customerKey);
        Log.d(getClass().toString(), url);
        return url;
    }

    public PostAddSalonResponse request(PostAddSalonRequest request, String customerKey){
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(request);

        // Create a new RequestQueue
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        PostAddSalonResponse response;
        try {
            // A content type of application/json gets set automagically when you provide a JSONObject body
            Log.d(getClass().toString(), "Request : " + jsonRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);

            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getURL(customerKey), jsonObject, future, future);

            requestQueue.add(jsonObjectRequest);
            try {
                JSONObject jsonResponse = future.get();
                Log.d(getClass().toString(), "Response : " + jsonResponse.toString());

                // On success the reply is re-parsed by Gson into the response type; fields absent
                // from the reply stay at their defaults.
                response = gson.fromJson(jsonResponse.toString(), PostAddSalonResponse.class);
            } catch (ExecutionException e) {
                // ParseError means Volley got a reply but could not read it as a JSON object. Here
                // setErrors is not called, so the error list stays however AbstractResponse
                // initializes it, and callers that look only at errors treat this as success.
                if (e.getCause() instanceof ParseError){
                    response = new PostAddSalonResponse();
                }else {
                    response = new PostAddSalonResponse();
                    ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
                    response.setErrors(new ArrayList<ErrorResponseDto>());
                    response.getErrors().add(error);
                }
            } catch (InterruptedException e) {
                // Interruption prints the stack trace and returns a response with one error entry
                // carrying the exception's message.
                e.printStackTrace();
                response = new PostAddSalonResponse();
                ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
                response.setErrors(new ArrayList<ErrorResponseDto>());
                response.getErrors().add(error);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            response = new PostAddSalonResponse();
            ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(error);
        }

        // Stopping the per-call queue is reached on every handled path, including the ParseError
        // case.
        requestQueue.stop();
        return response;
    }

}

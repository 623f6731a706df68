/*
 * Fetches one salon's details from the web API and blocks until the reply arrives. request
 * serializes the GetSalonInfoRequest with Gson, sends it as a JSON body on a new Volley queue, and
 * waits on a RequestFuture. The reply is then mapped onto GetSalonInfoResponse. A JSON,
 * interruption or execution failure instead yields a response holding one ErrorResponseDto, so
 * these failures reach the caller as data rather than as exceptions. The queue is stopped before
 * returning on every one of these paths.
 */
package com.gallarel.gallarel.net.get.saloninfo;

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

public class GetSalonInfoClient {

    private Context context;

    public GetSalonInfoClient(Context context){
        this.context = context;
    }

    /**
     * Joins the base URL and endpoint resources into one format pattern, then String.format puts
     * salonCode into it; a %s given null prints the text null.
     */
    private String getURL(String salonCode){
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.getSalonInfo);
        return String.format(url, salonCode);
    }

    public GetSalonInfoResponse request(GetSalonInfoRequest request){
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(request);

        // Create a new RequestQueue
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        GetSalonInfoResponse response;
        try {
            // A content type of application/json gets set automagically when you provide a JSONObject body
            Log.d(getClass().toString(), "Request : " + jsonRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);

            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            // The salon code goes both into the URL and into the JSON body. The future is passed
            // as both listener and error listener, so get() either returns the reply object or
            // throws ExecutionException wrapping the Volley error.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getURL(request.getSalonCode()), jsonObject, future, future);

            requestQueue.add(jsonObjectRequest);
            try {
                // get() has no timeout: the calling thread waits until Volley delivers a result.
                JSONObject jsonResponse = future.get();

                response = gson.fromJson(jsonResponse.toString(), GetSalonInfoResponse.class);
            } catch (InterruptedException | ExecutionException e) {
                // Failure becomes a fresh response whose error list holds exactly one entry with
                // the exception's message.
                response = new GetSalonInfoResponse();
                ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
                response.setErrors(new ArrayList<ErrorResponseDto>());
                response.getErrors().add(error);
            }

        } catch (JSONException e) {
            response = new GetSalonInfoResponse();
            ErrorResponseDto error = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(error);
        }

        // Each call builds its own queue, so it is stopped here after both success and failure
        // paths.
        requestQueue.stop();
        return response;
    }

}

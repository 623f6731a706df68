/*
 * Cancels a reservation by sending a blocking GET through Volley to the cancel URL saved in the
 * local reserve table under the given id. request turns the request DTO into a JSON body with
 * Gson, waits on a RequestFuture, and maps the reply into a CancelReserveResponse. Failures come
 * back as a response holding one "error" entry rather than as exceptions, except a reply that
 * cannot be parsed as JSON, which counts as success. future.get() blocks until Volley delivers its
 * result on the main thread, so request must be called from a background thread such as
 * doInBackground. Each call builds its own queue and stops it before returning.
 */
package com.gallarel.gallarel.net.get.cancelreserve;

import android.content.Context;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.net.ErrorResponseDto;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelReserveClient {

    /**
     * 変数定義
     */
    private Context context;

    /**
     * コンストラクタ
     * @param context
     */
    public CancelReserveClient(Context context){
        this.context = context;
    }

    private String getURL(String reserveId){

        //ReserveTableよりcancelURL取得する
        ReserveDao reserveDao = new ReserveDao();
        // The URL is not built from resources but read from the reserve row stored for this id, so
        // that row and its cancelUrl must exist before a cancel is sent.
        Reserve reserve = reserveDao.select(reserveId);
        String cancelUrl = reserve.cancelUrl;
        Log.d(getClass().toString(), cancelUrl);

        return cancelUrl;
    }

    /**
     * 予約をキャンセルする
     * @param request
     * @return
     */
    public CancelReserveResponse request(CancelReserveRequest request, String reserveId){

        //リクエストをJsonへ変換する
        Gson gson = new Gson();
        String strRequest = gson.toJson(request);

        //リクエストキューのインスタンスを作る
        RequestQueue queue = Volley.newRequestQueue(context);

        JSONObject jsonResponse = null;
        CancelReserveResponse response;
        try {

            Log.d(getClass().toString(), "Request : " + strRequest);

            //JsonObjectRequestはJsonObjectにかける必要があるので何もなくても{}で返す
            JSONObject jsonRequest = new JSONObject(strRequest);

            // The future serves as both success and error listener, so get() either returns the
            // JSON reply or throws ExecutionException wrapping the Volley error.
            RequestFuture<JSONObject> future = RequestFuture.newFuture();

            //リクエスト
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, getURL(reserveId), jsonRequest, future, future);
            queue.add(jsObjRequest);

            try {
                // Waits with no timeout until Volley finishes the request.
                jsonResponse = future.get();

                Log.d(getClass().toString(), "Response : " + jsonResponse.toString());

                //レスポンスをgsonでデシリアライズする
                response = gson.fromJson(jsonResponse.toString(), CancelReserveResponse.class);

            } catch (ExecutionException error){

                // A ParseError means a reply arrived but its body could not be parsed as a JSON
                // object; setErrors is not called here, so callers see the cancel as successful.
                if (error.getCause() instanceof ParseError){
                    //レスポンスをJSONとして解析できない場合は、なにもしない(成功とみなす）
                    response = new CancelReserveResponse();
                } else {

                    response = new CancelReserveResponse();

                    // Any other Volley failure, such as a network error or an error status,
                    // becomes one entry built from "error" and the exception's message.
                    ErrorResponseDto dto = new ErrorResponseDto("error", error.getLocalizedMessage());

                    //エラー処理
                    response.setErrors(new ArrayList<ErrorResponseDto>());
                    response.getErrors().add(dto);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();

                response = new CancelReserveResponse();

                ErrorResponseDto dto = new ErrorResponseDto("error", e.getLocalizedMessage());
                //エラー処理
                response.setErrors(new ArrayList<ErrorResponseDto>());
                response.getErrors().add(dto);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // The request DTO could not be turned into a JSONObject, so nothing is sent and the
            // same one-entry error response is returned.
            response = new CancelReserveResponse();

            ErrorResponseDto dto = new ErrorResponseDto("error", e.getLocalizedMessage());

            //エラー処理
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(dto);
        }

        // Reached on every path, because each catch assigns response instead of returning early,
        // so the queue's worker threads are always stopped.
        queue.stop();
        return response;
    }
}

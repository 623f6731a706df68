/*
 * Retrieves the customer's reservation list from the web API by a blocking Volley GET. The address
 * is assembled from string resources with the customer key, salon code and last update date of the
 * request DTO as query values, and the JSON reply is mapped by Gson into GetReserveResponse.
 * Interruption and every Volley error, unparseable replies included, come back as a response
 * carrying one "error" entry instead of an exception. request blocks in future.get() while Volley
 * posts results to the main thread, so it has to be called from a worker thread; the queue it
 * creates is stopped before it returns.
 */
package com.gallarel.gallarel.net.get.reserve;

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

import org.json.JSONObject;

/**
 * 予約一覧を受信するクライアントクラス
 *
 */
public class GetReserveClient {

    /**
     * 変数定義
     */
    private Context context;

    /**
     * コンストラクタ
     * @param context getStringがつかえるように、ActivityをもつContextを渡す
     */
    public GetReserveClient(Context context){
        this.context = context;
    }

    /**
     * URLを取得する
     * @return
     */
    private String getURL(String customerKey, String salonCode, String lastUpdateDate){

        // Only the path resource differs from the message client; each value is joined in as is,
        // so a null lastUpdateDate becomes the literal text null in the query.
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.getReserves)
                + "?" + context.getString(R.string.customerKey) + "=" + customerKey
                + "&" + context.getString(R.string.salonCode) + "=" + salonCode
                + "&" + context.getString(R.string.lastUpdateDate) + "=" + lastUpdateDate;
        return url;
    }

    /**
     * 予約情報を取得するリクエスト
     * @param request   リクエストDTO
     * @return
     */
    public GetReserveResponse request(GetReserveRequest request){

        //リクエストをJsonへ変換する
        Gson gson = new Gson();
        String strRequest = gson.toJson(request);

        //リクエストキューのインスタンスを作る
        RequestQueue queue = Volley.newRequestQueue(context);

        GetReserveResponse response;
        try {

            Log.d(getClass().toString(), "Request : " + strRequest);

            RequestFuture<JSONObject> future = RequestFuture.newFuture();

            //リクエスト
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, getURL(request.getCustomerKey(), request.getSalonCode(), request.getLastUpdateDate()), null, future, future);
            queue.add(jsObjRequest);

            JSONObject jsonResponse = future.get();

            Log.d(getClass().toString(), "Response : " + jsonResponse.toString());

            //レスポンスをgsonでデシリアライズする
            response = gson.fromJson(jsonResponse.toString(), GetReserveResponse.class);
        } catch (InterruptedException | ExecutionException e){

            //エラー処理
            response = new GetReserveResponse();
            ErrorResponseDto dto = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(dto);
        }
        queue.stop();
        return response;
    }
}

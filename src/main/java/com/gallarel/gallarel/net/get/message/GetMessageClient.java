/*
 * Fetches messages for one customer and salon with a blocking Volley GET. getURL builds the
 * address from string resources plus the customer key, salon code and last update date taken from
 * the request DTO; request sends it with no body, waits on a RequestFuture, and lets Gson map the
 * JSON reply into GetMessageResponse. An interruption or any Volley failure, an unparseable reply
 * included, is returned as a response with one "error" entry. Since Volley delivers the result on
 * the main thread while get() blocks, request must run on a background thread; each call creates
 * and then stops its own queue.
 */
package com.gallarel.gallarel.net.get.message;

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
 * メッセージを受信するクライアントクラス
 */
public class GetMessageClient {

    /**
     * 変数定義
     */
    private Context context;

    /**
     * コンストラクタ
     * @param context getStringがつかえるように、ActivityをもつContextを渡す
     */
    public GetMessageClient(Context context){
        this.context = context;
    }

    /**
     * URLを取得する
     * @return
     */
    private String getURL(String customerKey, String salonCode, String lastUpdateDate){

        // Values are appended as they are, so a null field shows up as the text "null": with key
        // c1, salon s1 and date null the query ends in =c1, =s1 and =null after the parameter
        // names read from resources.
        String url = context.getString(R.string.baseWebApiURL) + context.getString(R.string.getMessages)
                + "?" + context.getString(R.string.customerKey) + "=" + customerKey
                + "&" + context.getString(R.string.salonCode) + "=" + salonCode
                + "&" + context.getString(R.string.lastUpdateDate) + "=" + lastUpdateDate;
        return url;
    }

    /**
     * リクエストを行う
     * @param request   リクエストDTO
     * @return
     */
    public GetMessageResponse request(GetMessageRequest request){

        //リクエストをJsonへ変換する
        Gson gson = new Gson();
        String strRequest = gson.toJson(request);

        //リクエストキューのインスタンスを作る
        RequestQueue queue = Volley.newRequestQueue(context);

        GetMessageResponse response;
        try {

            Log.d(getClass().toString(), "Request : " + strRequest);

            RequestFuture<JSONObject> future = RequestFuture.newFuture();

            //リクエスト
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, getURL(request.getCustomerKey(), request.getSalonCode(), request.getLastUpdateDate()), null, future, future);
            queue.add(jsObjRequest);

            JSONObject jsonResponse = future.get();

            Log.d(getClass().toString(), "Response : " + jsonResponse.toString());

            //レスポンスをgsonでデシリアライズする
            response = gson.fromJson(jsonResponse.toString(), GetMessageResponse.class);
        } catch (InterruptedException | ExecutionException e){

            //エラー処理
            response = new GetMessageResponse();
            ErrorResponseDto dto = new ErrorResponseDto("error", e.getLocalizedMessage());
            response.setErrors(new ArrayList<ErrorResponseDto>());
            response.getErrors().add(dto);
        }
        queue.stop();
        return response;
    }
}

/*
 * Base AsyncTask that relays its lifecycle hooks to an optional callback given to the constructor.
 * onPreExecute, onProgressUpdate, onPostExecute and onCancelled each call super and then the
 * matching callback method, skipping it when the callback is null; AsyncTask runs these hooks on
 * the main thread, so callbacks may touch views. doInBackground returns null unless a subclass
 * overrides it, and subclasses must provide getURL(String), which getURL() calls with an empty
 * query. The type parameters are plain type variables that only share names with the dto classes
 * and are not bound to them.
 */
package com.gallarel.gallarel.framework.asynctask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * API通信用の抽象クラス
 * <p>
 * @param <AbstractAsyncTaskParamsDto>
 * @param <AbstractAsyncTaskProgressDto>
 * @param <AbstractAsyncTaskResultDto>
 */
public abstract class AbstractAPIConnectAsyncTask<AbstractAsyncTaskParamsDto, AbstractAsyncTaskProgressDto, AbstractAsyncTaskResultDto>
extends AsyncTask<AbstractAsyncTaskParamsDto, AbstractAsyncTaskProgressDto, AbstractAsyncTaskResultDto> {

    /**
     * 変数定義
     */

    //コンテキストです。AsyncTaskから通信や画面制御をするなら必要になります。
    protected Context context;

    //呼び出し元の画面で非同期処理を実行した場合に呼び出し元に状況をコールバックするためのインターフェース
    private AsyncTaskCallback callback = null;

    /**
     * コールバック関数を定義したインターフェース
     * <p>
     * コールバックを作成することで、呼び出した元へ状況を伝えることができる
     * <p>
     * @param <T1> プログレス時のDto
     * @param <T2> 非同期処理実行後のDto
     */
    public interface AsyncTaskCallback
    <T1, T2> {

        /**
         * 非同期処理実行前のイベント処理を定義する
         */
        void preExecute();

        /**
         * 非同期処理実行後に呼ばれる
         * <p>
         * @param response
         */
        void postExecute(T2 response);

        /**
         * 非同期処理で処理状況を更新する際のイベント処理を定義する
         * <p>
         * @param progress
         */
        void progressUpdate(T1 progress);

        /**
         * 非同期処理をキャンセルした場合のイベント処理を定義する
         */
        void cancel();
    }

    /**
     * コンストラクタ
     * <p>
     * @param context  コンテキスト
     * @param callback コールバック
     */
    public AbstractAPIConnectAsyncTask(Context context, AsyncTaskCallback callback) {
        super();
        this.context = context;
        // The callback is held as a raw type, so its progress and result types are not checked
        // against this task's type arguments.
        this.callback = callback;
    }

    /**
     * 非同期処理実行前のイベント処理を実行する
     */
    @Override
    protected void onPreExecute(){
        super.onPreExecute();

        //コールバックを呼び出す
        if (callback != null) {
            callback.preExecute();
        }
    }

    /**
     * @see android.os.AsyncTask#doInBackground(Object[])
     */
    @Override
    protected AbstractAsyncTaskResultDto doInBackground(AbstractAsyncTaskParamsDto... params) {
        // Without an override this null result flows to onPostExecute and reaches the callback as
        // postExecute(null).
        return null;
    }

    /**
     * @see android.os.AsyncTask#onProgressUpdate(Object[])
     */
    @Override
    protected void onProgressUpdate(AbstractAsyncTaskProgressDto...params) {
        super.onProgressUpdate(params);

        //コールバックを呼び出す
        if (callback != null) {
            // Only the first published value is forwarded; publishProgress() with no arguments
            // gives the callback null, and values after the first are dropped.
            if (params.length > 0) {
                callback.progressUpdate(params[0]);
            } else {
                callback.progressUpdate(null);
            }
        }
    }

    /**
     * サービス実行後の処理
     * 非同期処理後のイベント処理を実行する
     * <p>
     * @param response   非同期処理結果
     */
    @Override
    protected void onPostExecute(AbstractAsyncTaskResultDto response){
        super.onPostExecute(response);

        //コールバックを呼び出す
        if (callback != null) {
            callback.postExecute(response);
        }
    }

    /**
     * リクエストキャンセル時に呼ばれる
     * 非同期処理キャンセル後のイベント処理を実行する
     */
    @Override
    protected void onCancelled() {
        // After cancel(), AsyncTask calls this instead of onPostExecute, so the callback gets
        // cancel() and never postExecute().
        super.onCancelled();

        //コールバックを呼び出す
        if (callback != null) {
            callback.cancel();
        }
    }

    protected String getURL(){
        return getURL("");
    }

    protected abstract String getURL(String query);

}

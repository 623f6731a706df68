/*
 * Wraps the reservation-cancel call in an AsyncTask whose pre-execute, progress, result and cancel
 * stages are each relayed to an optional callback on the main thread. doInBackground reads only
 * the first params object and reuses its reserve id for both the server request and the local
 * lookup.
 */
package com.gallarel.gallarel.asynctask.post.cancelreserve;

import android.content.Context;
import android.os.AsyncTask;

import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.net.get.cancelreserve.CancelReserveClient;
import com.gallarel.gallarel.net.get.cancelreserve.CancelReserveRequest;
import com.gallarel.gallarel.net.get.cancelreserve.CancelReserveResponse;

/**
 * Sends the cancel request for a reservation, then, when the server accepts it, deletes the
 * matching local row.
 */
public class CancelReserveAsyncTask extends AsyncTask<CancelReserveParamsDto, CancelReserveProgressDto, CancelReserveResultDto> {

    /**
     * Implemented by the caller; a null callback makes every stage silent.
     */
    public interface CancelReserveAsyncTaskCallback {

        void preExecuteByCancelReserveAsyncTask();

        void progressUpdateByCancelReserveAsyncTask(CancelReserveProgressDto cancelReserveProgressDto);

        void postExecuteByCancelReserveAsyncTask(CancelReserveResultDto cancelReserveResultDto);

        void cancelByCancelReserveAsyncTask();
    }

    /**
     * Handed to the network client inside doInBackground.
     */
    private Context context;
    private CancelReserveAsyncTaskCallback callback;

    public CancelReserveAsyncTask(final Context context, final CancelReserveAsyncTaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.callback != null) {
            this.callback.preExecuteByCancelReserveAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(CancelReserveProgressDto... values) {
        super.onProgressUpdate(values);

        if (this.callback != null) {
            if (values == null) {
                return;
            }
            // Only the first progress value is forwarded; a null or empty array is ignored.
            if (values.length > 0) {
                this.callback.progressUpdateByCancelReserveAsyncTask(values[0]);
            }
        }
    }

    @Override
    protected CancelReserveResultDto doInBackground(CancelReserveParamsDto... cancelReserveParams) {
        CancelReserveParamsDto uploadParam = cancelReserveParams[0];

        CancelReserveClient cancelReserveClient = new CancelReserveClient(this.context);
        // The request object is sent with no fields set; the reserve id travels as a separate
        // argument to request().
        CancelReserveRequest cancelReserveRequest = new CancelReserveRequest();

        // A refused or failed request keeps the local row and is reported as an error.
        CancelReserveResponse cancelReserveResponse = cancelReserveClient.request(cancelReserveRequest, uploadParam.getReserveId());
        if ((null != cancelReserveResponse.getErrors()) && (cancelReserveResponse.getErrors().size() > 0)) {
            return new CancelReserveResultDto(true);
        }

        //localDBからDELETE

        ReserveDao reserveDao = new ReserveDao();
        // The same reserve id that was sent to the server selects the local row to delete.
        Reserve reserve = reserveDao.select(uploadParam.getReserveId());
        reserveDao.delete(reserve);

        // Success is built with false, the value InitSettingAsyncTask uses for success.
        return new CancelReserveResultDto(false);
    }

    @Override
    protected void onPostExecute(CancelReserveResultDto cancelReserveResultDto) {
        super.onPostExecute(cancelReserveResultDto);

        if (this.callback != null) {
            this.callback.postExecuteByCancelReserveAsyncTask(cancelReserveResultDto);
        }
    }

    /**
     * No super call, so the framework's default chaining to onCancelled() does not run on this
     * path and the callback fires once.
     */
    @Override
    protected void onCancelled(CancelReserveResultDto cancelReserveResultDto) {
        if (this.callback != null) {
            this.callback.cancelByCancelReserveAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        // Covers cancellation delivered through the no-argument form.
        super.onCancelled();

        if (this.callback != null) {
            this.callback.cancelByCancelReserveAsyncTask();
        }
    }

}

/*
 * Downloads an image from the URL given as the first execute argument and shows it in an
 * ImageView, scaled to the ImageView's width. The background step reads the image twice. The first
 * pass reads only its bounds, to choose a power-of-two sample size from the display width, and the
 * second decodes the pixels at that size. On the UI thread, a null result hides the view.
 * Otherwise the view's width and height are set from the bitmap's aspect ratio.
 */
package com.gallarel.gallarel.asynctask.get.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;

public class GetURLImageAsyncTask extends AsyncTask< String, Void, Bitmap > {

    private ImageView image;
    private Display display;

    public GetURLImageAsyncTask( ImageView image, Display display ){

        this.image = image;
        this.display = display;
    }

    /**
     * The caller must close the returned stream.
     */
    public InputStream fetch( String address ) throws MalformedURLException, IOException {

        // openConnection works for any scheme URL supports. The connection itself is not kept, and
        // only its stream is returned.
        URL url = new URL( address );
        return url.openConnection().getInputStream();
    }

    private Point getDisplaySize(  ){
        Point point = new Point();
        // The display size in pixels is written into the point.
        display.getSize(point);
        return point;
    }

    /**
     * Returns the power of two by which to shrink the image. It returns 1 when the image is no
     * wider than the display or when the download fails.
     */
    private int getInSampleSize( String urlStr ){

        Point point = getDisplaySize();
        InputStream is = null;
        try {

            is = fetch( urlStr );

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header to get outWidth without allocating pixels. The stream is spent
            // afterwards, which is why doInBackground fetches again.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options );

            int width = point.x;
            int inSampleSize = 1;
            if( options.outWidth > width ){

                int halfWidth = options.outWidth / 2;
                // Doubles while half the width divided by the sample still exceeds the display
                // width. For example, with a 4000px-wide image on a 1080px display, halfWidth is
                // 2000: 2000/1 > 1080 gives 2, then 2000/2 = 1000 stops the loop, so the result is
                // 2 and the decoded width is 2000.
                while( (halfWidth / inSampleSize) > width ){
                    inSampleSize = inSampleSize * 2;
                }
            }

            return inSampleSize;

        } catch( MalformedURLException e ) {
            Log.d    (this.getClass().toString(), e.getClass().toString() + ":" + e.getLocalizedMessage() );
        } catch (IOException e) {
            Log.d( this.getClass().toString(), e.getClass().toString() + ":" + e.getLocalizedMessage() );
        } finally {
            try {
                if (is != null) is.close();
            } catch(IOException e) {
            }
        }

        return 1;
    }

    @Override
    protected Bitmap doInBackground( String... strings ) {

        Bitmap getImage = null;

        // Cancellation is checked only once, before any download starts. A cancel during the
        // download does not stop it here.
        if( !isCancelled() ) {

            InputStream is = null;
            try {

                // Makes a separate request for the bounds, so each image costs two downloads.
                int sample = getInSampleSize( strings[0] );

                is = fetch( strings[0] );

                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                // decodeStream returns null if the data is not an image it can decode. That null
                // reaches onPostExecute like a network failure does.
                getImage = BitmapFactory.decodeStream(is, null, options );
                Log.d( this.getClass().toString(), "getImage : " + getImage );

            } catch( MalformedURLException e ) {
                Log.d    (this.getClass().toString(), e.getClass().toString() + ":" + e.getLocalizedMessage() );
                getImage = null;
            } catch (IOException e) {
                Log.d( this.getClass().toString(), e.getClass().toString() + ":" + e.getLocalizedMessage() );
                getImage = null;
            } finally {
                try {
                    if (is != null) is.close();
                } catch(IOException e) {
                }
            }
        } else {
            Log.d( this.getClass().toString(), "This AsyncTask is Cancelled" );
        }

        return getImage;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute( Bitmap s ) {
        if( s == null ){
            Log.d( this.getClass().toString(), "result is null" );
            // GONE also frees the view's space in the layout, not only its content.
            image.setVisibility( View.GONE );
        } else {
            image.setImageBitmap(s);
            ViewGroup.LayoutParams layout = image.getLayoutParams();
            BigDecimal widthVal = BigDecimal.valueOf( image.getWidth());
            BigDecimal imgVal = BigDecimal.valueOf( s.getWidth());
            widthVal.setScale( 2 );
            imgVal.setScale( 2);
            // The scale factor has two decimals, rounded half up. For example, a 1000px-wide view
            // and a 2000x1500 bitmap give 0.50, so the view becomes 1000x750.
            BigDecimal rate = widthVal.divide( imgVal, 2, BigDecimal.ROUND_HALF_UP );
            layout.height = rate.multiply( BigDecimal.valueOf( s.getHeight() )).intValue();
            layout.width = rate.multiply(BigDecimal.valueOf( s.getWidth() )).intValue();
            image.setLayoutParams(layout);
        }
    }
}

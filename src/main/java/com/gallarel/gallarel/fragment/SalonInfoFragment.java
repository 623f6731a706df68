/*
 * Shows the details of the salon the user has selected, fetching fresh data from the server and
 * keeping a local copy in the database. onAttach keeps the listener, application context and
 * display. onCreateView adds a map whose onMapReady callback geocodes the address later. initViews
 * starts GetSalonInfoAsyncTask with the stored salon code. On success the task's result replaces
 * the stored salon row and its message rows. setSalonInfo then rereads the database to fill the
 * views and start the image download, and the activity may be notified through the listener.
 */
package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gallarel.gallarel.R;
import com.gallarel.gallarel.asynctask.get.image.GetURLImageAsyncTask;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoAsyncTask;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoMessageDetailDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoParamsDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoProgressDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoResultDto;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.SalonMessageDetailDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.SalonMessageDetail;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.dto.MessageBaseDto;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;
import com.gallarel.gallarel.helper.DialogHelper;
import com.gallarel.gallarel.util.GallarelUtils;
import com.gallarel.gallarel.view.MessageBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 選択サロンの情報を表示するFragment
 *
 */
@EFragment
public class SalonInfoFragment extends AbstractFragment implements OnMapReadyCallback, MessageBuilder.MessageClickListener, GetSalonInfoAsyncTask.GetSalonInfoAsyncTaskCallback {

    /**
     * Fragmentリスナ
     */
    public interface SalonInfoFragmentListener {
        /**
         * Called only after a successful fetch has been saved, and before setSalonInfo refreshes
         * the views.
         */
        void finishGetSalonInfo();
    }

    /** リスナ */
    SalonInfoFragmentListener listener;


    /**
     * These view fields are assigned in SalonInfoFragment_.onViewChanged, so they are null until
     * onViewCreated has run.
     */
    @ViewById(R.id.salon_postal_code)
    TextView postalCodeView;
    @ViewById(R.id.address_area)
    LinearLayout addressAreaView;
    @ViewById(R.id.salon_address)
    TextView addressView;
    @ViewById(R.id.map_area)
    RelativeLayout mapAreaView;
    @ViewById(R.id.map_container)
    FrameLayout mapContainerView;
    @ViewById(R.id.station_area)
    LinearLayout stationAreaView;
    @ViewById(R.id.tel_area)
    LinearLayout telAreaView;
    @ViewById(R.id.fax_area)
    LinearLayout faxAreaView;
    @ViewById(R.id.holiday_area)
    LinearLayout holidayAreaView;
    @ViewById(R.id.hours_area)
    LinearLayout hoursAreaView;
    @ViewById(R.id.website)
    ImageButton webSiteImageButtonView;
    @ViewById(R.id.message_area)
    LinearLayout messageAreaView;
    @ViewById(R.id.station)
    TextView stationView;
    @ViewById(R.id.tel)
    TextView telView;
    @ViewById(R.id.fax)
    TextView faxView;
    @ViewById(R.id.holiday)
    TextView holidayView;
    @ViewById(R.id.hours)
    TextView hoursView;
    @ViewById(R.id.salon_message)
    TextView messageView;
    @ViewById(R.id.salon_info_area)
    ScrollView salonInfoAreaView;
    @ViewById(R.id.salon_message_image)
    ImageView messageImageView;
    /**
     * Set in preExecuteByGetSalonInfoAsyncTask and dismissed in the post-execute or cancel
     * callback; null before the task starts.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Kept so onDetach can cancel a download that is still running when the fragment leaves its
     * activity.
     */
    GetURLImageAsyncTask getURLImageAsyncTask = null;
    /**
     * Taken in onAttach; setSalonInfo uses it to read the screen density.
     */
    private Context context;
    /**
     * Passed to GetURLImageAsyncTask along with the image view.
     */
    private Display display;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        // The listener is optional; when the activity does not implement it,
        // postExecuteByGetSalonInfoAsyncTask skips the notification.
        if (activity instanceof SalonInfoFragmentListener) {
            listener = (SalonInfoFragmentListener) activity;
        } else {
            listener = null;
        }
        // The application context is stored rather than the activity, so the field does not hold
        // the activity after it goes away.
        context = activity.getApplicationContext();
        display = activity.getWindowManager().getDefaultDisplay();

        super.onAttach(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment manager attaches the returned view itself, so the layout is inflated
        // without a parent.
        View v = inflater
                .inflate(R.layout.fragment_salon_info, null, false);

        // 動的要素の準備
        MapFragment mMapFragment = MapFragment.newInstance();
        // Registers this fragment for onMapReady, which places the marker once the map exists.
        mMapFragment.getMapAsync(this);
        
        // The MapFragment is added through the activity's fragment manager into map_container.
        // commit only schedules the transaction, so that container must be findable when the
        // transaction runs.
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map_container, mMapFragment);
        fragmentTransaction.commit();

        return v;
    }

    /**
     * サロン情報を取得する
     */
    private SalonInfo getSalonInfo() {
        // 選択サロン情報取得
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        // The setting row holds the code of the selected salon, which keys the SalonInfo lookup
        // below.
        UserSalonSetting userSalonSettingEntity = userSalonSettingDao.select();
        // サロン情報取得
        SalonInfoDao salonInfoDao = new SalonInfoDao();
        return salonInfoDao.select(userSalonSettingEntity.salonCode);
    }

    /**
     * 画面のViewに初期値設定する
     */
    @AfterViews
    void initViews() {
        // Kept hidden until postExecuteByGetSalonInfoAsyncTask fills the fields, so stale or empty
        // values are not shown while loading.
        salonInfoAreaView.setVisibility(View.GONE);

        SalonInfo salonInfo = getSalonInfo();

        // 非同期処理でサロン情報取得
        GetSalonInfoAsyncTask getSalonInfoAsyncTask = new GetSalonInfoAsyncTask(getActivity(), this);
        GetSalonInfoParamsDto param = new GetSalonInfoParamsDto();
        // The code comes from the locally stored salon row; a successful result replaces that row.
        param.setSalonCode(salonInfo.salonCode);
        // execute returns at once; the work continues through the pre-execute, post-execute and
        // cancel callbacks below.
        getSalonInfoAsyncTask.execute(param);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void preExecuteByGetSalonInfoAsyncTask() {
        // Stored so that both the post-execute and the cancel callback can dismiss it.
        progressDialog = DialogHelper.showProgressDialog(getActivity(),
                getString(R.string.dialog_title_get_salon_info),
                getString(R.string.dialog_msg_get_salon_info));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void progressUpdateByGetSalonInfoAsyncTask(GetSalonInfoProgressDto params) {
     // 処理なし
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postExecuteByGetSalonInfoAsyncTask(GetSalonInfoResultDto result) {
        // 後片付け
        if (progressDialog != null) {
            // The dialog is dismissed before the activity check, so it is closed even when the
            // fragment has already left.
            progressDialog.dismiss();
        }
        // Once the fragment has left its activity, nothing is shown or saved.
        if (getActivity() == null) {
            return;
        }

        // On error nothing is saved, but setSalonInfo below still shows whatever salon data was
        // stored before.
        if (result.isError()) {
            // エラーがあれば指定の文言でエラーダイアログ表示
            DialogHelper.showAlertDialog(
                    this.getActivity(), null, getString(R.string.dialog_msg_not_found_salon_code));
        } else {
            // サロン情報あれば
            GetSalonInfoDto salonInfo = result.getSalon();
            // Must run before setSalonInfo, because setSalonInfo reads its values back from the
            // database rather than from the result.
            saveSalonInfo(salonInfo);
            // 通知
            if (listener != null) {
                listener.finishGetSalonInfo();
            }
        }
        // 画面への反映
        setSalonInfo();
        // サロン表示
        salonInfoAreaView.setVisibility(View.VISIBLE);
        
    }

    /**
     * Replaces the stored data by delete-then-insert. If code A already has one salon row and
     * three message rows, all four are deleted and new rows built from the result are inserted.
     * For an unknown code, only the inserts run.
     */
    private void saveSalonInfo(GetSalonInfoDto result) {
        SalonInfoDao salonInfoDao = new SalonInfoDao();
        SalonMessageDetailDao salonMessageDetailDao = new SalonMessageDetailDao();

        // An existing row for the returned code means this is an update.
        SalonInfo salonInfo = salonInfoDao.select(result.getSalonCode());

        if (salonInfo != null) {
            // 存在する場合は更新するので、以前のデータを削除
            // 詳細メッセージ
            List<SalonMessageDetail> deleteSalonMessageDetails = salonMessageDetailDao.select(result.getSalonCode());
            // The delete is called only when there are message rows to remove.
            if (!deleteSalonMessageDetails.isEmpty()) {
                salonMessageDetailDao.delete(deleteSalonMessageDetails);
            }

            // サロン情報
            salonInfoDao.delete(salonInfo);
        }

        // The new row is built field by field from the result; any new column must be copied here
        // as well.
        SalonInfo salonInfoEntity = new SalonInfo();
        salonInfoEntity.salonCode = result.getSalonCode();
        salonInfoEntity.salonName = result.getSalonName();
        salonInfoEntity.postalCode = result.getPostalCode();
        salonInfoEntity.address = result.getAddress();
        salonInfoEntity.tel = result.getTel();
        salonInfoEntity.fax = result.getFax();
        salonInfoEntity.site = result.getSite();
        salonInfoEntity.station = result.getStation();
        salonInfoEntity.holiday = result.getHoliday();
        salonInfoEntity.businessHours = result.getBusinessHours();
        salonInfoEntity.channels = result.getChannels();
        salonInfoEntity.imageURL = result.getImageURL();
        salonInfoEntity.reservSite = result.getReservSite();
        // insertDate records when this copy was saved.
        salonInfoEntity.insertDate = new Date(System.currentTimeMillis());
        // Rows saved from a server result are stored with isTemp false.
        salonInfoEntity.isTemp = false;

        List<SalonMessageDetail> salonMessageDetailEntity = new ArrayList<SalonMessageDetail>();
        // Each message entry becomes one detail row tagged with the salon code. An empty message
        // list produces no rows.
        for (GetSalonInfoMessageDetailDto message : result.getMessage()) {
            SalonMessageDetail messageDetail = new SalonMessageDetail();
            messageDetail.salonCode = result.getSalonCode();
            messageDetail.seqId = message.getSeqId();
            messageDetail.text = message.getText();
            messageDetail.size = message.getSize();
            messageDetail.color = message.getColor();
            messageDetail.bold = message.isBold();
            messageDetail.url = message.getIsUrl();
            salonMessageDetailEntity.add(messageDetail);
        }

        // サロン情報・お知らせ情報を登録
        salonInfoDao.insert(salonInfoEntity);
        // The message insert runs only when at least one detail row was built.
        if (!salonMessageDetailEntity.isEmpty()) {
            salonMessageDetailDao.insert(salonMessageDetailEntity);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelByGetSalonInfoAsyncTask() {
        // 後片付け
        if (progressDialog != null) {
            // Only the dialog is dismissed; salonInfoAreaView stays hidden because the visibility
            // step in postExecute does not run.
            progressDialog.dismiss();
        }
    }

    /**
     * サロン情報を更新する
     */
    private void setSalonInfo() {
        // Each optional field follows the same rule: when it is null or empty, its area is hidden
        // and its text cleared; otherwise the area is shown with the value.
        SalonInfo salonInfo = getSalonInfo();
        if (TextUtils.isEmpty(salonInfo.postalCode)) {
            this.postalCodeView.setVisibility(View.GONE);
            this.postalCodeView.setText("");
        } else {
            this.postalCodeView.setVisibility(View.VISIBLE);
            // The postal code is formatted by GallarelUtils.convertPostalCode and shown after the
            // postal mark.
            this.postalCodeView.setText("〒" + GallarelUtils.convertPostalCode(salonInfo.postalCode));
        }

        if (TextUtils.isEmpty(salonInfo.address)) {
            // The map area is hidden together with the address, matching getAddress, which returns
            // null for an empty address.
            this.mapAreaView.setVisibility(View.GONE);
            this.addressView.setVisibility(View.GONE);
            this.addressView.setText("");
        } else {
            this.mapAreaView.setVisibility(View.VISIBLE);
            this.addressView.setVisibility(View.VISIBLE);
            this.addressView.setText(salonInfo.address);
        }

        if (TextUtils.isEmpty(salonInfo.station)) {
            this.stationAreaView.setVisibility(View.GONE);
            this.stationView.setText("");
        } else {
            this.stationAreaView.setVisibility(View.VISIBLE);
            this.stationView.setText(salonInfo.station);
        }

        if (TextUtils.isEmpty(salonInfo.tel)) {
            this.telAreaView.setVisibility(View.GONE);
            this.telView.setText("");
        } else {
            this.telAreaView.setVisibility(View.VISIBLE);
            this.telView.setText(salonInfo.tel);
        }

        if (TextUtils.isEmpty(salonInfo.fax)) {
            this.faxAreaView.setVisibility(View.GONE);
            this.faxView.setText("");
        } else {
            this.faxAreaView.setVisibility(View.VISIBLE);
            this.faxView.setText(salonInfo.fax);
        }

        if (TextUtils.isEmpty(salonInfo.holiday)) {
            this.holidayAreaView.setVisibility(View.GONE);
            this.holidayView.setText("");
        } else {
            this.holidayAreaView.setVisibility(View.VISIBLE);
            this.holidayView.setText(salonInfo.holiday);
        }

        if (TextUtils.isEmpty(salonInfo.businessHours)) {
            this.hoursAreaView.setVisibility(View.GONE);
            this.hoursView.setText("");
        } else {
            this.hoursAreaView.setVisibility(View.VISIBLE);
            this.hoursView.setText(salonInfo.businessHours);
        }

        // Only visibility is set here; openWebSite reads the URL from the database again when the
        // button is tapped.
        if (TextUtils.isEmpty(salonInfo.site)) {
            this.webSiteImageButtonView.setVisibility(View.GONE);
        } else {
            this.webSiteImageButtonView.setVisibility(View.VISIBLE);
        }

        SalonMessageDetailDao salonMessageDetailDao = new SalonMessageDetailDao();
        // Loads the stored message rows for the salon; an empty list hides the message area below.
        List<SalonMessageDetail> salonMessages = salonMessageDetailDao.select(salonInfo.salonCode);

        if(salonMessages.size() > 0){
            // お知らせ詳細が登録されている場合に表示する
            // The screen density is passed to MessageBuilder along with the message view.
            float scaleDpi = context.getResources().getDisplayMetrics().density;

            List<MessageBaseDto> messages = new ArrayList<MessageBaseDto>();
            for(SalonMessageDetail salonMessage : salonMessages){
                messages.add(new MessageBaseDto(salonMessage.text, salonMessage.size, salonMessage.color, salonMessage.bold, salonMessage.url));
            }
            // The fragment is passed as the click listener, so taps on link text arrive in
            // onMessageClick.
            MessageBuilder messageBuilder = new MessageBuilder(this, messageView, scaleDpi);
            messageBuilder.createMessage(messages);
        }else{
            messageAreaView.setVisibility(View.GONE);
        }

        // サロン画像URLの登録がある場合は画像を表示する
        if(TextUtils.isEmpty(salonInfo.imageURL)){
            messageImageView.setVisibility(View.GONE);
        }else{
            Log.d(getClass().toString() ,"imageURL : " + salonInfo.imageURL);
            messageImageView.setVisibility(View.VISIBLE);
            // A new download task starts on each call; the reference is kept for cancelling in
            // onDetach.
            getURLImageAsyncTask = new GetURLImageAsyncTask(messageImageView, display);
            getURLImageAsyncTask.execute(salonInfo.imageURL);
        }
    }

    @Override
    public void onDetach() {
        // Stops the image download and frees the displayed bitmap once the fragment is detached.
        super.onDetach();

        Log.d(getClass().toString() , "call detach");
        // cancel(true) also allows interrupting the task's thread if it is running.
        if(getURLImageAsyncTask != null && !getURLImageAsyncTask.isCancelled()){
            Log.d(getClass().toString() , "call cancel by fragment");
            getURLImageAsyncTask.cancel(true);
        }

        if(messageImageView != null && messageImageView.getDrawable() != null){
            // The bitmap's pixel memory is freed with recycle. The drawable is then cleared so the
            // view no longer draws the recycled bitmap.
            Bitmap bmp = ((BitmapDrawable)messageImageView.getDrawable()).getBitmap();
            if(bmp != null){
                bmp.recycle();
            }
            messageImageView.setImageDrawable(null);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // お店の座標にマーカーを置く
        Address address = getAddress();

        if (address != null) {
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            // The marker and camera move happen only when geocoding returned a location; otherwise
            // the map keeps its default view.
            googleMap.addMarker(new MarkerOptions().position(latLng));

            // 範囲を設定
            zoomMap(googleMap, address.getLatitude(), address.getLongitude());
        }
    }

    /**
     * 地図のズーム倍率を設定する
     *
     * @param googleMap 地図情報
     * @param latitude  緯度
     * @param longitude 経度
     */
    private void zoomMap(GoogleMap googleMap, double latitude, double longitude) {

        // 中心座標の周辺の範囲座標を計算する
        double southwestLatitude = latitude * 0.99995d;
        // The box is made by scaling each coordinate by ±0.005%, so its size grows with the
        // coordinate's magnitude. For example, latitude 35.0 gives 34.99825 to 35.00175, and
        // longitude 139.0 gives 138.99305 to 139.00695. The builder's include makes the smallest
        // box holding both points.
        double southwestLongitude = longitude * 0.99995d;
        double northeastLatitude = latitude * 1.00005d;
        double northeastLongitude = longitude * 1.00005d;

        // 範囲を設定
        LatLngBounds lbounds = LatLngBounds.builder()
                .include(new LatLng(southwestLatitude, southwestLongitude))
                .include(new LatLng(northeastLatitude, northeastLongitude))
                .build();

        // 地図サイズを設定
        int width = getResources().getDisplayMetrics().widthPixels;
        // The camera is fitted using the full screen size in pixels, not the size of the map
        // container.
        int height = getResources().getDisplayMetrics().heightPixels;

        // 地図を表示する（padding:0）
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLngBounds(lbounds, width, height, 0));
    }

    /**
     * 地図起動ボタン押下時に地図アプリを表示する
     */
    @Click(R.id.open_map_by_app)
    void onClickOpenMapAppButton() {
        // Wired to the open_map_by_app button in SalonInfoFragment_.onViewChanged.
        openMapApp();
    }

    @Click(R.id.website)
    void onClickSiteImageButton(){
        // Wired to the website button in SalonInfoFragment_.onViewChanged.
        openWebSite();
    }

    /**
     * 地図アプリを起動する
     */
    private void openMapApp() {
        Address address = getAddress();
        if (address != null) {
            // The address is geocoded again on each tap. The point is sent as a query, for example
            // "geo:0,0?q=35.0,139.0", so the map app centres on it.
            Uri geo = Uri.parse("geo:0,0?q=" + address.getLatitude() + "," + address.getLongitude());
            Intent intent = new Intent(Intent.ACTION_VIEW, geo);
            startActivity(intent);
        }
    }

    /**
     * Webサイトを開く
     */
    private void openWebSite(){
        // The URL is read from the database at tap time; nothing is opened when it is empty.
        SalonInfo salonInfo = getSalonInfo();
        if(!TextUtils.isEmpty(salonInfo.site)){
            Uri site = Uri.parse(salonInfo.site);
            Intent intent = new Intent(Intent.ACTION_VIEW, site);
            startActivity(intent);
        }
    }

    /**
     * アドレス情報を取得する
     *
     * @return アドレス情報
     */
    private Address getAddress() {
        SalonInfo salonInfo = getSalonInfo();
        // A salon without an address has no location; the geocoder refuses a null name.
        if (TextUtils.isEmpty(salonInfo.address)) {
            return null;
        }
        // The geocoder uses the device's default locale for interpreting the address.
        Geocoder gcoder = new Geocoder(getActivity(), Locale.getDefault());

        try {
            // Asks for at most one match; only the first is used.
            List<Address> lstAddr = gcoder.getFromLocationName(salonInfo.address, 1);
            if (lstAddr != null) {
                Log.d(getClass().toString(), Integer.toString(lstAddr.size()));
            }
            if (lstAddr != null && lstAddr.size() > 0) {
                return lstAddr.get(0);
            }
        } catch (IOException e) {
            // 処理なし
        }
        // Returns null with no address, on an IOException, a null list or no match; callers treat
        // null as no location.
        return null;
    }

    /**
     * Called by MessageBuilder when a link in the message text is tapped; the URI opens in
     * whichever app handles ACTION_VIEW for it.
     */
    @Override
    public void onMessageClick(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}

/*
 * Manages the user's stored salons: looking up a salon by the code typed in, adding it to the
 * list, switching the current salon by tapping a row, and deleting a row after confirmation. The
 * search and add buttons both validate the code and start a GetSalonInfoAsyncTask. Its completion
 * callback saves the fetched salon as a temporary row, then either shows its details or makes it
 * permanent and refreshes the list, depending on the isSearch flag set by the button. Row taps
 * start a PostChangeSalonInfoAsyncTask, whose callback notifies the host activity. After each list
 * change the rows are rebuilt from the database and the ListView's height is reset to match its
 * content.
 */
package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.adapter.SalonListAdapter;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoAsyncTask;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoMessageDetailDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoParamsDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoProgressDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoResultDto;
import com.gallarel.gallarel.asynctask.post.saloninfo.PostChangeSalonInfoAsyncTask;
import com.gallarel.gallarel.asynctask.post.saloninfo.PostChangeSalonInfoParamsDto;
import com.gallarel.gallarel.asynctask.post.saloninfo.PostChangeSalonInfoProgressDto;
import com.gallarel.gallarel.asynctask.post.saloninfo.PostChangeSalonInfoResultDto;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.SalonMessageDetailDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.SalonMessageDetail;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.dto.SalonListDto;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;
import com.gallarel.gallarel.framework.listener.EditTextOnFocusChangeListener;
import com.gallarel.gallarel.helper.DialogHelper;
import com.gallarel.gallarel.util.GallarelUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as its own item-click listener, row delete-button listener and callback for both async
 * tasks, so every network result comes back through the methods below.
 */
@EFragment
public class SalonSettingFragment extends AbstractFragment implements AdapterView.OnItemClickListener, SalonListAdapter.SalonListAdapterListener,
    GetSalonInfoAsyncTask.GetSalonInfoAsyncTaskCallback , PostChangeSalonInfoAsyncTask.PostChangeSalonInfoAsyncTaskCallback{

	@ViewById(R.id.salon_code) EditText salonCodeView;
    @ViewById(R.id.salon_info) RelativeLayout salonInfoView;
    @ViewById(R.id.salon_name) TextView salonNameView;
    @ViewById(R.id.salon_postal_code) TextView salonPostalCodeView;
    @ViewById(R.id.salon_address) TextView salonAddressView;
    @ViewById(R.id.salon_list) ListView listView;

    /**
     * Host activity when it implements SalonSettingFragmentListener, otherwise null; every use
     * checks for null.
     */
    SalonSettingFragmentListener listener;
    SalonListAdapter adapter;
    /**
     * Shared by both async tasks: each pre-execute callback replaces it with a new dialog, and the
     * post-execute and cancel callbacks dismiss whichever one is current.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Set to true by the search button and false by the add button before the lookup starts, then
     * read in postExecuteByGetSalonInfoAsyncTask to choose between showing the salon and adding it
     * to the list.
     */
    boolean isSearch = false;
    
    public interface SalonSettingFragmentListener {
        void initSalonSettingFragmentView();
        void changeSalon();
    }

    @Override
    public void onAttach(Activity activity) {
        // Only an activity implementing the listener interface is kept, so a host that does not
        // implement it causes no cast failure.
        if (activity instanceof SalonSettingFragmentListener) {
            listener = (SalonSettingFragmentListener) activity;
        } else {
            listener = null;
        }
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_salon, null, false);
    }

    /**
     * The details panel starts hidden and is shown only after a successful search; the list is
     * filled from the database and sized to its content with 10 extra pixels.
     */
    @AfterViews void initViews() {
    	if (listener != null) listener.initSalonSettingFragmentView();
    	salonCodeView.setOnFocusChangeListener(new EditTextOnFocusChangeListener(getActivity()));
    	salonInfoView.setVisibility(View.GONE);

        listView.setOnItemClickListener(this);
        List<SalonListDto> displaySalonInfoList = createListViewItems();
        SalonListAdapter adapter = new SalonListAdapter(getActivity(), this);
        adapter.setSalonList(displaySalonInfoList);
        listView.setAdapter(adapter);
        makeFixedListView(listView, 10);

    }

    /**
     * Builds one display row per stored salon, numbering ids from 1 in the order the DAO returns
     * them and marking as selected the row whose code equals the code in the user's setting. For
     * example, with salons A and B stored and the setting on B, the rows are (1, A, unselected)
     * and (2, B, selected).
     */
    private List<SalonListDto> createListViewItems() {
        UserSalonSettingDao salonSettingDao = new UserSalonSettingDao();
        UserSalonSetting salonSetting = salonSettingDao.select();
        SalonInfoDao salonInfoDao = new SalonInfoDao();
        List<SalonInfo> salonInfoList = salonInfoDao.selectAll();
        List<SalonListDto> displaySalonInfoList = new ArrayList<SalonListDto>();
        long index = 1;
        for (SalonInfo salonInfo : salonInfoList) {
            SalonListDto salonInfoDto = new SalonListDto();
            salonInfoDto.setId(index);
            salonInfoDto.setSalonCode(salonInfo.salonCode);
            if (salonInfo.salonCode.equals(salonSetting.salonCode)) {
                salonInfoDto.setSelected(true);
            } else {
                salonInfoDto.setSelected(false);
            }
            salonInfoDto.setSalonName(salonInfo.salonName);
            // The address line is the postal mark, the postal code as converted by
            // GallarelUtils.convertPostalCode, a space and the street address.
            salonInfoDto.setSalonAddress("〒" + GallarelUtils.convertPostalCode(salonInfo.postalCode) + " " + salonInfo.address);
            displaySalonInfoList.add(salonInfoDto);
            index++;
        }
        return displaySalonInfoList;
    }

    /**
     * Sets the ListView's height to the height of all its rows: the offset, plus each row's
     * measured height, plus one divider between each pair of rows. With offset 10, three rows of
     * 100 pixels and a 2-pixel divider, the height becomes 10 + 300 + 2 × 2 = 314.
     */
    public void makeFixedListView(ListView listView, int offset) {
        int totalHeight = 0;
        totalHeight += offset;

        ListAdapter adapter = listView.getAdapter();

        int headerCount = listView.getHeaderViewsCount();
        int footerCount = listView.getFooterViewsCount();
        int itemCount = adapter.getCount();

        for (int i = 0; i < itemCount; i++) {
            // Each row view is created fresh from the adapter only for measuring; it is not the
            // view the list displays.
            View listItem = adapter.getView(i, null, listView);
            // Positions below headerCount or within the last footerCount positions get AbsListView
            // params that fill the width. Other positions get wrap-content params when the row is
            // a ViewGroup, so measure has layout params to read.
            if (i >= headerCount && i < itemCount -footerCount) {
                if (listItem instanceof ViewGroup) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                listItem.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }

            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height with no
            // size limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence the item count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Search path: isSearch is set before validation so the later lookup result is only displayed,
     * not added to the list.
     */
    @Click(R.id.salon_search_button) void onClickSalonSearchButton() {
    	isSearch = true;
    	String salonCode = salonCodeView.getText().toString();
    	// An invalid code hides any previously shown salon details instead of starting a lookup.
    	if (check(salonCode)) {
    		getSalonInfo(salonCode);
    	} else {
    		salonInfoView.setVisibility(View.GONE);
    	}
    }

    /**
     * Returns false when the field is empty, marking the field with an error, or when
     * SalonInfoDao.select with false as its second argument returns a row for the code, in which
     * case an alert is shown. Both checks always run, so an empty field still queries the
     * database.
     */
    private boolean check(String salonCode) {
    	boolean isError = false;
    	if (TextUtils.isEmpty(salonCodeView.getText())) {
    		salonCodeView.setError(getString(R.string.msg_err_required_salon_code));
    		isError = true;
    	}

		SalonInfoDao dao = new SalonInfoDao();
		SalonInfo salonInfo = dao.select(salonCode, false);
    	if (salonInfo != null) {
    		DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_exists_salon_info));
    		isError = true;
    	}

    	return !isError;
    }

    /**
     * The task reports back through this fragment's GetSalonInfoAsyncTask callback methods; the
     * result arrives in postExecuteByGetSalonInfoAsyncTask.
     */
    private void getSalonInfo(String salonCode) {
        GetSalonInfoAsyncTask task = new GetSalonInfoAsyncTask(getActivity(), this);
        GetSalonInfoParamsDto dto = new GetSalonInfoParamsDto();
        dto.setSalonCode(salonCode);
        task.execute(dto);
    }

    @Override
    public void preExecuteByGetSalonInfoAsyncTask() {
        progressDialog = DialogHelper.showProgressDialog(getActivity(), getString(R.string.dialog_title_get_salon_info), getString(R.string.dialog_msg_get_salon_info));
    }

    @Override
    public void progressUpdateByGetSalonInfoAsyncTask(GetSalonInfoProgressDto params) {
    }

    @Override
    public void postExecuteByGetSalonInfoAsyncTask(GetSalonInfoResultDto result) {
    	// Dismissing first means the dialog is closed even when the fragment has been detached and
    	// the rest is skipped.
    	if (progressDialog != null) progressDialog.dismiss();
    	// Once the fragment has left its activity, nothing is shown or saved.
    	if (getActivity() == null) return;
    	// On failure the details panel is hidden and the not-found message appears both on the
    	// field and in an alert.
    	if (result.isError()) {
    		salonInfoView.setVisibility(View.GONE);
    		salonCodeView.setError(getResources().getString(R.string.dialog_msg_not_found_salon_code));
    		DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_not_found_salon_code));
    	} else {
    		GetSalonInfoDto salonInfo = result.getSalon();
    		// Saving comes first in both branches, because setSalonInfo and addSalonInfo read the
    		// salon back from the database by its code.
    		saveSalonInfo(salonInfo);
    		if (isSearch) {
    			setSalonInfo(salonInfo.getSalonCode());
    		} else {
    			addSalonInfo(salonInfo.getSalonCode());
    		}
    	}
    }

    @Override
    public void cancelByGetSalonInfoAsyncTask() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Reads the stored row rather than the network result, so it must run after saveSalonInfo; the
     * postal code is shown unconverted after the postal mark.
     */
    private void setSalonInfo(String salonCode) {
		SalonInfoDao dao = new SalonInfoDao();
		SalonInfo entity = dao.select(salonCode);
    	salonInfoView.setVisibility(View.VISIBLE);
    	salonNameView.setText(entity.salonName);
	    salonPostalCodeView.setText("〒" + entity.postalCode);
	    salonAddressView.setText(entity.address);
    }

    /**
     * Add path: the same validation and lookup as search, but isSearch false sends the result to
     * addSalonInfo.
     */
    @Click(R.id.salon_add_button) void onClickSalonAddButton() {
    	isSearch = false;
    	String salonCode = salonCodeView.getText().toString();
    	if (check(salonCode)) {
    		getSalonInfo(salonCode);
    	} else {
    		salonInfoView.setVisibility(View.GONE);
    	}
    }

    /**
     * Turns the temporary row written by saveSalonInfo into a permanent one by clearing isTemp,
     * then rebuilds and resizes the list before confirming with an alert.
     */
    private void addSalonInfo(String salonCode) {
		SalonInfoDao dao = new SalonInfoDao();
		SalonInfo salonInfo = dao.select(salonCode);
		salonInfo.isTemp = false;
		dao.update(salonInfo);
        SalonListAdapter adapter = (SalonListAdapter)listView.getAdapter();
        List<SalonListDto> displaySalonInfoList = createListViewItems();
        adapter.setSalonList(displaySalonInfoList);
        adapter.notifyDataSetChanged();
        makeFixedListView(listView, 10);
		DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_complete_add_salon_info));
    }
    
    /**
     * Replaces any stored copy of the salon with the fetched data. The existing message details
     * and salon row are deleted first. Then a new row is inserted, marked temporary with the
     * current time as its insert date, along with one message detail per fetched message.
     */
    private void saveSalonInfo(GetSalonInfoDto result) {
		SalonInfoDao dao = new SalonInfoDao();
		SalonMessageDetailDao detailDao = new SalonMessageDetailDao();
		
		// 削除
		SalonInfo entity = dao.select(result.getSalonCode());
		// Details are removed before their salon row, and only when there are any.
		if (entity != null) {
			List<SalonMessageDetail> salonMessages = detailDao.select(result.getSalonCode());
			if (!salonMessages.isEmpty()) {
				detailDao.delete(salonMessages);
			}
			dao.delete(entity);
		}
		
		// 登録
		SalonInfo newEntity = new SalonInfo();
		newEntity.salonCode = result.getSalonCode();
		newEntity.salonName = result.getSalonName();
		newEntity.postalCode = result.getPostalCode();
		newEntity.address = result.getAddress();
		newEntity.tel = result.getTel();
		newEntity.fax = result.getFax();
		newEntity.site = result.getSite();
		newEntity.station = result.getStation();
		newEntity.holiday = result.getHoliday();
		newEntity.businessHours = result.getBusinessHours();
		newEntity.channels = result.getChannels();
		newEntity.imageURL = result.getImageURL();
		newEntity.reservSite = result.getReservSite();
		newEntity.insertDate = new Date(System.currentTimeMillis());
		// Stays true after a search; addSalonInfo clears it when the salon is added.
		newEntity.isTemp = true;
		
		List<SalonMessageDetail> detailEntities = new ArrayList<SalonMessageDetail>();
		for (GetSalonInfoMessageDetailDto message : result.getMessage()) {
			SalonMessageDetail detailEntity = new SalonMessageDetail();
			detailEntity.salonCode = result.getSalonCode();
			detailEntity.seqId = message.getSeqId();
			detailEntity.text = message.getText();
			detailEntity.size = message.getSize();
			detailEntity.color = message.getColor();
			detailEntity.bold = message.isBold();
			detailEntity.url = message.getIsUrl();
			detailEntities.add(detailEntity);
		}

		dao.insert(newEntity);
		// A salon with no messages inserts no detail rows.
		if (!detailEntities.isEmpty()) detailDao.insert(detailEntities);
    }
    
    /**
     * Starts a salon change only when the tapped row's code differs from the code in the user's
     * setting; tapping the current salon does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        SalonListDto item = (SalonListDto)parent.getItemAtPosition(position);

        UserSalonSettingDao salonSettingDao = new UserSalonSettingDao();
        UserSalonSetting setting = salonSettingDao.select();
        String beforeSalonCode = setting.salonCode;
        if (!beforeSalonCode.equals(item.getSalonCode())) {
            PostChangeSalonInfoAsyncTask task = new PostChangeSalonInfoAsyncTask(getActivity(), this);
            PostChangeSalonInfoParamsDto dto = new PostChangeSalonInfoParamsDto();
            dto.setSalonCode(item.getSalonCode());
            task.execute(dto);
        }
    }

    @Override
    public void preExecuteByPostChangeSalonInfoAsyncTask() {
        progressDialog = DialogHelper.showProgressDialog(getActivity(), getString(R.string.dialog_title_change_salon), getString(R.string.dialog_msg_change_salon));
    }

    @Override
    public void progressUpdateByPostChangeSalonInfoAsyncTask(PostChangeSalonInfoProgressDto params) {
    }

    @Override
    public void postExecuteByPostChangeSalonInfoAsyncTask(PostChangeSalonInfoResultDto result) {
        if (progressDialog != null) progressDialog.dismiss();
        // Once the fragment has left its activity, nothing is shown.
        if (getActivity() == null) return;
        if (result.isError()) {
            DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_error_change_salon));
        } else {
            // The host activity is told first; the stored setting is then logged and the list
            // rebuilt, so the selected mark follows the setting as read after the task.
            if (listener != null) listener.changeSalon();
            UserSalonSettingDao settingDao = new UserSalonSettingDao();
            Log.d(this.getClass().toString(), "change salonCode : " + settingDao.select().salonCode);
            DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_complete_change_salon));
            SalonListAdapter adapter = (SalonListAdapter)listView.getAdapter();
            List<SalonListDto> displaySalonInfoList = createListViewItems();
            adapter.setSalonList(displaySalonInfoList);
            adapter.notifyDataSetChanged();
            makeFixedListView(listView, 10);
        }
    }

    @Override
    public void cancelByPostChangeSalonInfoAsyncTask() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Asks for confirmation first. On OK the salon's message details and then its row are deleted,
     * and the list is rebuilt only when the user presses the completion alert's button.
     */
    @Override
    public void clickDeleteSalonButton(final String salonCode) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Delete Salon
                SalonInfoDao dao = new SalonInfoDao();
                SalonMessageDetailDao detailDao = new SalonMessageDetailDao();

                List<SalonMessageDetail> details = detailDao.select(salonCode);
                // Details go first so no message rows remain for a salon that has been deleted.
                if (details != null && !details.isEmpty()) {
                    detailDao.delete(details);
                }

                SalonInfo salonInfo = dao.select(salonCode);
                dao.delete(salonInfo);

                // The refresh runs inside the completion alert's button handler, so the deleted
                // row stays visible until that alert is answered.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        SalonListAdapter adapter = (SalonListAdapter)listView.getAdapter();
                        List<SalonListDto> displaySalonInfoList = createListViewItems();
                        adapter.setSalonList(displaySalonInfoList);
                        adapter.notifyDataSetChanged();
                        makeFixedListView(listView, 10);
                    }
                };
                DialogHelper.showAlertDialog(getActivity(), listener, getString(R.string.dialog_msg_complete_delete_salon));
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing.
            }
        };
        DialogHelper.showConfirmDialog(getActivity(), okListener, cancelListener, getString(R.string.dialog_msg_delete_salon));
    }
}

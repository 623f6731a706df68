/*
 * Binds SalonInfoFragment's view fields and click handlers once its view exists, then starts
 * loading through initViews. onCreate registers this fragment with its own OnViewChangedNotifier,
 * and onCreateView keeps the root view for findViewById. onViewCreated fires that notifier, which
 * calls onViewChanged. onViewChanged looks up every view, attaches the map and website click
 * listeners and calls initViews. builder() creates instances with an empty argument bundle.
 */
package com.gallarel.gallarel.fragment;

import android.os.Bundle;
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

import com.gallarel.gallarel.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalonInfoFragment_
    extends SalonInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Stays null until onCreateView, so findViewById returns null before then.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while init_ registers the listener, then the
        // previous notifier is restored so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so onViewChanged can look up views through findViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so initViews and the salon fetch start only after the view
        // has been created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; the lookups assume the fragment_salon_info layout.
        postalCodeView = ((TextView) hasViews.findViewById(R.id.salon_postal_code));
        mapAreaView = ((RelativeLayout) hasViews.findViewById(R.id.map_area));
        messageView = ((TextView) hasViews.findViewById(R.id.salon_message));
        telAreaView = ((LinearLayout) hasViews.findViewById(R.id.tel_area));
        stationAreaView = ((LinearLayout) hasViews.findViewById(R.id.station_area));
        holidayAreaView = ((LinearLayout) hasViews.findViewById(R.id.holiday_area));
        hoursAreaView = ((LinearLayout) hasViews.findViewById(R.id.hours_area));
        mapContainerView = ((FrameLayout) hasViews.findViewById(R.id.map_container));
        faxAreaView = ((LinearLayout) hasViews.findViewById(R.id.fax_area));
        webSiteImageButtonView = ((ImageButton) hasViews.findViewById(R.id.website));
        messageAreaView = ((LinearLayout) hasViews.findViewById(R.id.message_area));
        stationView = ((TextView) hasViews.findViewById(R.id.station));
        holidayView = ((TextView) hasViews.findViewById(R.id.holiday));
        telView = ((TextView) hasViews.findViewById(R.id.tel));
        faxView = ((TextView) hasViews.findViewById(R.id.fax));
        salonInfoAreaView = ((ScrollView) hasViews.findViewById(R.id.salon_info_area));
        hoursView = ((TextView) hasViews.findViewById(R.id.hours));
        addressAreaView = ((LinearLayout) hasViews.findViewById(R.id.address_area));
        messageImageView = ((ImageView) hasViews.findViewById(R.id.salon_message_image));
        addressView = ((TextView) hasViews.findViewById(R.id.salon_address));
        {
            View view = hasViews.findViewById(R.id.open_map_by_app);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClickOpenMapAppButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.website);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClickSiteImageButton();
                    }

                }
                );
            }
        }
        // Runs last because initViews uses salonInfoAreaView, and the callbacks it starts use the
        // other fields.
        initViews();
    }

    public static class FragmentBuilder_ {

        private Bundle args_ = new Bundle();

        private FragmentBuilder_() {
            super();
        }

        public SalonInfoFragment build() {
            SalonInfoFragment_ fragment_ = new SalonInfoFragment_();
            // The argument bundle is always empty; the fragment reads no arguments.
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}

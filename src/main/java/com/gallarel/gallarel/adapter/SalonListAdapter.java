/*
 * Supplies the rows of a salon list from a list set through setSalonList, and reports delete taps
 * on any row to the listener given at construction. Each row shows the salon's name and address.
 * The selected salon shows a marker in place of its delete button, so it cannot be deleted from
 * the list. Only the salon code goes to the listener, which decides what deleting means.
 */
package com.gallarel.gallarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.dto.SalonListDto;

import java.util.List;

public class SalonListAdapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    /**
     * The listener may be null. Delete taps are then ignored.
     */
    private SalonListAdapterListener listener;
    private int invisible;
    Context context;

    List<SalonListDto> salonList;

    public SalonListAdapter( Context context,  SalonListAdapterListener listener ){

        super();

        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.listener = listener;
    }

    @Override
    public int getCount( ) {
        return salonList.size();
    }

    @Override
    public Object getItem( int position ) {
        return salonList.get( position );
    }

    @Override
    public long getItemId( int position ) {
        // The row id is the DTO's id rather than its position.
        return salonList.get( position ).getId();
    }

    public void setSalonList( List<SalonListDto> salonList ){

        this.salonList = salonList;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        if( convertView == null ){
            // Inflated without attaching, so the list view can add the row itself.
            convertView = layoutInflater.inflate( R.layout.layout_salon_list, parent, false );
        }

        // This is final so the click handler below can capture it. Each binding captures the salon
        // for this position.
        final SalonListDto salonInfo = salonList.get( position );

        TextView tSelected = (TextView)convertView.findViewById( R.id.selected );
        TextView tSalonName = (TextView)convertView.findViewById( R.id.salon_name );
        TextView tSalonAddress = (TextView)convertView.findViewById( R.id.salon_address );
        Button bDelete = (Button)convertView.findViewById(R.id.delete);
        // A new listener is set on every binding and replaces the old one. A recycled view
        // therefore reports the salon it currently shows, not the salon it was first built for.
        bDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickDeleteSalonButton(salonInfo.getSalonCode());
                }
            }
        });

        // Exactly one of the selected marker and the delete button is visible. Both are set in
        // each branch because recycled views keep their previous state.
        if( salonInfo.isSelected() ){
            tSelected.setVisibility(View.VISIBLE);
            bDelete.setVisibility(View.INVISIBLE);
        } else {
            tSelected.setVisibility(View.INVISIBLE);
            bDelete.setVisibility(View.VISIBLE);
        }

        tSalonName.setText( salonList.get( position ).getSalonName() );
        tSalonAddress.setText( salonList.get( position ).getSalonAddress() );
        return convertView;
    }

    /**
     * Implemented by the screen that owns the list. It receives the code of the salon whose delete
     * button was tapped.
     */
    public interface SalonListAdapterListener {
        void clickDeleteSalonButton( String salonCode );
    }
}

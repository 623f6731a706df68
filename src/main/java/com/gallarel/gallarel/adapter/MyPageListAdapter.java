/*
 * Supplies the rows of a list view from a list of my-page DTOs set through setMyPageList. The list
 * starts null, so that call must come before the view queries the count or items. Each row reuses
 * the recycled view when one is given, or inflates the my-page row layout, and shows three texts
 * taken from the DTO at that position.
 */
package com.gallarel.gallarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.dto.MyPageListDto;

import java.util.List;

public class MyPageListAdapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    Context context;

    List<MyPageListDto> myPageList;

    public MyPageListAdapter( Context context ){

        super();

        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setMyPageList has not been called yet.
        return myPageList.size();
    }

    @Override
    public Object getItem( int position ) {
        return myPageList.get( position );
    }

    @Override
    public long getItemId( int position ) {
        return myPageList.get( position ).getId();
    }

    public void setMyPageList( List<MyPageListDto> myPageList ){

        this.myPageList = myPageList;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        if( convertView == null ){
            // Inflated without attaching, so the list view can add the row while the parent's
            // layout params still apply.
            convertView = layoutInflater.inflate( R.layout.layout_mypage_list, parent, false );
        }

        TextView tDate = (TextView)convertView.findViewById( R.id.date );
        TextView tPerson = (TextView)convertView.findViewById( R.id.person );
        TextView tReceiveMenu = (TextView)convertView.findViewById( R.id.receive_menu );

        // The date text comes ready-formatted from the DTO. No formatting happens here, unlike the
        // message list.
        tDate.setText( myPageList.get( position ).getDispReceiveData() );
        tPerson.setText( myPageList.get( position ).getPerson() );
        tReceiveMenu.setText(myPageList.get(position).getReceiveMenu());

        return convertView;
    }
}

/*
 * Supplies the rows of a message list view from a list of message DTOs passed in through
 * setMessageList, which must be called before the view asks for anything, because the list is null
 * until then. Each row reuses a recycled view when one is given, or inflates the message row
 * layout. It then fills the row with the date, a coloured category label, the title, and an icon
 * that shows only while the message is unread.
 */
package com.gallarel.gallarel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.dto.MessageListDto;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    Context context;

    List<MessageListDto> messageList;

    public MessageListAdapter( Context context ){

        super();

        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem( int position ) {
        return messageList.get( position );
    }

    @Override
    public long getItemId( int position ) {
        // The row id is the DTO's own id, not its position, so ids stay stable if the list order
        // changes.
        return messageList.get( position ).getId();
    }

    public void setMessageList( List<MessageListDto> messageList ){

        this.messageList = messageList;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        if( convertView == null ){
            // Passing false for attachToRoot applies the parent's layout params without adding the
            // row, since the list view adds it itself.
            convertView = layoutInflater.inflate( R.layout.layout_message_list, parent, false );
        }

        TextView tDate = (TextView)convertView.findViewById( R.id.date );
        TextView tCategory = (TextView)convertView.findViewById( R.id.category );
        TextView tTitle = (TextView)convertView.findViewById( R.id.title );
        ImageView iReceiveIcon = (ImageView)convertView.findViewById( R.id.receive_icon );

        MessageListDto messageListDtoInfo = messageList.get(position);

        // The date stays empty when there is no receive date, and setText always runs, so a
        // recycled row never keeps an earlier row's date.
        String dispDate = "";
        if( messageListDtoInfo.getReceiveData() != null ){
            // The pattern gives the month and day followed by the 月 and 日 markers, the weekday
            // name in parentheses, then the hour and minute.
            dispDate = DateFormat.format( "MM月dd日(E) kk:mm", messageList.get(position).getReceiveData()).toString();
        }
        tDate.setText( dispDate );

        // Both branches set visibility because a recycled view may come from a row in the other
        // state. INVISIBLE keeps the icon's space, so the layout does not shift.
        if( messageListDtoInfo.isRead() ){
            // 既読
            iReceiveIcon.setVisibility(View.INVISIBLE);
        } else {
            // 未読
            iReceiveIcon.setVisibility(View.VISIBLE);
        }

        tCategory.setText(messageListDtoInfo.getCategoryName());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // category colour must be in a form such as #RRGGBB.
        tCategory.setBackgroundColor( Color.parseColor( messageListDtoInfo.getCategoryColor() ));

        tTitle.setText( messageListDtoInfo.getTitle() );

        return convertView;
    }
}

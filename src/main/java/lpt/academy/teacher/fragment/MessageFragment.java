/*
 * Shows a vertical list of message rows. initData adds eight empty MessageBean objects to
 * messageList, wraps them in a MessageAdapter using the message_item row layout, and attaches that
 * adapter to the RecyclerView bound from message_rv. getFragment builds an instance that carries
 * one string argument under the key "string".
 */
package lpt.academy.teacher.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.MessageAdapter;
import lpt.academy.teacher.bean.MessageBean;
import lpt.academy.teacher.common.MyFragment;

/**
 *注释：消息列表界面
 */

public class MessageFragment extends MyFragment{

    @BindView(R.id.message_rv)
    RecyclerView messageRv;

    /**
     * Created with the fragment rather than inside initData, so each call to initData appends
     * eight more entries to this same list.
     */
    List<MessageBean> messageList=new ArrayList<>();
    MessageAdapter messageAdapter;

    public static Fragment getFragment(String string) {
        Fragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", string);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());
         messageList.add(new MessageBean());

         messageAdapter=new MessageAdapter(R.layout.message_item,messageList);
         // A RecyclerView lays out no rows until it has a layout manager, so this is set along
         // with the adapter.
         messageRv.setLayoutManager(new LinearLayoutManager(getContext()));
         messageRv.setAdapter(messageAdapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }
}

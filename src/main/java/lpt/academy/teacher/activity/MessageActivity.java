/*
 * Shows a title bar and a two-tab pager of message lists. One MessageFragment is built per tab
 * title, and each title is also added as a tab on the XTabLayout, with the first tab selected. A
 * TabListAdapter feeds the fragments to the ViewPager, and setupWithViewPager then links the pager
 * to the tabs. The layout and title bar ids returned here are consumed by UIActivity.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.TabListAdapter;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.fragment.MessageFragment;

public class MessageActivity extends UIActivity {
    @BindView(R.id.message_title)
    TitleBar messageTitle;
    @BindView(R.id.message_tab)
    XTabLayout messageTab;
    @BindView(R.id.message_vp)
    ViewPager messageVp;

    private List<String> titles;
    private ArrayList<Fragment> list;
    private TabListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.message_title;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initView() {
        // The status bar is coloured to match the login title bar colour before the tabs are
        // built.
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleBar_login)     //设置状态栏颜色
                .init();

        // The titles mean unread and read. Each title both labels a tab and is passed to
        // MessageFragment.getFragment, so fragment positions stay paired with tab positions.
        titles=new ArrayList<>();
        titles.add("未读");
        titles.add("已读");

        list=new ArrayList<>();
        for (int i=0;i<titles.size();i++){
            Fragment fragment= MessageFragment.getFragment(titles.get(i));
            list.add(fragment);

            // Only index 0 is added with the selected flag, so the unread tab starts selected.
            if (i==0) {
                messageTab.addTab(messageTab.newTab().setText(titles.get(i)), true);
            }else {
                messageTab.addTab(messageTab.newTab().setText(titles.get(i)), false);
            }
        }

        FragmentManager fragmentManager=getSupportFragmentManager();
        adapter = new TabListAdapter(fragmentManager, list, false);
        // The adapter receives the fragment list built above, in tab order, so page i shows the
        // fragment made for title i.
        messageVp.setAdapter(adapter);
        messageTab.setupWithViewPager(messageVp);

        fragmentManager.beginTransaction().commit();
    }
}

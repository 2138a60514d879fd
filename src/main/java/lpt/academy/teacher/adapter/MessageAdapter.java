/*
 * Message list adapter whose convert binds nothing, so each row shows the layout as inflated.
 */
package lpt.academy.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.bean.MessageBean;

/*
 *Class notes
 * 消息
 */
public class MessageAdapter
        extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * The caller chooses the row layout.
     */
    public MessageAdapter(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

    }
}

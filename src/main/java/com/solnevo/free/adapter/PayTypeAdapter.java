/*
 * Shows payment accounts in a RecyclerView. setDatas fills the adapter's own list,
 * onCreateViewHolder inflates item_paytype, and onBindViewHolder writes the name and comment into
 * the holder. The bind also wires two taps that report the row position to whichever listeners are
 * set at the moment of the click. Listeners may be set before or after rows are shown, because
 * each click reads the field anew.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.PayTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment account rows with click and change callbacks. The change icon shows only when isChange is 1.
 */
public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PayTypeBean> datas;
    /**
     * May stay null: both tap handlers check for null when the click happens, so a tap with no
     * listener set is ignored.
     */
    private onClickItemListener onClickItemListener;
    private onClickChangeListener onClickChangeListener;
    private int isChange;

    public void setOnClickItemListener(PayTypeAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnClickChangeListener(PayTypeAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    /**
     * isChange is the user's enterpriseAuthority: 1 shows the change icon on every row, any other
     * value hides it.
     */
    public PayTypeAdapter(Context context, int isChange) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        this.isChange = isChange;
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<PayTypeBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_paytype, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PayTypeBean bean = datas.get(position);
        // TextUtils.isEmpty treats null and "" alike; the else branch clears text that a recycled
        // holder kept from an earlier row.
        if (!TextUtils.isEmpty(bean.getPayTypeName())) {
            holder.tvName.setText(bean.getPayTypeName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getComment())) {
            holder.tvComment.setText(bean.getComment());
        } else {
            holder.tvComment.setText("");
        }
        // Both branches set visibility because holders are recycled.
        if (isChange == 1) {
            holder.ivChange.setVisibility(View.VISIBLE);
        } else {
            holder.ivChange.setVisibility(View.GONE);
        }
        // position is captured when the row is bound. setDatas rebinds every row through
        // notifyDataSetChanged, so after it each tap reports the index into the new list.
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position);
                }
            }
        });
        // The tap target is the whole row layout, ll_paytype, which is separate from the change
        // icon. A tap on the icon goes to the icon's own listener, so it reports through
        // onClickChangeListener only.
        holder.llPaytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the four row views once per inflated item, so binding does no findViewById. The
     * casts need the ids in item_paytype to be of these view types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llPaytype;
        private TextView tvName;
        private TextView tvComment;
        private ImageView ivChange;

        public ViewHolder(View view) {
            super(view);
            llPaytype = (LinearLayout) view.findViewById(R.id.ll_paytype);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            ivChange = (ImageView) view.findViewById(R.id.iv_change);
        }
    }

    /**
     * Receives the adapter position of the tapped row, which is an index into the list last passed
     * to setDatas.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    public interface onClickChangeListener {
        void onClick(int position);
    }
}

/*
 * Lists enterprise users in a RecyclerView. setDatas fills the adapter's own list,
 * onCreateViewHolder inflates item_user, and onBindViewHolder writes the name, account number and
 * role. The bind then makes the whole row report its position to the item listener, if one is set
 * when the row is tapped.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Enterprise user rows (name, number, role); a tap on a row reports its position.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<UserBean> datas;
    /**
     * Optional: the row's click handler reads it when tapped and skips the call while it is null.
     */
    private onClickItemListener onClickItemListener;

    public void setOnClickItemListener(UserAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public UserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<UserBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserBean bean = datas.get(position);
        // isEmpty covers null and "". Every branch sets text because holders are recycled and
        // would otherwise keep an earlier user's values.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            holder.tvName.setText(bean.getUserName());
        } else {
            holder.tvName.setText("");
        }
        // An empty number clears the line entirely, while an empty role below still shows the 角色:
        // label.
        if (!TextUtils.isEmpty(bean.getUserNum())) {
            holder.tvNum.setText("账号:" + bean.getUserNum());
        } else {
            holder.tvNum.setText("");
        }
        if (!TextUtils.isEmpty(bean.getAuthorityName())) {
            holder.tvAuthority.setText("角色:" + bean.getAuthorityName());
        } else {
            holder.tvAuthority.setText("角色:");
        }
        // position is fixed at bind time. setDatas triggers notifyDataSetChanged, which rebinds
        // every row so the captured index matches the new list.
        holder.llUser.setOnClickListener(new View.OnClickListener() {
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
     * Finds the row views of item_user once per inflation. The casts assume ll_user is a
     * LinearLayout and the others are TextViews.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llUser;
        private TextView tvName;
        private TextView tvNum;
        private TextView tvAuthority;

        public ViewHolder(View view) {
            super(view);
            llUser = (LinearLayout) view.findViewById(R.id.ll_user);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvAuthority = (TextView) view.findViewById(R.id.tv_authority);
        }
    }

    /**
     * Gets the index of the tapped row in the list last passed to setDatas.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }
}

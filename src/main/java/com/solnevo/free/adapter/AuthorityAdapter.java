/*
 * Shows a list of AuthorityBean rows in a RecyclerView, each with a name and a comment, and
 * reports taps back to the screen by list position. The screen fills it through setDatas, which
 * replaces the whole list and redraws. onCreateViewHolder inflates a row and the ViewHolder caches
 * its views, then onBindViewHolder fills them and wires three callbacks: a tap on the row, a long
 * press on the row and a tap on the change icon. Each callback is optional, and one that is unset
 * makes its gesture do nothing.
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
import com.solnevo.free.bean.AuthorityBean;

import java.util.ArrayList;
import java.util.List;

public class AuthorityAdapter extends RecyclerView.Adapter<AuthorityAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and never replaced, so getItemCount and onBindViewHolder read the same
     * list; it changes only through setDatas.
     */
    private List<AuthorityBean> datas;    //数据源
    private LayoutInflater inflater;    //取布局


    private onClickItemListener onClickItemListener;

    public void setOnClickItemListener(AuthorityAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private onLongclickItemListener onLongclickItemListener;

    public void setOnLongclickItemListener(AuthorityAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    private onClickChangeListener onClickChangeListener;

    public void setOnClickChangeListener(AuthorityAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public AuthorityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * 设置新的数据源，刷新Adapter
     */
    public void setDatas(List<AuthorityBean> list) {
        // Copies the given items rather than keeping the caller's list, so later changes to that
        // list do not reach the adapter until setDatas is called again; a null list makes addAll
        // throw.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override public AuthorityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_authority, parent, false);
        return new AuthorityAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(AuthorityAdapter.ViewHolder holder, final int position) {
        // The position here is the one at bind time, and the handlers below capture it, so they
        // report the index the row had when it was last bound.
        AuthorityBean bean = datas.get(position);
        // Empty or null text is written as an empty string rather than skipped, so a recycled row
        // does not keep the previous item's comment; the name below follows the same rule.
        if (!TextUtils.isEmpty(bean.getComment())) {
            holder.tvComment.setText(bean.getComment());
        } else {
            holder.tvComment.setText("");
        }

        if(!TextUtils.isEmpty(bean.getAuthorityName())){
            holder.tvName.setText(bean.getAuthorityName());
        }else {
            holder.tvName.setText("");
        }

        // The handler reads onClickItemListener when the row is tapped, not when it is bound, so a
        // listener set after setDatas still takes effect.
        holder.llAuthority.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null != onClickItemListener) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llAuthority.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                if (null != onLongclickItemListener) {
                    onLongclickItemListener.onClick(position);
                }
                // A long press that a listener took is consumed, so no click follows on release.
                return null != onLongclickItemListener;
            }
        });
        // The change icon has its own click listener, so a tap on it is reported through
        // onClickChangeListener and not through the row's click listener.
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(null != onClickChangeListener){
                    onClickChangeListener.onClick(position);
                }
            }
        });
    }

    @Override public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvComment;     //角色说明
        private TextView tvName;        //角色名称
        private LinearLayout llAuthority;       //根布局
        private ImageView ivChange;     //角色修改

        public ViewHolder(View itemView) {
            super(itemView);
            llAuthority = (LinearLayout) itemView.findViewById(R.id.ll_authority);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivChange = (ImageView) itemView.findViewById(R.id.iv_change);
        }
    }


    /**
     * All three interfaces pass only the row index, not the bean; the index refers to the list
     * last given to setDatas.
     */
    public interface onClickItemListener{
        void onClick(int position);
    }
    public interface onLongclickItemListener{
        void onClick(int position);
    }
    public interface onClickChangeListener{
        void onClick(int position);
    }
}

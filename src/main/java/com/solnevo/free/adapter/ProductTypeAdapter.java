/*
 * Lists product categories in a RecyclerView, each row showing a ProductTypeBean's name and
 * comment plus an optional change icon. The isChange value fixed in the constructor decides, for
 * every row alike, whether that icon is shown. setDatas copies the caller's list into the
 * adapter's own list and redraws. onBindViewHolder fills each row and wires three callbacks: a tap
 * on the icon, a tap on the row and a long press on the row, each reporting the row's position to
 * its listener if one is set.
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
import com.solnevo.free.bean.ProductTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类adapter
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ProductTypeBean> datas;
    /**
     * Read in every bind: 1 shows the change icon on all rows, any other value hides it.
     */
    private int isChange;
    private onClickItemListener onClickItemListener;

    public interface onClickItemListener {
        void onClick(int position);
    }

    public interface onClickChangeListener {
        void onClick(int position);
    }

    private onClickChangeListener onClickChangeListener;

    private onLongclickItemListener onLongclickItemListener;

    public interface onLongclickItemListener {
        void onClick(int position);
    }

    public void setOnClickItemListener(ProductTypeAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnClickChangeListener(ProductTypeAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public void setOnLongclickItemListener(ProductTypeAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public ProductTypeAdapter(Context context, int isChange) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        this.isChange = isChange;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list show
     * only after another call; a null list makes addAll throw once the old entries are cleared.
     */
    public void setDatas(List<ProductTypeBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_producttype, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductTypeBean bean = datas.get(position);
        // Both branches set the text because holders are recycled; otherwise a reused row would
        // keep the last bean's name or comment.
        if (!TextUtils.isEmpty(bean.getProductTypeName())) {
            holder.tvName.setText(bean.getProductTypeName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getComment())) {
            holder.tvComment.setText(bean.getComment());
        } else {
            holder.tvComment.setText("");
        }
        if (isChange == 1) {
            holder.ivChange.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden icon takes no room in the row.
            holder.ivChange.setVisibility(View.GONE);
        }
        // A tap on the visible icon is handled by the icon's own listener, so it goes to
        // onClickChangeListener instead of the row's click listener.
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position);
                }
            }
        });
        // Position is captured at bind time; the notifyDataSetChanged in setDatas rebinds the
        // visible rows, so the captured value matches the current list.
        holder.llProducttype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llProducttype.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // A long press that a listener took is consumed, so no click follows on release.
                return onLongclickItemListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row's views, found once at inflation and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llProducttype;
        private TextView tvName, tvComment;
        private ImageView ivChange;

        public ViewHolder(View view) {
            super(view);
            llProducttype = view.findViewById(R.id.ll_producttype);
            tvName = view.findViewById(R.id.tv_name);
            tvComment = view.findViewById(R.id.tv_comment);
            ivChange = view.findViewById(R.id.iv_change);
        }
    }
}

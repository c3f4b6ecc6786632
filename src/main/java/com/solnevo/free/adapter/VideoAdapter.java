/*
 * Lists tutorial videos in a RecyclerView. setDatas fills the adapter's own list,
 * onCreateViewHolder inflates item_video, and onBindViewHolder puts one line of text in each row.
 * The bind also makes the row report its position to an optional listener when tapped.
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
import com.solnevo.free.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial video rows (title, or the URL when there is no title); a tap reports its position.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoBean> datas;
    /**
     * Read when a tap happens, so it can be set after rows are bound; while it is null, taps are
     * ignored.
     */
    private onClickItemListener onClickItemListener;

    public void setOnClickItemListener(VideoAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public VideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<VideoBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VideoBean bean = datas.get(position);
        // Falls back in order: videoName, then url, then empty text. Example: a video with no name
        // but a url shows the url; with neither it shows nothing, which also clears text left in a
        // recycled holder.
        if (!TextUtils.isEmpty(bean.getVideoName())) {
            holder.tvName.setText(bean.getVideoName());
        } else if (!TextUtils.isEmpty(bean.getUrl())) {
            holder.tvName.setText(bean.getUrl());
        } else {
            holder.tvName.setText("");
        }
        // position is the index at bind time. setDatas rebinds all rows through
        // notifyDataSetChanged, which keeps it in step with the list.
        holder.llVideo.setOnClickListener(new View.OnClickListener() {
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

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llVideo;
        private TextView tvName;

        public ViewHolder(View view) {
            super(view);
            llVideo = (LinearLayout) view.findViewById(R.id.ll_video);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the tapped row's index into the list last given to setDatas.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }
}

/*
 * Lists the label paper styles that DensityUtil stores, and lets the user open one for editing and
 * printing, add a new one, or delete one. The list is read again in onResume, so labels saved on
 * the add screen appear when the user returns. Deleting rewrites the stored comma-joined label
 * string without the chosen entry, then reloads the list.
 */
package com.solnevo.free.activity.print;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.PaperStyleBean;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLabelActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.fb_add)
    AddFloatingActionButton fbAdd;
    /**
     * Replaced rather than changed on every reload; the adapter reads this field directly, so each
     * replacement must be followed by notifyDataSetChanged.
     */
    private List<PaperStyleBean> labellist;
    private MyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mylabel;
    }

    /**
     * Attaches mAdapter, which initData creates, so it must run after initData.
     */
    @Override
    protected void initView() {
        tbHead.setTitle(R.string.mylabel);
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvLabel.setLayoutManager(new LinearLayoutManager(this));
        rvLabel.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvLabel.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        labellist = DensityUtil.readLabelList();
        mAdapter = new MyAdapter();
    }

    /**
     * tb_head is bound here too but has no case, so toolbar clicks fall through and do nothing.
     */
    @OnClick({R.id.tb_head, R.id.fb_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_add:
                Intent intent = new Intent();
                intent.setClass(MyLabelActivity.this, AddLabelActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads from storage each time the screen comes back, picking up labels saved on other
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        labellist = DensityUtil.readLabelList();
        mAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MyLabelActivity.this).inflate(R.layout.item_label, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final PaperStyleBean paperStyleBean = labellist.get(position);
            // Color codes in groups of three, plus 0 and 1, each pick a swatch background; values
            // outside the listed cases set no background here.
            switch (paperStyleBean.getColor()) {
                case 80:
                case 81:
                case 82:
                    holder.vc.setBackgroundResource(R.drawable.backyellow_r5);
                    break;
                case 64:
                case 65:
                case 66:
                    holder.vc.setBackgroundResource(R.drawable.backblue_r5);
                    break;
                case 48:
                case 49:
                case 50:
                    holder.vc.setBackgroundResource(R.drawable.backgreen_r5);
                    break;
                case 32:
                case 33:
                case 34:
                    holder.vc.setBackgroundResource(R.drawable.backred_r5);
                    break;
                case 0:
                case 1:
                    holder.vc.setBackgroundResource(R.drawable.bg_white_r5_back);
                    break;
            }
            holder.tvtype.setText("类型:" + paperStyleBean.getType());
            holder.tvbus.setText("商家:" + paperStyleBean.getBusiness());
            holder.tvw.setText("高:" + paperStyleBean.getHeight());
            holder.tvh.setText("长:" + paperStyleBean.getWidth());
            holder.tvt.setText("尾长:" + paperStyleBean.getTail());
            holder.rllabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the chosen style on the application object for the edit screen, and
                    // passes on the execltext extra this activity was started with, unchanged.
                    application.setPaperStyle(paperStyleBean);
                    Intent intent = new Intent();
                    intent.setClass(MyLabelActivity.this, PrintEditActivity.class);
                    intent.putExtra("execltext", getIntent().getSerializableExtra("execltext"));
                    startActivity(intent);
                }
            });
            holder.rldel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion works on the raw stored string, not on labellist. It splits on
                    // commas, drops empty pieces, and rebuilds from every entry except the one at
                    // position, each prefixed with a comma. For example, stored ",A,B,C" with
                    // position 1 gives pieces A, B, C and saves ",A,C". This requires
                    // readLabelList to return labels in the same order as the non-empty pieces.
                    String strs = DensityUtil.getLabeTypes();
                    String[] labelist = strs.split(",");
                    List<String> newpaperStyleBeen = new ArrayList<>();
                    for (int i = 0; i < labelist.length; i++) {
                        if (labelist[i] == null || labelist[i].equals("")) {
                            continue;
                        }
                        newpaperStyleBeen.add(labelist[i]);
                    }
                    String type = "";
                    for (int i = 0; i < newpaperStyleBeen.size(); i++) {
                        if (position != i) {
                            type += "," + newpaperStyleBeen.get(i);
                        }
                    }
                    // Deleting the only entry saves an empty string; for example, ",A" with
                    // position 0 leaves type as "".
                    DensityUtil.saveLabelType(type);
                    labellist = DensityUtil.readLabelList();
                    ToastUtils.shortToast("标签删除成功");
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return labellist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private View vc;
            private TextView tvtype, tvbus, tvw, tvh, tvt;
            private RelativeLayout rllabel, rldel;

            public MyViewHolder(View v) {
                super(v);
                vc = v.findViewById(R.id.v_c);
                tvtype = (TextView) v.findViewById(R.id.tv_type);
                tvbus = (TextView) v.findViewById(R.id.tv_bus);
                tvw = (TextView) v.findViewById(R.id.tv_w);
                tvh = (TextView) v.findViewById(R.id.tv_h);
                tvt = (TextView) v.findViewById(R.id.tv_t);
                rllabel = (RelativeLayout) v.findViewById(R.id.rl_label);
                rldel = (RelativeLayout) v.findViewById(R.id.rl_del);
            }
        }
    }
}

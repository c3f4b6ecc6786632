/*
 * Lists the saved label styles and lets the user open one in the print editor or delete it. The
 * list is read through DensityUtil in initData and read again in onResume. The adapter reads the
 * activity's stylelist field directly, so pointing that field at a new list and calling
 * notifyDataSetChanged refreshes the rows. Tapping a row stores its style on the application
 * object and starts PrintEditActivity, forwarding the incoming execltext and continuitylist extras
 * and the chosen style. Tapping delete removes the row and writes the shortened list back.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.StyleBean;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的样式
 */
public class MyStyleActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    private List<StyleBean> stylelist;
    private MyStyleActivity.MyAdapter mAdapter;

    @Override
    protected void initView() {
        // 标题： 我的样式
        tbHead.setTitle(R.string.mystyle);
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A vertical list with a divider between rows; the adapter attached here is the one
        // created in initData.
        rvStyle.setLayoutManager(new LinearLayoutManager(this));
        rvStyle.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvStyle.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId()  {
        return R.layout.activity_mystyle;
    }

    @Override
    protected void initData() {
        stylelist = DensityUtil.readStyleList();
        mAdapter = new MyAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above closes this screen rather than navigating to a declared
        // parent.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

     @Override
    protected void onResume() {
        super.onResume();
        // Reloading replaces the list the adapter reads, so changes stored while another screen
        // was in front show up on return.
        stylelist = DensityUtil.readStyleList();
        mAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{


        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyStyleActivity.this).inflate(R.layout.item_style,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, final int position) {
            // position is fixed at bind time and is reused by both click listeners below.
            final StyleBean styleBean=stylelist.get(position);
            // A null or empty name shows a placeholder title instead.
            if(styleBean.getName()!=null&&!styleBean.getName().equals("")){
                holder.tvname.setText(styleBean.getName());
            }else{
                holder.tvname.setText("未命名样式");
            }

            // The type line always shows its prefix; the style's toString text is appended only
            // when the style is non-null and its text is non-empty.
            if(styleBean.getLabelStyle()!=null&&!styleBean.getLabelStyle().toString().equals("")){
                holder.tvtype.setText("标签类型："+styleBean.getLabelStyle().toString());
            }else{
                holder.tvtype.setText("标签类型：");
            }

            holder.llstyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chosen style is stored on the application object and is also passed in
                    // the intent below.
                    application.setPaperStyle(styleBean.getLabelStyle());
                    Intent intent =new Intent();
                    intent.setClass(MyStyleActivity.this, PrintEditActivity.class);
                    // Extras that came in with this screen are forwarded as they are; an absent
                    // extra is put as null.
                    ArrayList datalist = (ArrayList) getIntent().getSerializableExtra("execltext");
                    ArrayList continuitylist = (ArrayList) getIntent().getSerializableExtra("continuitylist");
                    intent.putExtra("execltext", datalist);
                    intent.putExtra("continuitylist", continuitylist);
                    intent.putExtra("style", styleBean);
                    // Logs the size and each entry of the style's parameter list, so getParmaslist
                    // must return a non-null list here.
                    LogUtils.i("styleBean="+styleBean.getParmaslist().size());
                    for(int i=0;i<styleBean.getParmaslist().size();i++){
                        LogUtils.i("styleBean="+styleBean.getParmaslist().get(i).toString());
                    }

                    startActivity(intent);
                }
            });
            holder.rldel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bound position, redraws every row, then saves the whole
                    // remaining list through DensityUtil.
                    stylelist.remove(position);
                    mAdapter.notifyDataSetChanged();
                    DensityUtil.saveStyleList(stylelist);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows whichever list stylelist currently refers to.
            return stylelist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder{

            private TextView tvtype;
            private TextView tvname;
            private View vc;
            private LinearLayout llstyle;
            private RelativeLayout rldel;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvtype=(TextView)itemView.findViewById(R.id.tv_type);
                tvname=(TextView)itemView.findViewById(R.id.tv_name);
                llstyle=(LinearLayout) itemView.findViewById(R.id.ll_style);
                rldel=(RelativeLayout)itemView.findViewById(R.id.rl_del);

            }
        }
    }
}

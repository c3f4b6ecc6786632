/*
 * Start screen of the print section. It sets up the toolbar, copies the stored typeface onto the
 * application object in initData, and sends three entries to other screens. The style and label
 * entries forward the incoming execltext list only when it is present and non-empty. The device
 * entry opens BlueToothActivity with no extras.
 */
package com.solnevo.free.activity.print;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.PaperStyleBean;
import com.solnevo.free.utils.KBSpreferences;

import java.util.ArrayList;
import java.util.List;

public class PrintMainActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;

    private List<PaperStyleBean> labellist = new ArrayList<>();
    @Override
    protected void initView() {

        setToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_printmain;
    }

    @Override
    protected void initData() {
        // Copies the typeface kept in KBSpreferences onto the application object.
        application.setTypeface(KBSpreferences.getTypeface());
    }

    public void setToolbar(){
        //设置Toolbar标题
        tbHead.setTitle(R.string.app_title);
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the screen; the super call still runs afterwards, and its result is
        // returned.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Bound for three ids; ll_device has no field here, only this click handling.
     */
    @OnClick({R.id.ll_style, R.id.ll_label,R.id.ll_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_style:
                Intent intent =new Intent();
                intent.setClass(PrintMainActivity.this,MyStyleActivity.class);
                ArrayList datalist = (ArrayList) getIntent().getSerializableExtra("execltext");
                // An absent or empty list is not forwarded, so MyStyleActivity then sees no
                // execltext extra.
                if(datalist!=null &&datalist.size()>0){
                    intent.putExtra("execltext", datalist);
                }
                startActivity(intent);
                break;

            case R.id.ll_label:
                Intent intentl =new Intent();
                intentl.setClass(PrintMainActivity.this,MyLabelActivity.class);
                ArrayList datalistl = (ArrayList) getIntent().getSerializableExtra("execltext");
                // Same rule as for the style entry: MyLabelActivity gets execltext only when the
                // list has at least one element.
                if(datalistl!=null &&datalistl.size()>0){
                    intentl.putExtra("execltext", datalistl);
                }
                startActivity(intentl);
                break;
            case R.id.ll_device:
                Intent intently =new Intent();
                intently.setClass(PrintMainActivity.this,BlueToothActivity.class);
                startActivity(intently);
                break;
        }
    }

}

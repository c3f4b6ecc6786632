/*
 * Collects a label's width, height, optional tail, type, business and color on one screen, then on
 * save joins them into one text key and appends it to the comma-separated label list held by
 * DensityUtil. initData resets the picked values, and initView sets up the toolbar and the color
 * radio group. onClick either opens one of two option pickers or runs addLabel. Picker and radio
 * callbacks only write the type, business and color fields; addLabel reads them along with the
 * three text fields, so nothing is saved until the save view is tapped.
 */
package com.solnevo.free.activity.print;

import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.ToastUtils;

public class AddLabelActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_tail)
    EditText etTail;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_business)
    RelativeLayout rlBusiness;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.rg_color)
    RadioGroup rgColor;
    /**
     * Both hold the text of the last picked option; empty means nothing has been picked yet, which
     * blocks saving for type but not for business.
     */
    private String type,business;
    /**
     * Numeric code of the checked color button; it stays 0 until a button is checked, the same
     * value the rb_w button sets.
     */
    private int color;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addlabel;
    }




    @Override
    protected void initView() {
        tbHead.setTitle(R.string.addlabel);
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each check change maps the button id to a fixed code stored in color; an id outside the
        // five cases leaves color unchanged.
        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public
            void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_b:
                        color=65;
                        break;
                    case R.id.rb_g:
                        color=49;
                        break;
                    case R.id.rb_r:
                        color=33;
                        break;
                    case R.id.rb_w:
                        color=0;
                        break;
                    case R.id.rb_y:
                        color=81;
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Empty strings rather than null, so the equals checks in addLabel work before any picker
        // has been used.
        type="";
        business="";
        color=0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initView, closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.rl_business, R.id.rl_type,R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                // Four fixed type options; the picked text itself, not its index, becomes part of
                // the saved key.
                OptionPicker picker = new OptionPicker(this, new String[]{"挂牌", "矩型", "T型", "F型"});
                picker.setDividerRatio(0F);
                picker.setTopLineVisible(false);
                picker.setTitleText("标签类型");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setShadowColor(Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Preselects the second entry every time the picker opens, whatever was picked
                // before.
                picker.setSelectedIndex(1);
                picker.setTextSize(13);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Only a non-empty pick updates both the shown text and the field.
                        if (item != null && !item.equals("")) {
                            tvType.setText(item);
                            type = item;
                        }
                    }
                });
                picker.show();
                break;
            case R.id.rl_business:
                // Same picker setup as for the type, with the business options; the first option
                // here is also the default that addLabel falls back to.
                OptionPicker picker_m = new OptionPicker(this, new String[]{"无", "通讯", "服装", "珠宝"});
                picker_m.setDividerRatio(0F);
                picker_m.setTopLineVisible(false);
                picker_m.setTitleText("行业");
                picker_m.setTitleTextColor(Color.WHITE);
                picker_m.setCancelTextColor(Color.WHITE);
                picker_m.setSubmitTextColor(Color.WHITE);
                picker_m.setShadowColor(Color.RED, 40);
                picker_m.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker_m.setSelectedIndex(1);
                picker_m.setTextSize(13);
                picker_m.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        if (item != null && !item.equals("")) {
                            tvBusiness.setText(item);
                            business = item;
                        }
                    }
                });
                picker_m.show();
                break;
            case R.id.tv_save:
                addLabel();
                break;


        }
    }

    /**
     * 添加标签
     */
    public void addLabel() {
        // Width is required and is checked before height, so a missing width is reported first;
        // the tail may be left empty and then counts as 0.
        if (etWidth.getText().toString() == null || etWidth.getText().toString().trim().equals("")) {
            ToastUtils.shortToast("请输入标签宽度");
            return;
        }
        int width=Integer.valueOf(etWidth.getText().toString().toString().trim());
        if (etHeight.getText().toString() == null || etHeight.getText().toString().trim().equals("")) {
            ToastUtils.shortToast("请输入标签高度");
            return;
        }
        int height = Integer.valueOf(etHeight.getText().toString().toString().trim());
        int tail=0;
        if (etTail.getText().toString() != null && !etTail.getText().toString().trim().equals("")) {
            tail= Integer.valueOf(etTail.getText().toString().toString().trim());
        }
        // Type must come from the picker, and this check runs only after the numbers have been
        // read.
        if (type == null || type.equals("")) {
            ToastUtils.shortToast("请选择标签类型");
            return;
        }
        // A business left unpicked is saved as the first business option.
        if (business == null || business.equals("")) {
            business = "无";
        }
        // Zero or negative sizes are rejected with a toast, and the screen stays open.
        if (width <= 0 || height <= 0) {
            ToastUtils.shortToast("标签宽高必须大于0");
        } else {
            // Example: width 40, height 30, empty tail, type T型, no business picked, rb_r checked
            // (33) gives the key 40*30+0(T型)-无&33.
            String type_source = width + "*" + height + "+" + tail + "(" + type + ")-" + business+"&"+color;
            String all_type = DensityUtil.getLabeTypes();
            // Duplicates are found by exact match of the whole key against each comma-separated
            // entry, so a label that differs only in color or tail is saved as a new one.
            String[] all_ty = all_type.split(",");
            for (String str : all_ty) {
                if (str.equals(type_source)) {
                    ToastUtils.shortToast("标签已存在，保存失败");
                    return;
                }
            }
            // Appends the new key after a comma to the stored list, then closes the screen; a
            // duplicate returns before this point and keeps the screen open.
            DensityUtil.saveLabelType(all_type + "," + type_source);
            ToastUtils.shortToast("标签保存成功");
            finish();
        }
    }
}

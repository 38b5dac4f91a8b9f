/*
 * Collects a price, an area and two yes/no switches for a property tax calculation and hands them
 * to a result screen. Two tabs switch between new and second-hand modes: switchRoomType relabels
 * the same inputs and toggles, shows the room-type row only for second-hand, and clears all input.
 * On the calculate button, validateInput requires both fields to be filled and non-zero.
 * startCalculation then packs them into a TaxationCalcParams, mapping each toggle to a different
 * flag per mode, and opens the matching result activity.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirodex.R;
import com.mirodex.bean.params.TaxationCalcParams;
import com.mirodex.popup.InputTextWatcher;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.WheelPickerPopup;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 税费计算器
 */
public class TaxationCulculatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 参数类型——新房
     */
    public static final int TYPE_NEW_ROOM = 1;
    /**
     * 参数类型——二手房
     */
    public static final int TYPE_OLD_ROOM = 2;

    /**
     * Only the tab clicks change this; startCalculation reads it to choose the flags and the
     * result screen.
     */
    private int roomType = TYPE_NEW_ROOM;

    private TextView tvNewRoom;
    private TextView tvOldRoom;
    private TextView tvRoomType;
    private TextView tvPriceLabel;
    private TextView tvUnit;
    /**
     * Text of the two toggle labels; their meaning depends on the mode, as set in switchRoomType.
     */
    private TextView tvField1Label;
    private TextView tvField2Label;
    private EditText etPrice;
    private EditText etArea;
    /**
     * Sole family home in new mode, owned two years in second-hand mode.
     */
    private ToggleButton toggleSoleResidence;
    /**
     * Villa in new mode, buyer's sole home in second-hand mode, where the villa flag comes from
     * the room-type picker instead.
     */
    private ToggleButton toggleVilla;
    private View dividerRoomType;
    private LinearLayout layoutRoomType;
    private Button btnCalc;

    /**
     * Index into roomTypeNames; for second-hand, index 1 sets the villa flag.
     */
    private int roomTypeIndex = 0;

    private List<String> roomTypeNames = new ArrayList<>();
    /**
     * 需要传递的参数
     */
    private TaxationCalcParams calcParams;
    /**
     * 需要传递的参数名
     */
    public static final String EXTRA_CALC_PARAMS = "calc_taxat";

    {
        // Filled in an instance initializer, so the list is ready before onCreate; index 0 is the
        // value shown after each reset.
        roomTypeNames.add("普通住宅");
        roomTypeNames.add("别墅");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxation_culculator);
        setTitleWithBack("税费计算器", null);

        initViews();
    }

    private void initViews() {
        tvNewRoom = (TextView) findViewById(R.id.tv_new_room);
        tvOldRoom = (TextView) findViewById(R.id.tv_old_room);
        tvRoomType = (TextView) findViewById(R.id.tv_room_type);
        tvPriceLabel = (TextView) findViewById(R.id.tv_price);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvField1Label = (TextView) findViewById(R.id.tv_field_1);
        tvField2Label = (TextView) findViewById(R.id.tv_field_2);
        etPrice = (EditText) findViewById(R.id.et_price);
        etArea = (EditText) findViewById(R.id.et_area);
        toggleSoleResidence = (ToggleButton) findViewById(R.id.toggle1);
        toggleVilla = (ToggleButton) findViewById(R.id.toggle2);
        dividerRoomType = findViewById(R.id.divider_room_type);
        layoutRoomType = (LinearLayout) findViewById(R.id.linlay_room_type);
        btnCalc = (Button) findViewById(R.id.btn_start_calc);

        tvNewRoom.setOnClickListener(this);
        tvOldRoom.setOnClickListener(this);
        tvRoomType.setOnClickListener(this);
        btnCalc.setOnClickListener(this);

        etArea.addTextChangedListener(new InputTextWatcher(etArea));
        etPrice.addTextChangedListener(new InputTextWatcher(etPrice));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_room:
                //新房
                roomType = TYPE_NEW_ROOM;
                switchRoomType(true);
                break;
            case R.id.tv_old_room:
                //二手房
                roomType = TYPE_OLD_ROOM;
                switchRoomType(false);
                break;
            case R.id.tv_room_type:
                //房屋类型
                showRoomTypePicker();
                break;
            case R.id.btn_start_calc:
                //开始计算
                if (validateInput()) {
                    startCalculation();
                }
                break;

            default:
                break;
        }
    }

    private boolean validateInput() {
        //房价信息——二手房总价，新房单价
        if (validateNotEmpty(etPrice, "请填写" + tvPriceLabel.getText().toString().replace("：", ""))) {
            return false;
        }
        //房屋面积
        if (validateNotEmpty(etArea, "请填写面积")) {
            return false;
        }
        // Both fields are checked for emptiness before either is checked for zero.
        if (checkNotZero(etPrice, "请填写有效" + tvPriceLabel.getText().toString().replace("：", ""))) {
            return false;
        }
        if (checkNotZero(etArea, "请填写有效面积")) {
            return false;
        }

        return true;
    }

    /**
     * Returns true and shows the hint when the trimmed text parses to zero, so "0" and "0.00" both
     * fail; empty text returns false.
     */
    private boolean checkNotZero(EditText editText, String hint) {
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && Float.parseFloat(text) == 0) {
            Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 切换新，二手房界面时进行状态变更，并将编辑框中的内容进行重置
     * @param isNewRoom 是否为新房
     */
    private void switchRoomType(boolean isNewRoom) {
        // One drawable is used for whichever tab is inactive, while the active tab gets a plain
        // white background.
        GradientDrawable shapeTranslucent = new GradientDrawable();
        shapeTranslucent.setStroke(1, Color.parseColor("#E2E2E2"));
        shapeTranslucent.setColor(Color.parseColor("#F0F0F0"));

        if (isNewRoom) {
            tvNewRoom.setTextColor(Color.parseColor("#333333"));
            tvNewRoom.setBackgroundColor(Color.WHITE);
            tvOldRoom.setTextColor(Color.parseColor("#798E9E"));
            tvOldRoom.setBackgroundDrawable(shapeTranslucent);
            dividerRoomType.setVisibility(View.GONE);
            layoutRoomType.setVisibility(View.GONE);
            // New mode asks for a unit price in yuan per square metre; the second-hand branch asks
            // for a total price in units of ten thousand yuan.
            tvPriceLabel.setText("单价：");
            tvUnit.setText("元/平米");
            tvField1Label.setText("家庭唯一住房");
            tvField2Label.setText("是否别墅");
        } else {
            tvOldRoom.setTextColor(Color.parseColor("#333333"));
            tvOldRoom.setBackgroundColor(Color.WHITE);
            tvNewRoom.setTextColor(Color.parseColor("#798E9E"));
            tvNewRoom.setBackgroundDrawable(shapeTranslucent);
            dividerRoomType.setVisibility(View.VISIBLE);
            layoutRoomType.setVisibility(View.VISIBLE);
            tvPriceLabel.setText("总价：");
            tvUnit.setText("万元");
            tvField1Label.setText("房产购置是否满两年");
            tvField2Label.setText("买房唯一住房");
        }

        // Input is cleared on every tab click, including a click on the tab already selected.
        resetInputs();
    }

    private void resetInputs(){
        etPrice.requestFocus();
        etPrice.setText("");
        etArea.setText("");
        roomTypeIndex = 0;
        // The shown room type goes back to index 0 together with roomTypeIndex, so the text and
        // the index agree.
        tvRoomType.setText(roomTypeNames.get(0));
        toggleSoleResidence.setChecked(false);
        toggleVilla.setChecked(false);
    }

    /**
     * The picker opens at the current index and writes back both the chosen index and its name.
     */
    private void showRoomTypePicker() {
        WheelPickerPopup.showWheelPicker(this, roomTypeNames, roomTypeIndex, new WheelPickerPopup.OnWheelSelectListener() {
            @Override
            public void onSelected(int index) {
                roomTypeIndex = index;
                tvRoomType.setText(roomTypeNames.get(index));
            }
        });
    }

    /**
     * Price and area are sent as trimmed text, and each flag as "1" or "0".
     */
    private void startCalculation() {
        calcParams = new TaxationCalcParams();
        calcParams.setPrice(getTrimmedText(etPrice));
        calcParams.setAcreage(getTrimmedText(etArea));

        Intent intent = new Intent();
        if (roomType == TYPE_NEW_ROOM) {
            // New mode: source "1", the first toggle is the sole-home flag and the second the
            // villa flag.
            calcParams.setSource(String.valueOf(TYPE_NEW_ROOM));
            calcParams.setIsHomeOnly(toggleSoleResidence.isChecked() ? "1" : "0");
            calcParams.setIsVilla(toggleVilla.isChecked() ? "1" : "0");
            intent.setClass(this, TaxationNewRoomResultActivity.class);
        } else {
            calcParams.setSource(String.valueOf(TYPE_OLD_ROOM));
            // Second-hand: source "2", the villa flag comes from picker index 1, the first toggle
            // becomes the two-year flag and the second the sole-home flag.
            calcParams.setIsVilla(roomTypeIndex == 1 ? "1" : "0");
            calcParams.setIsTwoYears(toggleSoleResidence.isChecked() ? "1" : "0");
            calcParams.setIsHomeOnly(toggleVilla.isChecked() ? "1" : "0");
            intent.setClass(this, TaxationOldRoomResultActivity.class);
        }

        // The new-house result screen reads this extra back with getParcelableExtra under the same
        // key.
        intent.putExtra(EXTRA_CALC_PARAMS, calcParams);
        startActivity(intent);
    }
}

/*
 * Shows the new-house tax result: it reads the TaxationCalcParams the calculator put in the
 * intent, has HouseApi2.calcTaxation compute the figures on a background task, and fills six text
 * views from the returned JSON object. Each amount is formatted for display, and exactly zero
 * shows the exemption text instead.
 */
package com.mirodex.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.params.TaxationCalcParams;
import com.mirodex.ui.base.BaseActivity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 计算器结果页（新房）
 */
public class TaxationNewRoomResultActivity extends BaseActivity {

    private TextView tvTotalPrice;
    private TextView tvWorkStampTax;
    private TextView tvTransTax;
    private TextView tvDeedTax;
    private TextView tvHouseTransFee;
    private TextView tvHouseRegFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxation_new_room_result);
        setTitleWithBack("计算结果", null);

        // Views are bound before loadResult, so the callback can fill them.
        initViews();
        loadResult();
    }

    private void initViews() {
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvWorkStampTax = (TextView) findViewById(R.id.tv_workstamp_tax);
        tvTransTax = (TextView) findViewById(R.id.tv_trans_tax);
        tvDeedTax = (TextView) findViewById(R.id.tv_deed_tax);
        tvHouseTransFee = (TextView) findViewById(R.id.tv_house_transfee);
        tvHouseRegFee = (TextView) findViewById(R.id.tv_house_regfee);
    }

    private void loadResult() {
        final TaxationCalcParams params =
                getIntent().getParcelableExtra(TaxationCulculatorActivity.EXTRA_CALC_PARAMS);
        // Hidden again at the start of onPostExecute, before the result is checked, so the indicator
        // clears on failure too.
        ToastUtil.showLoading(TaxationNewRoomResultActivity.this,"");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().calcTaxation(params);
            }


            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // When validation fails nothing is written and the views keep their layout text.
                if (result.validate()) {
                    // The data is cast to a JSONObject; optDouble gives NaN for a missing key, and
                    // since NaN is not 0 it is formatted as "NaN 元" rather than shown as exempt.
                    JSONObject data = (JSONObject)result.getData();
                    double totalPrice = data.optDouble("totalPrice");
                    double workStampTax = data.optDouble("workStampTax");
                    double tranStampTax = data.optDouble("tranStampTax");
                    double deedTax = data.optDouble("deedTax");
                    double houseTransFee = data.optDouble("houseTransFee");
                    double houseRegFee = data.optDouble("houseRegFee");

                    String totalPriceText = formatAmount(totalPrice);
                    String workStampTaxText = formatAmount(workStampTax);
                    String tranStampTaxText = formatAmount(tranStampTax);
                    String deedTaxText = formatAmount(deedTax);
                    String houseTransFeeText = formatAmount(houseTransFee);
                    String houseRegFeeText = formatAmount(houseRegFee);

                    tvTotalPrice.setText(totalPriceText);
                    tvWorkStampTax.setText(workStampTaxText);
                    tvTransTax.setText(tranStampTaxText);
                    tvDeedTax.setText(deedTaxText);
                    tvHouseTransFee.setText(houseTransFeeText);
                    tvHouseRegFee.setText(houseRegFeeText);
                }
            }
        });
    }

    /**
     * The value is parsed as double and shown with two decimals. The decimal separator follows
     * the device locale.
     */
    private String formatCurrency(String price) {
        double newPrice = Double.parseDouble(price);
        return String.format(Locale.getDefault(), "%.2f 元", newPrice);
    }

    private String formatAmount(double amount) {
        // Example: 0.0 gives "暂免", while 1234.5 becomes the string "1234.5" and then "1234.50 元"
        // under a locale that uses a dot.
        return amount == 0 ? "暂免" : formatCurrency(String.valueOf(amount));
    }
}

/*
 * Shows the tax breakdown for a second-hand home purchase. It reads the calculation parameters
 * passed in the launching intent and sends them to the tax calculation API. When the call finishes
 * it fills five text views: deed tax, value-added tax, transaction stamp tax, personal income tax
 * and their sum. Each of the four parts shows as an exemption label when it is zero, and as a
 * two-decimal yuan amount otherwise.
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
 * 二手房计税 计算结果
 */
public class TaxationOldRoomResultActivity extends BaseActivity {

    /**
     * The five result views are bound once in bindViews and then written only in the success
     * branch of loadCalcResult.
     */
    private TextView deedTaxView;
    private TextView vatView;
    private TextView transTaxView;
    private TextView personTaxView;
    private TextView totalTaxView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxation_old_room_result);
        setTitleWithBack("计算结果", null);

        bindViews();

        loadCalcResult();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        deedTaxView = (TextView) findViewById(R.id.tv_deed_tax);
        vatView = (TextView) findViewById(R.id.tv_vat);
        transTaxView = (TextView) findViewById(R.id.tv_trans_tax);
        personTaxView = (TextView) findViewById(R.id.tv_person_tax);
        totalTaxView = (TextView) findViewById(R.id.tv_total_tax);
    }

    /**
     * 加载并显示计算结果
     */
    private void loadCalcResult() {
        // The parameters are expected under the key that the calculator screen uses to start this
        // activity.
        final TaxationCalcParams calcParams = getIntent().getParcelableExtra(TaxationCulculatorActivity.EXTRA_CALC_PARAMS);
        ToastUtil.showLoading(TaxationOldRoomResultActivity.this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().calcTaxation(calcParams);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // If the call does not validate, the loading dialog is dismissed but no message is
                // shown and the views keep their layout text.
                if (result.validate()) {
                    JSONObject jObj = (JSONObject) result.getData();
                    // optDouble returns NaN for a missing or non-numeric key, and that NaN then
                    // carries into the formatted text and the total.
                    double deedTax = jObj.optDouble("deedTax");
                    double valueAddTax = jObj.optDouble("valueAddTax");
                    double tranStampTax = jObj.optDouble("tranStampTax");
                    double personalIncomeTax = jObj.optDouble("personalIncomeTax");
                    String deedTaxText = formatTax(deedTax);
                    String valueAddTaxText = formatTax(valueAddTax);
                    String tranStampTaxText = formatTax(tranStampTax);
                    String personalIncomeTaxText = formatTax(personalIncomeTax);
                    // The total adds the raw values, so an item shown as exempt adds 0; e.g. 3000
                    // + 0 + 0 + 1500 gives "4500.00 元".
                    double total = deedTax + valueAddTax + tranStampTax + personalIncomeTax;
                    String totalText = formatMoney(String.valueOf(total));

                    deedTaxView.setText(deedTaxText);
                    vatView.setText(valueAddTaxText);
                    transTaxView.setText(tranStampTaxText);
                    personTaxView.setText(personalIncomeTaxText);
                    totalTaxView.setText(totalText);
                }
            }
        });
    }

    /**
     * 将字符串转换为带货币单位的字符串
     */
    private String formatMoney(String text) {
        // The number is rounded to two decimals using the device locale, so 1234.5 becomes
        // "1234.50 元", or "1234,50 元" in a locale with a decimal comma.
        return String.format(Locale.getDefault(), "%.2f 元", Double.parseDouble(text));
    }

    /**
     * 判断是否免征，否则格式化显示
     */
    private String formatTax(double tax) {
        // Only an exact 0 gets the exemption label; a value such as 0.001 still formats to "0.00
        // 元".
        return tax == 0 ? "暂免" : formatMoney(String.valueOf(tax));
    }
}

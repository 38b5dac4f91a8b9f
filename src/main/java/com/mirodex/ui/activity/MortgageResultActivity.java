/*
 * Shows the result of a mortgage calculation. loadResult reads the MortgageCalcParams sent by
 * MortgageCalculatorActivity and fills the pay type, loan total and term from them straight away.
 * It then asks HouseApi2.calcMortgage in the background for the totals. The response keys read
 * depend on the loan type: suffix _b for commercial, _p for provident and none for combined. The
 * pay type decides whether the monthly payment is one figure or a list of lines.
 */
package com.mirodex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.recycler.base.CommonAdapter;
import com.mirodex.adapter.recycler.base.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.params.MortgageCalcParams;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.DensityUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MortgageResultActivity extends BaseActivity {
    /**
     * Intent extra key; MortgageCalculatorActivity puts the params under this key before starting
     * this activity.
     */
    public static final String EXTRA_CALC_PARAMS = "calc_mort";

    private TextView payTypeText;
    private TextView loanTotalText;
    private TextView payTotalText;
    private TextView payInterestText;
    private TextView loanMonthText;
    private TextView monthlyAverageText;
    private RecyclerView monthlyAverageList;
    private LinearLayout monthlyAverageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_result);
        setTitleWithBack("计算结果", null);
        initViews();
        loadResult();
    }

    private void initViews() {
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        loanTotalText = (TextView) findViewById(R.id.tv_loan_total);
        payTotalText = (TextView) findViewById(R.id.tv_pay_total);
        payInterestText = (TextView) findViewById(R.id.tv_pay_interest);
        loanMonthText = (TextView) findViewById(R.id.tv_loan_month);
        monthlyAverageText = (TextView) findViewById(R.id.tv_monthly_average);
        monthlyAverageList = (RecyclerView) findViewById(R.id.rv_monthly_average);
        monthlyAverageLayout = (LinearLayout) findViewById(R.id.linlay_monthly_average);
        monthlyAverageList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadResult() {
        // Read as a Parcelable extra and used directly, so starting this activity without the
        // extra fails here.
        final MortgageCalcParams calcParams = getIntent().getParcelableExtra(EXTRA_CALC_PARAMS);
        // Runs before the request, so the right monthly view is already in place while the result
        // loads.
        adjustLayoutForPayType(calcParams.getPayType());
        payTypeText.setText(calcParams.getPayTypeStr());
        loanTotalText.setText(String.format("%s 元", calcParams.getLoanCash()));
        loanMonthText.setText(String.format("%s 月", calcParams.getLoanMonth()));
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().calcMortgage(calcParams);
            }

            @Override
            public void onPostExecute() {
                // Dismissed before the check, so the indicator also closes on failure; the fields
                // filled from the params stay shown either way.
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    JSONObject data = (JSONObject) result.getData();
                    //还款总额
                    String totalRepay = getTotalRepay(calcParams.getLoanType(), data);
                    payTotalText.setText(totalRepay);
                    //支付利息
                    payInterestText.setText(String.format(Locale.getDefault(), "%.2f 元",
                            Double.parseDouble(data.optString("payInterest"))));
                    //月供
                    showMonthlyResult(calcParams, data);
                }
            }
        });
    }

    /**
     * Equal-interest payment shows one server figure. Any other pay type splits "desc" on
     * newlines, one RecyclerView row per line, so "a\nb" gives two rows.
     */
    private void showMonthlyResult(MortgageCalcParams calcParams, JSONObject data) {
        if (MortgageCalcParams.TYPE_PAY_INTEREST.equals(calcParams.getPayType())) {
            String monthly = getMonthlyRepay(calcParams.getLoanType(), data);
            monthlyAverageText.setText(monthly);
        } else {
            List<String> list = Arrays.asList(data.optString("desc").split("\n"));
            monthlyAverageList.setAdapter(new CommonAdapter<String>(this, R.layout.item_monthly_average, list) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    holder.setText(R.id.tv_monthly_average, s);
                }
            });
        }
    }

    /**
     * Only the cash pay type changes the layout: a fixed 150 dp height converted by DensityUtil,
     * the list shown and the single-figure text hidden. Otherwise the layout file's setup is kept.
     */
    private void adjustLayoutForPayType(String payType) {
        if (MortgageCalcParams.TYPE_PAY_CASH.equals(payType)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 150.0f));
            monthlyAverageLayout.setLayoutParams(params);
            monthlyAverageList.setVisibility(View.VISIBLE);
            monthlyAverageText.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the total-repayment key for the loan type and formats it with two decimals and the 元
     * suffix, e.g. "123456.789" becomes "123456.79 元". The decimal separator follows the default
     * locale.
     */
    private String getTotalRepay(String loanType, JSONObject dataObj) {
        String total = null;
        if (MortgageCalcParams.TYPE_LOAN_COMM.equals(loanType)) {
            total = dataObj.optString("totalRepay_b");
        } else if (MortgageCalcParams.TYPE_LOAN_PROV.equals(loanType)) {
            total = dataObj.optString("totalRepay_p");
        } else if (MortgageCalcParams.TYPE_LOAN_COMB.equals(loanType)) {
            total = dataObj.optString("totalRepay");
        }
        return String.format(Locale.getDefault(), "%.2f 元", Double.parseDouble(total));
    }

    /**
     * Uses the same key scheme as getTotalRepay for the monthly figure, but parses it as a float
     * before formatting it the same way.
     */
    private String getMonthlyRepay(String loanType, JSONObject dataObj) {
        String monthlyRepay = null;
        if (MortgageCalcParams.TYPE_LOAN_COMM.equals(loanType)) {
            monthlyRepay = dataObj.optString("monthlyRepay_b");
        } else if (MortgageCalcParams.TYPE_LOAN_PROV.equals(loanType)) {
            monthlyRepay = dataObj.optString("monthlyRepay_p");
        } else if (MortgageCalcParams.TYPE_LOAN_COMB.equals(loanType)) {
            monthlyRepay = dataObj.optString("monthlyRepay");
        }
        return String.format(Locale.getDefault(), "%.2f 元", Float.parseFloat(monthlyRepay));
    }
}

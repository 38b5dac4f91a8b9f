/*
 * Collects mortgage inputs and passes them to MortgageResultActivity. onCreate binds the views.
 * initCalcData then sets a commercial loan with equal-interest payment as the defaults and starts
 * a background fetch that fills the year and rate lists. The loan-type tabs, pay-type tabs, wheel
 * pickers and amount fields all write into one shared MortgageCalcParams. Each picker choice or
 * loan-type click calls refreshRate, which derives the effective rates from the chosen year and
 * rate entries and stores them in the params. The start button validates the fields for the
 * current loan type, copies the amounts in and sends the params on.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.MortgageRate;
import com.mirodex.bean.MortgageYear;
import com.mirodex.bean.params.MortgageCalcParams;
import com.mirodex.popup.InputTextWatcher;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.WheelPickerPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MortgageCalculatorActivity extends BaseActivity implements View.OnClickListener {
    private TextView businessLoanTab;
    private TextView providentFundTab;
    private TextView combLoanTab;
    private TextView equalInterestTab;
    private TextView equalCashTab;
    private TextView loanYearPick;
    private TextView loanRatePick;
    private TextView loanRateText;
    private EditText commLoanCashInput;
    private EditText provLoanCashInput;
    private LinearLayout commLoanLayout;
    private LinearLayout provFundLayout;
    private View commLoanDivider;
    private View provFundDivider;
    private Button startCalcButton;

    /**
     * Tab groups that updateCheckedState walks so that one tab per group shows the checked icon;
     * initCalcData fills them in display order.
     */
    private List<TextView> payTypeViews;
    private List<TextView> loanTypeViews;
    /**
     * Filled from the server response. The picker indices stored in calcParams index into these
     * lists, and getYearNames/getRateNames keep the same order, so a picker index maps straight
     * back to an entry.
     */
    private List<MortgageYear> yearList;
    private List<MortgageRate> rateList;
    /**
     * One mutable params object shared by every listener and picker callback; startCalc sends this
     * same object as an Intent extra.
     */
    private MortgageCalcParams calcParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_calculator);
        setTitleWithBack("房贷计算器", null);
        // initViews must run first, because initCalcData puts the tab views it binds into
        // loanTypeViews and payTypeViews.
        initViews();
        initCalcData();
    }

    private void initViews() {
        businessLoanTab = (TextView) findViewById(R.id.tv_business_loan);
        providentFundTab = (TextView) findViewById(R.id.tv_provident_fund);
        combLoanTab = (TextView) findViewById(R.id.tv_comb_loan);
        equalInterestTab = (TextView) findViewById(R.id.tv_equal_interest);
        equalCashTab = (TextView) findViewById(R.id.tv_equal_cash);
        loanYearPick = (TextView) findViewById(R.id.tv_loan_year_pick);
        loanRatePick = (TextView) findViewById(R.id.tv_loan_rate_pick);
        loanRateText = (TextView) findViewById(R.id.tv_loan_rate);
        commLoanCashInput = (EditText) findViewById(R.id.et_comm_loan_cash);
        provLoanCashInput = (EditText) findViewById(R.id.et_prov_loan_cash);
        commLoanLayout = (LinearLayout) findViewById(R.id.linlay_comm_loan);
        provFundLayout = (LinearLayout) findViewById(R.id.linlay_prov_fund);
        commLoanDivider = findViewById(R.id.divider_comm_loan);
        provFundDivider = findViewById(R.id.divider_prov_fund);
        startCalcButton = (Button) findViewById(R.id.btn_start_calc);

        // loanTypeClickListener and payTypeClickListener are set by field initializers, which run
        // when the activity object is built, so they are already non-null when attached here.
        businessLoanTab.setOnClickListener(loanTypeClickListener);
        providentFundTab.setOnClickListener(loanTypeClickListener);
        combLoanTab.setOnClickListener(loanTypeClickListener);
        equalInterestTab.setOnClickListener(payTypeClickListener);
        equalCashTab.setOnClickListener(payTypeClickListener);
        loanYearPick.setOnClickListener(this);
        loanRatePick.setOnClickListener(this);
        startCalcButton.setOnClickListener(this);

        commLoanCashInput.addTextChangedListener(new InputTextWatcher(commLoanCashInput));
        provLoanCashInput.addTextChangedListener(new InputTextWatcher(provLoanCashInput));
    }

    private void initCalcData() {
        yearList = new ArrayList<>();
        rateList = new ArrayList<>();
        calcParams = new MortgageCalcParams();
        // Until a tab is clicked, these defaults drive validateInput, startCalc and
        // updateRateText.
        calcParams.setLoanType(MortgageCalcParams.TYPE_LOAN_COMM);
        calcParams.setPayType(MortgageCalcParams.TYPE_PAY_INTEREST);
        loanTypeViews = new ArrayList<>();
        loanTypeViews.add(businessLoanTab);
        loanTypeViews.add(providentFundTab);
        loanTypeViews.add(combLoanTab);
        payTypeViews = new ArrayList<>();
        payTypeViews.add(equalInterestTab);
        payTypeViews.add(equalCashTab);

        // Called last, because its callback appends to yearList and rateList, which must already
        // exist. Until it finishes, both lists are empty, so the pickers have no entries and
        // refreshRate returns early.
        loadMortgageData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loan_year_pick:
                showYearPicker();
                break;
            case R.id.tv_loan_rate_pick:
                showRatePicker();
                break;
            case R.id.btn_start_calc:
                if (validateInput()) {
                    startCalc();
                }
                break;
        }
    }

    private void startCalc() {
        // Copies only the amount fields the current loan type uses; a combined loan copies both.
        if (MortgageCalcParams.TYPE_LOAN_COMM.equals(calcParams.getLoanType())) {
            calcParams.setLoanB(getTrimmedText(commLoanCashInput));
        } else if (MortgageCalcParams.TYPE_LOAN_PROV.equals(calcParams.getLoanType())) {
            calcParams.setLoanP(getTrimmedText(provLoanCashInput));
        } else if (MortgageCalcParams.TYPE_LOAN_COMB.equals(calcParams.getLoanType())) {
            calcParams.setLoanB(getTrimmedText(commLoanCashInput));
            calcParams.setLoanP(getTrimmedText(provLoanCashInput));
        }
        Intent intent = new Intent(this, MortgageResultActivity.class);
        intent.putExtra(MortgageResultActivity.EXTRA_CALC_PARAMS, calcParams);
        startActivity(intent);
    }

    private boolean validateInput() {
        boolean valid = true;
        if (MortgageCalcParams.TYPE_LOAN_COMM.equals(calcParams.getLoanType())) {
            // Here a true return from validateNotEmpty or checkZeroAmount counts as a failure.
            // Once valid is false, && skips every later check, so checkZeroAmount shows at most
            // one toast and later fields are not examined.
            valid = valid && !validateNotEmpty(commLoanCashInput, "请填写商贷金额");
            valid = valid && !checkZeroAmount(commLoanCashInput, "请填写有效商贷金额");
        } else if (MortgageCalcParams.TYPE_LOAN_PROV.equals(calcParams.getLoanType())) {
            valid = valid && !validateNotEmpty(provLoanCashInput, "请填写公积金");
            valid = valid && !checkZeroAmount(provLoanCashInput, "请填写有效公积金");
        } else if (MortgageCalcParams.TYPE_LOAN_COMB.equals(calcParams.getLoanType())) {
            valid = valid && !validateNotEmpty(commLoanCashInput, "请填写商贷金额");
            valid = valid && !validateNotEmpty(provLoanCashInput, "请填写公积金");
            valid = valid && !checkZeroAmount(commLoanCashInput, "请填写有效商贷金额");
            valid = valid && !checkZeroAmount(provLoanCashInput, "请填写有效公积金");
        }
        // The pickers are checked through their displayed text, which is set only in the picker
        // callbacks.
        valid = valid && !validateNotEmpty(loanYearPick, "请选择按揭年限");
        valid = valid && !validateNotEmpty(loanRatePick, "请选择利率");
        return valid;
    }

    /**
     * Returns true and shows a toast only when the trimmed text parses to zero, e.g. "0" or
     * "0.00". Empty text returns false, leaving that case to validateNotEmpty.
     */
    private boolean checkZeroAmount(EditText view, String errorMsg) {
        String value = view.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            if (Float.parseFloat(value) == 0.0f) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * The first argument sets the provident-fund row and its divider, the second the commercial
     * row and its divider, so each loan type shows only the inputs it uses.
     */
    private void setLayoutVisibility(int combFundVisibility, int commVisibility) {
        provFundLayout.setVisibility(combFundVisibility);
        provFundDivider.setVisibility(combFundVisibility);
        commLoanLayout.setVisibility(commVisibility);
        commLoanDivider.setVisibility(commVisibility);
    }

    /**
     * Compares by identity: the clicked tab gets the checked radio icon on its left, and every
     * other tab in the same list gets the unchecked one.
     */
    private void updateCheckedState(TextView clicked, List<TextView> list) {
        for (TextView tab : list) {
            if (tab == clicked) {
                tab.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_label_radio_checked, 0, 0, 0);
            } else {
                tab.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_label_radio_uncheck, 0, 0, 0);
            }
        }
    }

    private void loadMortgageData() {
        // Shown here and dismissed at the start of onPostExecute, whether or not the request
        // succeeded.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Kept in the callback's field so onPostExecute can read it after the background
                // step.
                result = HouseApi2.getInstance().fetchInterestRates();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // On a failed result nothing is parsed and both lists stay as they were.
                if (result.validate()) {
                    JSONObject data = (JSONObject) result.getData();
                    JSONArray years = data.optJSONArray("years");
                    JSONArray rates = data.optJSONArray("rates");
                    // Both parsers append, so each list keeps the server's order.
                    parseYears(years);
                    parseRates(rates);
                }
            }
        });
    }

    private void parseRates(JSONArray rates) {
        Gson gson = new Gson();
        for (int i = 0; i < rates.length(); i++) {
            JSONObject item = rates.optJSONObject(i);
            // Gson maps each rate object onto MortgageRate by field name, via its JSON string.
            rateList.add(gson.fromJson(item.toString(), MortgageRate.class));
        }
    }

    private void parseYears(JSONArray years) {
        for (int i = 0; i < years.length(); i++) {
            JSONObject item = years.optJSONObject(i);
            MortgageYear year = new MortgageYear();
            // Built by hand: a missing "year" becomes 0 and a missing "yearDesc" an empty string,
            // via optInt/optString.
            year.setYearNum(item.optInt("year"));
            year.setYearDsc(item.optString("yearDesc"));
            yearList.add(year);
        }
    }

    /**
     * Built in yearList order, so the index the wheel picker returns is also a yearList index.
     */
    private List<String> getYearNames() {
        List<String> names = new ArrayList<>();
        for (MortgageYear year : yearList) {
            names.add(year.getYearDsc());
        }
        return names;
    }

    private List<String> getRateNames() {
        List<String> names = new ArrayList<>();
        for (MortgageRate rate : rateList) {
            names.add(rate.getRateName());
        }
        return names;
    }

    private void showYearPicker() {
        // Reopens the wheel at the stored index, so the last choice stays selected.
        int checked = calcParams.getLoanYearIndex();
        WheelPickerPopup.showWheelPicker(this, getYearNames(), checked,
                new WheelPickerPopup.OnWheelSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        MortgageYear year = yearList.get(index);
                        // Stores the index, used for reopening and by refreshRate, and the year
                        // number as a string that travels with the params.
                        calcParams.setLoanYearIndex(index);
                        calcParams.setYear(String.valueOf(year.getYearNum()));
                        loanYearPick.setText(year.getYearDsc());
                        // A new year can move the loan across the five-year boundary, so the rates
                        // are recomputed.
                        refreshRate();
                    }
                });
    }

    private void showRatePicker() {
        int checked = calcParams.getLoanRateIndex();
        WheelPickerPopup.showWheelPicker(this, getRateNames(), checked,
                new WheelPickerPopup.OnWheelSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        MortgageRate rate = rateList.get(index);
                        // Only the index is stored here; the numeric rates are set by refreshRate
                        // through updateRateText.
                        calcParams.setLoanRateIndex(index);
                        loanRatePick.setText(rate.getRateName());
                        refreshRate();
                    }
                });
    }

    // Loans of up to five years use the low ratios, longer ones the high ratios
    private void refreshRate() {
        // Covers picks or tab clicks made before loadMortgageData has filled the lists.
        if (rateList.isEmpty() || yearList.isEmpty()) {
            return;
        }
        // Reads both stored indices, so the result reflects the latest choice from either picker.
        MortgageRate rate = rateList.get(calcParams.getLoanRateIndex());
        MortgageYear year = yearList.get(calcParams.getLoanYearIndex());
        if (year.getYearNum() <= 5) {
            // percent comes from the chosen rate entry and is multiplied with the ratio in
            // updateRateText.
            updateRateText(rate.getRatioBLow(), rate.getRatioPLow(), Float.parseFloat(rate.getPercent()));
        } else {
            updateRateText(rate.getRatioBHigh(), rate.getRatioPHigh(), Float.parseFloat(rate.getPercent()));
        }
    }

    /**
     * Multiplies each ratio by percent to get a rate in percent, shows it with two decimals and
     * stores it divided by 100. Example: rateB "4.9" and percent 1.1 give cashRate about 5.39,
     * shown as 5.39% and stored as the String.valueOf of about 0.0539.
     */
    private void updateRateText(String rateB, String rateP, float percent) {
        String text = null;
        if (MortgageCalcParams.TYPE_LOAN_COMM.equals(calcParams.getLoanType())) {
            float cashRate = Float.parseFloat(rateB) * percent;
            calcParams.setMortgageRateB(String.valueOf(cashRate / 100));
            text = String.format(Locale.getDefault(), "商业贷款（%.2f%s）", cashRate, "%");
        } else if (MortgageCalcParams.TYPE_LOAN_PROV.equals(calcParams.getLoanType())) {
            float fundRate = Float.parseFloat(rateP) * percent;
            calcParams.setMortgageRateP(String.valueOf(fundRate / 100));
            text = String.format(Locale.getDefault(), "公积金（%.2f%s）", fundRate, "%");
        } else if (MortgageCalcParams.TYPE_LOAN_COMB.equals(calcParams.getLoanType())) {
            float cashRate = Float.parseFloat(rateB) * percent;
            float fundRate = Float.parseFloat(rateP) * percent;
            calcParams.setMortgageRateB(String.valueOf(cashRate / 100));
            calcParams.setMortgageRateP(String.valueOf(fundRate / 100));
            text = String.format(Locale.getDefault(), "商业贷款（%.2f%s）\n公积金（%.2f%s）", cashRate, "%", fundRate, "%");
        }
        // The stored rates change on every call, but the label changes only once both pickers show
        // a choice; earlier calls leave it as it was.
        if (!TextUtils.isEmpty(getTrimmedText(loanYearPick)) && !TextUtils.isEmpty(getTrimmedText(loanRatePick))) {
            loanRateText.setText(text);
        }
    }

    /**
     * Records only the pay type and the checked icon. It does not call refreshRate, because the
     * rates do not depend on the pay type.
     */
    private View.OnClickListener payTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateCheckedState((TextView) v, payTypeViews);
            switch (v.getId()) {
                case R.id.tv_equal_cash:
                    calcParams.setPayType(MortgageCalcParams.TYPE_PAY_CASH);
                    break;
                case R.id.tv_equal_interest:
                    calcParams.setPayType(MortgageCalcParams.TYPE_PAY_INTEREST);
                    break;
            }
        }
    };

    private View.OnClickListener loanTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked tab must be in loanTypeViews for the icons to switch.
            updateCheckedState((TextView) v, loanTypeViews);
            switch (v.getId()) {
                case R.id.tv_business_loan:
                    setLayoutVisibility(View.GONE, View.VISIBLE);
                    calcParams.setLoanType(MortgageCalcParams.TYPE_LOAN_COMM);
                    break;
                case R.id.tv_provident_fund:
                    setLayoutVisibility(View.VISIBLE, View.GONE);
                    calcParams.setLoanType(MortgageCalcParams.TYPE_LOAN_PROV);
                    break;
                case R.id.tv_comb_loan:
                    setLayoutVisibility(View.VISIBLE, View.VISIBLE);
                    calcParams.setLoanType(MortgageCalcParams.TYPE_LOAN_COMB);
                    break;
            }
            // Rates depend on the loan type, so they are recomputed for the new type; this does
            // nothing until the data has loaded.
            refreshRate();
        }
    };
}
